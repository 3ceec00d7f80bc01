package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Reply of /base/bill budget hot; the app reads no field of it.
 */
public class BugetHotBean implements Serializable, NotProGuard {
}
