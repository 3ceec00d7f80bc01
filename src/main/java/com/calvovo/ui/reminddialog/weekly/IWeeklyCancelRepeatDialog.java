package com.calvovo.ui.reminddialog.weekly;

/** Asks how much of a repeating item to remove. */
public interface IWeeklyCancelRepeatDialog {
    void onShow();

    void setListener(IWeeklyCancelRepeatDialogListener listener);
}
