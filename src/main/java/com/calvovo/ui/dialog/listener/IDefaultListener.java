package com.calvovo.ui.dialog.listener;

/**
 * Result of a dialog: the confirmed value, or the cancel button.
 */
public interface IDefaultListener<T> {
    void onConfirmClick(T t);

    void onCancelClick();
}
