/*
 * Holds one time-selection record: an id, two to-do times, a type string, a duration and an
 * interval type, read and written through plain getters and setters that perform no checks. The
 * TYPE_ constants supply the string values that timeType is compared against.
 */
package com.calvovo.module_record.bean;

public class RecordTimeSelectBean {

    //clear datetime tomorrow
    public static final String TYPE_CLEAR = "clear";     //清除按钮
    /**
     * TYPE_DATE and TYPE_DATETIME differ only by a suffix, so a match against timeType has to
     * compare the whole string exactly, as equals does.
     */
    public static final String TYPE_DATE = "date";     //datetime控件
    public static final String TYPE_TOMORROW = "tomorrow";  //明日
    public static final String TYPE_MONDAY = "monday";

    public static final String TYPE_TODAY = "today";
    public static final String TYPE_DATETIME = "datetime";

    private long id;

    private long todoTime;

    private long newTodoTime;

    /**
     * Stored as given, so it may be null or a string matching none of the TYPE_ constants;
     * comparisons should call equals on the constant.
     */
    private String timeType;

    /**
     * 时长
     */
    private long duration;

    /**
     * 间隔
     */
    private int intervalType;


    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(int intervalType) {
        this.intervalType = intervalType;
    }

    public long getNewTodoTime() {
        return newTodoTime;
    }

    public void setNewTodoTime(long newTodoTime) {
        this.newTodoTime = newTodoTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTodoTime() {
        return todoTime;
    }

    public void setTodoTime(long todoTime) {
        this.todoTime = todoTime;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}
