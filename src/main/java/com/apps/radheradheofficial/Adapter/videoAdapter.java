/*
 * Binds video beans to rows that show a title and a thumbnail loaded with Glide, and slides each
 * row in from the left on bind. Tapping a row does not put the video address in the Intent.
 * Instead it writes the address into the static field Videolist_Activity.sVideoURl and then starts
 * VideoView_Activity, which has to read that field. The field must be set before startActivity,
 * and it keeps the last tapped address until the next tap overwrites it.
 */
package com.apps.radheradheofficial.Adapter;

import android.app.Activity;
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

import com.apps.radheradheofficial.Activity.VideoView_Activity;
import com.apps.radheradheofficial.Activity.Videolist_Activity;
import com.apps.radheradheofficial.Bean.videobean;
import com.apps.radheradheofficial.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class videoAdapter extends RecyclerView.Adapter<videoAdapter.MyViewHolder> {

    private List<videobean> videoList;
    Activity mcontext;

    public videoAdapter(Activity context, List<videobean> list) {
        videoList = list;
        mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        videobean video = videoList.get(position);
        // Captured in a local so that the click listener below keeps the address of the item bound
        // here, even if the list changes later without a rebind.
        String sVideoURl = video.video_url;


        holder.tv_videotitle.setText(video.getTitle());
        try {
            // Glide.with(Activity) ties the request to that activity's lifecycle. If starting the
            // load throws, the error is printed and the ImageView keeps whatever image a recycled
            // row last showed.
            Glide.with(mcontext)
                    .load(video.getFeatured_img_src())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_dialog_image).fitCenter())
                    .into(holder.iv_image);
         } catch (Exception e) {
            e.printStackTrace();
        }
        setAnimation(holder.itemView, position);


        // A new listener is set on every bind and replaces any earlier one on this holder, so it
        // always matches the row's current item.
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Videolist_Activity.sVideoURl = sVideoURl;
                Intent intent = new Intent(mcontext, VideoView_Activity.class);
                mcontext.startActivity(intent);
            }
        });
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Here you apply the animation when the view is bound
        Animation animation = AnimationUtils.loadAnimation(mcontext, android.R.anim.slide_in_left);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_videotitle;
        ImageView iv_image;
LinearLayout ll_layout;
        public MyViewHolder(View view) {
            super(view);

            ll_layout = view.findViewById(R.id.ll_layout);
            iv_image = view.findViewById(R.id.iv_image);
            tv_videotitle = view.findViewById(R.id.tv_videotitle);
            ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

    }


}
