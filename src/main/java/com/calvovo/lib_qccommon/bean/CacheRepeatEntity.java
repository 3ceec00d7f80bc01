/*
 * The constructor reads each value from a RepeatEntity once, and there are no setters. The scalar
 * fields therefore stay as read, while repeats holds the list reference that getRepeats returned.
 */
package com.calvovo.lib_qccommon.bean;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;

import java.util.List;

/**
 * The repeat rule of a cached repeating schedule (type 2), linked to it by createtime.
 */
public class CacheRepeatEntity {

    private long createtime;

    private boolean isForever;

    private String repeatType;

    private long starttime;

    private long endtime;

    private List<RepeatEntity.RepeatUnit> repeats;

    private String todotype;

    private String todosubtype;

    /**
     * entity must not be null; each of its getters is called once.
     */
    public CacheRepeatEntity(RepeatEntity entity) {
        this.createtime = entity.getCreatetime();
        this.isForever = entity.isForever();
        this.repeatType = entity.getRepeatType();
        this.starttime = entity.getStarttime();
        this.endtime = entity.getEndtime();
        // The list is stored as it was returned, not copied here, so changes to that list object
        // show through getRepeats.
        this.repeats = entity.getRepeats();
        this.todotype = entity.getTodotype();
        this.todosubtype = entity.getTodosubtype();
    }

    public long getCreatetime() {
        return createtime;
    }

    public boolean isForever() {
        return isForever;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public List<RepeatEntity.RepeatUnit> getRepeats() {
        return repeats;
    }

    public String getTodotype() {
        return todotype;
    }

    public String getTodosubtype() {
        return todosubtype;
    }

    /**
     * Lists every field, with the string fields in quotes.
     */
    @Override
    public String toString() {
        return "CacheRepeatEntity{createtime=" + createtime + ", isForever=" + isForever + ", repeatType='" + repeatType
                + "', starttime=" + starttime + ", endtime=" + endtime + ", repeats=" + repeats
                + ", todotype='" + todotype + "', todosubtype='" + todosubtype + "'}";
    }
}
