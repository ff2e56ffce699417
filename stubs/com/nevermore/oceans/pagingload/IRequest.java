/* Stand-in for nevermore oceans' IRequest: a small working replacement written from the app's calls. */
package com.nevermore.oceans.pagingload;

/** Loads one page of a list for a {@link PagingLoadHelper}. */
public interface IRequest {

    /**
     * Starts loading a page; the result is handed back with
     * {@link PagingLoadHelper#onComplete(java.util.List)}.
     *
     * @param page     the page number, starting at 1
     * @param pageSize the number of rows the helper expects on a full page
     */
    void onRequest(int page, int pageSize);
}
