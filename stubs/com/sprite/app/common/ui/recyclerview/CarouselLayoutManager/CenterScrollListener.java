/* Stand-in for the sprite common-ui library's CenterScrollListener: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.recyclerview.CarouselLayoutManager;

import android.support.v7.widget.RecyclerView;

/** When a carousel stops scrolling, slides the nearest item into the centre. */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof CarouselLayoutManager)) {
            return;
        }
        CarouselLayoutManager carousel = (CarouselLayoutManager) lm;
        int delta = carousel.getOffsetToCenter();
        if (delta != 0) {
            recyclerView.smoothScrollBy(carousel.isHorizontal() ? delta : 0, carousel.isHorizontal() ? 0 : delta);
        }
    }
}
