/*
 * Binds a list of orders into rows that show the order number, creation date, formatted total, and
 * one hand-built sub-row per line item. The sub-rows are inflated into a LinearLayout inside each
 * row, so they are cleared and rebuilt on every bind. A click on a row hands that row's order to
 * the listener registered through setItemSelect. Until a listener is set, clicks do nothing. The
 * list given to the constructor is kept by reference, so getItemCount follows its current size.
 */
package com.apps.radheradheofficial.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Bean.OrderListBean;
import com.apps.radheradheofficial.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OrderlistAdapter extends RecyclerView.Adapter<OrderlistAdapter.MyViewHolder> {

    /**
     * Optional row-click callback, checked for null only when a click happens, so it can be set
     * before or after rows are bound.
     */
    private onItemSelect itemSelect;
    private ArrayList<OrderListBean.Orders> orders;
    /**
     * Used only to get a LayoutInflater for the line-item sub-rows.
     */
    private Context context;

    public void setItemSelect(onItemSelect itemSelect) {
        this.itemSelect = itemSelect;
    }

    public OrderlistAdapter(ArrayList<OrderListBean.Orders> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listorder_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.orderid.setText(orders.get(position).order_number);
        // A created_at that is null or does not match the input pattern makes parse throw. The
        // stack trace is printed, the date cell's text is not set, and binding goes on.
        try {
            // The trailing Z marks UTC, so the time is read in UTC and shown in the device's time
            // zone. The output month name follows the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Output is a short month name, two-digit day and four-digit year joined by hyphens.
            SimpleDateFormat sdf_output = new SimpleDateFormat("MMM-dd-yyyy", Locale.getDefault());
            Date date = sdf.parse(orders.get(position).created_at);
            holder.createdate.setText(sdf_output.format(date) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // DecimalFormat uses only the last grouping interval, so this pattern groups by threes:
        // "1234567.5" becomes "1,234,567.5". Up to three fraction digits are kept and trailing
        // zeros dropped, so "499.00" becomes "499". The total is parsed outside any try, so a null
        // or non-numeric total throws out of onBindViewHolder.
        DecimalFormat formatter = new DecimalFormat("#,##,###.###");
        String yourFormattedString = "\u20B9 " + formatter.format(Double.parseDouble(orders.get(position).total));
        holder.tv_subtotal.setText(yourFormattedString);
        // A recycled holder drops the previous order's sub-rows. A null or empty line_items list
        // adds none.
        holder.list_sub_items.removeAllViews();
        if (orders.get(position).line_items != null) {
            if (!orders.get(position).line_items.isEmpty()) {
                showListSubItems(orders.get(position), holder);
            }
        }
        // The listener looks up the order at the position passed to this bind and hands it to the
        // callback, if one is set.
        holder.parent_item.setOnClickListener(view -> {
            if (itemSelect != null) {
                itemSelect.onItemSelected(orders.get(position));
            }
        });
    }

    /**
     * Inflates one listorder_sub_item per line item, in list order, and appends it to the holder's
     * list_sub_items. The caller clears that layout first and only calls this for a non-null,
     * non-empty line_items list. Each view is inflated without a parent, so its root layout params
     * from XML are dropped and addView gives it the container's default params.
     */
    private void showListSubItems(OrderListBean.Orders order, MyViewHolder holder) {
        LayoutInflater li = LayoutInflater.from(context);
        for (int i = 0; i < order.line_items.size(); i++) {
            OrderListBean.Orders.Line_items line_item = order.line_items.get(i);
            View item_view = li.inflate(R.layout.listorder_sub_item, null, false);
            TextView tv_protitle = item_view.findViewById(R.id.tv_protitle);
            TextView tv_total = item_view.findViewById(R.id.tv_total);
            TextView tv_shippingcharge = item_view.findViewById(R.id.tv_shippingcharge);
            // A TextView only scrolls as a marquee while selected, so this is needed if the layout
            // sets marquee ellipsizing.
            tv_protitle.setSelected(true);
            // A null or empty name shows as an empty title.
            tv_protitle.setText(line_item.name != null && !TextUtils.isEmpty(line_item.name) ? line_item.name : "");
            DecimalFormat formatter = new DecimalFormat("#,##,###.###");
            // The order's total shipping, not a per-item value, is repeated on every sub-row. A
            // missing or empty one leaves the cell blank.
            if (order.total_shipping != null && !TextUtils.isEmpty(order.total_shipping)) {
                String yourFormattedString1 = "\u20B9 " + formatter.format(Double.parseDouble(order.total_shipping));
                tv_shippingcharge.setText(yourFormattedString1);
            }
            DecimalFormat formatter2 = new DecimalFormat("#,##,###.###");
            String yourFormattedString2 = "";
            // A missing or empty subtotal leaves the cell as an empty string rather than a bare
            // currency sign. A non-numeric subtotal makes parseDouble throw NumberFormatException.
            if (line_item.subtotal != null && !TextUtils.isEmpty(line_item.subtotal)) {
                yourFormattedString2 = "\u20B9 " +
                        formatter2.format(Double.parseDouble(line_item.subtotal));
            }
            tv_total.setText(yourFormattedString2);

            holder.list_sub_items.addView(item_view);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter. It finds its views once, when the
     * row is created.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_protitle, tv_total, tv_shippingcharge, tv_name, orderid, createdate, tv_subtotal;
        LinearLayout list_sub_items, parent_item;

        public MyViewHolder(View view) {
            super(view);
            orderid = view.findViewById(R.id.orderid);
            createdate = view.findViewById(R.id.createdate);
            tv_protitle = view.findViewById(R.id.tv_protitle);
            tv_total = view.findViewById(R.id.tv_total);
            tv_subtotal = view.findViewById(R.id.tv_subtotal);
            tv_shippingcharge = view.findViewById(R.id.tv_shippingcharge);
            list_sub_items = view.findViewById(R.id.list_sub_items);
            parent_item = view.findViewById(R.id.parent_item);
        }

    }

    /**
     * Row-click callback that receives the order object straight from the adapter's list.
     */
    public interface onItemSelect {
        void onItemSelected(OrderListBean.Orders order);
    }
}
