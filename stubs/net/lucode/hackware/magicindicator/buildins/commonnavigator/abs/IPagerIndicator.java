/* Stand-in for MagicIndicator's IPagerIndicator: a small working replacement written from the app's calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The indicator layer of a CommonNavigator. Implementations must be Views; the navigator places
 * them behind the titles, filling the same area as the title strip.
 */
public interface IPagerIndicator {

    /** Same meaning as ViewPager.OnPageChangeListener.onPageScrolled. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** Same meaning as ViewPager.OnPageChangeListener.onPageSelected. */
    void onPageSelected(int position);

    /** Same meaning as ViewPager.OnPageChangeListener.onPageScrollStateChanged. */
    void onPageScrollStateChanged(int state);

    /** Bounds of every title, in this indicator's coordinates, after each layout of the strip. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
