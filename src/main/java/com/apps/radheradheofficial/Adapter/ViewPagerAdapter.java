/*
 * Pages through a list of drawable resource ids, inflating one slideviewpageitem view per page and
 * adding it straight to the ViewPager. That view is also the page key: isViewFromObject matches it
 * by identity and destroyItem removes it. The type string picks which of the two ImageViews shows.
 * With "1", only imageView1 is visible; with any other value, both keep the visibility set in the
 * layout.
 */
package com.apps.radheradheofficial.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.apps.radheradheofficial.R;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    List<Integer> imglist;
    private LayoutInflater layoutInflater;
    private Context context;
    String type = "";

    public ViewPagerAdapter(Context context, List<Integer> imglist, String type) {
        this.context = context;
        this.imglist = imglist;
        this.type = type;
    }

    @Override
    public int getCount() {
        return imglist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // The inflater is fetched again for each page and kept in the field.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so root layout params from XML are dropped and the ViewPager
        // supplies its own when the view is added.
        View view = layoutInflater.inflate(R.layout.slideviewpageitem, null);

        LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
        final ImageView imageView = view.findViewById(R.id.imageView);
        final ImageView imageView1 = view.findViewById(R.id.imageView1);

        // Both images get the same drawable, so whichever one type leaves visible shows the page's
        // picture.
        imageView.setImageResource(imglist.get(position));
        imageView1.setImageResource(imglist.get(position));

        if (type.equalsIgnoreCase("1")) {
            imageView.setVisibility(View.GONE);
            imageView1.setVisibility(View.VISIBLE);

            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        // The container is cast to ViewPager, so any other kind of container throws
        // ClassCastException.
        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view object that instantiateItem returned for this page.
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }
}
