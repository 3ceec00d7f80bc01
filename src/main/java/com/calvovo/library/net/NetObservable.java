/*
 * Wraps an RxJava Observable so that subscription work runs on BaseApplication.io() and results
 * arrive on the Android main thread; the constructor applies that scheduler switch once. Callers
 * subscribe with a BaseSubscriber or with small OnNext/OnError callbacks, and can optionally
 * register the Subscription in a CompositeSubscription. doOnNext chains a follow-up request.
 */
package com.calvovo.library.net;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NetObservable<T> {

    private Observable<T> observable;

    public NetObservable(Observable<T> observable) {
        // The stored observable already carries the scheduler switch, so getObservable hands out a
        // stream that delivers on the main thread.
        this.observable = observable.compose(schedulersTransformer());
    }

    public Observable<T> getObservable() {
        return observable;
    }

    public final NetSubscription subscribe(BaseSubscriber<T> subscriber) {
        return new NetSubscription(observable.subscribe(subscriber));
    }

    public final NetSubscription subscribe(final OnNext<T> onNext) {
        return subscribe(onNext,null);
    }

    /**
     * Adapts the callbacks to a BaseSubscriber. Either callback may be null, and then that signal
     * is ignored.
     */
    public final NetSubscription subscribe(final OnNext<T> onNext, final OnError onError) {
        return new NetSubscription(observable.subscribe(new BaseSubscriber<T>() {
            @Override
            public void onNext(T t) {
                if(onNext != null) {
                    onNext.onNext(t);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                if(onError != null) {
                    onError.onError(throwable);
                }
            }
        }));
    }

    public final Subscription subscribe(BaseSubscriber<T> subscriber, CompositeSubscription compositeSubscription) {
        Subscription subscription = observable.subscribe(subscriber);
        // Adding the subscription lets the owner cancel it together with the others held by that
        // composite.
        compositeSubscription.add(subscription);
        return subscription;
    }

    public <R> NetObservable<R> doOnNext(final OnDoNext<T, R> onDoNext) {
        // The wrapped stream already observes on the main thread. observeOn(Schedulers.io()) moves
        // doNext and the flatMap back to an io thread, and the NetObservable built below switches
        // delivery to the main thread again.
        Observable mobservable = observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Func1<T, Observable<R>>() {
            @Override
            public Observable<R> call(T t) {
                NetObservable<R> nobservable = onDoNext.doNext(t);
                if(nobservable == null) {
                    return null;
                } else {
                    return nobservable.getObservable();
                }
            }
        });
        return new NetObservable(mobservable);
    }

    Observable.Transformer schedulersTransformer() {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable) observable)
                        .subscribeOn(BaseApplication.io())
                        .unsubscribeOn(BaseApplication.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public interface OnNext<T> {
        void onNext(T t);
    }

    public interface OnDoNext<T, R> {
        NetObservable<R> doNext(T t);
    }

    public interface OnError {
        void onError(Exception e);
    }
}
