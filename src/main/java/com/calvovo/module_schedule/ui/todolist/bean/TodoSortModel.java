/*
 * Holds one classification group of to-do items for the list: the items, the classification key,
 * its icon resource and display name, and finished and total counts. Every value is stored exactly
 * as passed to the constructor or setters. Nothing here computes the counts from the list or
 * checks them against each other.
 */
package com.calvovo.module_schedule.ui.todolist.bean;

import com.calvovo.lib_qccommon.model.todo.TodoModel;

import java.util.List;

public class TodoSortModel {
    /**
     * Kept by reference, so later changes to the caller's list show up here.
     */
    private List<TodoModel> entities;
    private String classify;
    private int classifyIcon;
    private String classifyName;
    /**
     * Supplied by the caller and not derived from entities, so it must be updated alongside the
     * list when items change state.
     */
    private int finishCount;
    private int allCount;

    public TodoSortModel(List<TodoModel> scheduleEntities,
                         String classify,
                         int classifyIcon,
                         String classifyName,
                         int finishCount,
                         int allCount) {
        this.entities = scheduleEntities;
        this.classify = classify;
        this.classifyIcon = classifyIcon;
        this.classifyName = classifyName;
        this.finishCount = finishCount;
        this.allCount = allCount;
    }

    public List<TodoModel> getEntities() {
        return entities;
    }

    public void setEntities(List<TodoModel> entities) {
        this.entities = entities;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public int getClassifyIcon() {
        return classifyIcon;
    }

    public void setClassifyIcon(int classifyIcon) {
        this.classifyIcon = classifyIcon;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    @Override
    public String toString() {
        // Prints the whole entity list through its own toString; classify is quoted but
        // classifyName is not.
        return "TodoSortModel{" +
                "entities=" + entities +
                ", classify='" + classify + '\'' +
                ", classifyIcon=" + classifyIcon +
                ", classifyName=" + classifyName +
                ", finishCount=" + finishCount +
                ", allCount=" + allCount +
                '}';
    }
}
