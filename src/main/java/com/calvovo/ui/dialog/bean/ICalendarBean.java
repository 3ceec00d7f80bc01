package com.calvovo.ui.dialog.bean;

import java.util.Calendar;

/**
 * Input of the week dialogs: the calendar to show and either the first and last selectable
 * calendars or the first and last years as text ("1900", "2070"), plus the texts shown around the
 * wheels.
 */
public class ICalendarBean {
    private Calendar calendar;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private String start;
    private String center;
    private String end;

    public ICalendarBean(Calendar calendar, String start, String end) {
        this.calendar = calendar;
        this.start = start;
        this.end = end;
    }

    public ICalendarBean(Calendar calendar, Calendar startCalendar, Calendar endCalendar) {
        this.calendar = calendar;
        this.startCalendar = startCalendar;
        this.endCalendar = endCalendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public Calendar getStartCalendar() {
        return startCalendar;
    }

    public Calendar getEndCalendar() {
        return endCalendar;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
