package com.calvovo.module_habit.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.habit.HabitBean;

import java.io.Serializable;
import java.util.List;

/**
 * A month of all habits: the habits done most often, and each day's state with its habits.
 */
public class HabitStatisticsBean implements Serializable, NotProGuard {

    private List<HabitBean> mostFinishedHabit;
    private List<HabitCalendarBean> monthFinishDayList;

    public List<HabitBean> getMostFinishedHabit() {
        return mostFinishedHabit;
    }

    public List<HabitCalendarBean> getMonthFinishDayList() {
        return monthFinishDayList;
    }
}
