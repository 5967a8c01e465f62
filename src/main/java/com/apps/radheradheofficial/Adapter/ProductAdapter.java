/*
 * Shows products with image, name and price, and shows a second, regular price when the sale price
 * string differs from it. Each row shows either an add button or an already-in-cart button, chosen
 * by whether the product's id is found in the local cart table through DBConnector. Tapping add
 * stores the product in that table, swaps the buttons and refreshes the cart-count TextView passed
 * in. The other button only shows a toast. The database connector, count and image fields are
 * static, so a new adapter replaces the connector used by all instances, and the last values
 * written by any adapter are what others read.
 */
package com.apps.radheradheofficial.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Bean.ProductsBean;
import com.apps.radheradheofficial.R;
import com.apps.radheradheofficial.helper.DBConnector;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {
    private List<ProductsBean> productlist;
    Context mcontext;
    /**
     * Replaced by every constructor call, so all instances share the newest connector.
     */
    public static DBConnector database;
    /**
     * Number of cart rows read back after the latest add.
     */
    public static int count;
    /**
     * p_passimage holds the src of the image last chosen by an add click.
     */
    public static String p_passimage = "", rtnid;
    /**
     * Cart badge supplied by the caller and rewritten after each successful insert.
     */
    TextView tv_cartcount;

    public ProductAdapter(Context context, List<ProductsBean> productList, TextView tv_cartcount) {
        this.productlist = productList;
        this.mcontext = context;
        this.tv_cartcount = tv_cartcount;
        database = new DBConnector(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ProductsBean products = productlist.get(position);
        holder.imgename.setText(products.getName());
        List<ProductsBean.Images> images = products.images;
        // Every image is loaded into the same ImageView. Picasso cancels an earlier request for
        // the same target, so the last image in the list is the one shown. An empty list starts no
        // load.
        for (int i = 0; i < images.size(); i++) {
            ProductsBean.Images image = images.get(i);
            Picasso.get().load(image.src).into(holder.iv_img);
        }
        // Prices are compared as strings, not numbers, so "100" and "100.00" count as different
        // and both prices are shown.
        if (products.price.equalsIgnoreCase(products.regular_price)) {
            holder.imgprise.setVisibility(View.VISIBLE);
            holder.regularprise.setVisibility(View.GONE);

            // Only the sale price is shown in this case, formatted with the same grouping as the
            // rest of the app's prices.
            DecimalFormat formatter = new DecimalFormat("#,##,###.###");
            String yourFormattedString = formatter.format(Double.parseDouble(products.price));
            holder.imgprise.setText("\u20B9" + " " + yourFormattedString);
        } else {
            holder.regularprise.setVisibility(View.VISIBLE);
            DecimalFormat formatter = new DecimalFormat("#,##,###.###");
            String yourFormattedString = formatter.format(Double.parseDouble(products.price));
            holder.imgprise.setText("\u20B9" + " " + yourFormattedString);

            DecimalFormat formatter1 = new DecimalFormat("#,##,###.###");

            String yourFormattedString1 = formatter1.format(Double.parseDouble(products.regular_price));
            holder.regularprise.setText("\u20B9" + " " + yourFormattedString1);
        }
        // Looks up this product's id in the cart table. A returned value equal to the id means the
        // product is already stored.
        String pro_id = database.GetValue(database.productTable,
                database.product_id, "product_id = " + products.getId()
                , "", "", database.product_id);
        if (pro_id.equalsIgnoreCase("" + products.getId())) {
            holder.tv_removetocart.setVisibility(View.VISIBLE);
            holder.tv_addtocart.setVisibility(View.GONE);
        } else {
            holder.tv_removetocart.setVisibility(View.GONE);
            holder.tv_addtocart.setVisibility(View.VISIBLE);
        }
        // Copies the current price into newprice. The add handler stores that value as the cart
        // price.
        products.setNewprice(products.price);
    }

    @Override
    public int getItemCount() {
        return productlist.size();
    }

    /**
     * Inner, not static, so its click handlers can reach productlist, mcontext and tv_cartcount.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView imgename, imgprise, regularprise, tv_addtocart, tv_removetocart;
        ImageView iv_img;
        LinearLayout layout_main;

        public MyViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            imgename = view.findViewById(R.id.imgename);
            imgprise = view.findViewById(R.id.imgprise);
            tv_addtocart = view.findViewById(R.id.tv_addtocart);
            tv_removetocart = view.findViewById(R.id.tv_removetocart);
            regularprise = view.findViewById(R.id.regularprise);

            // Set once per holder. The handler finds its product with getAdapterPosition at click
            // time, so it follows the holder when it is rebound to another product.
            tv_addtocart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast toast = Toast.makeText(mcontext, "                Item Added In Your Cart               ", Toast.LENGTH_LONG);
                    toast.getView().setBackgroundResource(R.drawable.toast_drawable);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                    // After the loop, p_passimage holds the src of the product's last image.
                    List<ProductsBean.Images> images = productlist.get(getAdapterPosition()).getImages();
                    for (int i = 0; i < images.size(); i++) {
                        ProductsBean.Images image = images.get(i);
                        p_passimage = image.getSrc();
                    }
                    // The buttons are swapped directly on this holder, before the insert, with no
                    // rebind.
                    tv_addtocart.setVisibility(View.GONE);
                    tv_removetocart.setVisibility(View.VISIBLE);

                    database.insertProduct(productlist.get(
                            getAdapterPosition()).getId(),
                            productlist.get(getAdapterPosition()).getName(),
                            p_passimage,
                            productlist.get(getAdapterPosition()).getNewprice(),
                            productlist.get(getAdapterPosition()).getSlug(),
                            "");
                    // The count comes from re-reading every cart row. On any exception the stack
                    // trace is printed and the badge keeps its old text.
                    try {
                        count = database.getallProduct().size();
                        tv_cartcount.setText("" + count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Shown only when the product is already in the cart. It displays a toast and changes
            // nothing in the database.
            tv_removetocart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast toast = Toast.makeText(mcontext, "           Item Already Added In Your Cart                ", Toast.LENGTH_LONG);
                    toast.getView().setBackgroundResource(R.drawable.toast_drawable);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                }
            });
        }
    }
}
