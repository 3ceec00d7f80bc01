package com.calvovo.ui.dialog.time;

/**
 * {@link OnDialogTimeBtnClickListener} of time dialogs with a "manage" footer button.
 */
public interface OnDialogTimeBtnClickListener2<T> extends OnDialogTimeBtnClickListener<T> {
    void onManageClick();
}
