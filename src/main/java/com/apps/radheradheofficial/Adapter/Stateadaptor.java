/*
 * Lets the user pick a state from a list. Tapping a row sends that state's name and code back to
 * whoever started the hosting Activity, as RESULT_OK with extras "name" and "code", and then
 * finishes that Activity. An Activity is required, not just a Context, because only an Activity
 * can set a result and finish.
 */
package com.apps.radheradheofficial.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Bean.statelistbean;
import com.apps.radheradheofficial.R;

import java.util.List;

public class Stateadaptor extends RecyclerView.Adapter<Stateadaptor.MyViewHolder> {
    private List<statelistbean> stateList;
    Activity mcontext;

    public Stateadaptor(Activity activity, List<statelistbean> stateList) {
        this.stateList = stateList;
        mcontext = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final statelistbean states = stateList.get(position);
        holder.tv_statename.setText(states.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An Intent with no target, used only to carry the extras back to the starting
                // Activity's onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("name", stateList.get(position).getName());
                intent.putExtra("code", stateList.get(position).getCode());


                // The result has to be set before finish for the caller to receive it.
                mcontext.setResult(Activity.RESULT_OK, intent);
                mcontext.finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return stateList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_statename;


        public MyViewHolder(View view) {
            super(view);
            tv_statename = view.findViewById(R.id.tv_statename);

        }
    }
}
