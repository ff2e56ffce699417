/* Stand-in for dkzwm SmoothRefreshLayout's RefreshingListenerAdapter: a small working replacement written from the app's calls. */
package me.dkzwm.widget.srl;

/**
 * Listener of a SmoothRefreshLayout; override the callbacks you need.
 */
public class RefreshingListenerAdapter {

    /** A refresh (pull at the start) was released. */
    public void onRefreshing() {
    }

    /** A load more (pull past the end) was released. */
    public void onLoadingMore() {
    }
}
