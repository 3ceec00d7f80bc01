package com.calvovo.module_habit.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.habit.DayFinishInfo;
import com.calvovo.lib_qccommon.model.habit.HabitBean;

import java.io.Serializable;
import java.util.List;

/**
 * One day of a month calendar (day is yyyyMMdd). For one habit (the detail page) the state is
 * "done", "none" (due but not done) or "not_need" (not due), with that day's rule and finish info;
 * for all habits together (statistics, month dialog) it is "done", "part" or "none", with the
 * habits due that day.
 */
public class HabitCalendarBean implements Serializable, NotProGuard {

    public static final String FINISH_TYPE_DONE = "done";
    public static final String FINISH_TYPE_PART = "part";
    public static final String FINISH_TYPE_NONE = "none";

    private String day;
    private String dayFinishState;
    private DayFinishInfo dayFinishInfo;
    private HabitBean.CurrentHabitRuleBean dayRule;
    private List<HabitBean> dayHabitList;

    public String getDay() {
        return day;
    }

    public String getDayFinishState() {
        return dayFinishState;
    }

    public DayFinishInfo getDayFinishInfo() {
        return dayFinishInfo;
    }

    public HabitBean.CurrentHabitRuleBean getDayRule() {
        return dayRule;
    }

    public List<HabitBean> getDayHabitList() {
        return dayHabitList;
    }
}
