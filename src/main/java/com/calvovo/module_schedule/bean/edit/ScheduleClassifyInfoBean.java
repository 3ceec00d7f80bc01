/*
 * Carries the settings of the classification a schedule is assigned to: its id, name, icon string,
 * duration and type, its reminder rules as AheadTypeData entries, and to-do fields for tag, time,
 * type and subtype. Every member is a plain getter or setter, so the bean applies no defaults or
 * checks beyond Java's zero and null.
 */
package com.calvovo.module_schedule.bean.edit;

import com.calvovo.dros.nativepackage.entity.AheadTypeData;
import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

public class ScheduleClassifyInfoBean implements NotProGuard {

    private long classifyID;
    private String classifyName;
    private long duration;
    private String classifyIconResource;
    private int type;
    /**
     * The list reference is stored and returned as given, so changes made to it after
     * setNotifyRule also show here; it stays null until set.
     */
    private List<AheadTypeData> notifyRule;
    private int specToDoTag;
    private long todoTime;
    private String todoSubType;
    private String todoType;

    /**
     * Kept apart from notifyRule: setting either one leaves the other unchanged, so a caller that
     * updates the rules must also set this string if the two are to match.
     */
    private String aheadTypeStr;

    public String getAheadTypeStr() {
        return aheadTypeStr;
    }

    public void setAheadTypeStr(String aheadTypeStr) {
        this.aheadTypeStr = aheadTypeStr;
    }

    public String getTodoType() {
        return todoType;
    }

    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }

    public String getTodoSubType() {
        return todoSubType;
    }

    public void setTodoSubType(String todoSubType) {
        this.todoSubType = todoSubType;
    }

    public long getTodoTime() {
        return todoTime;
    }

    public void setTodoTime(long todoTime) {
        this.todoTime = todoTime;
    }

    public int getSpecToDoTag() {
        return specToDoTag;
    }

    public void setSpecToDoTag(int specToDoTag) {
        this.specToDoTag = specToDoTag;
    }

    public List<AheadTypeData> getNotifyRule() {
        return notifyRule;
    }

    public void setNotifyRule(List<AheadTypeData> notifyRule) {
        this.notifyRule = notifyRule;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyIconResource() {
        return classifyIconResource;
    }

    public void setClassifyIconResource(String classifyIconResource) {
        this.classifyIconResource = classifyIconResource;
    }

    public long getClassifyID() {
        return classifyID;
    }

    public void setClassifyID(long classifyId) {
        this.classifyID = classifyId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
