/*
 * Lists the plan filter modes, each with a string id, a display label and a color resource for its
 * count text, and groups them into the current-month and all-plans tab sets used by the filter
 * bar.
 */
package com.calvovo.module_schedule.ui.repeat.main.enums;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.module_schedule.R;

/**
 * 计划 过滤类型
 */

public enum PlanFilterEnum {
    /**
     * Labels are resolved through TimeStrUtils once, when the enum class initializes, so they keep
     * the text resolved at that moment.
     */
    CURRENT_MONTH("0",TimeStrUtils.getString(R.string.matter_thisMouth),R.color.black),
    UN_FINISH("1",TimeStrUtils.getString(R.string.repeat_unfinished),R.color.qc_repeat_unFinish),
    FINISH("2",TimeStrUtils.getString(R.string.repeat_completed),R.color.qc_repeat_finished),
    ALL_PLAN("3",TimeStrUtils.getString(R.string.android_matter_allPlans),R.color.black),
    RUNNING("4",TimeStrUtils.getString(R.string.repeat_ongoing),R.color.qc_repeat_doing),
    END("5",TimeStrUtils.getString(R.string.repeat_finished),R.color.qc_repeat_end),
    UN_SET("6",TimeStrUtils.getString(R.string.editRepetition_everyMonth_unset),R.color._666666),
    FOREVER("7",TimeStrUtils.getString(R.string.repeat_longTerm),R.color._FF8502);


    private String filterID;
    private String filterStr;
    private int countTextColor;

    public String getFilterID() {
        return filterID;
    }

    public String getFilterStr() {
        return filterStr;
    }

    public int getCountTextColor() {
        return countTextColor;
    }

    PlanFilterEnum(String filterID, String filterStr, int color) {
        this.filterID = filterID;
        this.filterStr = filterStr;
        this.countTextColor = color;
    }

    /**
     * Returns a new array on each call, in tab order; the filter bar selects the first entry by
     * default.
     */
    public static PlanFilterEnum[] getCurrentMonthMode(){
        return new PlanFilterEnum[]{CURRENT_MONTH,UN_FINISH,FINISH};
    }

    public static PlanFilterEnum[] getAllMonthMode(){
        return new PlanFilterEnum[]{ALL_PLAN,RUNNING,END};
    }

    /**
     * Returns the first mode whose id equals the given string; an unknown or null id falls back to
     * ALL_PLAN, so "9" yields ALL_PLAN.
     */
    public static PlanFilterEnum getFilterModeById(String id){
        for(PlanFilterEnum filterEnum : values()){
            if(filterEnum.getFilterID().equals(id)){
                return filterEnum;
            }
        }
        return ALL_PLAN;
    }
}
