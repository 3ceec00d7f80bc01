/*
 * Carries the all-time focus summary and its per-day groups as one response object.
 */
package com.calvovo.module_fouces.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

/**
 * All-time focus totals (finished count, count, minutes) with the records grouped by day.
 */
public class FoucesALLStaticBean implements NotProGuard {
    /**
     * These are primitive counters, so a total missing from the response reads as 0 rather than
     * null, while the list, an object, stays null.
     */
    private int checkCount;
    private int allCount;
    private int sumTime;
    private List<StaticsBean> list;

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getSumTime() {
        return sumTime;
    }

    public void setSumTime(int sumTime) {
        this.sumTime = sumTime;
    }

    public List<StaticsBean> getList() {
        return list;
    }

    public void setList(List<StaticsBean> list) {
        this.list = list;
    }
}
