package com.calvovo.ui.calendarbar;

/** A bar over a school term: pageNum weeks from the week of startDay (yyyyMMdd). */
public class ClassCalendarBarDelegate extends CalendarBarDelegate {
    public int pageNum;
    public int startDay;
}
