/*
 * Drives the Paytm payment screens against a payment answer that PaytmPGService.setAnswerPaid
 * switches between declined and paid. pay starts Paytm_Activity for an order number, waits for it
 * to finish, and checks that it obtained a checksum and built its callback URL from the order. The
 * tests then check the local cart: it is kept on a decline, and after a payment it is emptied and
 * the app moves to the order-complete screen and home. The paid flag is static, so the @After
 * method resets it to keep one test's answer out of the next.
 */
package com.apps.radheradheofficial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.*;
import com.apps.radheradheofficial.Others.WebService;
import com.apps.radheradheofficial.helper.DBConnector;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends AppTest {

    /**
     * The cart is read straight from the local database through this connector, so its rows can be
     * counted before and after payment.
     */
    private final DBConnector db = new DBConnector(RuntimeEnvironment.getApplication());

    @After
    public void unpaid() {
        PaytmPGService.setAnswerPaid(false);
    }

    private Paytm_Activity pay(String order) {
        // Cleared before each start, so the non-empty check shows that this run fetched a checksum
        // rather than reading one left by an earlier test.
        Paytm_Activity.CHECKSUMHASH = "";
        Paytm_Activity paytm = start(Paytm_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Paytm_Activity.class).putExtra("order_number", order));
        waitFor(paytm::isFinishing);
        assertFalse(Paytm_Activity.CHECKSUMHASH.isEmpty());
        assertEquals("", Paytm_Activity.MerchantKey); // the merchant key stays on the server
        // The callback URL ends with the order number, so order 1001 gives ORDER_ID=1001.
        assertEquals("https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + order, Paytm_Activity.CALLBACK_URL);
        return paytm;
    }

    private AddToCartActivity cart() {
        // One product goes into the cart, so a kept cart has size 1 and an emptied one size 0.
        db.insertProduct(101, "Tulsi Mala", WebService.BASE_URL + "files/tulsi-mala.png", "250", "", "");
        AddToCartActivity cart = start(AddToCartActivity.class);
        // The cart screen is loaded before payment starts, because the paid test expects that
        // screen to finish afterwards.
        waitFor(() -> ((RecyclerView) cart.findViewById(R.id.recyclerView2)).getAdapter() != null);
        return cart;
    }

    @Test
    public void aDeclinedPaymentKeepsTheCart() {
        cart();
        pay("1001");
        assertEquals("Your payment has been declined by your bank", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getallProduct().size());
        // A decline starts no further screen.
        assertNull(nextStarted());
    }

    @Test
    public void aPaidOrderEmptiesTheCartAndLeadsHome() {
        AddToCartActivity cart = cart();
        PaytmPGService.setAnswerPaid(true);
        pay("1002");
        assertTrue(db.getallProduct().isEmpty());
        // The cart screen, started before payment, is finished once the payment succeeds.
        assertTrue(cart.isFinishing());
        Intent complete = nextStarted();
        assertEquals(ordercomplate_Activity.class.getName(), complete.getComponent().getClassName());

        ordercomplate_Activity done = start(ordercomplate_Activity.class, complete);
        done.findViewById(R.id.btn_home).performClick();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flag is checked through a mask, so other flags on the intent do not affect the
        // comparison.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(done.isFinishing());
    }

    @Test
    public void paytmActivity2ReturnsTheOutcome() {
        // Paytm_Activity2 reports its outcome as an activity result instead of starting a screen:
        // RESULT_CANCELED on a decline, and RESULT_OK with OID and TXNID extras when paid.
        Paytm_Activity2.CHECKSUMHASH = "";
        Paytm_Activity2 declined = start(Paytm_Activity2.class);
        waitFor(declined::isFinishing);
        assertFalse(Paytm_Activity2.CHECKSUMHASH.isEmpty());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(declined).getResultCode());

        PaytmPGService.setAnswerPaid(true);
        Paytm_Activity2 paid = start(Paytm_Activity2.class);
        waitFor(paid::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        Intent result = shadowOf(paid).getResultIntent();
        assertEquals("a01", result.getStringExtra("OID"));
        assertTrue(result.getStringExtra("TXNID").startsWith("TXN"));
    }
}
