/*
 * Represents one goal as a row of an expandable list. The goal fields come from the data, while
 * the caller sets fatherType, childType, mSubItems and expanded to place the row. Because
 * getItemType and getLevel both depend on childType, a caller marks a sub-goal row by setting
 * childType and a top row by setting fatherType only. subGoalList and mSubItems are separate
 * lists, and getSubItems returns only mSubItems, so nested rows appear only after setmSubItems is
 * called.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A goal of the goal applet as the search lists it. A goal with sub-goals is an expandable row
 * (type 9); its sub-goals are rows of type 10 under it.
 */
public class HomeTargetBean implements MultiItemEntity, IExpandable<HomeTargetBean>, Serializable, NotProGuard {

    private String id;
    private String name;
    private String color;
    private String icon;
    private String goalType;
    private long startDate;
    private long endDate;
    private TargetTemp.GoalTempleteBean.GoalRuleBean goalRule;
    private Process dayProcess;
    private Process totalProcess;
    private List<HomeTargetBean> subGoalList;
    /**
     * This is distinct from subGoalList and is the list that getSubItems hands to the expandable
     * interface. It may be null.
     */
    private List<HomeTargetBean> mSubItems;
    /**
     * Starts false, so every row begins collapsed until setExpanded(true) is called.
     */
    private boolean expanded;
    /**
     * Both types default to 0, so a row with neither set gets item type 0 and level 0.
     */
    private int fatherType;
    private int childType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public String getGoalType() {
        return goalType;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public TargetTemp.GoalTempleteBean.GoalRuleBean getGoalRule() {
        return goalRule;
    }

    public Process getDayProcess() {
        return dayProcess;
    }

    public Process getTotalProcess() {
        return totalProcess;
    }

    public List<HomeTargetBean> getSubGoalList() {
        return subGoalList;
    }

    public void setSubGoalList(List<HomeTargetBean> subGoalList) {
        this.subGoalList = subGoalList;
    }

    public void setFatherType(int fatherType) {
        this.fatherType = fatherType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public void setmSubItems(List<HomeTargetBean> mSubItems) {
        this.mSubItems = mSubItems;
    }

    @Override
    public List<HomeTargetBean> getSubItems() {
        return mSubItems;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getLevel() {
        // Level follows childType alone. childType 10 gives level 1, while fatherType 9 with
        // childType 0 gives level 0.
        return childType != 0 ? 1 : 0;
    }

    @Override
    public int getItemType() {
        // childType takes precedence when both are set, so fatherType 9 with childType 10 returns
        // 10.
        return childType != 0 ? childType : fatherType;
    }

    /**
     * How far a goal is: percent done, the amounts done and needed, and the stage ("undone", "done",
     * "processing", "not_start").
     */
    public static class Process implements Serializable, NotProGuard {
        /**
         * percent is text, not a number, so any arithmetic on it needs parsing first.
         */
        private String percent;
        /**
         * These are boxed Floats, so a missing amount is null rather than 0, and unboxing without
         * a check throws a NullPointerException.
         */
        private Float actualQuantifiedValue;
        private Float needQuantifiedValue;
        private String stage;

        public String getPercent() {
            return percent;
        }

        public Float getActualQuantifiedValue() {
            return actualQuantifiedValue;
        }

        public Float getNeedQuantifiedValue() {
            return needQuantifiedValue;
        }

        public String getStage() {
            return stage;
        }
    }
}
