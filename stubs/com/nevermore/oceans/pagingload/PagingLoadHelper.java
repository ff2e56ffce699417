/* Stand-in for nevermore oceans' PagingLoadHelper: a small working replacement written from the app's calls. */
package com.nevermore.oceans.pagingload;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list shown in a refresh layout. Pulling down (or {@link #start()} /
 * {@link #onPulldown()}) asks the {@link IRequest} for page 1; pulling up at the end asks for the
 * next page. The caller hands each loaded page to {@link #onComplete(List)}: page 1 replaces the
 * rows of the list's adapter, later pages are appended. A page with fewer than
 * {@value #PAGE_SIZE} rows marks the end, so no more pages are asked for until the next refresh.
 * <p>
 * The list is the first RecyclerView inside the refresh layout; its adapter must be a
 * BaseQuickAdapter. The helper stops the refresh and load-more animations when a page arrives.
 */
public class PagingLoadHelper {

    private static final String TAG = "PagingLoadHelper";

    /** Rows on a full page. */
    public static final int PAGE_SIZE = 10;

    private final SmartRefreshLayout refreshLayout;
    private final IRequest request;
    private boolean hasMoreEnable = true;
    /** The page asked for last. */
    private int requestedPage = 1;
    /** The last page whose rows are shown. */
    private int loadedPage = 0;

    /**
     * @param refreshLayout the refresh layout that holds the list
     * @param request       loads the pages
     */
    public PagingLoadHelper(SmartRefreshLayout refreshLayout, IRequest request) {
        this.refreshLayout = refreshLayout;
        this.request = request;
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                requestPage(1);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                requestPage(loadedPage + 1);
            }
        });
    }

    /** Loads the list from its first page. */
    public void start() {
        requestPage(1);
    }

    /** Reloads the list from its first page, as a pull-down by the user does. */
    public void onPulldown() {
        requestPage(1);
    }

    /** Turns loading of further pages (pull-up) on or off. */
    public void setHasMoreEnable(boolean enable) {
        this.hasMoreEnable = enable;
        refreshLayout.setEnableLoadMore(enable);
    }

    /**
     * Takes the rows of the page asked for last and shows them: page 1 replaces the list, later
     * pages are added at its end. Call on the main thread. Null counts as an empty page.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onComplete(List<?> data) {
        List<?> rows = data == null ? new ArrayList<>() : data;
        boolean firstPage = requestedPage <= 1;
        RecyclerView.Adapter adapter = findAdapter(refreshLayout);
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
            if (firstPage) {
                quickAdapter.setNewData(new ArrayList(rows));
            } else if (!rows.isEmpty()) {
                quickAdapter.addData(new ArrayList(rows));
            }
        } else {
            Log.w(TAG, "No BaseQuickAdapter found in the refresh layout; rows not shown");
        }
        if (firstPage) {
            loadedPage = 1;
            refreshLayout.finishRefresh();
        } else {
            if (!rows.isEmpty()) {
                loadedPage = requestedPage;
            }
            refreshLayout.finishLoadMore();
        }
        if (hasMoreEnable) {
            refreshLayout.setNoMoreData(rows.size() < PAGE_SIZE);
        }
    }

    private void requestPage(int page) {
        requestedPage = page;
        request.onRequest(page, PAGE_SIZE);
    }

    /** Returns the adapter of the first RecyclerView found inside the view, or null. */
    private static RecyclerView.Adapter findAdapter(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getAdapter();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView.Adapter adapter = findAdapter(group.getChildAt(i));
                if (adapter != null) {
                    return adapter;
                }
            }
        }
        return null;
    }
}
