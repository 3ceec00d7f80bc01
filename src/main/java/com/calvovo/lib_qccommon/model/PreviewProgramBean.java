/*
 * Holds an applet preview where only the id and the subscribed flag have setters. The icon, name,
 * introduction and preview image list are read-only once the object is filled, so the flag can
 * change without touching the rest.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * The preview of an applet shown before subscribing to it.
 */
public class PreviewProgramBean implements Serializable, NotProGuard {

    private String appletId;
    private String appletIcon;
    private String appletName;
    private String appletIntroduce;
    /**
     * The getter returns this list itself, so it is null unless filled, and any change a caller
     * makes to it shows here too.
     */
    private List<String> appletPreviewImgs;
    private boolean subscribed;

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getAppletIcon() {
        return appletIcon;
    }

    public String getAppletName() {
        return appletName;
    }

    public String getAppletIntroduce() {
        return appletIntroduce;
    }

    public List<String> getAppletPreviewImgs() {
        return appletPreviewImgs;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
