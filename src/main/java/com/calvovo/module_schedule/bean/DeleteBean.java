package com.calvovo.module_schedule.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

/**
 * One entry of the "deleteInfos" list sent to the plan and checklist delete endpoints. With no
 * todoTimes the whole item goes; with them, only those occurrences.
 */
public class DeleteBean implements NotProGuard {
    private String id;
    private List<String> todoTimes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getTodoTimes() {
        return todoTimes;
    }

    public void setTodoTimes(List<String> todoTimes) {
        this.todoTimes = todoTimes;
    }
}
