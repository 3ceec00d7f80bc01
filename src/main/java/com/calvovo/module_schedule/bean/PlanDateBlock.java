/*
 * A plan schedule block mapped field by field from the server; apart from the int isload and the
 * label list, every value stays a string, so any parsing happens in the code that reads it.
 */
package com.calvovo.module_schedule.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

/**
 * One block of a plan's schedule, as in the samples of PlanBlockListData: e.g.
 * {"bsrot":"1","todotime":"2020-01-03","isload":1,"blockvalue":"3,10,17,24,31","label":["语文课"]}.
 * In the month view tododate holds the day of the month.
 */
public class PlanDateBlock implements NotProGuard {
    private String bsrot;
    private String todotime;
    private String tododate;
    /**
     * A numeric flag; the sample carries 1.
     */
    private int isload;
    /**
     * A comma-separated list of numbers, as in the sample "3,10,17,24,31"; readers must split it
     * themselves.
     */
    private String blockvalue;
    /**
     * Null when the server leaves it out; otherwise one entry per label, as the sample list shows.
     */
    private List<String> label;

    public String getBsrot() {
        return bsrot;
    }

    public void setBsrot(String bsrot) {
        this.bsrot = bsrot;
    }

    public String getTodotime() {
        return todotime;
    }

    public void setTodotime(String todotime) {
        this.todotime = todotime;
    }

    public String getTododate() {
        return tododate;
    }

    public void setTododate(String tododate) {
        this.tododate = tododate;
    }

    public int getIsload() {
        return isload;
    }

    public void setIsload(int isload) {
        this.isload = isload;
    }

    public String getBlockvalue() {
        return blockvalue;
    }

    public void setBlockvalue(String blockvalue) {
        this.blockvalue = blockvalue;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }
}
