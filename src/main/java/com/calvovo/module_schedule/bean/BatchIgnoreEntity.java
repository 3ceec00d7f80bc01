package com.calvovo.module_schedule.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

public class BatchIgnoreEntity implements NotProGuard {
    private List<String> todoIds;
    private String type;

    public List<String> getTodoIds() {
        return todoIds;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getTodoIds.
     */
    public void setTodoids(List<String> todoIds) {
        this.todoIds = todoIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
