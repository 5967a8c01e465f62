/*
 * Shows one product passed in through intent extras, lets the user pick a quantity, and keeps two
 * local tables in step with the screen: the cart table through add, remove and delete, and the
 * favorites table through the heart toggle. onCreate reads the extras before wiring any listener,
 * and every handler afterwards works on those pass* fields. The minus and plus handlers share the
 * counter adcount and the parsed productprice, and the add-to-cart button stores whatever count
 * the counter shows. The product image is loaded twice with Picasso, once straight into the view
 * and once into a Target that keeps the bitmap for sharing.
 */
package com.apps.radheradheofficial.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.apps.radheradheofficial.Bean.AddtoCartListBean;
import com.apps.radheradheofficial.R;
import com.apps.radheradheofficial.helper.DBConnector;
import com.apps.radheradheofficial.helper.SharedPref;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ProductViewActivity extends Activity {

    ImageView iv_menu, iv_setting, iv_search, iv_back, iv_minus, iv_plus, ic_delete;
    LinearLayout count, ll_share;
    TextView tv_count;
    ToggleButton iv_favorite;

    ProgressDialog progressDoalog;
    ImageView img;
    TextView title, tv_removetocart, tv_desc, img_prise, tv_deleete, tv_cartcount;
    Button btn_addtocart;
    Button btn_removeaddtocart;
    Button btn_cancel;
    DBConnector database;
    SharedPref pref;
    ImageView iv_cart;
    /**
     * Product id from the intent; it is the key for both the cart and favorites tables, and it is
     * compared as text against the ids looked up there.
     */
    int passid = 0;

    public String name;
    String passname = "";
    String passimage = "";
    String passimgprise = "";
    String passdesc = "";
    String passQTY = "";
    String RingtoneName = "";
    String path = "";
    String Shoppingpath = "";
    String rtnid;
    String rntcartid;
    /**
     * Set only when the Target load succeeds; the share handler checks it for null and shows a
     * toast instead of sharing while it is unset.
     */
    Bitmap mBitmap;
    PhotoViewAttacher pAttacher;
    int cart_count = 0;
    /**
     * Chosen quantity, kept between 1 and 12 by the minus and plus handlers; it starts at 1 and is
     * replaced by passQTY when that extra is non-empty.
     */
    int adcount = 1;
    /**
     * productprice holds the parsed unit price, and totalPrice holds the unit price times the
     * quantity, rounded, as shown in img_prise.
     */
    double productprice = 0;
    long totalPrice = 0L;
    public static List<AddtoCartListBean> productlist;
    String appPackageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_view);
        database = new DBConnector(this);
        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMessage("Loading");
        appPackageName = getPackageName();
        pref = new SharedPref(this);

        iv_menu = findViewById(R.id.iv_menu);
        iv_search = findViewById(R.id.iv_search);
        iv_search.setVisibility(View.GONE);
        iv_back = findViewById(R.id.iv_back);
        iv_setting = findViewById(R.id.iv_setting);
        iv_favorite = findViewById(R.id.iv_favorite);
        count = findViewById(R.id.count);

        iv_back.setVisibility(View.VISIBLE);
        count.setVisibility(View.VISIBLE);
        iv_menu.setVisibility(View.GONE);

        iv_minus = findViewById(R.id.iv_minus);
        iv_plus = findViewById(R.id.iv_plus);

        ic_delete = findViewById(R.id.ic_delete);

        tv_count = findViewById(R.id.tv_count);

        img = findViewById(R.id.img);
        // Enables pinch zoom on the product image view.
        PhotoViewAttacher photoAttacher = new PhotoViewAttacher(img);
        photoAttacher.update();
        title = findViewById(R.id.title);
        img_prise = findViewById(R.id.img_prise);
        tv_desc = findViewById(R.id.tv_desc);

        btn_removeaddtocart = findViewById(R.id.btn_removeaddtocart);
        btn_addtocart = findViewById(R.id.btn_addtocart);
        btn_cancel = findViewById(R.id.btn_cancel);

        // The caller must supply these extras, because passQTY and passdesc are dereferenced
        // further down without a null check.
        passid = getIntent().getExtras().getInt("passid");
        passimage = getIntent().getExtras().getString("passimage");
        passname = getIntent().getExtras().getString("passname");
        passimgprise = getIntent().getExtras().getString("passimgprise");
        passdesc = getIntent().getExtras().getString("passdescription");
        passQTY = getIntent().getExtras().getString("passQTY");
        Log.e("passid= ", "" + passid);

        ll_share = findViewById(R.id.ll_share);
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBitmap != null) {
                    // insertImage writes the bitmap to the device gallery and returns its content
                    // URI as a string, which is parsed and attached as EXTRA_STREAM along with the
                    // store link text.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, "Image Description", null));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at product: https://play.google.com/store/apps/details?id=" + appPackageName);
                    share.setType("text/plain");
                    startActivity(Intent.createChooser(share, "Share Image"));
                } else {
                    Toast.makeText(getApplicationContext(), "Image not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starts the counter from the quantity already stored for this product; e.g. passQTY "3"
        // makes minus go to 2 and plus go to 4. When non-empty it must be an integer string for
        // parseInt.
        if (!passQTY.equalsIgnoreCase("")) {
            tv_count.setText(passQTY);
            adcount = Integer.parseInt(passQTY);
        }

        iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the price text is not a number, productprice keeps its earlier value, which
                    // is 0 until a parse succeeds, so the total shown becomes 0.
                    productprice = Double.parseDouble(passimgprise);
                    Log.e("ProductPrice = ", "" + productprice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Minus never goes below 1, so at 1 the count stays 1. The total is recomputed
                // from the unit price on each click; e.g. a price of "150.5" with a count of 3
                // gives Math.round(451.5) = 452.
                if (adcount > 1) {
                    adcount--;
                } else {
                    adcount = 1;
                }
                tv_count.setText("" + adcount);

                totalPrice = Math.round(productprice * adcount);

                img_prise.setText("" + totalPrice);
            }
        });

        iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    productprice = Double.parseDouble(passimgprise);
                    Log.e("ProductPrice = ", "" + productprice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Plus stops at 12, so a click at 12 just redraws the same count and total.
                if (adcount < 12) {
                    adcount++;
                }
                tv_count.setText("" + adcount);

                totalPrice = Math.round(productprice * adcount);

                img_prise.setText("" + totalPrice);
            }
        });

        ic_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this product's cart row by id, then replaces this screen with the cart
                // screen.
                database.deleteproduct("" + passid);
                Intent i = new Intent(ProductViewActivity.this, AddToCartActivity.class);
                startActivity(i);
                finish();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_cart = findViewById(R.id.iv_cart);
        iv_cart.setVisibility(View.VISIBLE);
        tv_cartcount = findViewById(R.id.tv_cartcount);

        // The badge is written only when the cart has items, so an empty cart leaves the layout's
        // own badge text; a failing query is logged and the badge is left as it is.
        try {
            cart_count = database.getallProduct().size();
            if (cart_count > 0) {
                tv_cartcount.setText(cart_count + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AddToCartActivity.class);
                startActivity(intent);
            }
        });

        // Looks up this product id in the cart table. An empty result is read as "not in the cart"
        // and leaves both buttons as the layout has them (add shown, remove hidden).
        rntcartid = database.GetValue(DBConnector.productTable, DBConnector.product_id, "product_id = " + passid, "", "", DBConnector.product_id);
        Log.e("passid", "== " + passid);
        Log.e("rntcartid", "== " + rntcartid);

        if (!rntcartid.equalsIgnoreCase("")) {

            // A match means the product is already in the cart, so only the remove button is
            // offered.
            if (rntcartid.equalsIgnoreCase("" + passid)) {
                btn_addtocart.setVisibility(View.GONE);
                btn_removeaddtocart.setVisibility(View.VISIBLE);
            } else {
                btn_addtocart.setVisibility(View.VISIBLE);
                btn_removeaddtocart.setVisibility(View.GONE);
            }
        }

        try {
            Picasso.get().load(passimage).into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        title.setText(passname);
        img_prise.setText(passimgprise);

        // strip HTML tags from the description
        String newstring = passdesc.replaceAll("<.*?>", "");

        // e.g. "<p>Soft <b>silk</b></p>" becomes "Soft silk"; the lazy .*? ends each match at the
        // first '>' instead of spanning across tags.
        tv_desc.setText(newstring);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Builds a directory path under the external storage root, named by the filename string
        // resource; Shoppingpath appends RingtoneName to it.
        String filename = "/" + getResources().getString(R.string.filename);
        path = android.os.Environment.getExternalStorageDirectory().toString() + filename;

        Shoppingpath = path + "/" + RingtoneName;

        // The toggle is first reset to unchecked with the outline heart, and it is switched on
        // below only if the favorites table holds this id.
        iv_favorite.setChecked(false);
        iv_favorite.setBackgroundDrawable(ContextCompat.getDrawable(iv_favorite.getContext(), R.drawable.heart_icon));
        iv_favorite.setText("");

        rtnid = database.GetValue(DBConnector.dbTable, DBConnector.pid, "pid = " + passid, "", "", DBConnector.pid);
        Log.e("rtnid", "== " + rtnid);

        if (!rtnid.equalsIgnoreCase("")) {
            if (rtnid.equalsIgnoreCase("" + passid)) {

                // This runs before the change listener is attached, so restoring the saved state
                // does not call insertdata and add a second favorite row.
                iv_favorite.setChecked(true);
                iv_favorite.setBackgroundDrawable(ContextCompat.getDrawable(iv_favorite.getContext(), R.drawable.ic_gfavorite));

            }
        }

        iv_favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores the product's fields in the favorites table and unchecking
                // deletes its row by id; the icon swaps on each change.
                if (isChecked) {

                    iv_favorite.setBackgroundDrawable(ContextCompat.getDrawable(iv_favorite.getContext(), R.drawable.ic_gfavorite));

                    database.insertdata(passid, passname, passimage, passimgprise, passdesc);
                } else {

                    iv_favorite.setBackgroundDrawable(ContextCompat.getDrawable(iv_favorite.getContext(), R.drawable.heart_icon));

                    database.deletedata("" + passid);
                }
            }
        });

        btn_removeaddtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_addtocart.setVisibility(View.VISIBLE);
                btn_removeaddtocart.setVisibility(View.GONE);
                // Deletes the cart row for this id, then moves on to the cart screen and closes
                // this one.
                database.deleteproduct("" + passid);
                Intent intent = new Intent(ProductViewActivity.this, AddToCartActivity.class);
                startActivity(intent);
                finish();

            }
        });

        btn_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the unit price passimgprise with the quantity read from tv_count, not the
                // total shown in img_prise, so the cart gets the count set by the minus and plus
                // handlers.
                database.insertProduct(passid, passname, passimage, passimgprise, passdesc, tv_count.getText().toString());
                btn_addtocart.setVisibility(View.GONE);
                btn_removeaddtocart.setVisibility(View.VISIBLE);
                Intent i = new Intent(ProductViewActivity.this, AddToCartActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });

        try {
            // This second load goes into target, which captures the bitmap for sharing and sets it
            // on img again.
            Picasso.get().load(passimage).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Held in a field so the activity keeps a strong reference for the length of the load, since
     * Picasso holds targets only weakly. The failure and prepare callbacks do nothing, so after a
     * failed load mBitmap stays null and sharing shows the toast.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            img.setImageBitmap(bitmap);
            mBitmap = bitmap;
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

}
