package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public class BillConfig implements NotProGuard {
    /**
     * id : string
     * remindSwitch : true
     * sortTitle :
     * todoTime : string
     */

    private String id;
    /**
     * As a plain boolean field it is false until setRemindSwitch is called.
     */
    private boolean remindSwitch;
    private String sortTitle;
    /**
     * Kept as a raw string, and nothing here parses or checks its format.
     */
    private String todoTime;

    public String getTodoTime() {
        return todoTime;
    }

    public void setTodoTime(String todoTime) {
        this.todoTime = todoTime;
    }

    public String getSortTitle() {
        return sortTitle;
    }

    public void setSortTitle(String sortTitle) {
        this.sortTitle = sortTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isRemindSwitch() {
        return remindSwitch;
    }

    public void setRemindSwitch(boolean remindSwitch) {
        this.remindSwitch = remindSwitch;
    }

    @Override
    public String toString() {
        return "BillConfig{" +
                "id='" + id + '\'' +
                ", todoTime='" + todoTime + '\'' +
                ", remindSwitch=" + remindSwitch +
                ", sortTitle='" + sortTitle + '\'' +
                '}';
    }
}
