/*
 * Shows gallery images in rows, loading each bean's featured image address with Picasso and
 * sliding the row in from the left on every bind. Tapping an image copies every image address from
 * the list, in list order, into a new ArrayList. It then opens ImageViewPageActivity with that
 * list under "list" and the tapped position, as a string, under "pos". Because the array keeps
 * adapter order, the position and the array index point to the same picture.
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

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.ImageViewPageActivity;
import com.apps.radheradheofficial.Bean.kathaphotosgallarybean;
import com.apps.radheradheofficial.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class kathaphotosgallaryadpater extends RecyclerView.Adapter<kathaphotosgallaryadpater.MyViewHolder> {

    private List<kathaphotosgallarybean> kathaphotosgallarylist;
    Context mcontext;

    public kathaphotosgallaryadpater(Context context, List<kathaphotosgallarybean> list) {
        kathaphotosgallarylist = list;
        mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallary_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        kathaphotosgallarybean kathaphotosgallary = kathaphotosgallarylist.get(position);

        // If loading throws (an empty address), the row shows the placeholder, and the animation
        // below still runs.
        try {

            // The same icon serves as the placeholder while the download runs and as the error
            // image when it fails after starting, so a failed row looks the same as one still
            // loading.
            Picasso.get()
                    .load(kathaphotosgallary.getFeatured_img_src())
                    .placeholder(R.drawable.ic_dialog_image)
                    .error(R.drawable.ic_dialog_image)
                    .into(holder.iv_img);
        } catch (Exception e) {
            e.printStackTrace();
            holder.iv_img.setImageResource(R.drawable.ic_dialog_image);
        }
        setAnimation(holder.itemView, position);

    }

    private void setAnimation(View viewToAnimate, int position) {
        // Here you apply the animation when the view is bound
        Animation animation = AnimationUtils.loadAnimation(mcontext, android.R.anim.slide_in_left);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return kathaphotosgallarylist.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;

        public MyViewHolder(View view) {
            super(view);

            iv_img = view.findViewById(R.id.iv_img);

            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rebuilt on each tap from the adapter's current list, so it includes any
                    // changes made since the row was bound.
                    ArrayList<String> imgfullLinkListArray = new ArrayList<>();
                    for (int i = 0; i < kathaphotosgallarylist.size(); i++) {

                        imgfullLinkListArray.add(kathaphotosgallarylist.get(i).getFeatured_img_src());
                    }

                    Intent intent = new Intent(mcontext, ImageViewPageActivity.class);
                    intent.putStringArrayListExtra("list", imgfullLinkListArray);
                    // Sent as a String, not an int, so the receiver has to read it with
                    // getStringExtra; for example, the fourth row sends "3". getAdapterPosition
                    // gives -1 (RecyclerView.NO_POSITION) while the holder is not tied to an item.
                    intent.putExtra("pos", "" + getAdapterPosition());
                    mcontext.startActivity(intent);

                }
            });
        }
    }


}
