/*
 * Models one picker wheel cell. A cell either carries date and time parts (year, month, day, hour,
 * minute, end time, weekday, duration) or a labelled value built from two strings. toString joins
 * prefix, strValue and suffix into the shown text. Flags record checked, selected, default,
 * forever and today states, but only checked, selected and default can be read back. No setter or
 * constructor assigns defaultItem, so isDefault returns false unless something reaches the field
 * directly.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.utils.StringUtils;
import java.io.Serializable;

/**
 * One cell of a date/time picker wheel: the numbers it stands for and the text it shows (prefix + strValue + suffix).
 */
public class DatePickerBean implements Serializable, NotProGuard {

    private int day;
    /**
     * duration is the only long field; the other numeric parts are ints.
     */
    private long duration;
    /**
     * endHour and endMinute pair with hour and minute to describe a span. Nothing checks that the
     * end comes after the start or that any value lies in clock range.
     */
    private int endHour;
    private int endMinute;
    private int hour;
    private int intValue;
    private int minute;
    private int month;
    private String strValue;
    private String timeStr;
    private String unit;
    /**
     * No range is enforced on weekday or the other parts, because the setters store any int as
     * given.
     */
    private int weekday;
    private int year;
    private boolean checked;
    private boolean defaultItem;
    private boolean selected;
    /**
     * forEver, prefix, suffix and today are write-only here. Only prefix and suffix come back out,
     * through toString.
     */
    private boolean forEver;
    private String prefix;
    private String suffix;
    private boolean today;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * This reads defaultItem, which nothing in this class assigns.
     */
    public boolean isDefault() {
        return defaultItem;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setForEver(boolean forEver) {
        this.forEver = forEver;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public DatePickerBean() {
    }

    /**
     * A cell of a value shown as a text, e.g. ("1", "January") or a repeat unit ("fw", "Week"): the value is its number and its unit.
     */
    public DatePickerBean(String value, String strValue) {
        // The same value string feeds both intValue (through StringUtils.parseInt) and unit. For
        // example, ("1", "January") gives intValue 1 and unit "1". A code such as "fw" still sets
        // unit to "fw" and leaves intValue to whatever parseInt yields for non-numeric text.
        this.intValue = StringUtils.parseInt(value);
        this.unit = value;
        this.strValue = strValue;
    }

    /**
     * This constructor sets only the date parts. strValue stays null, so toString on such a cell
     * returns "" unless a prefix or suffix is set.
     */
    public DatePickerBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The text the wheel shows.
     */
    @Override
    public String toString() {
        // Each null part becomes "". A cell with prefix "Week ", strValue "3" and no suffix shows
        // "Week 3", and a cell with all three null shows "" rather than "nullnullnull".
        return (prefix == null ? "" : prefix) + (strValue == null ? "" : strValue) + (suffix == null ? "" : suffix);
    }
}
