/*
 * Holds a user's habits split into three lists (completed, running and suspended), each read and
 * replaced through its own accessor pair.
 */
package com.calvovo.module_habit.bean;

import com.calvovo.lib_qccommon.model.habit.HabitBean;

import java.util.List;

public class AllHabitBeanWarpper {
    /**
     * Each list stays null until its setter runs, so readers must check before iterating.
     */
    private List<HabitBean> completeList;
    private List<HabitBean> runningList;
    private List<HabitBean> suspendList;
    private boolean hasHabit;

    public List<HabitBean> getCompleteList() {
        return completeList;
    }

    public void setCompleteList(List<HabitBean> completeList) {
        this.completeList = completeList;
    }

    public List<HabitBean> getRunningList() {
        return runningList;
    }

    public void setRunningList(List<HabitBean> runningList) {
        this.runningList = runningList;
    }

    public List<HabitBean> getSuspendList() {
        return suspendList;
    }

    public void setSuspendList(List<HabitBean> suspendList) {
        this.suspendList = suspendList;
    }

}
