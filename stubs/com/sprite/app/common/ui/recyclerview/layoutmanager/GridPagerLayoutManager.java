/* Stand-in for the sprite common-ui library's GridPagerLayoutManager: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.recyclerview.layoutmanager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A GridLayoutManager whose scrolling settles with a line of the grid aligned to the start
 * edge, so a horizontal grid moves page-like, one column at a time.
 */
public class GridPagerLayoutManager extends GridLayoutManager {

    private final StartSnapHelper snapHelper = new StartSnapHelper();

    /** Same arguments as GridLayoutManager(context, spanCount, orientation, reverseLayout). */
    public GridPagerLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, Math.max(1, spanCount), orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (view.getOnFlingListener() == snapHelper) {
            snapHelper.attachToRecyclerView(null);
        }
    }

    /** Snaps the child nearest to the start edge onto that edge. */
    private static class StartSnapHelper extends LinearSnapHelper {

        private OrientationHelper helper(RecyclerView.LayoutManager lm) {
            return lm.canScrollHorizontally()
                    ? OrientationHelper.createHorizontalHelper(lm)
                    : OrientationHelper.createVerticalHelper(lm);
        }

        @Override
        public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager lm, @NonNull View target) {
            OrientationHelper h = helper(lm);
            int distance = h.getDecoratedStart(target) - h.getStartAfterPadding();
            return lm.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
        }

        @Override
        public View findSnapView(RecyclerView.LayoutManager lm) {
            OrientationHelper h = helper(lm);
            View best = null;
            int bestDistance = Integer.MAX_VALUE;
            for (int i = 0; i < lm.getChildCount(); i++) {
                View child = lm.getChildAt(i);
                int distance = Math.abs(h.getDecoratedStart(child) - h.getStartAfterPadding());
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = child;
                }
            }
            return best;
        }
    }
}
