package com.calvovo.ui.dialog.listener;

/**
 * {@link IDefaultListener} for dialogs whose second action (delete) hands back the current value.
 */
public interface ICancleBeanListener<T> extends IDefaultListener<T> {
    void onCancel(T t);
}
