/* Stand-in for the sprite common-ui library's CarouselZoomAndCallbackPostLayoutListener: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.recyclerview.CarouselLayoutManager;

import android.view.View;

/**
 * After each carousel layout, shrinks every child by its distance from the centre (down to 70%
 * for a child one item away or more), then tells transformChild whether it is the centred one.
 */
public abstract class CarouselZoomAndCallbackPostLayoutListener {

    private static final float MIN_SCALE = 0.7f;

    /** The layout manager this listener works for. */
    public abstract CarouselLayoutManager getCarouselLayoutManager();

    /** Called for each child after the zoom; override to style the centred child. */
    public void transformChild(View child, boolean isCenter) {
    }

    /** Called by CarouselLayoutManager; diff is the distance from the centre in items. */
    void onLayoutChild(View child, float diff, boolean horizontal) {
        float distance = Math.min(1f, Math.abs(diff));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        child.setScaleX(scale);
        child.setScaleY(scale);
        transformChild(child, Math.abs(diff) < 0.5f);
    }
}
