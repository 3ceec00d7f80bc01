package com.calvovo.module_schedule.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

/**
 * 服务安排的区块 对象
 */
public class PlanBlockListData implements NotProGuard {
    /**
     * dateblocks : [{"bsrot":"1","todotime":"2020-01-03","isload":1,"blockvalue":"3,10,17,24,31","label":["语文课","数学课","英语课"]},{"bsrot":"2","todotime":"2020-01-01","isload":2,"blockvalue":"1,4,8,15,22,29","label":["读书"]}]
     * weekblocks : [{"bsrot":"2","todotime":"2020-01-07","isload":1,"blockvalue":"1,2,3,4,5,6,7","label":["外出"]},{"bsrot":"4","todotime":"2020-01-05","isload":1,"blockvalue":"0,1,2,3,4","label":[""]}]
     * monthblocks : [{"bsrot":"2","todotime":"2020-01-01","isload":1,"blockvalue":"1,2,3,4,5,6,7,8,9,10,11","label":["英语生日","亲人"]},{"bsrot":"3","todotime":"2020-01-01","isload":1,"blockvalue":"1,3,5,7,9,11","label":["老公生日","亲人"]},{"bsrot":"3","todotime":"2020-01-10","isload":1,"blockvalue":"1,2,12","label":["嗟呼"]}]
     * specialdates : []
     * deletedates : [{"bsrot":"1","todotime":"2020-01-03","isload":1,"blockvalue":"3","label":["语文课"]},{"bsrot":"1","todotime":"2020-01-10","isload":2,"blockvalue":"0","label":["数学课"]}]
     */

    private List<PlanDateBlock> dateblocks;
    /**
     * Same element type as dateblocks. In the sample, blockvalue here holds small index lists such
     * as 0,1,2,3,4.
     */
    private List<PlanDateBlock> weekblocks;
    /**
     * In the sample, blockvalue here holds month numbers such as 1,3,5,7,9,11 or 1,2,12.
     */
    private List<PlanDateBlock> monthblocks;
    /**
     * Empty in the sample. Like the other four lists, it stays null rather than empty until its
     * setter is called.
     */
    private List<PlanDateBlock> specialdates;
    private List<PlanDateBlock> deletedates;

    /**
     * Getters return the stored list itself, so a caller that modifies it changes this object's
     * state.
     */
    public List<PlanDateBlock> getDateblocks() {
        return dateblocks;
    }

    public void setDateblocks(List<PlanDateBlock> dateblocks) {
        this.dateblocks = dateblocks;
    }

    public List<PlanDateBlock> getWeekblocks() {
        return weekblocks;
    }

    public void setWeekblocks(List<PlanDateBlock> weekblocks) {
        this.weekblocks = weekblocks;
    }

    public List<PlanDateBlock> getMonthblocks() {
        return monthblocks;
    }

    public void setMonthblocks(List<PlanDateBlock> monthblocks) {
        this.monthblocks = monthblocks;
    }

    public List<PlanDateBlock> getSpecialdates() {
        return specialdates;
    }

    public void setSpecialdates(List<PlanDateBlock> specialdates) {
        this.specialdates = specialdates;
    }

    public List<PlanDateBlock> getDeletedates() {
        return deletedates;
    }

    public void setDeletedates(List<PlanDateBlock> deletedates) {
        this.deletedates = deletedates;
    }
}
