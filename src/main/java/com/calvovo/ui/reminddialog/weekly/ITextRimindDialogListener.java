package com.calvovo.ui.reminddialog.weekly;

/** The answer to a question dialog. */
public interface ITextRimindDialogListener {
    void onCancel();

    void onDetermine();
}
