package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Body of getFestivalCalendar; no caller builds one yet.
 */
public class FestivalReq implements Serializable, NotProGuard {
}
