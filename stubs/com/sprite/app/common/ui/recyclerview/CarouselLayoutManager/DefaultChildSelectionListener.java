/* Stand-in for the sprite common-ui library's DefaultChildSelectionListener: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.recyclerview.CarouselLayoutManager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Click handling for carousel items: a tap on the centred item goes to the listener, a tap on
 * any other item slides it into the centre.
 */
public class DefaultChildSelectionListener {

    /** Hears taps on the centred item. */
    public interface OnCenterItemClickListener {
        void onCenterItemClicked(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, View v);
    }

    private DefaultChildSelectionListener() {
    }

    /** Sets a click listener on every child the RecyclerView attaches. */
    public static void initCenterItemListener(final OnCenterItemClickListener listener,
                                              final RecyclerView recyclerView,
                                              final CarouselLayoutManager layoutManager) {
        final View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = recyclerView.getChildLayoutPosition(v);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int delta = layoutManager.getOffsetToView(v);
                if (position == layoutManager.getCenterItemPosition()) {
                    listener.onCenterItemClicked(recyclerView, layoutManager, v);
                } else if (layoutManager.isHorizontal()) {
                    recyclerView.smoothScrollBy(delta, 0);
                } else {
                    recyclerView.smoothScrollBy(0, delta);
                }
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(click);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }
}
