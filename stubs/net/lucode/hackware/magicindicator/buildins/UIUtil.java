/* Stand-in for MagicIndicator's UIUtil: a small working replacement written from the app's calls. */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Unit helpers. */
public final class UIUtil {

    private UIUtil() {
    }

    /** Converts dp to whole pixels with the display density of the given context. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) Math.round(dpValue * density);
    }
}
