package com.calvovo.module_remind.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * The extend data of an app-management push: the applet to show.
 */
public class AppPopBean implements NotProGuard {
    private String appletId;

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }
}
