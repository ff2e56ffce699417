/* Stand-in for nevermore oceans' Dispatcher: a small working replacement written from the app's calls. */
package com.nevermore.oceans.ob;

/**
 * Says what to do with each observer when a notification is sent through
 * {@link SuperObservableManager#notify}.
 *
 * @param <T> the observer type
 */
public interface Dispatcher<T> {

    /** Called once for each observer of the notified type. */
    void call(T observer);
}
