/*
 * Page state for a chat list backed by a QuickAdapter. Callers move currentPage with refresh or
 * loadMore, then pass the fetched page to loadComplete, which replaces or appends the adapter data
 * and ends paging on a short page. The adapter's empty view is captured at construction and shown
 * only when a load leaves the list empty.
 */
package com.brirevia.teacher.app.base;

import android.view.View;
import android.view.ViewGroup;

import com.brirevia.teacher.app.adapter.QuickAdapter;

import java.io.Serializable;
import java.util.List;

public class BaseViewModelChat implements Serializable {

    static final long serialVersionUID = 15367325246L;


    public int currentPage = 1;
    public static final int pageSize = 10;

    private View emptyView;
    protected QuickAdapter baseQuickAdapter;

    /**
     * If the adapter's empty view holds exactly one child, that child is detached and kept, so the
     * empty state stays hidden until loadComplete finds no data. A null adapter leaves nothing
     * set.
     */
    public BaseViewModelChat(QuickAdapter adapter) {
        baseQuickAdapter = adapter;
        if (baseQuickAdapter == null) {
            return;
        }
        View emptyView = baseQuickAdapter.getEmptyView();
        if (emptyView != null) {
            if (((ViewGroup) emptyView).getChildCount() == 1) {
                View _emptyView = ((ViewGroup) emptyView).getChildAt(0);
                this.emptyView = _emptyView;
                ((ViewGroup)emptyView).removeAllViews();
            }
        }
    }

    public void loadMore() {
        currentPage++;
    }

    public void refresh() {
        currentPage = 1;
    }

    /**
     * On page 1, a list of 7 items replaces the data and, being fewer than pageSize 10, ends
     * paging. On page 3, a full list of 10 is appended and loading more stays possible.
     */
    public void loadComplete(List list) {
        if (currentPage == 1) {
            baseQuickAdapter.refreshComplete();
            baseQuickAdapter.setEnableLoadMore(true);
            baseQuickAdapter.setNewData(list);
        } else {
            baseQuickAdapter.addData(list);
        }

        // A null list is treated as the last page.
        if (list == null || list.size() < pageSize) {
            baseQuickAdapter.loadMoreEnd();
        } else {
            baseQuickAdapter.loadMoreComplete();
        }

        if (baseQuickAdapter.getData().size() == 0) {
            baseQuickAdapter.setEmptyView(emptyView);
        }
    }

}
