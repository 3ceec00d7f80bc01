package com.calvovo.module_appwidget.bean;

import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.model.festival.RestdayBean;

import org.joda.time.DateTime;

/**
 * One day cell of the month-calendar widget: its number, lunar day, festival, rest/work mark and
 * that day's items.
 */
public class MothCalendarWidgetBean {
    public String dateNum;
    public String dateLunarNum;
    public DateTime dateTime;
    public boolean isToday;
    public HolidayBean holidayBean;
    public RestdayBean restdayBean;
    public AppwidgetScheduleDayBean.ViewDataBean widgetSchedule;
}
