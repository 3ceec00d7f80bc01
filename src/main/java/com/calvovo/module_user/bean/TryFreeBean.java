package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Whether a member-only applet can be tried for free: status on/off, the trial length in days and
 * the text of the confirmation.
 */
public class TryFreeBean implements Serializable, NotProGuard {

    public Status status;
    public int trialDay;
    public String content;

    public enum Status {
        on, off
    }
}
