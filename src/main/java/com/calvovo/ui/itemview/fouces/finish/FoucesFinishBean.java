package com.calvovo.ui.itemview.fouces.finish;

/**
 * A point of a focus timeline: the time (HH:mm), what happened, the focus type (1 count-down,
 * 4 lock-phone, else count-up) with its minutes as whole-number text, and the event type ("3"
 * for the end).
 */
public class FoucesFinishBean {
    private String time;
    private String title;
    private int foucesType;
    private String minite;
    private String eventType;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFoucesType() {
        return foucesType;
    }

    public void setFoucesType(int foucesType) {
        this.foucesType = foucesType;
    }

    public String getMinite() {
        return minite;
    }

    public void setMinite(String minite) {
        this.minite = minite;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
