package com.calvovo.lib_qccommon.model.habit;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * How a habit was done on one day: whether it was done, the amount, the time (HHmmss), a remark and pictures (comma-
 * separated).
 */
public class DayFinishInfo implements Serializable, NotProGuard {

    public boolean finishState;
    public String dayFinishGoalActual;
    public String finishTime;
    public String remark;
    public String imgUrl;
}
