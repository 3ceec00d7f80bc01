package com.calvovo.module_schedule.ui.notfinish.bean;

public class UnFinishRecordBean {
    private int opened;
    private String operType;
    private long todoId;
    /**
     * Kept as the raw long given to the setter; no unit or format is applied here.
     */
    private long todoTime;
    private String todoType;

    public int getOpened() {
        return opened;
    }

    public void setOpened(int opened) {
        this.opened = opened;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public long getTodoId() {
        return todoId;
    }

    public void setTodoId(long todoId) {
        this.todoId = todoId;
    }

    public long getTodoTime() {
        return todoTime;
    }

    public void setTodoTime(long todoTime) {
        this.todoTime = todoTime;
    }

    public String getTodoType() {
        return todoType;
    }

    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }
}
