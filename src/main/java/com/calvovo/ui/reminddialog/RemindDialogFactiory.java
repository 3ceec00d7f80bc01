/*
 * Turns a dialog type into a new dialog built on the given context.
 */
package com.calvovo.ui.reminddialog;

import android.content.Context;

import com.calvovo.ui.reminddialog.weekly.TextRemindDialog;
import com.calvovo.ui.reminddialog.weekly.WeeklyCancelRepeatDialog;

/** Builds the confirmation dialogs; the caller casts to the dialog's API. */
public class RemindDialogFactiory {

    public static BaseRemindDialog obtain(Context context, RemindDialogType type) {
        // A null type throws NullPointerException at this switch; TEXT and any value without its
        // own case give a TextRemindDialog.
        switch (type) {
            case WEEKLY_CANCLE_REPEAT:
                return new WeeklyCancelRepeatDialog(context);
            case TEXT:
            default:
                return new TextRemindDialog(context);
        }
    }
}
