package com.calvovo.ui.weeklyviewtable.holder;

/** What an item of the week table is. */
public enum WeeklyTableViewDataType {
    /** A schedule item. */
    SCHEDULE,
    /** An item of a practical function (a small program's record). */
    PRACTICAL_FUNCTION
}
