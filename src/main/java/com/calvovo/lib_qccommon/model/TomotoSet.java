/*
 * Holds pomodoro settings whose four values the full constructor sets together. After that, only
 * the pomodoro count and the focus minutes can change. The rest minutes and the auto-rest flag
 * stay as built.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Pomodoro settings: number of pomodoros, rest minutes, focus minutes and whether rests start by
 * themselves.
 */
public class TomotoSet implements Serializable, NotProGuard {

    private int tomotoNum;
    private int restMinute;
    private int foucesTime;
    private boolean autoRest;

    public int getTomotoNum() {
        return tomotoNum;
    }

    public void setTomotoNum(int tomotoNum) {
        this.tomotoNum = tomotoNum;
    }

    public int getRestMinute() {
        return restMinute;
    }

    public int getFoucesTime() {
        return foucesTime;
    }

    public void setFoucesTime(int foucesTime) {
        this.foucesTime = foucesTime;
    }

    public boolean isAutoRest() {
        return autoRest;
    }

    /**
     * Leaves all counts and minutes at 0 and autoRest false.
     */
    public TomotoSet() {
    }

    public TomotoSet(int tomotoNum, int restMinute, int foucesTime, boolean autoRest) {
        this.tomotoNum = tomotoNum;
        this.restMinute = restMinute;
        this.foucesTime = foucesTime;
        this.autoRest = autoRest;
    }
}
