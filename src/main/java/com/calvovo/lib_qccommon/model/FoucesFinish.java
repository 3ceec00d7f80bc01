/*
 * A mutable value object whose private fields each have a plain getter and setter, with no method
 * that checks or derives one value from another. Callers therefore own every consistency rule
 * between related fields such as startTime, endTime, fullTime, useTime and useTimeSeconds. An
 * instance can point to another of its own type through agin, which clone shares and toString
 * prints in nested form. Being Serializable, it can be written as a whole object graph, so every
 * referenced object must be serializable as well.
 */
package com.calvovo.lib_qccommon.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoucesFinish implements Serializable,Cloneable {
    /**
     * A fixed serialVersionUID keeps streams written earlier readable after compatible field
     * changes; changing the number makes those older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8433414878148179264L;
    private long id;
    private String linkId;
    private String linkType;
    private long fullTime;
    private long startTime;
    private long total;
    private long endTime;
    private String title;
    private String finishState;
    private String remark;
    private long useTime;
    private long useTimeSeconds;
    /**
     * Starts as an empty ArrayList, so getEventList returns a non-null list unless setEventList is
     * given null; the setter stores the caller's list itself, so the caller's later edits show
     * here too.
     */
    private List<SuspendList> eventList = new ArrayList<>();

    //音乐名字
    private String musicName;
    //专注编号
    private String focusNum;

    //专注类型
    private int focusType;
    //番茄多轮设置
    private TomotoSet tomotoSet;

    private long millisUntilFinished;

    /**
     * A second record of this same type; clone copies only the reference, and toString prints it
     * in full, adding one nested level for each linked record.
     */
    private FoucesFinish agin;

    public long getTodoTime() {
        return todoTime;
    }

    public void setTodoTime(long todoTime) {
        this.todoTime = todoTime;
    }

    //待办关联时间
    private long todoTime;

    public String getTodoId() {
        return todoId;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }

    private String todoId;

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    private boolean isStart = false;//是否重新计时 true 重新计时

    /**
     * 关联倒数日重复时间id
     */
    private long repeatId;

    private long localId;

    private boolean isAgain;//是否是重新计时

    private long againLocalId;

    public long getAgainLocalId() {
        return againLocalId;
    }

    public void setAgainLocalId(long againLocalId) {
        this.againLocalId = againLocalId;
    }

    public boolean isAgain() {
        return isAgain;
    }

    public void setAgain(boolean again) {
        isAgain = again;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getRepeatId() {
        return repeatId;
    }

    public void setRepeatId(long repeatId) {
        this.repeatId = repeatId;
    }

    public String getTodoType() {
        return todoType;
    }

    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }

    private String todoType;

    public long getUseTimeSeconds() {
        return useTimeSeconds;
    }

    public void setUseTimeSeconds(long useTimeSeconds) {
        this.useTimeSeconds = useTimeSeconds;
    }

    public TomotoSet getTomotoSet() {
        return tomotoSet;
    }

    public void setTomotoSet(TomotoSet tomotoSet) {
        this.tomotoSet = tomotoSet;
    }

    public FoucesFinish getAgin() {
        return agin;
    }

    public void setAgin(FoucesFinish agin) {
        this.agin = agin;
    }

    public int getFocusType() {
        return focusType;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }

    public String getFocusNum() {
        return focusNum;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public void setMillisUntilFinished(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }

    public void setFocusNum(String focusNum) {
        this.focusNum = focusNum;
    }

    public String getLinkId() {
        return linkId;
    }
    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
    public String getLinkType() {
        return linkType;
    }
    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
    public long getFullTime() {
        return fullTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setFullTime(long fullTime) {
        this.fullTime = fullTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFinishState() {
        return finishState;
    }

    public void setFinishState(String finishState) {
        this.finishState = finishState;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public List<SuspendList> getEventList() {
        return eventList;
    }

    public void setEventList(List<SuspendList> eventList) {
        this.eventList = eventList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public FoucesFinish clone(){
        // Object.clone makes a shallow field-by-field copy, so eventList, agin and tomotoSet are
        // the same objects in both copies, and adding to the copy's event list also changes the
        // original's.
        try {
            return (FoucesFinish)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    @Override
    public String toString() {
        return "FoucesFinish{" +
                "id=" + id +
                ", linkId='" + linkId + '\'' +
                ", linkType='" + linkType + '\'' +
                ", fullTime=" + fullTime +
                ", startTime=" + startTime +
                ", total=" + total +
                ", endTime=" + endTime +
                ", title='" + title + '\'' +
                ", finishState='" + finishState + '\'' +
                ", remark='" + remark + '\'' +
                ", useTime=" + useTime +
                ", useTimeSeconds=" + useTimeSeconds +
                ", eventList=" + eventList +
                ", musicName='" + musicName + '\'' +
                ", focusNum='" + focusNum + '\'' +
                ", focusType=" + focusType +
                ", millisUntilFinished=" + millisUntilFinished +
                ", agin=" + agin +
                ", tomotoSet=" + tomotoSet +
                '}';
    }
}
