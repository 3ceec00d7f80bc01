// Stand-in for the NCalendar fork's OnMonthCalendarChangedListener: the selected day of a month
// calendar changed (isClick: by a tap).
package com.necer.ncalendar.listener;

import org.joda.time.DateTime;

public interface OnMonthCalendarChangedListener {

    void onMonthCalendarChanged(DateTime dateTime, boolean isClick);
}
