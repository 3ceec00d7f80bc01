/*
 * Holds one applet history entry as six strings: applet id, creation date-time, data id, icon
 * image URL, subtitle and title. Each has a plain getter and setter with no checks. Because every
 * field is a String, Serializable lets the whole entry go through standard Java serialization as
 * it is.
 */
package com.calvovo.module_schedule.bean;

import java.io.Serializable;

public class AppletHistoryItem implements Serializable {
    private String appletId;
    /**
     * Kept as raw text; nothing here parses it or checks its format, so whatever form the source
     * supplies passes through unchanged.
     */
    private String createdDateTime;
    private String dataId;
    private String iconImageUrl;
    private String subTitle;
    private String title;

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
