package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * The time picked in the schedule editor: todo time (yyyyMMddHHmm, -1 for all day), duration, kind
 * ("s", "d", "ad") and how the pick changes the task.
 */
public class ScheduleEditSelectTimeBean implements Serializable, NotProGuard {

    private long todoTime;
    private long duringTime;
    private String todoType;
    private int changeType;

    public long getTodoTime() {
        return todoTime;
    }

    public void setTodoTime(long todoTime) {
        this.todoTime = todoTime;
    }

    public long getDuringTime() {
        return duringTime;
    }

    public void setDuringTime(long duringTime) {
        this.duringTime = duringTime;
    }

    public String getTodoType() {
        return todoType;
    }

    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }
}
