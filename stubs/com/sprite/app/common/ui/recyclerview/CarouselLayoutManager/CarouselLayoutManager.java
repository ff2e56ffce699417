/* Stand-in for the sprite common-ui library's CarouselLayoutManager: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.recyclerview.CarouselLayoutManager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lays items out in one line with the item at the scroll position in the middle of the
 * RecyclerView and maxVisibleItems items on each side. Items are spaced by the size of the
 * first item. With circleLayout the line wraps around: after the last item comes the first.
 * After each layout the post-layout listener gets every child with its distance from the
 * centre; listeners hear when the centred item changes.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    /** Hears the adapter position of the centred item whenever it changes. */
    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    private final boolean horizontal;
    private final boolean circleLayout;
    private int maxVisibleItems = 2;
    private CarouselZoomAndCallbackPostLayoutListener postLayoutListener;
    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();

    /** Scroll position in pixels: itemSize * index puts item index in the centre. */
    private int scrollOffset;
    private int itemSize;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int centerItem = RecyclerView.NO_POSITION;
    private RecyclerView recyclerView;

    /**
     * @param orientation  0 (horizontal) or 1 (vertical), as in LinearLayoutManager
     * @param circleLayout true to wrap around from the last item to the first
     */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.horizontal = orientation == RecyclerView.HORIZONTAL;
        this.circleLayout = circleLayout;
    }

    /** Number of items shown on each side of the centred one. */
    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = Math.max(0, maxVisibleItems);
        requestLayout();
    }

    /** Gets every laid-out child with its distance from the centre. */
    public void setPostLayoutListener(CarouselZoomAndCallbackPostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontal;
    }

    @Override
    public boolean canScrollVertically() {
        return !horizontal;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        if (itemSize <= 0) {
            scrollToPosition(position);
            return;
        }
        int delta = position * itemSize - scrollOffset;
        if (circleLayout && getItemCount() > 0) {
            // Go the short way round.
            int round = getItemCount() * itemSize;
            delta = ((delta % round) + round) % round;
            if (delta > round / 2) {
                delta -= round;
            }
        }
        view.smoothScrollBy(horizontal ? delta : 0, horizontal ? 0 : delta);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            notifyCenter(RecyclerView.NO_POSITION);
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemSize = horizontal ? fullWidth(first) : fullHeight(first);
        detachAndScrapView(first, recycler);
        if (itemSize <= 0) {
            itemSize = 1;
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = Math.min(pendingPosition, count - 1) * itemSize;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scrollOffset = clampOffset(scrollOffset, count);
        fill(recycler, count);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || itemSize <= 0 || delta == 0) {
            return 0;
        }
        int target = clampOffset(scrollOffset + delta, count);
        int consumed = circleLayout ? delta : target - scrollOffset;
        scrollOffset = target;
        fill(recycler, count);
        return consumed;
    }

    private int clampOffset(int offset, int count) {
        if (circleLayout) {
            int round = count * itemSize;
            return ((offset % round) + round) % round;
        }
        return Math.max(0, Math.min(offset, (count - 1) * itemSize));
    }

    /** Adds the children around the centre, farthest first so the centred one is drawn on top. */
    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        float center = scrollOffset / (float) itemSize;
        int centerSlot = Math.round(center);
        List<Integer> slots = new ArrayList<>();
        for (int d = maxVisibleItems; d >= 1; d--) {
            slots.add(centerSlot - d);
            slots.add(centerSlot + d);
        }
        slots.add(centerSlot);
        Set<Integer> used = new HashSet<>();
        // Pick the nearer slots first when a short circle would show an item twice.
        List<Integer> chosen = new ArrayList<>();
        for (int i = slots.size() - 1; i >= 0; i--) {
            int slot = slots.get(i);
            int position = circleLayout ? Math.floorMod(slot, count) : slot;
            if (position < 0 || position >= count || !used.add(position)) {
                continue;
            }
            chosen.add(0, slot);
        }
        int parentCenter = horizontal
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        for (int slot : chosen) {
            int position = circleLayout ? Math.floorMod(slot, count) : slot;
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = fullWidth(child);
            int h = fullHeight(child);
            float diff = slot - center;
            int mid = parentCenter + Math.round(diff * itemSize);
            if (horizontal) {
                int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
                layoutDecoratedWithMargins(child, mid - w / 2, top, mid - w / 2 + w, top + h);
            } else {
                int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2;
                layoutDecoratedWithMargins(child, left, mid - h / 2, left + w, mid - h / 2 + h);
            }
            if (postLayoutListener != null) {
                postLayoutListener.onLayoutChild(child, diff, horizontal);
            }
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
        notifyCenter(Math.floorMod(centerSlot, count));
    }

    /** Measured width with decorations and margins. */
    private int fullWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    /** Measured height with decorations and margins. */
    private int fullHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    private void notifyCenter(final int position) {
        if (position == centerItem) {
            return;
        }
        centerItem = position;
        Runnable tell = new Runnable() {
            @Override
            public void run() {
                for (OnCenterItemSelectionListener l : new ArrayList<>(selectionListeners)) {
                    l.onCenterItemChanged(position);
                }
            }
        };
        if (recyclerView != null) {
            recyclerView.post(tell);
        } else {
            tell.run();
        }
    }

    /** Adapter position of the centred item, or NO_POSITION. */
    int getCenterItemPosition() {
        return centerItem;
    }

    /** Pixels to scroll so that the nearest item sits exactly in the centre. */
    int getOffsetToCenter() {
        if (itemSize <= 0) {
            return 0;
        }
        int nearest = Math.round(scrollOffset / (float) itemSize) * itemSize;
        return nearest - scrollOffset;
    }

    /** Pixels to scroll so that the given child sits in the centre. */
    int getOffsetToView(View child) {
        if (horizontal) {
            int parentCenter = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
            return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - parentCenter;
        }
        int parentCenter = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2 - parentCenter;
    }

    boolean isHorizontal() {
        return horizontal;
    }
}
