package com.calvovo.ui.dialog.listener;

/**
 * {@link IDefaultListener} for dialogs with a second dismissing action (tap outside, clear).
 */
public interface ICancleListener<T> extends IDefaultListener<T> {
    void onCancel();
}
