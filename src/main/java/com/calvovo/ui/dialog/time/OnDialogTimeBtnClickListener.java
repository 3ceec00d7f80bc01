package com.calvovo.ui.dialog.time;

import java.util.List;

/**
 * Result of the time dialogs: the picked values, the cancel button, or the clear action.
 */
public interface OnDialogTimeBtnClickListener<T> {
    void onConfirmClick(List<T> list);

    void onCancelClick();

    void onCancel();
}
