/*
 * Lifecycle helper for non-UI objects. It keeps its own BehaviorSubject of LifecycleEvent, listens
 * to it itself, and lets RxJava streams end on DESTROY or DETACH through bindToLifecycle.
 * getObservableScheduler is a static transformer that runs work in the background and delivers
 * results on the main thread.
 */
package com.brirevia.teacher.app.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class BaseLife implements Consumer<LifecycleEvent> {

    protected BehaviorSubject<LifecycleEvent> subject = BehaviorSubject.create();
    private final Disposable disposable;

    public BaseLife() {
        // The subject has no initial value, so subscribing here delivers nothing, and disposable
        // is assigned before accept can run.
        disposable = subject.subscribe(this);
    }

    @Override
    public void accept(LifecycleEvent lifecycleEvent) {
        // Only DESTROY is declared before CREATE, so this comparison is true just for DESTROY,
        // which ends the self-subscription.
        if (lifecycleEvent.compareTo(LifecycleEvent.CREATE) < 0 && disposable != null)
            disposable.dispose();
    }

    public void destory() {

    }

    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // Bound streams end when a subclass pushes DESTROY or DETACH into subject.
        return observable -> observable.takeUntil(subject
                .skipWhile(lifecycleEvent -> lifecycleEvent != LifecycleEvent.DESTROY
                        && lifecycleEvent != LifecycleEvent.DETACH));
    }

    public static <T> ObservableTransformer<T, T> getObservableScheduler() {


        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // Subscription work runs on the IO scheduler, and items are delivered on the
                // Android main thread.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
