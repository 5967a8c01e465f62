/*
 * Lists categories by title; tapping a row opens Gallary_Acivity with that category's id as the
 * "passid" extra. The list is kept by reference, not copied.
 */
package com.apps.radheradheofficial.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.Gallary_Acivity;
import com.apps.radheradheofficial.Bean.categorybean;
import com.apps.radheradheofficial.R;

import java.util.List;

public class CategoryAdpator extends RecyclerView.Adapter<CategoryAdpator.MyViewHolder> {
    private List<categorybean> categoryList;
    Context mcontext;

    public CategoryAdpator(Context mcontext, List<categorybean> categorybeansList) {
        this.categoryList = categorybeansList;
        this.mcontext = mcontext;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_desc;
        ImageView iv_imgurl;
        LinearLayout ll_main;
        public TextView tv_cattitle;

        public MyViewHolder(View view) {
            super(view);

            tv_cattitle = view.findViewById(R.id.tv_cattitle);
            ll_main = view.findViewById(R.id.ll_main);
            // The listener is set once per holder, and getAdapterPosition is read at click time,
            // so a recycled holder opens the category it currently shows.
            ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mcontext, Gallary_Acivity.class);
                    intent.putExtra("passid", categoryList.get(getAdapterPosition()).getId());
                    mcontext.startActivity(intent);
                }
            });
        }

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_layout, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final categorybean category = categoryList.get(position);
        // Only the title is bound here; the id is looked up when the row is tapped.
        holder.tv_cattitle.setText(category.getTitle());
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
