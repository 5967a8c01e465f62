/*
 * Places orders on the server with a hand-built order body, then checks that the order list shows
 * only the logged-in customer's orders, newest first, and that the detail screen renders the order
 * number, date, addresses, status colour, items and total. A second test feeds the detail screen
 * order JSON directly through the "response" extra. It covers the other status colours and the
 * fields an order may lack, then checks the list for a customer with no orders and for an id the
 * server does not know. The login id kept in SharedPref decides whose orders the list asks for, so
 * each case sets it before starting OrderlistActivity.
 */
package com.apps.radheradheofficial;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.*;
import com.apps.radheradheofficial.Others.WebService;
import com.apps.radheradheofficial.helper.SharedPref;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrdersTest extends AppTest {

    /** Creates an order on the server as BillingDetail_Activity does; returns the server's order. */
    private static JSONObject order(String customer, int product, int qty) throws Exception {
        // Billing and shipping share this one address, so the detail screen must show the same
        // joined string for both.
        String address = "{\"address_1\":\"Nidhivan\",\"address_2\":\"Gate 2\",\"city\":\"Vrindavan\",\"state\":\"UP\","
                + "\"postcode\":\"281121\",\"country\":\"India\"}";
        // Shipping is 100 per unit, so quantity 2 gives a shipping_lines total of 200.0. The body
        // is built by string concatenation, so customer goes in as it is, inside quotes.
        String body = "{\"order\":{\"billing_address\":" + address + ",\"shipping_address\":" + address
                + ",\"line_items\":[{\"product_id\":" + product + ",\"quantity\":" + qty + "}],\"shipping_lines\":"
                + "[{\"method_id\":\"flat_rate\",\"total\":" + 100.0 * qty + "}],\"customer_id\":\"" + customer + "\"}}";
        return post(WebService.createorder, body).getJSONObject("order");
    }

    @Test
    public void listsTheCustomersOrdersAndShowsOne() throws Exception {
        // A fresh customer keeps orders placed by other tests out of this customer's list.
        String customer = newCustomer();
        order(customer, 101, 2);
        JSONObject newest = order(customer, 103, 1);
        // This order belongs to someone else, and the list must leave it out.
        order(newCustomer(), 102, 1);
        new SharedPref(RuntimeEnvironment.getApplication()).setLoginId(customer);

        OrderlistActivity orders = start(OrderlistActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycleview);
        View row = itemView(list, 0);
        // The count is two and not three because the third order has a different customer_id.
        assertEquals(2, list.getAdapter().getItemCount());
        String number = newest.getString("order_number");
        assertEquals(number, text(row, R.id.orderid));
        // Product 103 at 1,200 plus 100 shipping for one unit gives 1,300, shown with a thousands
        // separator.
        assertEquals("₹ 1,300", text(row, R.id.tv_subtotal));
        row.findViewById(R.id.parent_item).performClick();
        Intent opened = nextStarted();
        assertEquals(ItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        // the row's holder, recycled for the other order, shows only that order's items
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        // The order at position 1 has a single line item. A count above one would mean sub-item
        // rows from the first bind were kept instead of cleared.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.list_sub_items)).getChildCount());

        // The detail screen starts from the intent the row click produced, so it shows the order
        // that row showed.
        View detail = start(ItemDetailActivity.class, opened).getWindow().getDecorView();
        assertEquals(number, text(detail, R.id.ord_id));
        // The date has a capitalised three-letter month, a two-digit day and a four-digit year
        // starting with 20, separated by dashes.
        assertTrue(text(detail, R.id.ord_date).matches("[A-Z][a-z]{2}-\\d\\d-20\\d\\d"));
        // The address parts are joined with commas and no spaces, in the order the order body
        // lists them.
        String address = "Nidhivan,Gate 2,Vrindavan,UP,281121,India";
        assertEquals(address, text(detail, R.id.ord_billing_addr));
        assertEquals(address, text(detail, R.id.ord_shipping_addr));
        TextView status = detail.findViewById(R.id.ord_status);
        assertEquals("pending", status.getText().toString());
        // A pending order's status is coloured redgplus. The second test checks processing and
        // completed.
        assertEquals(ContextCompat.getColor(detail.getContext(), R.color.redgplus), status.getCurrentTextColor());
        ViewGroup items = detail.findViewById(R.id.list_sub_items);
        assertEquals(1, items.getChildCount());
        assertEquals("Kanha Idol", text(items.getChildAt(0), R.id.tv_protitle));
        assertEquals("₹ 1,200", text(items.getChildAt(0), R.id.tv_total));
        assertEquals("₹ 100", text(items.getChildAt(0), R.id.tv_shippingcharge));
        // Unlike the row and item prices, the total keeps two decimals and has no thousands
        // separator.
        assertEquals("₹ 1300.00", text(detail, R.id.total_price));
    }

    @Test
    public void statusColoursAndCustomersWithoutOrders() throws Exception {
        // colours and statuses are paired by index: processing is blue, completed is green.
        int[] colours = {R.color.blue, R.color.green};
        String[] statuses = {"processing", "completed"};
        for (int i = 0; i < 2; i++) {
            // The order is passed whole as the "response" extra, so these cases need nothing from
            // the server.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class)
                    .putExtra("response", "{\"order_number\":\"7\",\"status\":\"" + statuses[i] + "\",\"total\":\"90.00\"}");
            TextView status = start(ItemDetailActivity.class, intent).findViewById(R.id.ord_status);
            assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), colours[i]), status.getCurrentTextColor());
        }
        // an order with no status and no shipping total still opens, without them
        View bare = start(ItemDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class)
                .putExtra("response", "{\"order_number\":\"8\",\"line_items\":[{\"name\":\"Brass Diya\",\"subtotal\":\"180\"}]}"))
                .getWindow().getDecorView();
        // With no status key, the status view is left empty rather than failing.
        assertEquals("", text(bare, R.id.ord_status));
        View item = ((ViewGroup) bare.findViewById(R.id.list_sub_items)).getChildAt(0);
        assertEquals("₹ 180", text(item, R.id.tv_total));
        // With no shipping_lines, the item still shows its subtotal of 180 and the shipping charge
        // stays empty.
        assertEquals("", text(item, R.id.tv_shippingcharge));
        // a customer with no orders: an empty list
        new SharedPref(RuntimeEnvironment.getApplication()).setLoginId(newCustomer());
        OrderlistActivity none = start(OrderlistActivity.class);
        RecyclerView list = none.findViewById(R.id.recycleview);
        // The list fills in after the server answers, so the test waits until an adapter is set,
        // even an empty one.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        // An empty order list does not show the no-data text. Only the unknown id below makes it
        // visible.
        assertEquals(View.GONE, none.findViewById(R.id.tv_no_data).getVisibility());
        // a customer id the server does not know: no data
        new SharedPref(RuntimeEnvironment.getApplication()).setLoginId("999999");
        OrderlistActivity orders = start(OrderlistActivity.class);
        // For an id the server does not know, the no-data text turns visible once the answer
        // arrives.
        waitFor(() -> orders.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
    }
}
