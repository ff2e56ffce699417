/* Plain stand-in for the Baidu map SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A pop-up shown above a point of the map: icon, position, vertical offset and click listener. */
public class InfoWindow {
    /** Called when the info window is clicked. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    private final BitmapDescriptor bitmap;
    private final LatLng position;
    private final int yOffset;
    private final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmap = bitmap;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }
}
