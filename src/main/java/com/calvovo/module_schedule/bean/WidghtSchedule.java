/*
 * Holds one schedule item's counts, flags and text as a mutable bean. Each private field has a
 * plain getter and setter that read or overwrite it with no checks or conversions. Primitive
 * fields start at zero and String fields at null until a setter runs.
 */
package com.calvovo.module_schedule.bean;

public class WidghtSchedule{
    /**
     * allCnt and finishCnt are independent longs. Nothing here keeps finishCnt within allCnt or
     * derives either one from the other.
     */
    private long allCnt;
    private long finishCnt;
    /**
     * importance is an int here, while the day-widget item bean stores importance as a String, so
     * moving values between them needs a conversion.
     */
    private int importance;

    private String repeatType;
    private int recordType;
    private String remark;
    /**
     * shortTitle and shorttitle are two separate fields with separate accessors, so setting one
     * leaves the other unchanged. Callers must read the same one that was written.
     */
    private String shortTitle;
    private String shorttitle;
    private String specialtype;
    private int todoclassifyid;
    private String todosubtype;
    private long todotime;
    private String todotype;

    public long getAllCnt() {
        return allCnt;
    }

    public void setAllCnt(long allCnt) {
        this.allCnt = allCnt;
    }

    public long getFinishCnt() {
        return finishCnt;
    }

    public void setFinishCnt(long finishCnt) {
        this.finishCnt = finishCnt;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getSpecialtype() {
        return specialtype;
    }

    public void setSpecialtype(String specialtype) {
        this.specialtype = specialtype;
    }

    public int getTodoclassifyid() {
        return todoclassifyid;
    }

    public void setTodoclassifyid(int todoclassifyid) {
        this.todoclassifyid = todoclassifyid;
    }

    public String getTodosubtype() {
        return todosubtype;
    }

    public void setTodosubtype(String todosubtype) {
        this.todosubtype = todosubtype;
    }

    public long getTodotime() {
        return todotime;
    }

    public void setTodotime(long todotime) {
        this.todotime = todotime;
    }

    public String getTodotype() {
        return todotype;
    }

    public void setTodotype(String todotype) {
        this.todotype = todotype;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }
}
