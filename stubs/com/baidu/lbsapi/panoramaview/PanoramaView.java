/* Plain stand-in for the Baidu map/location SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A panorama view that shows nothing; usable in XML layouts. */
public class PanoramaView extends View {
    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
