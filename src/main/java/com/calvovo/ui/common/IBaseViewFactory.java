package com.calvovo.ui.common;

/** A layout place that builds a view of a type and hands out its API. */
public interface IBaseViewFactory<T> {
    <V extends IBaseViewApi> V obtain(T type);
}
