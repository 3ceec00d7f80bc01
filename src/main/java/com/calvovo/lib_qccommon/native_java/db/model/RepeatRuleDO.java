/*
 * Carries one repeat-rule row as a mutable plain object with a getter and setter per column. Every
 * field is boxed, so null stands for a missing value, and nothing is checked or converted on the
 * way in or out.
 */
package com.calvovo.lib_qccommon.native_java.db.model;

/**
 * A row of the `repeatRule` table.
 */
public class RepeatRuleDO {
    private Long id;
    private Long todoid;
    private String condition;
    /**
     * deleted is an Integer flag, not a boolean, so callers compare numbers and must allow for
     * null.
     */
    private Integer deleted;
    /**
     * repeatType and intervalType are raw Integers with no list of allowed values here.
     */
    private Integer repeatType;
    private Integer intervalType;
    /**
     * starttime and endtime are Longs; the class does not check that starttime comes before
     * endtime.
     */
    private Long starttime;
    private Long endtime;
    private String duration;
    /**
     * attachtimes and deletetimes are each one String; any inner format is left to the code that
     * fills them.
     */
    private String attachtimes;
    private String deletetimes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTodoid() {
        return todoid;
    }

    public void setTodoid(Long todoid) {
        this.todoid = todoid;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(Integer repeatType) {
        this.repeatType = repeatType;
    }

    public Integer getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(Integer intervalType) {
        this.intervalType = intervalType;
    }

    public Long getStarttime() {
        return starttime;
    }

    public void setStarttime(Long starttime) {
        this.starttime = starttime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAttachtimes() {
        return attachtimes;
    }

    public void setAttachtimes(String attachtimes) {
        this.attachtimes = attachtimes;
    }

    public String getDeletetimes() {
        return deletetimes;
    }

    public void setDeletetimes(String deletetimes) {
        this.deletetimes = deletetimes;
    }
}
