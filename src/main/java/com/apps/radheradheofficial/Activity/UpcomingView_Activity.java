/*
 * Detail screen for one event. It reads the banner URL, the two dates, the address parts and the
 * phone number from the intent extras and puts each into its view. The banner is loaded with
 * Picasso and the dates are reformatted on the way.
 */
package com.apps.radheradheofficial.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.radheradheofficial.Others.MyDateFormate;
import com.apps.radheradheofficial.R;
import com.squareup.picasso.Picasso;

/**
 * One upcoming event, from the extras UpcomingEventAdapter passes.
 */
public class UpcomingView_Activity extends AppCompatActivity {

    TextView tv_startdate, tv_enddate, event_address, tv_event_city, tv_event_state,
            tv_event_contry, tv_event_mobileno;
    ImageView iv_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_view);

        Contentlist_Activity.showHeader(this, getTitle());

        iv_image = findViewById(R.id.iv_image);
        tv_startdate = findViewById(R.id.tv_startdate);
        tv_enddate = findViewById(R.id.tv_enddate);
        event_address = findViewById(R.id.event_address);
        tv_event_city = findViewById(R.id.tv_event_city);
        tv_event_state = findViewById(R.id.tv_event_state);
        tv_event_contry = findViewById(R.id.tv_event_contry);
        tv_event_mobileno = findViewById(R.id.tv_event_mobileno);

        // The starting intent must carry extras; getExtras returns null otherwise and the lines
        // below throw. A missing key only yields null from getString, which a TextView shows as
        // empty.
        Bundle extras = getIntent().getExtras();
        // The same drawable stands in while the image loads and when the load fails.
        Picasso.get().load(extras.getString("imageurl")).placeholder(R.drawable.ic_dialog_image).error(R.drawable.ic_dialog_image).into(iv_image);
        // yy2dd turns a leading yyyy-MM-dd into dd-MM-yyyy and drops any time part; a value that
        // does not parse is shown exactly as sent.
        tv_startdate.setText(MyDateFormate.yy2dd(extras.getString("startdate")));
        tv_enddate.setText(MyDateFormate.yy2dd(extras.getString("enddate")));
        event_address.setText(extras.getString("address"));
        tv_event_city.setText(extras.getString("city"));
        tv_event_state.setText(extras.getString("state"));
        // The key is read as contry, so the sender must put the value under that exact spelling.
        tv_event_contry.setText(extras.getString("contry"));
        tv_event_mobileno.setText(extras.getString("mobile_no"));
    }
}
