/*
 * Extends the shared record model with applet fields: record id, colour, countdown target, display
 * flag, lesson id and calendar id. Finishing and unfinishing go to the helper's checkApplet with
 * finish state 1 or 0. The record id serves as the from-id, so the inherited unique key reads
 * type_recordId_todotime. A static comparator orders one day's habits.
 */
package com.calvovo.dros.nativepackage.entity;

import com.calvovo.dros.nativepackage.callback.OperateCallBack;

/**
 * 小程序事项: an item of an applet (countdown, habit, course, …; specialtype holds the applet
 * type) or an event of the phone's calendar (specialtype "99").
 */
public class AppletEntity extends ScheduleEntity {
    private static final long serialVersionUID = 2260883904521741226L;

    private long recordId;
    private String color;
    private long countDownTime;
    private int display;
    private long beginLesson;
    private long systemId;
    private boolean repeatSystem;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * The day counted towards, yyyyMMddHHmmss.
     */
    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    /**
     * 1: shown on every day, not only on its own.
     */
    public int isDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public long getBeginLesson() {
        return beginLesson;
    }

    public void setBeginLesson(long beginLesson) {
        this.beginLesson = beginLesson;
    }

    public long getSystemId() {
        return systemId;
    }

    public void setSystemId(long systemId) {
        this.systemId = systemId;
    }

    public boolean isRepeatSystem() {
        return repeatSystem;
    }

    public void setRepeatSystem(boolean repeatSystem) {
        this.repeatSystem = repeatSystem;
    }

    @Override
    public String getFromId() {
        return String.valueOf(recordId);
    }

    @Override
    public void checkSchedule(OperateCallBack callBack) {
        // The Class[] picks the checkApplet overload that takes this entity, an int state and an
        // OperateCallBack. 1 is the state written when finishing.
        callHelper(SCHEDULE_HELPER, "checkApplet", new Class[]{AppletEntity.class, int.class, OperateCallBack.class}, this, 1, callBack);
    }

    @Override
    public void unCheckSchedule(OperateCallBack callBack) {
        // Same overload with state 0. The inherited unCheckSchedule(finished, callBack) also lands
        // here and ignores finished.
        callHelper(SCHEDULE_HELPER, "checkApplet", new Class[]{AppletEntity.class, int.class, OperateCallBack.class}, this, 0, callBack);
    }

    /**
     * Habits of one day: unfinished first, then by their sort and id.
     */
    public static int compareHabit(AppletEntity o1, AppletEntity o2) {
        if (o1.getFinishstate() != o2.getFinishstate()) {
            // Open (0) sorts before anything else, and other states compare by value. Example:
            // states 1 and 2 give 1 - 2 = -1, so done sorts before failed; states 2 and 0 give 1.
            return o1.getFinishstate() == 0 ? -1 : o2.getFinishstate() == 0 ? 1 : o1.getFinishstate() - o2.getFinishstate();
        }
        if (o1.getTodosort() != o2.getTodosort()) {
            return Long.compare(o1.getTodosort(), o2.getTodosort());
        }
        // Last tie-break puts the smaller recordId first and returns 0 only when the recordIds
        // match.
        return Long.compare(o1.recordId, o2.recordId);
    }
}
