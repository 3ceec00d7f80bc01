package com.calvovo.lib_qccommon.model.schedule;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Reply of getlistBubbleMsg; the app reads no field of it.
 */
public class HomeNotice implements Serializable, NotProGuard {
}
