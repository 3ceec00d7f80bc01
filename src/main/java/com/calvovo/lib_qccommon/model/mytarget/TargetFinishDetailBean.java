package com.calvovo.lib_qccommon.model.mytarget;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.HomeTargetBean;

import java.io.Serializable;

/**
 * A goal with the record of one day.
 */
public class TargetFinishDetailBean implements Serializable, NotProGuard {

    public HomeTargetBean goal;
    public TargetFinishInfoBean finishInfo;
}
