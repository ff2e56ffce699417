/* Plain stand-in for the Baidu map/location SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.mapapi.utils.route;

import android.content.Context;

/** Route planning hand-off to the Baidu map app; the stand-in opens nothing. */
public class BaiduMapRoutePlan {
    private static RouteParaOption lastOption;

    private BaiduMapRoutePlan() {
    }

    /** Keeps the requested route; nothing is opened. */
    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        lastOption = option;
    }

    /** Does nothing. */
    public static void finish(Context context) {
    }
}
