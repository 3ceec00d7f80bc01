/*
 * Holds one countdown response: a long currentTime, a single CountdownData, and two lists of
 * CountdownData. It is a plain container with getters and setters and no logic. The setters store
 * the given list references as they are, so callers and this bean share the same list objects.
 */
package com.calvovo.module_year.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.ArrayList;

public class CountdownBean implements NotProGuard {
    /**
     * Stored as given, as a long; no unit is applied or checked here.
     */
    private long currentTime;
    private CountdownData countdown;
    private ArrayList<CountdownData> list;
    private ArrayList<CountdownData> finishList;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public CountdownData getCountdown() {
        return countdown;
    }

    public void setCountdown(CountdownData countdown) {
        this.countdown = countdown;
    }

    public ArrayList<CountdownData> getList() {
        return list;
    }

    public void setList(ArrayList<CountdownData> list) {
        this.list = list;
    }

    public ArrayList<CountdownData> getFinishList() {
        return finishList;
    }

    public void setFinishList(ArrayList<CountdownData> finishList) {
        this.finishList = finishList;
    }

    @Override
    public String toString() {
        // The text shows the two lists and the single countdown only; currentTime does not appear
        // in it.
        return "CountdownBean{" +
                "list=" + list +
                ", finishList=" + finishList +
                ", countDown=" + countdown +
                '}';
    }
}
