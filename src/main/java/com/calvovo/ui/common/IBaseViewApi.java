package com.calvovo.ui.common;

/** What a page may do with a view handed out by a view factory (each kind extends this). */
public interface IBaseViewApi {

    /** Where the view reports its events (views that report none ignore it). */
    default void setListener(IBaseViewListener listener) {
    }
}
