/*
 * Carries one event's type, name, page path and extra values through plain getters and setters.
 * The field names match the keys of the upload body shown in TrackerApi.
 */
package com.calvovo.tracker.bean;

import java.util.Map;

/**
 * One user action event as sent in the "eventDatas" list of the tracking upload.
 */
public class EventDatas {

    private String eventType;

    private String eventName;

    private String currentPath;

    /**
     * Free-form extra values of the event, keyed by name; null until set.
     */
    private Map<String, Object> params;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
