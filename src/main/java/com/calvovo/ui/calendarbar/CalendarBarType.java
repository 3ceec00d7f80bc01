package com.calvovo.ui.calendarbar;

/** The bars a CalendarBar builds. */
public enum CalendarBarType {
    /** A swipeable row of the days of a week. */
    WEEKLY_VIEW_PAGER
}
