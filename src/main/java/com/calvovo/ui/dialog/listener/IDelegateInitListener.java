package com.calvovo.ui.dialog.listener;

/**
 * A view holder that is given the dialog's delegate once it exists.
 */
public interface IDelegateInitListener<D> {
    void setDelegate(D delegate);
}
