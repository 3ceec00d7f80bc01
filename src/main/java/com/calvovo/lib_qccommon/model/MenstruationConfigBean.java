/*
 * Carries two public boolean flags and no logic; both stay false until something assigns them.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Menstruation settings read at start.
 */
public class MenstruationConfigBean implements Serializable, NotProGuard {

    public boolean firstTime;
    public boolean monthDisplaySwitch;
}
