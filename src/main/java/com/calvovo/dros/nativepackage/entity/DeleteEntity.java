package com.calvovo.dros.nativepackage.entity;

import java.util.List;

/**
 * What to delete of one record: deleteId is the record; todoTimes/ruleIds name the occurrences
 * (pairwise). Null or empty lists delete the whole record.
 */
public class DeleteEntity extends ScheduleEntity {
    private static final long serialVersionUID = -8573215432120364087L;

    private long deleteId;
    private List<Long> todoTimes;
    private List<Long> ruleIds;

    public DeleteEntity() {
    }

    public DeleteEntity(long deleteId, List<Long> todoTimes, List<Long> ruleIds) {
        this.deleteId = deleteId;
        this.todoTimes = todoTimes;
        this.ruleIds = ruleIds;
    }

    public long getDeleteId() {
        return deleteId;
    }

    public void setDeleteId(long deleteId) {
        this.deleteId = deleteId;
    }

    public List<Long> getTodoTimes() {
        return todoTimes;
    }

    public void setTodoTimes(List<Long> todoTimes) {
        this.todoTimes = todoTimes;
    }

    public List<Long> getRuleIds() {
        return ruleIds;
    }

    public void setRuleIds(List<Long> ruleIds) {
        this.ruleIds = ruleIds;
    }

    @Override
    public String getFromId() {
        return String.valueOf(deleteId);
    }
}
