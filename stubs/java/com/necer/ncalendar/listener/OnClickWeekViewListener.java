// Stand-in for the NCalendar fork's OnClickWeekViewListener: a week page tells its pager which day
// was tapped.
package com.necer.ncalendar.listener;

import org.joda.time.DateTime;

public interface OnClickWeekViewListener {

    void onClickCurrentWeek(DateTime dateTime);
}
