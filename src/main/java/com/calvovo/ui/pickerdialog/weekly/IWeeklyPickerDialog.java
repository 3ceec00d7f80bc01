package com.calvovo.ui.pickerdialog.weekly;

import java.util.Calendar;

/** A picker of a week (year, month, week of the month). */
public interface IWeeklyPickerDialog {

    void setListener(IWeeklyPickerDialogListener listener);

    /** Shows the picker on the week of calendar. */
    void showDialog(Calendar calendar);

    void dismissDialog();

    void initYearRange(int startYear, int endYear);
}
