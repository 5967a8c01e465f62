/*
 * Lists ringtone titles, taken from the rendered field of each bean's title, and slides each row
 * in from the left when it is bound. Tapping a title opens Ringtoneplay_Activity with the
 * ringtone's URL under the extra "ringtoneUrl" and its title under "ringtontitle".
 */
package com.apps.radheradheofficial.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.Ringtoneplay_Activity;
import com.apps.radheradheofficial.Bean.ringtonebean;
import com.apps.radheradheofficial.R;

import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.MyViewHolder> {
    private List<ringtonebean> ringtoneList;
    Context mcontext;

    public RingtoneAdapter(Context context, List<ringtonebean> ringtoneList) {
        this.ringtoneList = ringtoneList;
        mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ringtone_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ringtonebean ringtone = ringtoneList.get(position);
        holder.tv_ringtonetitle.setText(ringtone.gettitle().rendered);

        // Runs on every bind, so rows scrolled back into view slide in again.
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
        return ringtoneList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ringtonetitle, tv_post_date;

        public MyViewHolder(View view) {
            super(view);
            tv_ringtonetitle = view.findViewById(R.id.tv_ringtonetitle);
            // Set once per holder. getLayoutPosition gives the row's position at click time, so
            // the extras match the ringtone the row currently shows.
            tv_ringtonetitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mcontext, Ringtoneplay_Activity.class);
                    i.putExtra("ringtoneUrl", ringtoneList.get(getLayoutPosition()).getGuid().getRendered());
                    i.putExtra("ringtontitle", ringtoneList.get(getLayoutPosition()).gettitle().rendered);
                    mcontext.startActivity(i);
                }
            });
        }
    }
}
