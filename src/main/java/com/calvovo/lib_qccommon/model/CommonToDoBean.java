package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Reply of the guide list call; the app reads no field of it.
 */
public class CommonToDoBean implements Serializable, NotProGuard {
}
