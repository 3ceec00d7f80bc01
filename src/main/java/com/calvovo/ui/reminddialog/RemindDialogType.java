package com.calvovo.ui.reminddialog;

/** The confirmation dialogs a RemindDialogFactiory builds. */
public enum RemindDialogType {
    /** A question with cancel and confirm. */
    TEXT,
    /** The scope of removing a repeating item: this day, from today on, or all. */
    WEEKLY_CANCLE_REPEAT
}
