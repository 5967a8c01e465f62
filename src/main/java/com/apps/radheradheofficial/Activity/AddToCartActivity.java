/*
 * Shows the cart screen. On creation, a background task loads the products from the local
 * database, sets each quantity to 1, attaches them to a two-column grid and then calls calculate.
 * calculate turns the loaded list into static JSON item and shipping-line arrays and a static
 * total, lTotal. That total uses a flat per-unit shipping rate that depends on the state code
 * returned by the state picker. The total is passed as planAmt to the product, login or billing
 * screen; buying needs a chosen state first, and a signed-out user goes to login instead of
 * billing.
 */
package com.apps.radheradheofficial.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apps.radheradheofficial.Adapter.AddtocartAdapter;
import com.apps.radheradheofficial.Bean.AddtoCartListBean;
import com.apps.radheradheofficial.MainActivity;
import com.apps.radheradheofficial.Others.WebService;
import com.apps.radheradheofficial.R;
import com.apps.radheradheofficial.helper.DBConnector;
import com.apps.radheradheofficial.helper.SharedPref;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the loaded cart list and the chosen state; the static fields below are shared by every
 * instance, so each calculate overwrites them.
 */
public class AddToCartActivity extends AppCompatActivity {
    public static Activity mActivity;
    /**
     * Last shipping cost string read by shippingmethod; it stays "" until a response arrives.
     */
    public static String value = "";
    /**
     * Cart total in whole units including shipping, rebuilt from 0 on every calculate; for
     * example, two items at 10.5 each with state code gj give 11 + 11 + 100 shipping = 122.
     */
    public static long lTotal;
    RecyclerView rl_menu;
    ProgressBar progressBar1;
    List<AddtoCartListBean> list_u;
    private ProgressDialog pDialog;
    GridLayoutManager gridLayoutManager;
    AddtocartAdapter productAdapter;
    SharedPref pref;
    TextView tv_title, tv_cartcount, tv_shippingcharge, tv_othershippingcharge, tv_totprice;
    DBConnector database;
    ImageView iv_back, iv_cart, iv_setting, iv_ordershopping;
    Button shopping_btn, buybtn;
    LinearLayout count;
    TextView tv_State;
    EditText e_State1;
    int cart_count = 0;
    /**
     * Empty until the state picker returns; buybtn refuses to continue while it stays empty.
     */
    String str_state="";

