package com.calvovo.widget.timetable.datacenter;

import java.util.Calendar;

/** A new item asked for on the table: its time and kind (all-day, or at a time). */
public class TimeAddItemInfo {
    public Calendar mCalendar;
    public ItemNode.TimeType timeType;

    public TimeAddItemInfo(Calendar calendar, ItemNode.TimeType timeType) {
        this.mCalendar = calendar;
        this.timeType = timeType;
    }
}
