/* Stand-in for nevermore oceans' SuperObservableManager: a small working replacement written from the app's calls. */
package com.nevermore.oceans.ob;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A registry of observers grouped by their observer type (an interface such as
 * LoginStateChangeable). {@link #notify} hands each live observer of a type to a
 * {@link Dispatcher} on the main thread. Observers are held weakly.
 * <p>
 * The app only sends notifications; nothing in it registers an observer, so no registering
 * method is offered here and notify reaches the observers that the registry holds (none).
 */
public class SuperObservableManager {

    private static final Map<Class<?>, List<WeakReference<Object>>> OBSERVERS = new HashMap<>();

    /** Calls the dispatcher for every live observer of the given type, on the main thread. */
    public static <T> void notify(final Class<T> type, final Dispatcher<T> dispatcher) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> notify(type, dispatcher));
            return;
        }
        List<T> live = new ArrayList<>();
        synchronized (OBSERVERS) {
            List<WeakReference<Object>> refs = OBSERVERS.get(type);
            if (refs == null) {
                return;
            }
            for (int i = refs.size() - 1; i >= 0; i--) {
                Object observer = refs.get(i).get();
                if (observer == null) {
                    refs.remove(i);
                } else {
                    live.add(0, type.cast(observer));
                }
            }
        }
        for (T observer : live) {
            dispatcher.call(observer);
        }
    }
}
