package com.brirevia.teacher.app.utils;

import android.content.Context;

/**
 * Network check and dp conversion used by the screens.
 */
public class Utils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        return NetworkDetector.isNetworkAvailable(context);
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
