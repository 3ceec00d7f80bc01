/*
 * Holds one repeat setting as a mutable bean that can be serialized and cloned. Its fields are
 * plain values set and read through accessors. isend starts at "0" and state at 1, the rest at
 * null or 0, and clone gives an independent copy built from these fields.
 */
package com.calvovo.module_schedule.bean.dayschedule;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

public class RepeatActionConfig implements Serializable, Cloneable, NotProGuard {

    private String id;
    private String localId;
    private String todoid;
    private String type;
    private String repeattype;
    private String config;
    private long startdate;
    private long enddate;
    private long aheadtime;
    /**
     * Only isend and state have explicit defaults, so a freshly built instance reports isend "0"
     * and state 1 before any setter runs.
     */
    private String isend = "0";
    private int state = 1;
    /**
     * usercode is a boxed Integer, so unlike the primitive fields it can be null, and unboxing a
     * null value throws NullPointerException.
     */
    private Integer usercode;
    private String todoLocalId;

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public Integer getUsercode() {
        return usercode;
    }

    public void setUsercode(Integer usercode) {
        this.usercode = usercode;
    }

    public String getTodoid() {
        return todoid;
    }

    public void setTodoid(String todoid) {
        this.todoid = todoid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRepeattype() {
        return repeattype;
    }

    public void setRepeattype(String repeattype) {
        this.repeattype = repeattype;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public long getStartdate() {
        return startdate;
    }

    public void setStartdate(long startdate) {
        this.startdate = startdate;
    }

    public long getEnddate() {
        return enddate;
    }

    public void setEnddate(long enddate) {
        this.enddate = enddate;
    }

    public long getAheadtime() {
        return aheadtime;
    }

    public void setAheadtime(long aheadtime) {
        this.aheadtime = aheadtime;
    }

    public String getIsend() {
        return isend;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public String getTodoLocalId() {
        return todoLocalId;
    }

    public void setTodoLocalId(String todoLocalId) {
        this.todoLocalId = todoLocalId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Object.clone makes a field-by-field shallow copy. Every field is a String, long, int or
     * Integer, so later setter calls on the copy never reach the original. For example, cloning an
     * instance with state 1 and calling setState(0) on the copy leaves the original at 1.
     */
    @Override
    public RepeatActionConfig clone() {
        RepeatActionConfig repeatActionConfig = null;
        try {
            repeatActionConfig = (RepeatActionConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return repeatActionConfig;
    }
}
