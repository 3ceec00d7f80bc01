/*
 * Holds the values of a schedule needed to resend it. One constructor reads them from a
 * ScheduleEntity, copy duplicates them, and only the classify id can change afterwards.
 */
package com.calvovo.lib_qccommon.bean;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

/**
 * A schedule or todo saved locally while it could not be sent; stored as JSON and uploaded later.
 * createtime is the key that names the entry.
 */
public class CacheScheduleEntity {

    private String title;

    private long todotime;

    private long createtime;

    private long duration;

    private int importance;

    private long todoclassifyid;

    private String todotype;

    private int type;

    private String repeatType;

    /**
     * Empty instance, filled field by field by copy.
     */
    public CacheScheduleEntity() {
    }

    /**
     * entity must not be null; each value is read once, here.
     */
    public CacheScheduleEntity(ScheduleEntity entity) {
        this.title = entity.getTitle();
        this.todotime = entity.getTodotime();
        this.createtime = entity.getCreatetime();
        this.duration = entity.getDuration();
        this.importance = entity.getImportance();
        this.todoclassifyid = entity.getTodoclassifyid();
        this.todotype = entity.getTodotype();
        this.type = entity.getType();
        this.repeatType = entity.getRepeatType();
    }

    /**
     * All nine fields are primitives or Strings, so the copy shares nothing mutable;
     * setTodoclassifyid on the copy leaves the original unchanged.
     */
    public CacheScheduleEntity copy() {
        CacheScheduleEntity entity = new CacheScheduleEntity();
        entity.title = title;
        entity.todotime = todotime;
        entity.createtime = createtime;
        entity.duration = duration;
        entity.importance = importance;
        entity.todoclassifyid = todoclassifyid;
        entity.todotype = todotype;
        entity.type = type;
        entity.repeatType = repeatType;
        return entity;
    }

    public String getTitle() {
        return title;
    }

    public long getTodotime() {
        return todotime;
    }

    public long getCreatetime() {
        return createtime;
    }

    public long getDuration() {
        return duration;
    }

    public int getImportance() {
        return importance;
    }

    public long getTodoclassifyid() {
        return todoclassifyid;
    }

    /**
     * The only value that can change after construction.
     */
    public void setTodoclassifyid(long todoclassifyid) {
        this.todoclassifyid = todoclassifyid;
    }

    public String getTodotype() {
        return todotype;
    }

    public int getType() {
        return type;
    }

    public String getRepeatType() {
        return repeatType;
    }

    /**
     * Lists all nine fields in declaration order, with the strings in quotes.
     */
    @Override
    public String toString() {
        return "CacheScheduleEntity{title='" + title + "', todotime=" + todotime + ", createtime=" + createtime
                + ", duration=" + duration + ", importance=" + importance + ", todoclassifyid=" + todoclassifyid
                + ", todotype='" + todotype + "', type=" + type + ", repeatType='" + repeatType + "'}";
    }
}
