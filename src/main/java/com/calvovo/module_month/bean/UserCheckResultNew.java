package com.calvovo.module_month.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.module_schedule.bean.TodoData;
import com.necer.ncalendar.model.PlanBean;

import java.util.HashMap;
import java.util.List;

public class UserCheckResultNew implements NotProGuard {
    /**
     * The type codes run from 0 to 12 without gaps, but setType accepts any int, so values outside
     * this set are stored as they are.
     */
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_PARENT_FINISH = 1;
    public static final int TYPE_PARENT_UNFINISH = 2;
    public static final int TYPE_PARENT_MYSELF_FINISH = 3;
    public static final int TYPE_REPEAT = 4;
    public static final int TYPE_SPECIAL_LOADING = 5;
    public static final int TYPE_SPECIAL_UPLOAD_SUCCESSFUL = 6;
    public static final int TYPE_SPECIAL_UPLOAD_FAILURE = 7;
    public static final int TYPE_PARENT_MYSELF_UNFINISH = 8;
    public static final int TYPE_CHILD_CHANGE = 9;
    public static final int TYPE_PLAN_SIGN = 10;
    public static final int TYPE_LOCAL_UPDATE = 11;
    public static final int TYPE_SCHEDULE_CHILD_SIGN = 12;
    private int type;
    private TodoData parnet;
    private TodoData child;
    private List<TodoData> childList;
    private TodoData specialSchedule;
    private TodoData current;
    private boolean planFinish;
    /**
     * parentFinish starts true and planFinish starts false, so a result built without calling the
     * setters reports the parent as finished and the plan as not finished.
     */
    private boolean parentFinish = true;
    private HashMap<String, PlanBean> datas;

    /**
     * Leaves type at 0, which equals TYPE_COMMON.
     */
    public UserCheckResultNew() {

    }

    public UserCheckResultNew(int type) {
        this.type = type;
    }

    public TodoData getChild() {
        return child;
    }

    public void setChild(TodoData child) {
        this.child = child;
    }

    public TodoData getSpecialSchedule() {
        return specialSchedule;
    }

    public void setSpecialSchedule(TodoData specialSchedule) {
        this.specialSchedule = specialSchedule;
    }

    public TodoData getCurrent() {
        return current;
    }

    public void setCurrent(TodoData current) {
        this.current = current;
    }

    public TodoData getParnet() {
        return parnet;
    }

    public void setParnet(TodoData parnet) {
        this.parnet = parnet;
    }

    public List<TodoData> getChildList() {
        return childList;
    }

    /**
     * Returns the map itself, or null if setDatas was never called.
     */
    public HashMap<String, PlanBean> getDatas() {
        return datas;
    }

    public void setDatas(HashMap<String, PlanBean> datas) {
        this.datas = datas;
    }

    public void setChildList(List<TodoData> childList) {
        this.childList = childList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPlanFinish() {
        return planFinish;
    }

    public void setPlanFinish(boolean planFinish) {
        this.planFinish = planFinish;
    }

    public boolean isParentFinish() {
        return parentFinish;
    }

    public void setParentFinish(boolean parentFinish) {
        this.parentFinish = parentFinish;
    }

    @Override
    public String toString() {
        return "UserCheckResultNew{" +
                "type=" + type +
                ", parnet=" + parnet +
                ", child=" + child +
                ", childList=" + childList +
                ", specialSchedule=" + specialSchedule +
                ", current=" + current +
                ", datas=" + datas +
                '}';
    }
}
