/*
 * Holds a view for an MVP presenter and hands callers a dynamic proxy of it, so calls made after
 * dettach are dropped instead of reaching a released view. attach stores the view, creates a fresh
 * CompositeSubscription and a handler that forwards proxy calls to the view. dettach nulls the
 * handler's target, then clears and drops the subscriptions. Subclasses should call view methods
 * through getView rather than mView, which dettach nulls.
 */
package com.calvovo.library.base.mvp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import rx.subscriptions.CompositeSubscription;

/**
 * 业务实现基础类
 */
public abstract class BasePresenter<V extends IBaseView> {
    public static final String TAG = BasePresenter.class.getSimpleName();

    public V mView;

    //取消订阅类
    protected CompositeSubscription mSubscriptions;
    private InvocationHandler invocationHandler;
    protected V proxyView;

    /**
     * 构造器
     * @param view
     */
    public BasePresenter(V view) {
        attach(view);
    }


    public CompositeSubscription getSubscriptions() {
        return mSubscriptions;
    }

    public void attach(V mView) {
        this.mView = mView;
        this.mSubscriptions = new CompositeSubscription();
        this.invocationHandler = new MvpViewInvocationHandler(mView);
        if (this.mView != null) {
            // The proxy implements only the interfaces declared directly on the view's class; with
            // a null view no proxy is built and proxyView keeps its prior value.
            this.proxyView = (V) Proxy.newProxyInstance(mView.getClass().getClassLoader(),
                    mView.getClass().getInterfaces(), invocationHandler);
        }
    }

    /**
     * Detached 后免得有些 rx请求 还在处理 空指针
     */
    public void dettach() {
        this.mView = null;
        ((MvpViewInvocationHandler) invocationHandler).setMvpView(null);
        //取消正在执行的任务
        if (mSubscriptions != null) {
            // clear unsubscribes pending work; nulling the field afterwards means getSubscriptions
            // returns null until attach runs again.
            mSubscriptions.clear();
        }
        this.mSubscriptions = null;
    }

    public V getView() {
        return proxyView;
    }


    private class MvpViewInvocationHandler implements InvocationHandler {
        private V mvpView;

        public MvpViewInvocationHandler(V mvpView) {
            this.mvpView = mvpView;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (mvpView != null) {
                return method.invoke(mvpView, args);
            }
            //do nothing
            return null;
        }

        /**
         * @param mvpView the mvpView to set
         */
        public void setMvpView(V mvpView) {
            this.mvpView = mvpView;
        }
    }
}
