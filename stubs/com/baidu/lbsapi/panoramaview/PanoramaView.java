/* Plain stand-in for the Baidu map/location SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A panorama view that shows nothing but keeps the position it is given; usable in XML layouts. */
public class PanoramaView extends View {
    private double lng;
    private double lat;

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the position whose street view is asked for. */
    public void setPanorama(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
    }
}
