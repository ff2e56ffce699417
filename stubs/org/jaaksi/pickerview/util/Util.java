/* Stand-in for jaaksi PickerView's Util: a small working replacement written from the app's calls. */
package org.jaaksi.pickerview.util;

import android.content.Context;

/** Unit conversion. */
public final class Util {
    private Util() {
    }

    /** dp to px, rounded; negative values stay negative. */
    public static int dip2px(Context context, float dp) {
        float px = dp * context.getResources().getDisplayMetrics().density;
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }
}
