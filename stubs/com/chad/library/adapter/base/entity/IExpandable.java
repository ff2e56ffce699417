/* Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable: a small working replacement written from the app's calls. */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item that BaseMultiItemQuickAdapter.expand / collapse can open and close: its sub items
 * are inserted right after it while it is expanded.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
