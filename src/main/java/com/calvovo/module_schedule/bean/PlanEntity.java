/*
 * A flat list row with plain getters and setters. Nothing is derived here, so any display rule,
 * such as the -1 progress case, lives in the code that shows it.
 */
package com.calvovo.module_schedule.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * One row of the repeat-rule list: a repeat rule reduced to what the list shows. allProgress is a
 * percentage, -1 for a rule without an end count.
 */
public class PlanEntity implements NotProGuard {
    private long id;
    private String title;
    private String todoTypeName;
    /**
     * An id number, kept as a long like the row id.
     */
    private long classfiyId;
    private String status;
    /**
     * Check for -1 before showing a percentage: 40 shows as 40 percent, while -1 means the rule
     * has no end count and so shows no percentage.
     */
    private int allProgress;
    private long endTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTodoTypeName() {
        return todoTypeName;
    }

    public void setTodoTypeName(String todoTypeName) {
        this.todoTypeName = todoTypeName;
    }

    public long getClassfiyId() {
        return classfiyId;
    }

    public void setClassfiyId(long classfiyId) {
        this.classfiyId = classfiyId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAllProgress() {
        return allProgress;
    }

    public void setAllProgress(int allProgress) {
        this.allProgress = allProgress;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
