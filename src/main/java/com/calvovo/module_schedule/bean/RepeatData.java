package com.calvovo.module_schedule.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * 重复任务对象
 */
public class RepeatData implements NotProGuard {
    private int monthValue;//选择几月
    private long duration;//选择时间，如果为按月 Millis为空，按日或按周为某周（月）的某天时间戳
    /**
     * An int, while duration is a long; the two are set independently and nothing relates them.
     */
    private int todoTime;//计划任务日期对应的唯一key


    public int getMonthValue() {
        return monthValue;
    }

    public void setMonthValue(int monthValue) {
        this.monthValue = monthValue;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getTodoTime() {
        return todoTime;
    }

    public void setTodoTime(int todoTime) {
        this.todoTime = todoTime;
    }
}
