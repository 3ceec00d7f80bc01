package com.calvovo.ui.dialog.listener;

/**
 * Result of a dialog whose confirm button is handed back with the value, so the caller can change
 * the button (its text, its state) from the callback.
 */
public interface IDoubleDataListener<T, V> {
    void onConfirmClick(T t);

    void onConfirmClick(T t, V v);

    void onCancelClick();
}
