package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An applet with its home-tab state and reminder switch.
 */
public class AppLetList implements Serializable, NotProGuard {

    private int appletId;
    private String appletName;
    private boolean state;
    private boolean reminded;

    public int getAppletId() {
        return appletId;
    }

    public void setAppletId(int appletId) {
        this.appletId = appletId;
    }

    public String getAppletName() {
        return appletName;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isReminded() {
        return reminded;
    }

    public void setReminded(boolean reminded) {
        this.reminded = reminded;
    }
}
