/* Stand-in for handongkeji's DensityUtil: a small working replacement written from the app's calls. */
package com.handongkeji.ui;

import android.content.Context;

/** Converts between density-independent pixels and pixels. */
public class DensityUtil {

    /** Converts a dp value to pixels for the screen density of the given context, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
