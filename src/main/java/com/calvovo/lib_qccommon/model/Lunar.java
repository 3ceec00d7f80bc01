/*
 * A lunar date: numeric year, month and day, a leap flag, display strings for day and month, a
 * monthLocal value and a holiday flag. It is Serializable and has plain getters and setters.
 * isLeap, lunarDay, lunarMonth and lunarYear are public, so they can be changed directly as well
 * as through their setters. The display strings are stored exactly as set and are not derived from
 * the numbers.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

public class Lunar implements Serializable, NotProGuard {

    /**
     * Both the public field and isLeap() read this value.
     */
    public boolean isLeap;
    public int lunarDay;
    /**
     * Only changed through setLunarDayShow; it is not kept in step with lunarDay.
     */
    private String lunarDayShow;
    public int lunarMonth;
    private String lunarMonthShow;
    public int lunarYear;
    /**
     * Only set and read through its accessors.
     */
    private int monthLocal;
    private boolean isHoliday;

    public boolean isLeap() {
        return isLeap;
    }

    public void setLeap(boolean leap) {
        isLeap = leap;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    public void setLunarDay(int lunarDay) {
        this.lunarDay = lunarDay;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public void setLunarMonth(int lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public int getLunarYear() {
        return lunarYear;
    }

    public void setLunarYear(int lunarYear) {
        this.lunarYear = lunarYear;
    }

    public String getLunarDayShow() {
        return lunarDayShow;
    }

    public void setLunarDayShow(String lunarDayShow) {
        this.lunarDayShow = lunarDayShow;
    }

    public int getMonthLocal() {
        return monthLocal;
    }

    public void setMonthLocal(int monthLocal) {
        this.monthLocal = monthLocal;
    }

    public boolean isHoliday() {
        return isHoliday;
    }

    public void setHoliday(boolean holiday) {
        isHoliday = holiday;
    }

    public String getLunarMonthShow() {
        return lunarMonthShow;
    }

    public void setLunarMonthShow(String lunarMonthShow) {
        this.lunarMonthShow = lunarMonthShow;
    }
}
