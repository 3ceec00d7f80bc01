/*
 * Wraps one list row for the today-schedule widget: the type picks how the row is read, header
 * rows use title and the two counts, and item rows use scheduleBean. The fields are plain and
 * unchecked, and a single row can hold both header and item fields.
 */
package com.calvovo.module_appwidget.bean;

/**
 * A row of the today-schedule widget's list: type 4 the day's header (title, done and total
 * counts), type 2 the quick-add row, type 1 an item (scheduleBean).
 */
public class WidgetSchedule {
    /**
     * Reads 0 when the no-argument constructor is used and setType is not called, which is none of
     * the listed row types.
     */
    private int type;
    private String title;
    /**
     * Counts of the day's done and total items for a type 4 header; they are stored as given, so
     * nothing keeps the done count at or below the total.
     */
    private int todayFinish;
    private int todayCount;
    private AppwidgetScheduleDayBean.ViewDataBean.TodosBean scheduleBean;

    /**
     * Leaves type at 0 and scheduleBean null; rows built this way take their type and contents
     * from the setters.
     */
    public WidgetSchedule() {
    }

    /**
     * Stores both arguments without checking that they agree, so passing type 1 with a null bean
     * gives an item row with no item.
     */
    public WidgetSchedule(AppwidgetScheduleDayBean.ViewDataBean.TodosBean scheduleBean, int type) {
        this.scheduleBean = scheduleBean;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTodayFinish() {
        return todayFinish;
    }

    public void setTodayFinish(int todayFinish) {
        this.todayFinish = todayFinish;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public AppwidgetScheduleDayBean.ViewDataBean.TodosBean getScheduleBean() {
        return scheduleBean;
    }

    public void setScheduleBean(AppwidgetScheduleDayBean.ViewDataBean.TodosBean scheduleBean) {
        this.scheduleBean = scheduleBean;
    }
}
