/* Stand-in for the sprite common-ui library's DiscreteScrollView: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.discretescrollview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sprite.app.common.ui.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A horizontal RecyclerView that always comes to rest with one item (the current item) centred
 * on a fixed x position, scaling the others with an item transformer. Listeners hear when the
 * current item changes.
 */
public class DiscreteScrollView extends RecyclerView {

    /** Hears the new current item once scrolling has settled on it. */
    public interface OnItemChangedListener {
        void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }

    private final DiscreteLayoutManager layout = new DiscreteLayoutManager();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private boolean slideOnFling;
    private int itemTransitionTimeMillis = 150;
    private int scaleViewCenterX = -1;
    private ScaleTransformer itemTransformer;

    /** Used when the view is inflated from a layout. */
    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(layout);
    }

    /** True: a fling may travel several items; false: a fling moves one item. */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    /** Time for moving one item when settling or scrolling to a position. */
    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = Math.max(1, millis);
    }

    /** X (in pixels from the left) where the current item's centre rests; default the middle. */
    public void setRecyclerScaleViewCenterX(int x) {
        this.scaleViewCenterX = x;
        requestLayout();
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.itemTransformer = transformer;
        requestLayout();
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        itemChangedListeners.add(listener);
    }

    /** Adapter position of the item nearest to the rest position. */
    public int getCurrentPosition() {
        return layout.nearestPosition();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slideOnFling) {
            return super.fling(velocityX, velocityY);
        }
        int count = layout.getItemCount();
        if (count == 0 || velocityX == 0) {
            return false;
        }
        int target = layout.nearestPosition() + (velocityX > 0 ? 1 : -1);
        smoothScrollToPosition(Math.max(0, Math.min(count - 1, target)));
        return true;
    }

    private void notifyCurrentItem(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = getAdapter();
                if (adapter == null || position >= adapter.getItemCount()) {
                    return;
                }
                ViewHolder holder = findViewHolderForAdapterPosition(position);
                for (OnItemChangedListener l : new ArrayList<>(itemChangedListeners)) {
                    l.onCurrentItemChanged(holder, position);
                }
            }
        });
    }

    /** Lays the items in a row, the one at scrollOffset / span resting on the centre x. */
    private class DiscreteLayoutManager extends RecyclerView.LayoutManager
            implements RecyclerView.SmoothScroller.ScrollVectorProvider {

        private int scrollOffset;
        private int span;
        private int pendingPosition = NO_POSITION;
        private int notifiedPosition = NO_POSITION;

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean canScrollHorizontally() {
            return true;
        }

        int nearestPosition() {
            int count = getItemCount();
            if (count == 0 || span <= 0) {
                return Math.max(0, Math.min(pendingPosition == NO_POSITION ? 0 : pendingPosition, count - 1));
            }
            return Math.max(0, Math.min(Math.round(scrollOffset / (float) span), count - 1));
        }

        private int centerX() {
            if (scaleViewCenterX >= 0) {
                return scaleViewCenterX;
            }
            return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        }

        @Override
        public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
            scrollOffset = 0;
            notifiedPosition = NO_POSITION;
        }

        @Override
        public void onItemsChanged(RecyclerView recyclerView) {
            notifiedPosition = NO_POSITION;
        }

        @Override
        public void scrollToPosition(int position) {
            pendingPosition = position;
            requestLayout();
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            if (span <= 0) {
                scrollToPosition(position);
                return;
            }
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public int calculateDxToMakeVisible(View view, int snapPreference) {
                    return centerX() - (view.getLeft() + view.getRight()) / 2;
                }

                @Override
                protected int calculateTimeForScrolling(int dx) {
                    return (int) Math.ceil(Math.abs(dx) * (float) itemTransitionTimeMillis / span);
                }

                @Override
                protected int calculateTimeForDeceleration(int dx) {
                    return calculateTimeForScrolling(dx);
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return new PointF(Math.signum(targetPosition * span - scrollOffset), 0);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            int count = state.getItemCount();
            if (count == 0) {
                removeAndRecycleAllViews(recycler);
                scrollOffset = 0;
                return;
            }
            // Items are spaced by the decorated width of a typical item (the second, whose
            // decoration includes the gap to its neighbour; the first when there is only one).
            detachAndScrapAttachedViews(recycler);
            View sample = recycler.getViewForPosition(Math.min(1, count - 1));
            addView(sample);
            measureChild(sample, 0, 0);
            span = Math.max(1, getDecoratedMeasuredWidth(sample));
            detachAndScrapView(sample, recycler);
            if (pendingPosition != NO_POSITION) {
                scrollOffset = Math.max(0, Math.min(pendingPosition, count - 1)) * span;
                pendingPosition = NO_POSITION;
            }
            scrollOffset = Math.max(0, Math.min(scrollOffset, (count - 1) * span));
            fill(recycler, count);
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            if (getScrollState() == SCROLL_STATE_IDLE) {
                settle();
            }
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int count = state.getItemCount();
            if (count == 0 || span <= 0) {
                return 0;
            }
            int target = Math.max(0, Math.min(scrollOffset + dx, (count - 1) * span));
            int consumed = target - scrollOffset;
            scrollOffset = target;
            fill(recycler, count);
            return consumed;
        }

        @Override
        public void onScrollStateChanged(int state) {
            if (state == SCROLL_STATE_IDLE) {
                settle();
            }
        }

        /** Slides to the nearest item when between items; otherwise reports the current item. */
        private void settle() {
            if (getItemCount() == 0 || span <= 0) {
                return;
            }
            int nearest = nearestPosition();
            if (nearest * span != scrollOffset) {
                smoothScrollToPosition(DiscreteScrollView.this, null, nearest);
            } else if (nearest != notifiedPosition) {
                notifiedPosition = nearest;
                notifyCurrentItem(nearest);
            }
        }

        private void fill(RecyclerView.Recycler recycler, int count) {
            detachAndScrapAttachedViews(recycler);
            final int centerX = centerX();
            int first = Math.max(0, (int) Math.floor((scrollOffset - centerX) / (float) span) - 1);
            int last = Math.min(count - 1, (int) Math.ceil((scrollOffset + getWidth() - centerX) / (float) span) + 1);
            List<Integer> positions = new ArrayList<>();
            for (int i = first; i <= last; i++) {
                positions.add(i);
            }
            // Farthest first, so the current item is drawn on top of overlapping neighbours.
            Collections.sort(positions, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return Integer.compare(Math.abs(b * span - scrollOffset), Math.abs(a * span - scrollOffset));
                }
            });
            int parentTop = getPaddingTop();
            int parentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            for (int i : positions) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChild(child, 0, 0);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int left = centerX + (i * span - scrollOffset) - w / 2;
                int top = parentTop + (parentHeight - h) / 2;
                layoutDecorated(child, left - getLeftDecorationWidth(child), top - getTopDecorationHeight(child),
                        left + w + getRightDecorationWidth(child), top + h + getBottomDecorationHeight(child));
                if (itemTransformer != null) {
                    itemTransformer.transformItem(child, (i * span - scrollOffset) / (float) span);
                }
            }
            List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
            for (RecyclerView.ViewHolder holder : scrap) {
                removeAndRecycleView(holder.itemView, recycler);
            }
        }
    }
}
