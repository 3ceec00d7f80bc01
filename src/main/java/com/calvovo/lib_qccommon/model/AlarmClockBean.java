package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An alarm clock as /clock/normal/detail returns it; which of sleepTime, wakeupTime or time is set
 * tells the kind of alarm.
 */
public class AlarmClockBean implements Serializable, NotProGuard {

    private String id;
    private String type;
    private String gameType;
    private String sleepTime;
    private String wakeupTime;
    private String time;

    public String getId() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGameType() {
        return gameType;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public String getWakeupTime() {
        return wakeupTime;
    }

    public String getTime() {
        return time;
    }
}
