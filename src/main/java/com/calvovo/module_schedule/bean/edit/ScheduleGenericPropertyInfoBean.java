/*
 * Holds the general properties of a schedule being edited: title, importance, task type, schedule
 * type, repeat type with its id, progress text and to-do classification id. Only setRepeatType
 * filters its input; every other setter overwrites its field unconditionally.
 */
package com.calvovo.module_schedule.bean.edit;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public class ScheduleGenericPropertyInfoBean implements NotProGuard {


    private String taskTitle; //日程标题

    private int importance; //重要程度
    private int taskType; //任务类型
    /**
     * The explicit 0 matches Java's default, so a new bean reports schedule type 0, just as
     * importance and taskType report 0.
     */
    private int scheduleType = 0; //日程类型


    private String repeatType; //重复类型
    private long repeatID;

    private String progressInfo; //进度
    private long todoClassifyID;


    public long getRepeatID() {
        return repeatID;
    }

    public void setRepeatID(long repeatID) {
        this.repeatID = repeatID;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }



    public String getRepeatType() {
        return repeatType;
    }

    public long getTodoClassifyID() {
        return todoClassifyID;
    }

    public void setTodoClassifyID(long todoClassifyID) {
        this.todoClassifyID = todoClassifyID;
    }

    public String getProgressInfo() {
        return progressInfo;
    }

    public void setProgressInfo(String progressInfo) {
        this.progressInfo = progressInfo;
    }

    // 空值不覆盖已有的重复类型
    public void setRepeatType(String repeatType) {
        // TextUtils.isEmpty is true for null as well as "", so neither can clear a stored value;
        // with nothing stored yet, repeatType remains null.
        if (TextUtils.isEmpty(repeatType)){
            return;
        }
        this.repeatType = repeatType;
    }
}
