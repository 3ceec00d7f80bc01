package com.calvovo.module_schedule.ui.todolist.bean;

/**
 * One importance level of the to-do quadrant grid with its finished and total counts.
 */
public class TodoQuadrantModel {
    private int level;
    private int finishCount;
    private int allCount;

    public TodoQuadrantModel(int level, int finishCount, int allCount) {
        this.level = level;
        this.finishCount = finishCount;
        this.allCount = allCount;
    }

    public int getLevel() {
        return level;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getAllCount() {
        return allCount;
    }
}
