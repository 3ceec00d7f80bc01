/*
 * Serializable holder of three reminder settings with plain accessors and no checks; a new
 * instance has the switch off and both numbers 0.
 */
package com.calvovo.dros.nativepackage.entity;

import java.io.Serializable;

/**
 * Reminder settings of the timetable.
 */
public class SchoolRemindEntity implements Serializable {
    /**
     * Fixed serialization id; changing it stops earlier serialized settings from being read back.
     */
    private static final long serialVersionUID = -7350178035213457045L;

    /**
     * Only a flag; the two numbers are stored whatever its value.
     */
    private boolean remindSwitch;
    private int aheadTime;
    private int remindEarlyWith7DayCourseBegin;

    public boolean isRemindSwitch() {
        return remindSwitch;
    }

    public void setRemindSwitch(boolean remindSwitch) {
        this.remindSwitch = remindSwitch;
    }

    public int getAheadTime() {
        return aheadTime;
    }

    public void setAheadTime(int aheadTime) {
        this.aheadTime = aheadTime;
    }

    public int getRemindEarlyWith7DayCourseBegin() {
        return remindEarlyWith7DayCourseBegin;
    }

    public void setRemindEarlyWith7DayCourseBegin(int remindEarlyWith7DayCourseBegin) {
        this.remindEarlyWith7DayCourseBegin = remindEarlyWith7DayCourseBegin;
    }
}
