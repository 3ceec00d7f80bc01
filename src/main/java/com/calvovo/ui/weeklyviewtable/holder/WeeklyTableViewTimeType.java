package com.calvovo.ui.weeklyviewtable.holder;

/** How an item sits in time on the week table. */
public enum WeeklyTableViewTimeType {
    /** All day (shown in the all-day band). */
    ALL_DATA,
    /** At a time. */
    POINT_TIME,
    /** From a time to a time. */
    SECTION_TIME
}
