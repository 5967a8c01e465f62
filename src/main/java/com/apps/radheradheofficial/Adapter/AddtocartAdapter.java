/*
 * Binds cart rows from a list of AddtoCartListBean, each showing a shortened name, a line total,
 * the quantity and the product image. The constructor stores the list, the activity and a new
 * DBConnector in static fields, so each new adapter replaces those of an earlier one. The minus
 * and plus buttons change the quantity string inside the bean, and delete removes the product from
 * the database and the list. Each of them then calls calculate on the hosting activity, which must
 * therefore be an AddToCartActivity. Tapping the image opens ProductViewActivity with the
 * product's fields as extras.
 */
package com.apps.radheradheofficial.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.AddToCartActivity;
import com.apps.radheradheofficial.Activity.ProductViewActivity;
import com.apps.radheradheofficial.Bean.AddtoCartListBean;
import com.apps.radheradheofficial.R;
import com.apps.radheradheofficial.helper.DBConnector;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AddtocartAdapter extends RecyclerView.Adapter<AddtocartAdapter.MyViewHolder> {
    /**
     * This holds the caller's list itself, so removals made here change that list too.
     */
    public static List<AddtoCartListBean> productlist;
    public static DBConnector database;
    public static Activity mActivity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView imgename;
        TextView imgprise;
        ImageView ic_delete;
        ImageView iv_img;
        ImageView iv_plus;
        ImageView iv_minus;
        TextView tv_count;
        TextView tv_removetocart;
        TextView pro_desc;
        TextView tv_deleete;
        int adcount = 1;
        long productprice = 0;
        long totalPrice = 0;

        public MyViewHolder(View view) {
            super(view);

            ic_delete = view.findViewById(R.id.ic_delete);
            iv_img = view.findViewById(R.id.iv_img);
            iv_plus = view.findViewById(R.id.iv_plus);
            iv_minus = view.findViewById(R.id.iv_minus);
            imgename = view.findViewById(R.id.imgename);
            imgprise = view.findViewById(R.id.imgprise);
            tv_count = view.findViewById(R.id.tv_count);
            tv_removetocart = view.findViewById(R.id.tv_removetocart);
        }
    }

    public AddtocartAdapter(Activity activity, List<AddtoCartListBean> productList) {
        this.productlist = productList;
        this.mActivity = activity;
        database = new DBConnector(activity);
    }

    @Override
    public AddtocartAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.addtocart_item, parent, false);

        return new AddtocartAdapter.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(AddtocartAdapter.MyViewHolder holder, final int position) {
        final AddtoCartListBean product = productlist.get(position);
        holder.imgename.setText(product.getName());
        String title="";
        // Names under 22 characters show whole, and longer ones keep their first 22 characters
        // plus "...". A 30-character name shows 25 characters, and a name of exactly 22 shows in
        // full with "..." added.
        if(product.getName().length()<22) {
            title = product.getName();
            holder.imgename.setText(product.getName());
        }
        else {
            title =product.getName().substring(0,22)+"...";
        }
        holder.imgename.setText(title);
        holder.imgprise.setText(product.getPrice());
        // This starts as the unit price and is replaced by the line total below when a quantity is
        // set.
        product.setNewprice(product.getPrice());

        // A product without an image has an empty src, which Picasso refuses.
        try {
            Picasso.get().load(product.getSrc()).into(holder.iv_img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The handlers index the list with the position given to this bind call, and they parse
        // QTY as a long, which throws if it is not a number.
        holder.iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddtoCartListBean clickedProduct = productlist.get(position);
                long qty = Long.parseLong(clickedProduct.getQTY());
                // The quantity steps down but not below 1: 3 becomes 2, 1 stays 1, and a stored 0
                // or negative value is raised to 1.
                if (qty == 1) {
                } else {
                    qty = qty - 1;
                }
                if (qty < 1) {
                    qty = 1;
                }

                    clickedProduct.setQTY("" + qty);

                productlist.set(position, clickedProduct);
                ((AddToCartActivity) mActivity).calculate();
            }
        });
        holder.iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddtoCartListBean clickedProduct = productlist.get(position);
                long qty = Long.parseLong(clickedProduct.getQTY());
                // The quantity steps up to at most 12: 11 becomes 12, and at 12 the click changes
                // nothing and calculate is not called.
                if(qty<12) {

                    qty = qty + 1;
                    clickedProduct.setQTY("" + qty);
                    productlist.set(position, clickedProduct);

                    ((AddToCartActivity) mActivity).calculate();
                }
            }
        });
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ProductViewActivity.class);
                intent.putExtra("passimage", productlist.get(position).getSrc());
                intent.putExtra("passid", productlist.get(position).getId());
                intent.putExtra("passname", productlist.get(position).getName());
                intent.putExtra("passimgprise", productlist.get(position).getPrice());
                intent.putExtra("passdescription", productlist.get(position).getShort_description());
                intent.putExtra("passQTY",productlist.get(position).getQTY());
                mActivity.startActivity(intent);
            }
        });


        holder.ic_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id goes to the database as a string before the list entry is removed, and
                // the removal shifts later items down by one.
                database.deleteproduct("" + productlist.get(position).getId());
                productlist.remove(position);
                ((AddToCartActivity) mActivity).calculate();
            }
        });

        // The line total is unit price times quantity, e.g. price "150" and QTY "3" show "450",
        // rounded to a whole amount as the cart's total is. If either value fails to parse, price
        // stays 0 and the total shows 0.
        if(!product.getQTY().equalsIgnoreCase("")){
            long productcount = 0;
            double price = 0;

            // This is reached only for a non-empty quantity; with an empty QTY the row keeps the
            // unit price, and tv_count is not updated.
            holder.tv_count.setText(product.getQTY());
            try {

                // Uses parseInt for the quantity, so values beyond int range fail.
                productcount = Integer.parseInt(product.getQTY());
                price=Double.parseDouble(product.getPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
             long newprice =Math.round(price*productcount);
                holder.imgprise.setText(newprice+"");
                // The bean now carries the rounded line total instead of the unit price.
                product.setNewprice(newprice+"");

        }





    }

    @Override
    public int getItemCount() {
        return productlist.size();
    }
}
