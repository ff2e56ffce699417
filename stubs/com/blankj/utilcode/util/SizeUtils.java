/* Stand-in for utilcode (com.blankj.utilcode.util): a small working replacement written from the app's calls. */
package com.blankj.utilcode.util;

import android.content.res.Resources;

/** Unit conversions with the system display metrics. */
public final class SizeUtils {
    private SizeUtils() {
    }

    /** dp to pixels, rounded to nearest. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** sp to pixels, rounded to nearest. */
    public static int sp2px(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
