package com.calvovo.dros.nativepackage.entity;

import com.calvovo.dros.nativepackage.callback.CommonCallBack;

/**
 * 提醒: one reminder due at pushTime (yyyyMMddHHmmss) for the record recordId (and its subtask
 * taskId) at todoTime. pushType says what kind of record it reminds of.
 */
public class PushEntity extends ScheduleEntity {
    private static final long serialVersionUID = 4489025719386740126L;

    /**
     * Values for pushType. They are String codes, so compare them with equals, not ==.
     */
    public static final String SCHEDULE = "1";
    public static final String REPEAT = "2";
    public static final String SCHEDULE_CHILD = "3";
    public static final String REPEAT_CHILD = "4";
    public static final String TODO_CHILD = "5";
    public static final String SCHEDULE_ENDTIME = "6";
    public static final String SCHEDULE_CHILD_END = "7";
    public static final String TODO_CHILD_END = "8";
    public static final String HABIT = "10";
    public static final String COUNTDOWN = "11";
    public static final String ANNIVERSARY = "12";
    public static final String BIRTHDAY = "13";
    public static final String FESTIVAL = "14";
    public static final String DRINKWATER = "15";
    public static final String MEDICINE = "16";
    public static final String AUNT = "17";
    public static final String AUNT_TISSUE = "18";
    public static final String READBOOK = "19";
    public static final String RUN = "20";
    public static final String DIARY = "21";
    public static final String DRESS = "22";
    public static final String DIET = "23";
    public static final String BILL = "24";
    public static final String LOAN = "25";
    public static final String CREDIT_CARD_BILL = "26";
    public static final String WORKSHIFT = "27";
    public static final String MEMORANDUM = "28";
    public static final String DAILY = "29";
    public static final String WEATHER = "30";
    public static final String COURSE = "31";
    public static final String DALIY_COURSE = "32";
    public static final String WORK_REST = "33";
    public static final String TARGET = "34";
    public static final String NORMAL_ALARM = "35";
    public static final String SLEEP_ALARM = "36";
    public static final String SLEEP_ALARM_LATTER = "37";
    public static final String WAKEUP_ALARM = "38";
    public static final String WAKEUP_ALARM_LATTER = "39";

    /**
     * The from-id of a reminder is this record id, not taskId.
     */
    private long recordId;
    private long taskId;
    private long pushTime;
    private long pushCode;
    private String pushType;
    private long ruleId;
    private long parentTodoTime;
    private String parentShorttitle;
    /**
     * Optional full reminded record, null unless set.
     */
    private ScheduleEntity schedule;
    /**
     * Optional parent record, null unless set.
     */
    private ScheduleEntity parentSchedule;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getTodoTime() {
        return getTodotime();
    }

    public void setTodoTime(long todoTime) {
        setTodotime(todoTime);
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public long getPushCode() {
        return pushCode;
    }

    public void setPushCode(long pushCode) {
        this.pushCode = pushCode;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public long getParentTodoTime() {
        return parentTodoTime;
    }

    public void setParentTodoTime(long parentTodoTime) {
        this.parentTodoTime = parentTodoTime;
    }

    public String getParentShorttitle() {
        return parentShorttitle;
    }

    public void setParentShorttitle(String parentShorttitle) {
        this.parentShorttitle = parentShorttitle;
    }

    public ScheduleEntity getScheduleEntity() {
        return schedule;
    }

    public void setSchedule(ScheduleEntity schedule) {
        this.schedule = schedule;
    }

    public ScheduleEntity getParentSchedule() {
        return parentSchedule;
    }

    public void setParentSchedule(ScheduleEntity parentSchedule) {
        this.parentSchedule = parentSchedule;
    }

    @Override
    public String getFromId() {
        return String.valueOf(recordId);
    }

    @Override
    public String getUniqueKey() {
        return pushType + "_" + recordId + "_" + taskId + "_" + getTodotime() + "_" + pushTime;
    }

    /**
     * Marks the reminded applet item done for its day.
     */
    @Override
    public void checkPush(CommonCallBack callBack) {
        // The Class[] picks the checkApplet overload that takes record id, time, applet type,
        // state and a CommonCallBack. 1 is the done state. The long values are boxed by the
        // varargs call and unboxed again by invoke.
        callHelper(SCHEDULE_HELPER, "checkApplet", new Class[]{long.class, long.class, String.class, int.class, CommonCallBack.class},
                recordId, getTodotime(), getSpecialtype(), 1, callBack);
    }
}
