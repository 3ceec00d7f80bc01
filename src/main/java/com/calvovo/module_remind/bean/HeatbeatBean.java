package com.calvovo.module_remind.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * Answer of the device heartbeat check.
 */
public class HeatbeatBean implements NotProGuard {
}
