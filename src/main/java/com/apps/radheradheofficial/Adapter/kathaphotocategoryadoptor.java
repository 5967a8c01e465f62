/*
 * Binds a list of photo-category beans to rows that show each category's name, and slides every
 * row in from the left as it is bound. The adapter keeps the caller's list by reference, so
 * getItemCount and clicks always read its current contents. Tapping a row's ll_main layout starts
 * kathaphtosgallary_Activity and passes that category's id under the extra key "passcategoryid".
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

import com.apps.radheradheofficial.Activity.kathaphtosgallary_Activity;
import com.apps.radheradheofficial.Bean.kathaphotocategorybean;
import com.apps.radheradheofficial.R;

import java.util.List;

public class kathaphotocategoryadoptor extends RecyclerView.Adapter<kathaphotocategoryadoptor.MyViewHolder> {

    /**
     * Assigned straight from the constructor argument, not copied, so the owner must call the
     * adapter's notify methods after changing the list, or the counts and click lookups drift from
     * what is on screen.
     */
    private List<kathaphotocategorybean> kathacatlist;
    Context mcontext;
    private String getCategory;

    public kathaphotocategoryadoptor(Context context, List<kathaphotocategorybean> list) {
        kathacatlist = list;
        mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kathaphotocategory_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        kathaphotocategorybean kathaphotocategory = kathacatlist.get(position);

        holder.tv_cattitle.setText(kathaphotocategory.getName());
        // Runs on every bind, including when a recycled row scrolls back into view, so rows slide
        // in again each time they reappear.
        setAnimation(holder.itemView, position);

    }

    private void setAnimation(View viewToAnimate, int position) {
        // Here you apply the animation when the view is bound
        Animation animation = AnimationUtils.loadAnimation(mcontext, android.R.anim.slide_in_left);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return kathacatlist.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_main;
        TextView tv_cattitle;
        ImageView iv_image;

        public MyViewHolder(View view) {
            super(view);

            ll_main = view.findViewById(R.id.ll_main);
            tv_cattitle = view.findViewById(R.id.tv_cattitle);

            // The listener is attached once per holder and looks up the item at click time through
            // getLayoutPosition, so a recycled holder reports the category it shows now; for
            // example, tapping the third row sends the id of kathacatlist.get(2).
            ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent intent = new Intent (mcontext, kathaphtosgallary_Activity. class);
                intent.putExtra("passcategoryid",kathacatlist.get(getLayoutPosition()).getId());
                mcontext.startActivity(intent);
                }
            });
        }
    }


}
