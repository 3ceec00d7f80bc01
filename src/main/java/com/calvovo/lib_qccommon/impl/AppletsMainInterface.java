package com.calvovo.lib_qccommon.impl;

/**
 * Marks the activity that hosts applet pages as tabs (applet pages then hide their own back
 * button).
 */
public interface AppletsMainInterface {

    /** Whether the tab of applet appId is the one selected. */
    boolean appHomeTabSelect(String appId);
}
