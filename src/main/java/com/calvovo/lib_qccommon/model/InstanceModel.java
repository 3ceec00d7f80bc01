/*
 * Carries one occurrence of a calendar event with every value as a String. eventId, begin and end
 * have getters and setters. startDay, endDay, startMinute and endMinute are set but never read
 * back through this class.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * One occurrence of a system-calendar event (CalendarContract.Instances), times in milliseconds as
 * text.
 */
public class InstanceModel implements Serializable, NotProGuard {

    private String eventId;
    /**
     * begin and end are Strings, so comparing or ordering them as times needs a parse to long
     * first. String comparison misorders numbers of different lengths, for example "999" sorts
     * after "1000".
     */
    private String begin;
    private String end;
    private String startDay;
    private String endDay;
    private String startMinute;
    private String endMinute;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public void setStartMinute(String startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndMinute(String endMinute) {
        this.endMinute = endMinute;
    }
}
