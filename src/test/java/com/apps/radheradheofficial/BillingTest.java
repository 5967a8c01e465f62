/*
 * Drives the billing screen two ways. The first is a full purchase from the cart through billing
 * to the payment screen, then checked on the server. The second covers the screen's field
 * handling: refilled from SharedPref, validated one field at a time, and failing when the server
 * turns the order down. The cart hands the order lines to billing through AddToCartActivity's
 * static jsonArrayItem, which the second test overwrites to force a refusal.
 */
package com.apps.radheradheofficial;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.*;
import com.apps.radheradheofficial.Activity.utils.GetDataFromUrl;
import com.apps.radheradheofficial.Others.WebService;
import com.apps.radheradheofficial.helper.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class BillingTest extends AppTest {

    /**
     * FIELDS and VALUES pair by index: each billing field and the text a test types into it or
     * expects refilled from SharedPref.
     */
    private static final int[] FIELDS = {R.id.e_fname, R.id.e_lname, R.id.e_companyname, R.id.e_contryname,
            R.id.e_address, R.id.e_city, R.id.e_State, R.id.e_postalcode, R.id.e_phone, R.id.e_email};
    private static final String[] VALUES = {"Radha", "Rani", "Seva", "India", "Nidhivan", "Vrindavan", "UP", "281121",
            "9876500000", "radha@example.com"};
    private final SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());

    private static EditText field(Activity billing, int id) {
        return billing.findViewById(id);
    }

    @Test
    public void placeOrderCreatesTheOrderAndOpensPaytm() throws Exception {
        String customer = newCustomer();
        new DBConnector(RuntimeEnvironment.getApplication())
                .insertProduct(103, "Kanha Idol", WebService.BASE_URL + "files/kanha-idol.png", "1200", "", "");
        AddToCartActivity cart = start(AddToCartActivity.class);
        waitFor(() -> ((RecyclerView) cart.findViewById(R.id.recyclerView2)).getAdapter() != null);
        cart.findViewById(R.id.tv_State).performClick();
        // Takes the state picker off the queue nextStarted reads, so the next nextStarted returns
        // the billing screen.
        nextStarted();
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("name", "Gujarat").putExtra("code", "GJ"));
        // With a login id set, buy goes to billing instead of the login screen.
        pref.setLoginId(customer);
        cart.findViewById(R.id.buybtn).performClick();

        BillingDetail_Activity billing = start(BillingDetail_Activity.class, nextStarted());
        for (int i = 0; i < FIELDS.length; i++) {
            field(billing, FIELDS[i]).setText(VALUES[i]);
        }
        billing.findViewById(R.id.buybtn).performClick();
        // The order is placed through the server, so the payment screen starts only after its
        // answer arrives; peeking waits without taking the intent off the queue.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent paytm = nextStarted();
        assertEquals(Paytm_Activity.class.getName(), paytm.getComponent().getClassName());
        String number = paytm.getStringExtra("order_number");
        assertEquals("281121", pref.getpostalcode());

        // the server lists the order for this customer
        JSONArray orders = new JSONObject(GetDataFromUrl.GetData(
                WebService.BASE_URL + "wc-api/v3/customers/" + customer + "/orders")).getJSONArray("orders");
        JSONObject order = orders.getJSONObject(0);
        assertEquals(1, orders.length());
        assertEquals(number, order.getString("order_number"));
        // The total fits the idol's 1200 plus 50 shipping for one item sent to GJ, the same rate
        // CartTest's numbers show.
        assertEquals("1250.00", order.getString("total"));
        assertEquals("Vrindavan", order.getJSONObject("billing_address").getString("city"));
    }

    @Test
    public void savedFieldsRefillAndMissingOnesShowAnError() throws Exception {
        pref.setFirst_name("Radha");
        pref.setLast_name("Rani");
        pref.setcompanyname("Seva");
        pref.setcontry("India");
        pref.setaddress("Nidhivan");
        pref.setcity("Vrindavan");
        pref.setstate("UP");
        pref.setpostalcode("281121");
        pref.setmobile("9876500000");
        pref.setEmail("radha@example.com");
        pref.setLoginId("1");
        BillingDetail_Activity billing = start(BillingDetail_Activity.class);
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(VALUES[i], field(billing, FIELDS[i]).getText().toString());
        }
        // A field holding only a space counts as missing, like the empty city; the first name's
        // error comes first, and only once it is filled does the city's error show.
        field(billing, R.id.e_fname).setText(" ");
        field(billing, R.id.e_city).setText("");
        billing.findViewById(R.id.buybtn).performClick();
        assertEquals("Missing billing First Name", field(billing, R.id.e_fname).getError().toString());
        field(billing, R.id.e_fname).setText("Radha");
        billing.findViewById(R.id.buybtn).performClick();
        assertEquals("Missing billing city", field(billing, R.id.e_city).getError().toString());
        // The refused clicks leave the saved city as it was rather than the empty text.
        assertEquals("Vrindavan", pref.getcity());
        assertNull(nextStarted());

        // the server refuses the order (a product it doesn't sell): the dialog closes with a message
        AddToCartActivity.jsonArrayItem = new JSONArray().put(new JSONObject().put("product_id", 999).put("quantity", 1));
        field(billing, R.id.e_city).setText("Vrindavan");
        billing.findViewById(R.id.buybtn).performClick();
        // The dialog shows while the order request is out and closes on the server's answer.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something went wrong...Please try later!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
