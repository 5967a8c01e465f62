/*
 * Builds upcoming-event cards with a banner image, title, start and end dates passed through
 * MyDateFormate.yy2dd, address, city, state, country and mobile number. The "more" view opens
 * UpcomingView_Activity with the event's fields as extras. Its dates are the raw values, not the
 * reformatted text on the card. Each bound row also replays a slide-in-from-left animation.
 */
package com.apps.radheradheofficial.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.UpcomingView_Activity;
import com.apps.radheradheofficial.Bean.upcomingeventBean;
import com.apps.radheradheofficial.Others.MyDateFormate;
import com.apps.radheradheofficial.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UpcomingEventAdapter extends RecyclerView.Adapter<UpcomingEventAdapter.MyViewHolder> {
    private List<upcomingeventBean> eventList;
    Context mcontext;

    public UpcomingEventAdapter(Context context, List<upcomingeventBean> eventList) {
        this.eventList = eventList;
        mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcomig_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        upcomingeventBean upcomingevent = eventList.get(position);

         try {
            // The placeholder drawable shows while the banner loads and also stays if the load
            // fails. Exceptions thrown while the request is being built are printed, and the rest
            // of the row still binds.
            Picasso.get().load(upcomingevent.event_banner).placeholder(R.drawable.ic_dialog_image).error(R.drawable.ic_dialog_image).into(holder.iv_image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.tv_Title.setText(upcomingevent.getTitle());
        // Only the card text is reformatted. The raw date strings are what the click handler puts
        // in the intent.
        holder.tv_startdate.setText(MyDateFormate.yy2dd(upcomingevent.getEvent_start_date()));
        holder.tv_enddate.setText(MyDateFormate.yy2dd(upcomingevent.getEvent_end_date()));
        holder.event_address.setText(upcomingevent.getEvent_address());
        holder.tv_event_city.setText(upcomingevent.getEvent_city());
        holder.tv_event_state.setText(upcomingevent.getEvent_state());
        holder.tv_event_contry.setText(upcomingevent.getEvent_country());
        holder.tv_event_mobileno.setText(upcomingevent.getEvent_mobileno());

        // Replaced on every bind and tied to this bind's position. The receiving activity has to
        // read each key with the same spelling used here, such as "contry" and "mobile_no".
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mcontext, UpcomingView_Activity.class);
                i.putExtra("startdate", eventList.get(position).getEvent_start_date());
                i.putExtra("enddate", eventList.get(position).getEvent_end_date());
                i.putExtra("imageurl", eventList.get(position).getEvent_banner());
                i.putExtra("address", eventList.get(position).getEvent_address());
                i.putExtra("city", eventList.get(position).getEvent_city());
                i.putExtra("state", eventList.get(position).getEvent_state());
                i.putExtra("contry", eventList.get(position).getEvent_country());
                i.putExtra("mobile_no", eventList.get(position).getEvent_mobileno());
                mcontext.startActivity(i);
            }
        });
        // Replayed on every bind, including rows scrolled back into view.
        setAnimation(holder.itemView, position);
    }

    /**
     * Loads the platform slide_in_left animation fresh on each call and starts it on the row's
     * root view.
     */
    private void setAnimation(View view, int position) {
        Animation animation = AnimationUtils.loadAnimation(mcontext, android.R.anim.slide_in_left);
        view.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_Title, tv_startdate, tv_enddate, event_address,
                tv_event_city, tv_event_state, tv_event_contry, tv_event_mobileno,
                tv_more;
        ImageView iv_date, iv_image;
        LinearLayout layout_main;

        /**
         * Looks up each view once, when the row is created. The card-wide click handler below is
         * set here too.
         */
        public MyViewHolder(View view) {
            super(view);
            layout_main = view.findViewById(R.id.layout_main);
            tv_startdate = view.findViewById(R.id.tv_startdate);
            iv_image = view.findViewById(R.id.iv_image);
            tv_Title = view.findViewById(R.id.tv_Title);
            tv_enddate = view.findViewById(R.id.tv_enddate);
            event_address = view.findViewById(R.id.event_address);
            tv_event_city = view.findViewById(R.id.tv_event_city);
            tv_event_state = view.findViewById(R.id.tv_event_state);
            tv_event_contry = view.findViewById(R.id.tv_event_contry);
            tv_event_mobileno = view.findViewById(R.id.tv_event_mobileno);
            tv_more = view.findViewById(R.id.tv_more);
            // Setting a listener, even one with an empty body, makes layout_main clickable, so
            // taps on it are consumed there.
            layout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
