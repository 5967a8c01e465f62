// Stand-in for EasyFlipViewPager's CardFlipPageTransformer (com.wajahatkarim3.easyflipviewpager).
// That library is not served from any registry reachable here. A ViewPager page transformer
// that keeps each page in place and flips it like a card around the vertical or horizontal
// axis, showing only the face that is turned less than halfway; optionally scales it down while
// it flips.
package com.wajahatkarim3.easyflipviewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardFlipPageTransformer implements ViewPager.PageTransformer {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    private boolean scalable = false;
    private int flipOrientation = HORIZONTAL;

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public void setFlipOrientation(int flipOrientation) {
        this.flipOrientation = flipOrientation == VERTICAL ? VERTICAL : HORIZONTAL;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        float angle = position * 180f;
        if (flipOrientation == VERTICAL) {
            page.setRotationY(0f);
            page.setRotationX(angle);
        } else {
            page.setRotationX(0f);
            page.setRotationY(angle);
        }
        boolean front = Math.abs(position) <= 0.5f;
        page.setVisibility(front ? View.VISIBLE : View.INVISIBLE);
        page.setAlpha(front ? 1f : 0f);
        float scale = scalable && front ? 1f - 0.2f * Math.abs(position) * 2f : 1f;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
