/* Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener: a small working replacement written from the app's calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when loading of the next page starts (pull up, or the content scrolled to its end). */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
