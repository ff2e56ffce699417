/* Stand-in for SmartRefreshLayout 1.x's RefreshHeader: a small working replacement written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

/**
 * A refresh header. The layout shows it above its content while refreshing; an implementation
 * must be an android.view.View.
 */
public interface RefreshHeader {
}
