/* Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener: a small working replacement written from the app's calls. */
package com.scwang.smartrefresh.layout.listener;

/** Both a refresh and a load-more listener. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
