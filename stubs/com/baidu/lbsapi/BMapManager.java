/* Plain stand-in for the Baidu map/location SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.lbsapi;

import android.content.Context;

/** Engine manager of the panorama SDK; keeps the context and listener it is given. */
public class BMapManager {
    private final Context context;
    private MKGeneralListener listener;

    public BMapManager(Context context) {
        this.context = context;
    }

    /** Keeps the listener; the stand-in engine always starts, so this returns true. */
    public boolean init(MKGeneralListener listener) {
        this.listener = listener;
        return true;
    }
}
