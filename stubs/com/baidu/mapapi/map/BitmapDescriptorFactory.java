/* Plain stand-in for the Baidu map SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** Makes {@link BitmapDescriptor}s. */
public class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap);
    }
}
