// Stand-in for the NCalendar fork's OnClickMonthViewListener: a month page tells its pager which
// day was tapped (in the shown month, or in the previous / next month's overflow).
package com.necer.ncalendar.listener;

import org.joda.time.DateTime;

public interface OnClickMonthViewListener {

    void onClickCurrentMonth(DateTime dateTime);

    void onClickLastMonth(DateTime dateTime);

    void onClickNextMonth(DateTime dateTime);
}
