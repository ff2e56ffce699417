/* Stand-in for nevermore oceans' BottomTabLayout: a small working replacement written from the app's calls. */
package com.nevermore.oceans.widget;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A bottom tab bar. Each child view (declared in the layout) is one tab; the current tab is marked
 * selected (View.setSelected), so state-list drawables and colours show it. Tapping a tab asks the
 * {@link OnItemTabClickListener} first and then switches the linked ViewPager; tapping the current
 * tab twice quickly reports a double click.
 */
public class BottomTabLayout extends LinearLayout {

    private static final long DOUBLE_CLICK_TIME = 300;

    /** Told about taps on the tabs. */
    public interface OnItemTabClickListener {
        /** Called when a tab is tapped; return true to keep the current tab (the tap is handled). */
        boolean onItemTabClick(int position, View view);

        /** Called when the current tab is tapped twice quickly. */
        void onItemTabDoubleClick(int position, View view);
    }

    private OnItemTabClickListener onItemTabClickListener;
    private ViewPager viewPager;
    private int current = -1;
    private int lastClickPosition = -1;
    private long lastClickTime;

    private final OnClickListener tabClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onTabClick(v);
        }
    };

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(tabClick);
        if (current < 0) {
            markSelected(0);
        } else {
            child.setSelected(indexOfChild(child) == current);
        }
    }

    /** Sets who is told about taps on the tabs. */
    public void setOnItemTabClickListener(OnItemTabClickListener listener) {
        this.onItemTabClickListener = listener;
    }

    /** Links the tabs to the pages of the pager: tab i shows page i, and paging moves the tab. */
    public void setUpWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        markSelected(pager.getCurrentItem());
    }

    /** Makes the tab at the position current and shows its page. */
    public void selectItem(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        markSelected(position);
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    private void onTabClick(View tab) {
        int position = indexOfChild(tab);
        if (position < 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = position == current && position == lastClickPosition
                && now - lastClickTime < DOUBLE_CLICK_TIME;
        lastClickPosition = position;
        lastClickTime = doubleClick ? 0 : now;
        if (doubleClick) {
            if (onItemTabClickListener != null) {
                onItemTabClickListener.onItemTabDoubleClick(position, tab);
            }
            return;
        }
        if (onItemTabClickListener != null && onItemTabClickListener.onItemTabClick(position, tab)) {
            return;
        }
        selectItem(position);
    }

    private void markSelected(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
