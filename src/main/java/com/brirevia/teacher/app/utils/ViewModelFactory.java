package com.brirevia.teacher.app.utils;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Gets a screen's ViewModel. A model that watches the lifecycle (BaseViewModel disposes its
 * requests on ON_DESTROY) is told of the events of the screen it was asked for, except while the
 * screen is re-created for a configuration change, as the model lives on for the new screen.
 */
public class ViewModelFactory {

    public static <T extends ViewModel> T provide(FragmentActivity activity, Class<T> modelClass) {
        T model = ViewModelProviders.of(activity).get(modelClass);
        observe(activity.getLifecycle(), activity, model);
        return model;
    }

    public static <T extends ViewModel> T provide(Fragment fragment, Class<T> modelClass) {
        T model = ViewModelProviders.of(fragment).get(modelClass);
        // ViewModelProviders.of has checked that the fragment is attached.
        observe(fragment.getLifecycle(), fragment.getActivity(), model);
        return model;
    }

    private static void observe(Lifecycle lifecycle, FragmentActivity activity, ViewModel model) {
        if (model instanceof GenericLifecycleObserver) {
            lifecycle.addObserver((GenericLifecycleObserver) (source, event) -> {
                if (!activity.isChangingConfigurations()) {
                    ((GenericLifecycleObserver) model).onStateChanged(source, event);
                }
            });
        }
    }
}
