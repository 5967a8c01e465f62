/*
 * Shows one order passed as JSON in the intent's "response" extra, decoded with Gson into
 * OrderListBean.Orders. It fills the order number, the date converted from UTC, comma-joined
 * billing and shipping addresses and a status colored by prefix. It then adds one inflated row per
 * line item and finally the order total. If the extra is missing or decodes to null, every view
 * keeps its layout defaults. The toolbar's up arrow closes the screen.
 */
package com.apps.radheradheofficial.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.apps.radheradheofficial.Bean.OrderListBean;
import com.apps.radheradheofficial.R;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ItemDetailActivity extends AppCompatActivity {

    /**
     * Decoded once in assignViews and then only read.
     */
    private OrderListBean.Orders order;
    private Toolbar toolbar;
    private TextView tvNoData, ordId, ordDate, ordStatus, ordBillingAddr, ordShippingAddr, totalPrice;
    private LinearLayout listSubItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);

        // assignViews both binds the views and fills them, so all of the display work happens
        // during onCreate.
        assignViews();
    }

    private void assignViews() {
        toolbar = findViewById(R.id.toolbar);
        tvNoData = findViewById(R.id.tv_no_data);
        ordId = findViewById(R.id.ord_id);
        ordDate = findViewById(R.id.ord_date);
        ordStatus = findViewById(R.id.ord_status);
        ordBillingAddr = findViewById(R.id.ord_billing_addr);
        ordShippingAddr = findViewById(R.id.ord_shipping_addr);
        listSubItems = findViewById(R.id.list_sub_items);
        totalPrice = findViewById(R.id.total_price);

        // The toolbar becomes the action bar so the home-as-up arrow appears; its taps are handled
        // in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        if (getIntent() != null && getIntent().getStringExtra("response") != null) {
            // Gson maps the JSON keys onto the bean's fields by name, such as order_number,
            // created_at and line_items.
            order = new Gson().fromJson(getIntent().getStringExtra("response"), OrderListBean.Orders.class);
            if (order != null) {
                // we have data
                ordId.setText(order.order_number);
                try {
                    // The trailing 'Z' marks UTC, so the time is read in UTC and shown in the
                    // device's zone. An unparsable or null created_at leaves ordDate unchanged.
                    SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                    parseFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    SimpleDateFormat displayFormat = new SimpleDateFormat("MMM-dd-yyyy", Locale.getDefault());
                    Date date = parseFormat.parse(order.created_at);
                    ordDate.setText(displayFormat.format(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (order.billing_address != null) {
                    // Parts are joined in a fixed order, and a null part is written as the text
                    // "null" by string concatenation, so an empty address_2 field shows as "city"
                    // next to "null".
                    String address = order.billing_address.address_1 + "," +
                            order.billing_address.address_2 + "," +
                            order.billing_address.city + "," +
                            order.billing_address.state + "," +
                            order.billing_address.postcode + "," +
                            order.billing_address.country;
                    ordBillingAddr.setText(address);
                }
                if (order.shipping_address != null) {
                    String address = order.shipping_address.address_1 + "," +
                            order.shipping_address.address_2 + "," +
                            order.shipping_address.city + "," +
                            order.shipping_address.state + "," +
                            order.shipping_address.postcode + "," +
                            order.shipping_address.country;
                    ordShippingAddr.setText(address);
                }
                ordStatus.setText(order.status);
                // Matching is by prefix, so "processing" turns blue, while a missing status or one
                // matching none of the prefixes keeps the default color.
                if (order.status == null) {
                    // no status to color
                } else if (order.status.toLowerCase().startsWith("process")) {
                    //in process..
                    ordStatus.setTextColor(ContextCompat.getColor(this, R.color.blue));
                } else if (order.status.toLowerCase().startsWith("pending")) {
                    // pending
                    ordStatus.setTextColor(ContextCompat.getColor(this, R.color.redgplus));
                } else if (order.status.toLowerCase().startsWith("complete")) {
                    // complete
                    ordStatus.setTextColor(ContextCompat.getColor(this, R.color.green));
                }
                if (order.line_items != null && !order.line_items.isEmpty()) {
                    // Rows are added only when the order has at least one line item.
                    showListSubItems(order);
                }
                if (order.line_items != null && !order.line_items.isEmpty()) {
                    for (int i = 0; i < order.line_items.size(); i++) {
                        OrderListBean.Orders.Line_items items = order.line_items.get(i);
                        if (items.total != null && !TextUtils.isEmpty(items.total)) {
                            Double.parseDouble(items.total);
                        }
                    }

                }
                // order.total is shown as received, with no number formatting, so "1200.00" shows
                // as "₹ 1200.00" and a null total as "₹ null".
                totalPrice.setText(String.format("₹ %s", order.total));

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Expects datum.line_items to be non-null and non-empty, which the caller checks. It appends
     * one row per item to listSubItems in list order.
     */
    private void showListSubItems(OrderListBean.Orders datum) {
        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < datum.line_items.size(); i++) {

            OrderListBean.Orders.Line_items item = datum.line_items.get(i);

            // With a null parent, the root's layout_ attributes are dropped, so addView below
            // gives each row the LinearLayout's default layout params.
            View view = inflater.inflate(R.layout.listorder_sub_item, null, false);
            TextView proTitleTxt = view.findViewById(R.id.tv_protitle);
            TextView TotalTxt = view.findViewById(R.id.tv_total);
            TextView shippingChargeTxt = view.findViewById(R.id.tv_shippingcharge);
            // A TextView has to be selected for a marquee ellipsize to scroll.
            proTitleTxt.setSelected(true);

            String proTitle = "";

            if (item.name != null && !TextUtils.isEmpty(item.name)) {
                proTitle = item.name;
            }

            String totalPrice = "";

            proTitleTxt.setText(proTitle);
            // The same order-level shipping value appears on every row. A missing or empty one
            // leaves the shipping cell blank.
            if (datum.total_shipping != null && !TextUtils.isEmpty(datum.total_shipping)) {
                // DecimalFormat groups by the interval nearest the decimal point, so
                // "#,##,###.###" groups by threes with up to three decimals: "1234567.5" becomes
                // "₹ 1,234,567.5".
                shippingChargeTxt.setText("₹ " + new DecimalFormat("#,##,###.###")
                        .format(Double.parseDouble(datum.total_shipping)));
            }

            // The subtotal uses the same format; a missing or empty subtotal leaves the total cell
            // empty.
            if (item.subtotal != null && !TextUtils.isEmpty(item.subtotal)) {
                totalPrice = "₹ " + new DecimalFormat("#,##,###.###")
                        .format(Double.parseDouble(item.subtotal));
            }

            TotalTxt.setText(totalPrice);

            listSubItems.addView(view);

        }
    }
}
