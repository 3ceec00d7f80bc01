/*
 * All six fields are public Strings with no accessors, so day and quantifiedValue stay text and
 * are never parsed or checked here.
 */
package com.calvovo.lib_qccommon.model.mytarget;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * One day's record of a goal.
 */
public class TargetFinishInfoBean implements Serializable, NotProGuard {

    public String id;
    public String goalId;
    public String day;
    public String quantifiedValue;
    public String remark;
    public String imgUrl;
}
