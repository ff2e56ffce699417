package com.brirevia.teacher.app.widget.seekbar;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class SizeUtils {

    /** For example 13dp at density 3 gives 39 px. */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
