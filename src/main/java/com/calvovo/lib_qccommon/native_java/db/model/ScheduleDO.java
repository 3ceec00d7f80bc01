/*
 * Carries one schedule row as a mutable plain object with a getter and setter per column. Every
 * field is boxed, so a new object holds null in each until set, and the class copies values
 * without checking or converting them.
 */
package com.calvovo.lib_qccommon.native_java.db.model;

/**
 * A row of the `schedule` table.
 */
public class ScheduleDO {
    /**
     * id is a Long that stays null until set; unboxing it into a long before then throws
     * NullPointerException.
     */
    private Long id;
    private String title;
    private String shortTitle;
    private String aheadType;
    private Integer todoType;
    private Integer importance;
    private Long classfyid;
    /**
     * isPhoneRemind is an Integer rather than a boolean, so a null value and each number must be
     * handled by the caller.
     */
    private Integer isPhoneRemind;
    /**
     * starttime and endtime are Longs with no check that the start comes first.
     */
    private Long starttime;
    private Long endtime;
    private Long createtime;
    /**
     * Setting other fields does not touch updatetime or createtime; callers must set them
     * themselves.
     */
    private Long updatetime;
    private Integer status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getAheadType() {
        return aheadType;
    }

    public void setAheadType(String aheadType) {
        this.aheadType = aheadType;
    }

    public Integer getTodoType() {
        return todoType;
    }

    public void setTodoType(Integer todoType) {
        this.todoType = todoType;
    }

    public Integer getImportance() {
        return importance;
    }

    public void setImportance(Integer importance) {
        this.importance = importance;
    }

    public Long getClassfyid() {
        return classfyid;
    }

    public void setClassfyid(Long classfyid) {
        this.classfyid = classfyid;
    }

    public Integer getIsPhoneRemind() {
        return isPhoneRemind;
    }

    public void setIsPhoneRemind(Integer isPhoneRemind) {
        this.isPhoneRemind = isPhoneRemind;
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

    public Long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public Long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
