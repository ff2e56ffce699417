package com.brirevia.teacher.app.base;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel<T> extends ViewModel implements GenericLifecycleObserver, Observer<T> {
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Page numbers start at 1.
     */
    private int page = 1;

    /**
     * Passing clear resets the page and returns 1. Otherwise it increments first, e.g. page 1
     * returns 2.
     */
    protected int getPage(boolean clear) {
        if (clear) {
            page = 1;
            return page;
        }
        return ++page;
    }

    /**
     * Takes back the page that getPage(false) moved on to, after its request failed, so the next
     * load-more asks for that page again.
     */
    public void pageFailed() {
        if (page > 1) {
            page--;
        }
    }

    public boolean isFirstPage() {
        return page <= 1;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            // Disposes every stream this model subscribed. Streams added later are kept
            // until the next destroy.
            case ON_DESTROY:
                compositeDisposable.clear();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

}
