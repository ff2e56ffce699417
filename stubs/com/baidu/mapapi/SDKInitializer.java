/* Plain stand-in for the Baidu map/location SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.mapapi;

import android.content.Context;

/** Map SDK start-up; nothing to start in the stand-in. */
public class SDKInitializer {
    private SDKInitializer() {
    }

    /** Does nothing. */
    public static void initialize(Context context) {
    }
}
