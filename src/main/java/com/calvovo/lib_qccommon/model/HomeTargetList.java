package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Reply of the goal home page call; the app reads no field of it.
 */
public class HomeTargetList implements Serializable, NotProGuard {
}
