package com.brirevia.teacher.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its observers when the app comes to the front (its first activity starts) and when it
 * goes to the background (its last started activity stops).
 */
public class ForegroundObserver implements Application.ActivityLifecycleCallbacks {

    public interface Observer {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    private static ForegroundObserver instance;

    private final List<Observer> observers = new ArrayList<>();
    /**
     * Activities started and not yet stopped.
     */
    private int startedCount;

    /**
     * Starts watching the application's activities; later calls do nothing.
     */
    public static void init(Application application) {
        if (instance == null) {
            instance = new ForegroundObserver();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * init must have run first.
     */
    public static void addObserver(Observer observer) {
        instance.observers.add(observer);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
