package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A goal as the AI-add history shows it.
 */
public class TargetDetail implements Serializable, NotProGuard {

    private HomeTargetBean goal;

    public HomeTargetBean getGoal() {
        return goal;
    }
}
