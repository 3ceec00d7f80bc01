package com.calvovo.lib_qccommon.model.habit;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A habit's finish record of a day, with the habit, the day's rule, the streak and whether a
 * finish remark is asked for.
 */
public class FinishRemarkBean implements Serializable, NotProGuard {

    private String currentConsecutiveDayCount;
    private HabitBean habitBean;
    private HabitBean.CurrentHabitRuleBean dayRule;
    private DayFinishInfo dayFinishInfo;
    private String remark;
    private boolean finishRemarkOpen;

    public String getCurrentConsecutiveDayCount() {
        return currentConsecutiveDayCount;
    }

    public HabitBean getHabitBean() {
        return habitBean;
    }

    public HabitBean.CurrentHabitRuleBean getDayRule() {
        return dayRule;
    }

    public DayFinishInfo getDayFinishInfo() {
        return dayFinishInfo;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isFinishRemarkOpen() {
        return finishRemarkOpen;
    }
}
