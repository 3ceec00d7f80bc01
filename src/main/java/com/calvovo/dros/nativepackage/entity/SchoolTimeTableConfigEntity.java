/*
 * Serializable holder of one term's settings with plain accessors and no checks, so any value a
 * setter gets is stored as is. A new instance has id 0, currentFlag false and a null title and
 * lessionConfig. Keeping currentFlag true on just one term is left to the code that stores terms.
 */
package com.calvovo.dros.nativepackage.entity;

import java.io.Serializable;

/**
 * One term of the timetable.
 */
public class SchoolTimeTableConfigEntity implements Serializable {
    /**
     * Serialization id; changing it stops earlier serialized terms from loading.
     */
    private static final long serialVersionUID = 1520981786380566017L;

    private long id;
    private String title;
    private int educationNo;
    private int gradeNo;
    private int termNo;
    /**
     * A long start moment stored without unit conversion, so readers and writers must use the same
     * unit.
     */
    private long startDatetime;
    private int weekCount;
    private boolean currentFlag;
    /**
     * Kept as one string whose format is handled outside this class.
     */
    private String lessionConfig;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEducationNo() {
        return educationNo;
    }

    public void setEducationNo(int educationNo) {
        this.educationNo = educationNo;
    }

    public int getGradeNo() {
        return gradeNo;
    }

    public void setGradeNo(int gradeNo) {
        this.gradeNo = gradeNo;
    }

    public int getTermNo() {
        return termNo;
    }

    public void setTermNo(int termNo) {
        this.termNo = termNo;
    }

    public long getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(long startDatetime) {
        this.startDatetime = startDatetime;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public String getLessionConfig() {
        return lessionConfig;
    }

    public void setLessionConfig(String lessionConfig) {
        this.lessionConfig = lessionConfig;
    }
}
