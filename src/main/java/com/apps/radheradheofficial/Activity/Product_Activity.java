/*
 * Lists products fetched from the remote service in a two-column grid and offers navigation to
 * orders, cart, home, share, rating and logout. onCreate wires the header and footer controls,
 * shows a progress dialog and starts an asynchronous Retrofit request. The response callback
 * dismisses the dialog and hands the list to generateDataList, which builds the adapter. The cart
 * badge is kept current by cartItemCount, which runs in onStart and after the list loads.
 */
package com.apps.radheradheofficial.Activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.apps.radheradheofficial.Adapter.ProductAdapter;
import com.apps.radheradheofficial.Bean.ProductsBean;
import com.apps.radheradheofficial.MainActivity;
import com.apps.radheradheofficial.Others.GetDataService;
import com.apps.radheradheofficial.Others.RetrofitClientInstance;
import com.apps.radheradheofficial.R;
import com.apps.radheradheofficial.helper.DBConnector;
import com.apps.radheradheofficial.helper.SharedPref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Product_Activity extends AppCompatActivity {

    TextView tv_title;
    ImageView iv_menu, iv_setting, iv_cart, iv_back,iv_ordershopping;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    ProgressDialog progressDoalog;
    String appPackageName;
    LinearLayout ll_share, ll_rate, ll_home, ll_logout;
    private ProductAdapter productAdapter;
    TextView tv_cartcount;
    int cart_count = 0;
    DBConnector database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        database = new DBConnector(this);

        tv_title = findViewById(R.id.tv_title);

        tv_title.setText(R.string.Product);

        appPackageName = getPackageName();

        iv_back = findViewById(R.id.iv_back);
        iv_setting = findViewById(R.id.iv_setting);
        iv_ordershopping = findViewById(R.id.iv_ordershopping);
        // Made visible on this screen, where it opens the order list.
        iv_ordershopping.setVisibility(View.VISIBLE);

        iv_ordershopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), OrderlistActivity.class);
                    startActivity(intent);
            }
        });

        iv_menu = findViewById(R.id.iv_menu);
        iv_menu.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_cart = findViewById(R.id.iv_cart);
        iv_cart.setVisibility(View.VISIBLE);
        tv_cartcount = findViewById(R.id.tv_cartcount);

        iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AddToCartActivity.class);
                startActivity(intent);
            }
        });

        progressDoalog = new ProgressDialog(this);
        //Set Message
        progressDoalog.setMessage("Loading....");
        // Shown before the request starts; the success and failure callbacks both dismiss it, so
        // it closes however the request ends.
        progressDoalog.show();

        ll_share = findViewById(R.id.ll_share);
        ll_rate = findViewById(R.id.ll_rate);
        ll_home = findViewById(R.id.ll_home);
        ll_logout = findViewById(R.id.ll_logout);

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + appPackageName);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });

        ll_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
            }
        });

        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Product_Activity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        ll_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Product_Activity.this, LoginActivity.class);
                Toast.makeText(getApplicationContext(), "Logout Successfully", Toast.LENGTH_LONG).show();
                // Overwrites the stored login id with an empty string, and the CLEAR_TASK and
                // NEW_TASK flags drop the activities in the current task, so Back cannot return to
                // screens behind the login.
                new SharedPref(Product_Activity.this).setLoginId("");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can touch views directly.
        Call<List<ProductsBean>> call = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class).getProduct("GET");
        call.enqueue(new Callback<List<ProductsBean>>() {
            @Override
            public void onResponse(Call<List<ProductsBean>> call, Response<List<ProductsBean>> response) {
                progressDoalog.dismiss();
                Log.e("response = ", "" + response.body());
                // A null body, as with an error status, closes the dialog but shows no list and no
                // message.
                if (response.body() != null) {
                    generateDataList(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<ProductsBean>> call, Throwable throwable) {
                progressDoalog.dismiss();
                Toast.makeText(Product_Activity.this, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void generateDataList(List<ProductsBean> productListbeans) {

        recyclerView = findViewById(R.id.recyclerView);
        Log.e("productListbeans = ", "" + productListbeans.size());
        // The staggered manager set below replaces this linear one; the last setLayoutManager call
        // decides the layout, here two vertical columns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mStaggeredLayoutManager);
        // Passes the badge view to the adapter along with the list, and cartItemCount then sets
        // the badge from the cart table.
        productAdapter = new ProductAdapter(this, productListbeans,tv_cartcount);
        recyclerView.setAdapter(productAdapter);
        cartItemCount();
    }

    /**
     * Reads the cart table size and writes it to the badge, including 0; a failing query is logged
     * and the badge is left unchanged.
     */
    public void cartItemCount() {
        try {
            cart_count = database.getallProduct().size();
            tv_cartcount.setText("" + cart_count);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs after onCreate and again on each return to this screen, so cart changes made on other
     * screens show up in the badge.
     */
    @Override
    public void onStart() {
        super.onStart();
        cartItemCount();
    }

    /**
     * Tries the market: scheme first; if no installed app handles it, startActivity throws
     * ActivityNotFoundException and the https store page opens instead.
     */
    public void rateApp() {
        try {
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        // open the store page in its own task without keeping it in history
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }
}
