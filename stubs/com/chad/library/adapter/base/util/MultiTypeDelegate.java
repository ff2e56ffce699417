/* Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiTypeDelegate: a small working replacement written from the app's calls. */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

/**
 * Picks a view type per item and a layout per view type, for a BaseQuickAdapter that shows
 * several kinds of rows.
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    /** The view type of an item. */
    protected abstract int getItemType(T t);

    /** Sets the layout inflated for rows of this type. */
    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** Used by the adapter: the view type of the item at a position. */
    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : -1;
    }

    /** Used by the adapter: the layout registered for a view type. */
    public final int getLayoutId(int viewType) {
        int id = layouts.get(viewType, 0);
        if (id == 0) {
            throw new IllegalStateException("no layout registered for item type " + viewType);
        }
        return id;
    }
}
