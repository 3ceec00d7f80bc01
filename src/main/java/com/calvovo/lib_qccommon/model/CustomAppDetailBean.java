package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An applet that can be made a custom home tab.
 */
public class CustomAppDetailBean implements Serializable, NotProGuard {

    public String appletId;
    public String appletName;
    public String tabPreviewImgs;
    public boolean selected;
}
