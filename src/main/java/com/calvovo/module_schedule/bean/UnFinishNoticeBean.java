package com.calvovo.module_schedule.bean;

public class UnFinishNoticeBean {

    private boolean opened;
    private String todoTime;

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public String getTodoTime() {
        return todoTime;
    }

    public void setTodoTime(String todoTime) {
        this.todoTime = todoTime;
    }
}
