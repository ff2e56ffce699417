/* Stand-in for HappyBubble's Util: a small working replacement written from the app's calls. */
package com.xujiaji.happybubble;

import android.content.Context;

/** Unit conversion. */
public final class Util {
    private Util() {
    }

    /** dp to px, rounded. */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
