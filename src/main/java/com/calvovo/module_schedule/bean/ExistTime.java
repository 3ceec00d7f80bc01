/*
 * Wraps a single boolean, existTime, which is false until set.
 */
package com.calvovo.module_schedule.bean;

public class ExistTime {
    private boolean existTime;

    public boolean isExistTime() {
        return existTime;
    }

    public void setExistTime(boolean existTime) {
        this.existTime = existTime;
    }
}
