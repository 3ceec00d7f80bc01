package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An event of a focus session (start, pause, resume, rest, finish): its kind, when it happened
 * (yyyyMMddHHmm) and how far the session was then.
 */
public class SuspendList implements Serializable, NotProGuard {

    private String eventType;
    private long eventTime;
    private String focusMinute;
    private long focusSecenod;
    private String content;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getFocusMinute() {
        return focusMinute;
    }

    public void setFocusMinute(String focusMinute) {
        this.focusMinute = focusMinute;
    }

    public long getFocusSecenod() {
        return focusSecenod;
    }

    public void setFocusSecenod(long focusSecenod) {
        this.focusSecenod = focusSecenod;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
