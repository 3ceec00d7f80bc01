package com.calvovo.ui.reminddialog.weekly;

/** A question with cancel and confirm. */
public interface ITextRemindDialog {
    void onShow();

    void onCancel();

    void setListener(ITextRimindDialogListener listener);
}
