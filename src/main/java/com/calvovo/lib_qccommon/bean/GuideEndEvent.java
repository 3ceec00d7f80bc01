package com.calvovo.lib_qccommon.bean;

/**
 * Posted when the new-user guide has ended.
 */
public class GuideEndEvent {
}
