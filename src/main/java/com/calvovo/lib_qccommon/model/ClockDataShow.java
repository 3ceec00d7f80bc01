package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Reply of the sleep/wake-up clock add-or-update calls; the app reads no field of it.
 */
public class ClockDataShow implements Serializable, NotProGuard {
}
