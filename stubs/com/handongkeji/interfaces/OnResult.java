/* Stand-in for handongkeji's OnResult: a small working replacement written from the app's calls. */
package com.handongkeji.interfaces;

/**
 * Result callback for a piece of work that either succeeds with a value or fails with a message.
 *
 * @param <T> the type of the result
 */
public interface OnResult<T> {

    /** Called with the result when the work succeeded. */
    void onSuccess(T result);

    /** Called with a short reason when the work failed. */
    void onFailed(String msg);
}
