/*
 * Groups one day's schedule data: a numeric and a text form of the day, plus two lists, one of
 * ScheduleEntity and one of day-widget items. All of these are set and read through plain
 * accessors, with no link kept between the fields.
 */
package com.calvovo.module_schedule.bean.dayschedule;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

public class MultiDaySchedule implements NotProGuard{
    /**
     * dayLong and dayString are separate values; setting one does not update the other.
     */
    private long dayLong;
    private String dayString;
    private List<ScheduleEntity> todoUnitData;
    private List<AppWidgetByDayBean.TodolistBean> appWidgetBean;

    public long getDayLong() {
        return dayLong;
    }

    public void setDayLong(long dayLong) {
        this.dayLong = dayLong;
    }

    public String getDayString() {
        return dayString;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }

    public List<ScheduleEntity> getTodoUnitData() {
        return todoUnitData;
    }

    public void setTodoUnitData(List<ScheduleEntity> todoUnitData) {
        this.todoUnitData = todoUnitData;
    }

    public List<AppWidgetByDayBean.TodolistBean> getAppWidgetBean() {
        return appWidgetBean;
    }

    public void setAppWidgetBean(List<AppWidgetByDayBean.TodolistBean> appWidgetBean) {
        this.appWidgetBean = appWidgetBean;
    }

    @Override
    public String toString() {
        return "MultiDaySchedule{" +
                "dayLong=" + dayLong +
                ", dayString='" + dayString + '\'' +
                ", todoUnitData=" + todoUnitData +
                '}';
    }
}
