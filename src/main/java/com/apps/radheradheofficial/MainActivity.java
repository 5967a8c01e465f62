/*
 * Home screen. onCreate puts the app name in the header and gives the banner pager its three
 * drawables. It then wires one tile per section, so a tap on a tile opens that section's screen.
 */
package com.apps.radheradheofficial;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.apps.radheradheofficial.Activity.Bhajanlist_Activity;
import com.apps.radheradheofficial.Activity.Category_Activity;
import com.apps.radheradheofficial.Activity.Product_Activity;
import com.apps.radheradheofficial.Activity.Ringtonelist_Activity;
import com.apps.radheradheofficial.Activity.Upcomingevent_Activity;
import com.apps.radheradheofficial.Activity.Videolist_Activity;
import com.apps.radheradheofficial.Activity.kathaphotocategory_Activity;
import com.apps.radheradheofficial.Adapter.ViewPagerAdapter;

import java.util.Arrays;

/**
 * The home screen: a slider of banners and an entry for every section of the app.
 */
public class MainActivity extends AppCompatActivity {

    TextView tv_title;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tv_title = findViewById(R.id.tv_title);
        // Home does not call showHeader, unlike the section screens, so the back button is not
        // made visible here.
        tv_title.setText(R.string.app_name);

        viewPager = findViewById(R.id.viewPager);
        // Banners are passed in list order; Arrays.asList gives a fixed-size list, so it cannot
        // grow or shrink.
        viewPager.setAdapter(new ViewPagerAdapter(this,
                Arrays.asList(R.drawable.banner1, R.drawable.banner2, R.drawable.banner3), "0"));

        openOnClick(R.id.ll_product, Product_Activity.class);
        openOnClick(R.id.ll_video, Videolist_Activity.class);
        openOnClick(R.id.ll_bhajan, Bhajanlist_Activity.class);
        openOnClick(R.id.ll_ringtone, Ringtonelist_Activity.class);
        openOnClick(R.id.ll_upcoming, Upcomingevent_Activity.class);
        openOnClick(R.id.ll_kathaphoto, kathaphotocategory_Activity.class);
        openOnClick(R.id.ll_gallery, Category_Activity.class);
    }

    /**
     * Each tap starts a new instance of screen; the layout must contain id, or findViewById
     * returns null and this throws during onCreate.
     */
    private void openOnClick(int id, Class<?> screen) {
        findViewById(id).setOnClickListener(v -> startActivity(new Intent(MainActivity.this, screen)));
    }
}
