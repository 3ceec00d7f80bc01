package com.calvovo.dros.nativepackage.entity;

import java.io.Serializable;

/**
 * An item just added from an applet, posted on the event bus: id is the applet type, eventId the
 * new record's id, shortTitle its one-line summary.
 */
public class HistoryBean implements Serializable {
    private static final long serialVersionUID = 1904862378005421786L;

    private String id;
    private String eventId;
    private String remark;
    private String shortTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }
}
