/*
 * Lists videos with a title, a published date and a thumbnail loaded by Glide, and slides each row
 * in as it is bound. Tapping a row opens youtube_Activity with the video's URL and title as the
 * "VideoUrl" and "videoname" extras.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.youtube_Activity;
import com.apps.radheradheofficial.Bean.Yotubebean;
import com.apps.radheradheofficial.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.List;

public class KathBhajanAdapter extends RecyclerView.Adapter< KathBhajanAdapter.MyViewHolder>{
    private List<Yotubebean> videoList;
    Context mcontext;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_videotitle;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        ImageView img_videoicon;
        protected ImageView playButton;
        LinearLayout layout_main;
        YouTubeThumbnailView youTubeThumbnailView;
        TextView tv_post_date;

        public MyViewHolder(View view) {
            super(view);
            layout_main = view.findViewById(R.id.layout_main);
            tv_videotitle = view.findViewById(R.id.tv_videotitle);
            // The view with id youtube_thumbnail is used as a plain ImageView target for Glide.
            img_videoicon = view.findViewById(R.id.youtube_thumbnail);
            tv_post_date = view.findViewById(R.id.tv_post_date);

            // The listener is set once per holder and reads getLayoutPosition at click time, so a
            // recycled row opens the video it currently shows.
            layout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mcontext,youtube_Activity.class);
                    intent.putExtra("VideoUrl",videoList.get(getLayoutPosition()).getUrl());
                    intent.putExtra("videoname" ,videoList.get(getLayoutPosition()).getTitle());
                    mcontext.startActivity(intent);
                }
            });

        }
    }
    /**
     * This keeps the caller's list itself, not a copy.
     */
    public KathBhajanAdapter(Context mcontext, List<Yotubebean> videoList) {
        this.videoList = videoList;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtubevideo_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Yotubebean yotubebean = videoList.get(position);
        holder.tv_videotitle.setText(yotubebean.getTitle());
        holder.tv_post_date.setText(yotubebean.getPublished_date());

        try {
      // Glide ties the request to the lifecycle of mcontext and shows the placeholder while the
      // image loads. fitCenter scales the image to fit inside the view and keeps its aspect ratio.
      Glide.with(mcontext)
                    .load(yotubebean.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_dialog_image)
                            .fitCenter())
                    .into(holder.img_videoicon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs on every bind, so rows slide in again each time they scroll back into view.
        setAnimation(holder.itemView, position);
    }
    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * The position argument is not used, so every row gets the same animation.
     */
    private void setAnimation(View itemView, int i) {
        // Plays the platform slide_in_left animation on the row view.
        Animation anim = AnimationUtils.loadAnimation(mcontext, android.R.anim.slide_in_left);
        itemView.startAnimation(anim);
    }
}
