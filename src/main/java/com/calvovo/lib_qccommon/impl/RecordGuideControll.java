package com.calvovo.lib_qccommon.impl;

/**
 * A record page that can show its first-use guide.
 */
public interface RecordGuideControll {

    void showGuide();
}
