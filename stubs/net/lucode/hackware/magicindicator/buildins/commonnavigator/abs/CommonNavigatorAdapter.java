/* Stand-in for MagicIndicator's CommonNavigatorAdapter: a small working replacement written from the app's calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies the titles and the indicator of a CommonNavigator. */
public abstract class CommonNavigatorAdapter {

    /** Number of titles. */
    public abstract int getCount();

    /** Builds the title for one page; the result must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** Builds the indicator (a View), or returns null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** Share of the width a title takes in adjust mode. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
