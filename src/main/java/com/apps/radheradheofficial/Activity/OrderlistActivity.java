/*
 * Shows the signed-in customer's orders in a list. onCreate sets up the toolbar and calls
 * loadJSON, which shows a progress dialog and asks Retrofit for the orders of the login id stored
 * in SharedPref. On a usable reply setResponse fills the data list and builds the adapter, and
 * tapping an order opens ItemDetailActivity with that order as JSON. An unsuccessful reply or an
 * empty body reveals the no-data text, while a network failure only closes the dialog and logs.
 */
package com.apps.radheradheofficial.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Adapter.OrderlistAdapter;
import com.apps.radheradheofficial.Bean.OrderListBean;
import com.apps.radheradheofficial.Others.GetDataService;
import com.apps.radheradheofficial.Others.RetrofitClientInstance;
import com.apps.radheradheofficial.Others.WebService;
import com.apps.radheradheofficial.R;
import com.apps.radheradheofficial.helper.SharedPref;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderlistActivity extends AppCompatActivity {

    private Toolbar toolbar;
    RecyclerView recycleview;
    OrderlistAdapter adapter;
    /**
     * Created on first use and only appended to, so each setResponse call adds its orders after
     * any already held.
     */
    private ArrayList<OrderListBean.Orders> data;
    SharedPref pref;
    ProgressDialog progressDoalog;
    private TextView total_price;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);

        pref = new SharedPref(this);
        initViews();
    }

    private void initViews() {
        total_price = findViewById(R.id.total_price);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Guarded because getSupportActionBar may return null; enabling home-as-up is what makes
        // the toolbar arrow send android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        loadJSON();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The toolbar's up arrow arrives as android.R.id.home and simply closes this screen,
        // returning to whatever opened it.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void loadJSON() {


        progressDoalog = new ProgressDialog(OrderlistActivity.this);
        progressDoalog.setMessage("Loading....");
        progressDoalog.show();
        GetDataService service = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);

        // The path is assembled from BASE_URL, the wc-api/v3 customers segment and the stored
        // login id, so an empty login id produces an empty customer segment between the two
        // slashes.
        Call<OrderListBean> call = service.getOrdersList(WebService.BASE_URL + "wc-api/v3/customers/"+pref.getLoginId()+"/orders");
        call.enqueue(new Callback<OrderListBean>() {

            @Override
            public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                progressDoalog.dismiss();
                Log.e("responselist",response.toString());
                progressDoalog.cancel();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        OrderListBean resource = response.body();

                        setResponse(resource);

                    } else {
                        findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                    }

                } else {
                    findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                }

            }

            // Unlike onResponse, this path leaves the no-data text hidden and only closes the
            // dialog and logs the message.
            @Override
            public void onFailure(Call<OrderListBean> call, Throwable t) {
                progressDoalog.dismiss();
                progressDoalog.cancel();
                Log.d("Error", "" + t.getMessage());
            }
        });



    }
    private void setResponse(OrderListBean resource) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(resource.orders);

        adapter = new OrderlistAdapter(data, this);
        recycleview = findViewById(R.id.recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycleview.setLayoutManager(layoutManager);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        recycleview.setAdapter(adapter);
        // Each tap serializes the tapped order with Gson and passes it under the extra key
        // response.
        adapter.setItemSelect(orders -> {
          Intent details =  new Intent(OrderlistActivity.this, ItemDetailActivity.class);
          details.putExtra("response", new Gson().toJson(orders));
          startActivity(details);
        });
        // Walks every line item of every order, skipping orders with no items and items with a
        // null or empty total; a total that is not a number, such as 12.5x, makes parseDouble
        // throw NumberFormatException.
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i).line_items != null && !data.get(i).line_items.isEmpty()) {

                for (int j = 0; j < data.get(i).line_items.size(); j++) {

                 OrderListBean.Orders.Line_items line_items = data.get(i).line_items.get(j);

                 if (line_items.total != null && !TextUtils.isEmpty(line_items.total)) {
                     Double.parseDouble(line_items.total);
                 }
                }
            }
        }


    }

}
