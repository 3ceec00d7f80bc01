package com.calvovo.library.net.base;

import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.LogUtil;

import rx.Subscriber;

/**
 * Subscriber of a request: any error is first turned by ExceptionHandle into a
 * ResponeThrowable (code and display message) and handed to onError(ResponeThrowable).
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "BaseSubscriber";

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.message(e));
    }

    /**
     * Called with the mapped error. The default only logs it.
     */
    public void onError(ExceptionHandle.ResponeThrowable e) {
        LogUtil.Log.e(TAG, "request failed: " + (e == null ? null : e.code + " " + e.message));
    }

    @Override
    public void onCompleted() {
    }
}
