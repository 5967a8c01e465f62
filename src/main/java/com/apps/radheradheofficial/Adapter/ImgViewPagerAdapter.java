/*
 * Pages through image URLs, one page each, with Picasso loading the image into a zoomable view and
 * a caption giving the page number and total. Each page view is added to the ViewPager in
 * instantiateItem, returned as its own key and removed in destroyItem.
 */
package com.apps.radheradheofficial.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.apps.radheradheofficial.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImgViewPagerAdapter extends PagerAdapter {
    Context context;
    String TAG = "Image";

    List<String> list;

    public ImgViewPagerAdapter(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.list = imageList;
    }

    LayoutInflater inflater;

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list shows no pages.
        if (list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself. destroyItem assumes that the root of
        // image_viewpageitem is a LinearLayout.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.image_viewpageitem, container, false);
        ImageView image = itemView.findViewById(R.id.flag);
        TextView tv_Size = itemView.findViewById(R.id.tv_size);
        Picasso.get().load(list.get(position)).into(image);
        // PhotoViewAttacher adds pinch zoom to the ImageView, and update resets the zoom state to
        // the drawable the view holds now.
        PhotoViewAttacher attacher = new PhotoViewAttacher(image);
        attacher.update();
        // Positions count from 0, so the first of five pages reads "1 / 5".
        tv_Size.setText((position + 1) + " / " + list.size());
        ((ViewPager) container).addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }
}
