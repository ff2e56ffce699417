/* Stand-in for PictureSelector: a small working replacement written from the app's calls. */
package com.luck.picture.lib.tools;

import android.content.Context;

/** Unit conversion helpers. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Converts dp to pixels with the context's density, rounding to nearest. */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + (dpValue >= 0 ? 0.5f : -0.5f));
    }
}
