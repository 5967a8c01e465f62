/*
 * Checks that the home screen's slider holds three pages and that each home entry opens its own
 * screen. The two arrays are paired by index, so entries[i] must lead to screens[i]. Adding an
 * entry means adding its screen at the same position in the second array, or the comparison in the
 * loop fails or runs past the end.
 */
package com.apps.radheradheofficial;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.apps.radheradheofficial.Activity.Bhajanlist_Activity;
import com.apps.radheradheofficial.Activity.Category_Activity;
import com.apps.radheradheofficial.Activity.Product_Activity;
import com.apps.radheradheofficial.Activity.Ringtonelist_Activity;
import com.apps.radheradheofficial.Activity.Upcomingevent_Activity;
import com.apps.radheradheofficial.Activity.Videolist_Activity;
import com.apps.radheradheofficial.Activity.kathaphotocategory_Activity;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void showsTheSliderAndOpensEverySection() {
        MainActivity main = start(MainActivity.class);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());

        int[] entries = {R.id.ll_product, R.id.ll_video, R.id.ll_bhajan, R.id.ll_ringtone, R.id.ll_upcoming,
                R.id.ll_kathaphoto, R.id.ll_gallery};
        Class<?>[] screens = {Product_Activity.class, Videolist_Activity.class, Bhajanlist_Activity.class,
                Ringtonelist_Activity.class, Upcomingevent_Activity.class, kathaphotocategory_Activity.class,
                Category_Activity.class};
        // Each click is checked against the next started intent at once, so a click that starts no
        // screen fails at that step instead of shifting every later pair.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }
}
