package com.calvovo.lib_qccommon.bean;

import java.util.List;

/**
 * Filter for the cached schedules: a classify id (> 0), the record types and an importance (> 0).
 * Unset values (0, -1, null) do not filter.
 */
public class QueryItem {

    private long todoclassifyid;

    private List<Integer> type;

    private int importance;

    public QueryItem() {
    }

    public QueryItem(long todoclassifyid, List<Integer> type, int importance) {
        this.todoclassifyid = todoclassifyid;
        this.type = type;
        this.importance = importance;
    }

    public long getTodoclassifyid() {
        return todoclassifyid;
    }

    public void setTodoclassifyid(long todoclassifyid) {
        this.todoclassifyid = todoclassifyid;
    }

    public List<Integer> getType() {
        return type;
    }

    public void setType(List<Integer> type) {
        this.type = type;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }
}
