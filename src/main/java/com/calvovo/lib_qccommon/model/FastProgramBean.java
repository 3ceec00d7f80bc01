package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An applet widget of the home widget page: its icon and route.
 */
public class FastProgramBean implements Serializable, NotProGuard {

    private String appletIcon;
    private String path;

    public String getAppletIcon() {
        return appletIcon;
    }

    public String getPath() {
        return path;
    }
}
