package com.calvovo.ui.dialog.bean;

import org.joda.time.DateTime;

/**
 * Input and result of the date and time dialogs: the time to show, the earliest and latest
 * selectable times, and the texts shown left of, between and right of the wheels.
 */
public class IDateTimeBean<T> extends IDialogBaseBean<T> {
    private DateTime dateTime;
    private DateTime startDateTime;
    private DateTime endDateTime;
    private String start;
    private String center;
    private String end;

    public IDateTimeBean() {
    }

    public IDateTimeBean(DateTime dateTime, DateTime startDateTime, DateTime endDateTime) {
        this.dateTime = dateTime;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(DateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public DateTime getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(DateTime endDateTime) {
        this.endDateTime = endDateTime;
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
