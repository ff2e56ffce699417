package com.brirevia.teacher.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brirevia.teacher.app.R;

/**
 * Dots under a ViewPager, one per page, the current page's dot orange. Fills the given layout
 * with the dots; add it to the pager with addOnPageChangeListener.
 */
public class PageIndicator implements ViewPager.OnPageChangeListener {

    private final ImageView[] dots;

    public PageIndicator(Context context, LinearLayout dotLayout, int count) {
        dotLayout.removeAllViews();
        dots = new ImageView[count];
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            dotLayout.addView(dot, lp);
            dots[i] = dot;
        }
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(i == position ? R.drawable.orange_dot : R.drawable.gray_dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