    /**
     * State code from the picker; calculate compares it case-insensitively with "gj", so the empty
     * default gets the rate of 100.
     */
    String code = "";
    /**
     * One object per cart line with product_id and quantity, replaced on each calculate.
     */
    public static JSONArray jsonArrayItem = new JSONArray();
    public static JSONArray jsonArrayShipingLine = new JSONArray();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_cart);
        mActivity = this;
        pref = new SharedPref(AddToCartActivity.this);
        database = new DBConnector(this);
        count = findViewById(R.id.count);
        count.setVisibility(View.VISIBLE);
        iv_ordershopping = findViewById(R.id.iv_ordershopping);
        iv_ordershopping.setVisibility(View.GONE);
        iv_setting = findViewById(R.id.iv_setting);
        iv_setting.setVisibility(View.GONE);
        iv_cart = findViewById(R.id.iv_cart);
        tv_shippingcharge = findViewById(R.id.tv_shippingcharge);

        iv_cart.setVisibility(View.VISIBLE);
        tv_totprice = findViewById(R.id.tv_totprice);
        iv_back = findViewById(R.id.iv_back);
        tv_State = findViewById(R.id.tv_State);
        Log.e("state", pref.getstr_state());
        tv_State.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddToCartActivity.this, statelist_Activity.class);
                // Request code 1 is what onActivityResult matches to read the picked name and
                // code.
                startActivityForResult(i, 1);

            }
        });
        iv_back.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddToCartActivity.this, MainActivity.class);
                startActivity(i);

            }
        });
        shopping_btn = findViewById(R.id.shopping_btn);
        shopping_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddToCartActivity.this, Product_Activity.class);
                // Passes the current total as text; before the cart loads it is whatever the last
                // calculate left, or 0 if none has run.
                i.putExtra("planAmt", String.valueOf(lTotal));
                startActivity(i);
            }
        });
        buybtn = findViewById(R.id.buybtn);
        buybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state check comes first, so even a signed-in user cannot reach billing
                // without choosing a state.
                if (str_state.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Select State", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("ID", "-" + pref.getLoginId());
                    // An empty login id counts as signed out; both branches hand over the same
                    // planAmt.
                    if (pref.getLoginId().equals("")) {

                        Intent i = new Intent(AddToCartActivity.this, LoginActivity.class);
                        i.putExtra("planAmt", String.valueOf(lTotal));
                        startActivity(i);

                    } else {
                        Intent i = new Intent(AddToCartActivity.this, BillingDetail_Activity.class);

                        i.putExtra("planAmt", String.valueOf(lTotal));
                        startActivity(i);

                    }

                }

            }
        });
        progressBar1 = findViewById(R.id.progressBar1);
        progressBar1.setVisibility(View.GONE);
        rl_menu = findViewById(R.id.recyclerView2);
        list_u = new ArrayList<>();
        tv_cartcount = findViewById(R.id.tv_cartcount);
        try {
            // The count comes straight from the database here; the badge is left untouched for an
            // empty cart, and a failure is only logged.
            cart_count = database.getallProduct().size();
            if (cart_count > 0) {
                tv_cartcount.setText(cart_count + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rl_menu.setLayoutManager(layoutManager);
        rl_menu.setHasFixedSize(true);
        // This grid manager replaces the linear one set just above, so items show in two columns.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        rl_menu.setLayoutManager(gridLayoutManager);

        // The adapter and the total exist only after this task finishes; until then list_u is the
        // empty list created above.
        new GetCartProducts().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK updates the state; backing out of the picker leaves the previous state
        // and code in place.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                str_state = data.getStringExtra("name");
                code = data.getStringExtra("code");
                Log.e("code", code);
                tv_State.setText(str_state);
                // Recalculates so the shipping and total follow the new state at once.
                calculate();
            }
        }
    }

    /**
     * Rebuilds the item and shipping-line arrays and the total from list_u. Both arrays are
     * replaced first, so repeated calls (each state change) never accumulate entries.
     */
    public void calculate() {
        jsonArrayItem = new JSONArray();
        jsonArrayShipingLine = new JSONArray();

        // flat shipping rate per item, lower for state code "gj"
        float shippingcost = 100;
        if (code.toLowerCase().equals("gj")) {
            shippingcost = 50;
        } else {
            shippingcost = 100;
        }
        try {
            lTotal = 0;
            float units = 0;
            for (int i = 0; i < list_u.size(); i++) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("product_id", list_u.get(i).getId());
                jsonObject.put("quantity", Integer.parseInt(list_u.get(i).getQTY()));
                jsonArrayItem.put(jsonObject);
                // A price may have decimals (for example "10.5"); the line is rounded to a whole
                // amount, as the shipping is below. A price that is not a number only skips this
                // item's price and shipping. The item still stays in jsonArrayItem.
                try {
                    double cost = Double.parseDouble(list_u.get(i).getPrice());
                    long qty = Long.parseLong(list_u.get(i).getQTY());
                    lTotal = lTotal + Math.round(cost * qty);     //add price which is in our cart list
                    // Shipping is charged per unit, not per line.
                    units = units + qty;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Example: code "gj" and three units give 50 * 3 = 150; any other code gives 300.
            shippingcost = (shippingcost * units); 
            // The pattern drops trailing zeros, so 150.0 shows as "150" and 12.5 as "12.5".
            DecimalFormat df = new DecimalFormat("##.##");
            tv_shippingcharge.setText(df.format(shippingcost));
            // Shipping is rounded to a whole amount before it joins the total.
            lTotal = lTotal + Math.round(shippingcost);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Counts cart lines, not units, so the badge matches the number of products.
        cart_count = list_u.size();
        // A picked state can arrive before the cart has loaded (the screen was recreated); the
        // load then calculates again with it.
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }

        // The shown total already includes the shipping added above.
        tv_totprice.setText("" + lTotal);
        tv_cartcount.setText("" + cart_count);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method_id", "flat_rate");
            jsonObject.put("method_title", "flat_rate");
            // The per-unit shipping shown above, or the bare rate if the loop threw before the
            // multiplication.
            jsonObject.put("total", shippingcost);
            jsonArrayShipingLine.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts to the shipping URL with a Basic auth header and a JSON content type, creating a new
     * Volley queue on each call; the reply arrives asynchronously and, when it parses, sets the
     * shipping text from settings.cost.value.
     */
    public void shippingmethod() {
        RequestQueue requestQueue = Volley.newRequestQueue(AddToCartActivity.this);
        StringRequest postRequest = new StringRequest(Request.Method.POST, WebService.shippingcargeurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!response.equals(null)) {
                            Log.e("Your Array Response", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject settings = jsonObject.getJSONObject("settings");
                                JSONObject cost = settings.getJSONObject("cost");
                                // Kept as the raw string from the reply, so it is shown and sent
                                // without any rounding.
                                value = cost.getString("value");
                                tv_shippingcharge.setText(value);
                                Log.e("costvalue", value);

                                try {
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("method_id", "flat_rate");
                                    jsonObject1.put("method_title", "flat_rate");
                                    jsonObject1.put("total", value);
                                    // Appends rather than replaces, so a line already put there by
                                    // calculate stays beside this one.
                                    jsonArrayShipingLine.put(jsonObject1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Log.e("Your Array Response", "Data Null");
                        }
                    }
                },
                new Response.ErrorListener() {

                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; the shipping text and the shipping lines stay as
                        // they were.
                        Log.e("error is ", "" + error);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                String creds = "YOUR_CONSUMER_KEY:YOUR_CONSUMER_SECRET";
                // NO_WRAP keeps the encoded credentials on one line, as a header value needs.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                params.put("Authorization", auth);
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

        };
        requestQueue.add(postRequest);
    }


    /**
     * Loads the cart from the database off the main thread while a modal dialog blocks the screen,
     * then builds the adapter and the totals on the main thread.
     */
    private class GetCartProducts extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(AddToCartActivity.this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss it before the load finishes.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            list_u = database.getallProduct();
            for (int i = 0; i < list_u.size(); i++) {
                AddtoCartListBean addtoCartListBean = list_u.get(i);
                // Every loaded item starts at quantity 1, which calculate then parses for both the
                // item array and the unit count.
                addtoCartListBean.setQTY("1");   //reset quantity to 1
                list_u.set(i, addtoCartListBean);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();


            // An empty cart shows a message and closes the screen, so calculate never runs here
            // for an empty list.
            if (list_u.size() > 0) {
                productAdapter = new AddtocartAdapter(AddToCartActivity.this, list_u);
                rl_menu.setAdapter(productAdapter);
                // Runs after the adapter is set, so the notifyDataSetChanged in calculate reaches
                // it, and it uses any state code already chosen.
                calculate();
            } else {
                Toast.makeText(AddToCartActivity.this, "You have no items in your shopping", Toast.LENGTH_SHORT).show();

                finish();
            }
        }
    }
}
