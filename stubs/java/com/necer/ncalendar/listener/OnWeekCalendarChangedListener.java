// Stand-in for the NCalendar fork's OnWeekCalendarChangedListener: the selected day of a week
// calendar changed (isClick: by a tap).
package com.necer.ncalendar.listener;

import org.joda.time.DateTime;

public interface OnWeekCalendarChangedListener {

    void onWeekCalendarChanged(DateTime dateTime, boolean isClick);
}
