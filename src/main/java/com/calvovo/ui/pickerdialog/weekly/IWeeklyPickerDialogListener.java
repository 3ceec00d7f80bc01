package com.calvovo.ui.pickerdialog.weekly;

import android.content.DialogInterface;

/** The week picked (month 0-11, week of the month from 1), and the picker closing. */
public interface IWeeklyPickerDialogListener {

    void onDataPickerSelect(int year, int month, int week);

    void onDismiss(DialogInterface dialog);
}
