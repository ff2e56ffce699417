/* Plain stand-in for the Baidu map SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** An icon for map overlays: a drawable resource id or a bitmap, kept as given. */
public class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
