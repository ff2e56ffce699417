/*
 * Draws a drawable behind the pager titles. The navigator hands over each title's rectangle
 * through onPositionDataProvide. onPageScrolled blends the rectangles of the current and next
 * title by the scroll fraction into drawableRect, and onDraw paints the drawable there.
 * drawableRect stays all zero until the first scroll callback, so nothing shows before then.
 */
package com.brirevia.teacher.app.widget.magicIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager indicator that draws a drawable behind the selected title, filling the title's bounds
 * and sliding to the next title as the pager scrolls.
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {

    private Drawable indicatorDrawable;
    private List<Rect> titleBounds = new ArrayList<>();
    private final Rect drawableRect = new Rect();

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no title bounds yet, or a negative position, there is nothing to interpolate.
        if (titleBounds.isEmpty() || position < 0) {
            return;
        }
        int last = titleBounds.size() - 1;
        // Both indices are capped at the last title, so on the last page current and next are the
        // same rectangle and the drawable stays put.
        Rect current = titleBounds.get(Math.min(position, last));
        Rect next = titleBounds.get(Math.min(position + 1, last));
        // The offset interpolates linearly. For example, with current.left 0, next.left 100 and
        // offset 0.25, left becomes 25.
        drawableRect.left = (int) (current.left + (next.left - current.left) * positionOffset);
        drawableRect.right = (int) (current.right + (next.right - current.right) * positionOffset);
        drawableRect.top = (int) (current.top + (next.top - current.top) * positionOffset);
        drawableRect.bottom = (int) (current.bottom + (next.bottom - current.bottom) * positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        // The list is kept by reference and read on every scroll and draw.
        this.titleBounds = titleBounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indicatorDrawable != null && !titleBounds.isEmpty()) {
            indicatorDrawable.setBounds(drawableRect);
            indicatorDrawable.draw(canvas);
        }
    }
}
