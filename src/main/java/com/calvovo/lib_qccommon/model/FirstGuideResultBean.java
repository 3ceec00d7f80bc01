package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Reply of submitInterested; the app reads no field of it.
 */
public class FirstGuideResultBean implements Serializable, NotProGuard {
}
