package com.brirevia.teacher.app.utils;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Gets a screen's ViewModel. A model that watches the lifecycle (BaseViewModel disposes its
 * requests on ON_DESTROY) is added as an observer of the screen it was asked for.
 */
public class ViewModelFactory {

    public static <T extends ViewModel> T provide(FragmentActivity activity, Class<T> modelClass) {
        T model = ViewModelProviders.of(activity).get(modelClass);
        if (model instanceof LifecycleObserver) {
            activity.getLifecycle().addObserver((LifecycleObserver) model);
        }
        return model;
    }

    public static <T extends ViewModel> T provide(Fragment fragment, Class<T> modelClass) {
        T model = ViewModelProviders.of(fragment).get(modelClass);
        if (model instanceof LifecycleObserver) {
            fragment.getLifecycle().addObserver((LifecycleObserver) model);
        }
        return model;
    }
}
