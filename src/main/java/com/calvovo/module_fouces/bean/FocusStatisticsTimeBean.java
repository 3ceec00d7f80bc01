/*
 * Pairs a day label with that day's use time. The use time is an Integer that is null when unset,
 * so unboxing it without a check can throw.
 */
package com.calvovo.module_fouces.bean;

public class FocusStatisticsTimeBean {

    private String day;
    private Integer dayUseTime;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Integer getDayUseTime() {
        return dayUseTime;
    }

    public void setDayUseTime(Integer dayUseTime) {
        this.dayUseTime = dayUseTime;
    }
}
