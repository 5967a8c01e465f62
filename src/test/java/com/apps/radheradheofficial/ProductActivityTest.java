/*
 * Checks the product list screen in two tests. The first covers prices with the rupee sign and
 * thousands separators, and a regular price shown only for discounted products. It also covers add
 * and remove buttons that follow whether the product is already in the local cart. Adding a
 * product writes it to the cart database, bumps the badge count and swaps the buttons. The second
 * test checks the share, rate, home, orders and logout entries by the intents they start,
 * including the web page that opens for rating when no store app takes the market link.
 */
package com.apps.radheradheofficial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.*;
import com.apps.radheradheofficial.Bean.AddtoCartListBean;
import com.apps.radheradheofficial.helper.DBConnector;
import com.apps.radheradheofficial.helper.SharedPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ProductActivityTest extends AppTest {

    /**
     * True only for VISIBLE, so both GONE and INVISIBLE count as hidden.
     */
    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsPricesAndAddsToTheCart() {
        DBConnector db = new DBConnector(RuntimeEnvironment.getApplication());
        // Seeding product 101 first puts row 0 in the cart before the screen opens, so the row
        // shows remove instead of add and the badge reads 1.
        db.insertProduct(101, "Tulsi Mala", "", "250", "", "");
        Product_Activity screen = start(Product_Activity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // Six products come back from the server.
        assertEquals(6, list.getAdapter().getItemCount());
        TextView badge = screen.findViewById(R.id.tv_cartcount);
        assertEquals("1", badge.getText().toString());

        View discounted = itemView(list, 0);
        assertEquals("Tulsi Mala", text(discounted, R.id.imgename));
        assertEquals("₹ 250", text(discounted, R.id.imgprise));
        // Row 0 is discounted, selling at 250 against a regular 300, so its regular price is
        // shown.
        assertEquals("₹ 300", text(discounted, R.id.regularprise));
        assertTrue(shown(discounted, R.id.regularprise));
        assertTrue(shown(discounted, R.id.tv_removetocart));
        assertFalse(shown(discounted, R.id.tv_addtocart));
        // Row 1 has no discount, so its regular price field is hidden.
        assertFalse(shown(itemView(list, 1), R.id.regularprise));
        assertEquals("₹ 180", text(itemView(list, 1), R.id.imgprise));
        // the plain row's holder, recycled for the discounted product, shows its regular price again
        RecyclerView.ViewHolder plain = list.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(plain, 0);
        // The rebind to position 1 that follows puts the holder back, so row 1 does not stay
        // showing product 101.
        assertTrue(shown(plain.itemView, R.id.regularprise));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(plain, 1);

        View idol = itemView(list, 2);
        assertEquals("₹ 1,200", text(idol, R.id.imgprise));
        idol.findViewById(R.id.tv_addtocart).performClick();
        // Index 1, because Tulsi Mala was inserted first and sits at index 0.
        AddtoCartListBean added = db.getallProduct().get(1);
        // The price is stored as plain 1200, even though the row shows it as ₹ 1,200.
        assertEquals("Kanha Idol 1200", added.getName() + " " + added.getPrice());
        assertTrue(added.getSrc().endsWith("files/kanha-idol.png"));
        assertEquals("2", badge.getText().toString());
        assertFalse(shown(idol, R.id.tv_addtocart));
        assertTrue(shown(idol, R.id.tv_removetocart));
        idol.findViewById(R.id.tv_removetocart).performClick();
        // Tapping remove on a row already in the cart only shows this toast and deletes nothing.
        // trim drops whitespace around the toast text.
        assertEquals("Item Already Added In Your Cart", ShadowToast.getTextOfLatestToast().trim());
    }

    @Test
    public void sharesRatesGoesHomeAndLogsOut() {
        Product_Activity screen = start(Product_Activity.class);
        String pkg = screen.getPackageName();
        screen.findViewById(R.id.ll_share).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with the store details link for this app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));

        screen.findViewById(R.id.ll_rate).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating tries the market scheme first.
        assertEquals("market://details?id=" + pkg, rate.getDataString());

        // no store app: the web page opens instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), starting an intent nothing resolves throws, so the market
        // link fails and the screen falls back to the https page. The browser ResolveInfo below
        // makes that page resolvable.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, browser);
        screen.findViewById(R.id.ll_rate).performClick();
        assertEquals(web.getData(), nextStarted().getData());
        // Turned off again, so the home and orders clicks below are not checked against resolve
        // info.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        screen.findViewById(R.id.ll_home).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.iv_ordershopping).performClick();
        assertEquals(OrderlistActivity.class.getName(), nextStarted().getComponent().getClassName());

        SharedPref pref = new SharedPref(screen);
        // A login id is set first, so the empty value after logout shows that logout cleared it.
        pref.setLoginId("1");
        screen.findViewById(R.id.ll_logout).performClick();
        assertEquals("", pref.getLoginId());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Both flags must be present, and the mask ignores any others.
        assertEquals(flags, login.getFlags() & flags);
        assertEquals("Logout Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
