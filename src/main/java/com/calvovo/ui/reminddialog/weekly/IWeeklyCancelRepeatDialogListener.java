package com.calvovo.ui.reminddialog.weekly;

/** The scope chosen for removing a repeating item (or none). */
public interface IWeeklyCancelRepeatDialogListener {
    void onCancle();

    void onDeleteCurrent();

    void onDeleteToadyAfter();

    void onDeleteAll();
}
