// Stand-in for the NCalendar fork's OnCalendarChangedListener: the selected day of a combined
// month/week calendar changed, from its month or its week part.
package com.necer.ncalendar.listener;

import org.joda.time.DateTime;

public interface OnCalendarChangedListener {

    void onMonthCalendarChanged(DateTime dateTime, boolean isClick);

    void onWeekCalendarChanged(DateTime dateTime, boolean isClick);
}
