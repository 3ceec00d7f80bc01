/*
 * Abstract RxJava 1 subscriber that subclasses complete with onNext: errors are printed and logged
 * with their full stack trace, and completion does nothing. The static io() gives a scheduler
 * backed by the application's thread pool.
 */
package com.calvovo.lib_qccommon.utils;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public abstract class SouceSubscriber<T> extends Subscriber<T> {

    public static Scheduler io(){
        // Each call wraps the executor in a new Scheduler.
        return Schedulers.from(BaseApplication.getInstance().getThreadPoolExecutor());
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Captures the stack trace as text so LogUtil receives it as one string.
        StringWriter errors = new StringWriter();
        e.printStackTrace(new PrintWriter(errors));
        String stackTrace = errors.toString();
        LogUtil.Log.e( SouceSubscriber.class.getSimpleName(),stackTrace);//把堆栈信息打印到日志
    }

    @Override
    public void onCompleted() {
    }
}
