/*
 * Exercises the cart screen over products put straight into the local DBConnector table: titles
 * and counts, the state picker run as a screen that returns a result, prices, quantities,
 * shipping, and where buy leads. The expected totals fit the sum of price times quantity plus
 * shipping per item of 50 for state code GJ, in either case, and 100 for any other code or none.
 * The order lines and shipping line the cart builds are read from AddToCartActivity's static
 * fields.
 */
package com.apps.radheradheofficial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.*;
import com.apps.radheradheofficial.Others.WebService;
import com.apps.radheradheofficial.helper.*;

import org.junit.Test;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends AppTest {

    private final DBConnector db = new DBConnector(RuntimeEnvironment.getApplication());

    /**
     * Puts two products in the cart table, priced 250 and 90, and waits for the cart list's
     * adapter, which appears once the rows are loaded.
     */
    private AddToCartActivity cart() {
        db.insertProduct(101, "Tulsi Mala", WebService.BASE_URL + "files/tulsi-mala.png", "250", "tulsi-mala", "");
        db.insertProduct(104, "Chandan Tilak from Vrindavan Dham", WebService.BASE_URL + "files/chandan-tilak.png", "90", "chandan-tilak", "");
        AddToCartActivity cart = start(AddToCartActivity.class);
        waitFor(() -> ((RecyclerView) cart.findViewById(R.id.recyclerView2)).getAdapter() != null);
        return cart;
    }

    private static View item(Activity cart, int position, int id) {
        RecyclerView list = cart.findViewById(R.id.recyclerView2);
        return itemView(list, position).findViewById(id);
    }

    /**
     * Tapping the state field starts the picker for a result with request code 1; nextStarted
     * first takes it off the plain started queue so later nextStarted calls see only what follows.
     */
    private static Intent pickState(AddToCartActivity cart) {
        cart.findViewById(R.id.tv_State).performClick();
        nextStarted();
        ShadowActivity.IntentForResult request = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        return request.intent;
    }

    private static void pick(AddToCartActivity cart, int result, String name, String code) {
        Intent data = new Intent().putExtra("name", name).putExtra("code", code);
        shadowOf(cart).receiveResult(pickState(cart), result, data);
    }

    @Test
    public void picksTheStateAndBuys() {
        AddToCartActivity cart = cart();
        assertEquals("2", text(cart, R.id.tv_cartcount));
        assertEquals("Tulsi Mala", text(item(cart, 0, R.id.imgename)));
        // The second title is cut to its first 22 characters plus an ellipsis.
        assertEquals("Chandan Tilak from Vri...", text(item(cart, 1, R.id.imgename)));

        Intent request = pickState(cart);
        statelist_Activity states = start(statelist_Activity.class, request);
        RecyclerView rows = states.findViewById(R.id.recyclerView);
        // The picker's second row is Gujarat, as the cart's label then shows; picking finishes the
        // picker, and its result is handed to the cart by hand.
        itemView(rows, 1).performClick();
        assertTrue(states.isFinishing());
        shadowOf(cart).receiveResult(request, shadowOf(states).getResultCode(), shadowOf(states).getResultIntent());

        assertEquals("Gujarat", text(cart, R.id.tv_State));
        assertEquals("100", text(cart, R.id.tv_shippingcharge));
        // 340 for the two items plus 2 × 50 shipping for GJ.
        assertEquals("440", text(cart, R.id.tv_totprice));
        assertEquals("[{\"product_id\":101,\"quantity\":1},{\"product_id\":104,\"quantity\":1}]",
                AddToCartActivity.jsonArrayItem.toString());

        cart.findViewById(R.id.buybtn).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Without a login id buy opens the login screen with the total as planAmt; once an id is
        // stored the same tap opens billing.
        assertEquals("440", login.getStringExtra("planAmt"));
        new SharedPref(cart).setLoginId("1");
        cart.findViewById(R.id.buybtn).performClick();
        assertEquals(BillingDetail_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void quantitiesStayWithin1To12AndDeleteRecalculates() {
        AddToCartActivity cart = cart();
        // Minus at quantity 1 keeps it at 1: 340 plus 2 × 100 shipping with no state is 540.
        item(cart, 0, R.id.iv_minus).performClick();
        assertEquals("540", text(cart, R.id.tv_totprice));
        // Twelve taps from 1 would reach 13, but the count stops at 12: 12 × 250 = 3000, 13 items
        // ship at 1300, and the total is 3000 + 90 + 1300 = 4390.
        for (int i = 0; i < 12; i++) {
            item(cart, 0, R.id.iv_plus).performClick();
        }
        assertEquals("12", text(item(cart, 0, R.id.tv_count)));
        assertEquals("3000", text(item(cart, 0, R.id.imgprise)));
        assertEquals("1300", text(cart, R.id.tv_shippingcharge));
        assertEquals("4390", text(cart, R.id.tv_totprice));
        item(cart, 0, R.id.iv_minus).performClick();
        // Eleven malas: 2750 + 90 + 1200 shipping = 4040.
        assertEquals("4040", text(cart, R.id.tv_totprice));

        // Deleting row 0 removes the mala from the table too, leaving the tilak: 90 + 100 = 190.
        item(cart, 0, R.id.ic_delete).performClick();
        assertEquals("chandan-tilak", db.getallProduct().get(0).getShort_description());
        assertEquals("1", text(cart, R.id.tv_cartcount));
        assertEquals("190", text(cart, R.id.tv_totprice));
    }

    @Test
    public void shippingFollowsTheStateCode() throws Exception {
        AddToCartActivity cart = cart();
        cart.findViewById(R.id.buybtn).performClick();
        assertEquals("Please Select State", ShadowToast.getTextOfLatestToast());
        // A cancelled pick sets no state, so buy still starts nothing.
        pick(cart, Activity.RESULT_CANCELED, "Gujarat", "GJ");
        cart.findViewById(R.id.buybtn).performClick();
        assertNull(nextStarted());
        pick(cart, Activity.RESULT_OK, "Delhi", "DL");
        assertEquals("200", text(cart, R.id.tv_shippingcharge));
        assertEquals("540", text(cart, R.id.tv_totprice));
        // A lower-case code gets the GJ rate too, and after three picks there is still a single
        // shipping line.
        pick(cart, Activity.RESULT_OK, "Gujarat", "gj");
        assertEquals("100", text(cart, R.id.tv_shippingcharge));
        assertEquals("440", text(cart, R.id.tv_totprice));
        assertEquals(100.0, AddToCartActivity.jsonArrayShipingLine.getJSONObject(0).getDouble("total"), 0);
        assertEquals(1, AddToCartActivity.jsonArrayShipingLine.length());
    }

    @Test
    public void aStatePickedBeforeTheCartLoadsADecimalPriceAndNoImage() {
        db.insertProduct(101, "Tulsi Mala", "", "250.25", "tulsi-mala", ""); // and no image
        List<Runnable> loading = new ArrayList<>();
        // Holds the cart's AsyncTask work in a list so the cart stays unloaded while the picker's
        // result is delivered; reset puts the normal executor back for later tasks.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        // recreated with the state picker's answer pending: it arrives before the cart has loaded
        ActivityController<AddToCartActivity> screen = Robolectric.buildActivity(AddToCartActivity.class).create();
        ShadowPausedAsyncTask.reset();
        AddToCartActivity cart = screen.get();
        shadowOf(cart).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("name", "Gujarat").putExtra("code", "GJ"));
        screen.start().resume().visible();
        loading.forEach(Runnable::run);
        waitFor(() -> ((RecyclerView) cart.findViewById(R.id.recyclerView2)).getAdapter() != null);
        assertEquals("Gujarat", text(cart, R.id.tv_State));
        assertEquals("50", text(cart, R.id.tv_shippingcharge));
        // 250.25 shows as 250, and with one item to GJ the total is 250 + 50 = 300.
        assertEquals("300", text(cart, R.id.tv_totprice));
        assertEquals("250", text(item(cart, 0, R.id.imgprise)));
    }

    @Test
    public void anEmptyCartCloses() {
        // Nothing is inserted, so the cart finds no products and finishes with a toast.
        AddToCartActivity cart = start(AddToCartActivity.class);
        waitFor(cart::isFinishing);
        assertEquals("You have no items in your shopping", ShadowToast.getTextOfLatestToast());
    }
}
