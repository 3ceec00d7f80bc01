package com.calvovo.ui.chart.bean;

import org.joda.time.DateTime;

/**
 * The payload of a chart entry: its day, a key naming what the entry is (a series or a bucket,
 * e.g. "TYPE_FINISH"), a raw time value and any page bean the markers read.
 */
public class ChartDateTimeBean<T> {

    private DateTime dateTime;
    private String key;
    private int realTime;
    private T value;

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getRealTime() {
        return realTime;
    }

    public void setRealTime(int realTime) {
        this.realTime = realTime;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
