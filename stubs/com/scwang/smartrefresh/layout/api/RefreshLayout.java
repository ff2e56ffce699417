/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout: a small working replacement written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as seen by listeners and header creators.
 */
public interface RefreshLayout {

    /** Sets the header / footer colours from color resources: background first, then text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
