/*
 * Dated record that forwards add, update, finish, unfinish and delete to named static methods of
 * the schedule helper through callHelper. Each call passes the record itself and the caller's
 * callback. Its sid is the from-id used in unique keys. Finish and unfinish funnel into one
 * private check with a checked flag and a finish state.
 */
package com.calvovo.dros.nativepackage.entity;

import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;

import java.util.ArrayList;

/**
 * 日程: a dated record (type 1, or 2 for an occurrence of a repeat) or one of its subtasks (2001).
 * sid is the record id, ruleId the repeat rule it came from, localid the id it had before the
 * first sync.
 */
public class DateScheduleEntity extends ScheduleEntity {
    private static final long serialVersionUID = -3004745620383361873L;

    private long sid;
    private long localid;
    private long ruleId;

    public DateScheduleEntity() {
    }

    /**
     * Leaves ruleId at 0, so set it separately for an occurrence of a repeat.
     */
    public DateScheduleEntity(long sid, long localid) {
        this.sid = sid;
        this.localid = localid;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getLocalid() {
        return localid;
    }

    public void setLocalid(long localid) {
        this.localid = localid;
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    @Override
    public String getFromId() {
        return String.valueOf(sid);
    }

    @Override
    public void addSchedule(QueryScheduleCallBack callBack) {
        // The helper's addSchedule takes an ArrayList, so a single record is wrapped in a
        // one-element list. Results come back on the QueryScheduleCallBack.
        ArrayList<DateScheduleEntity> list = new ArrayList<>();
        list.add(this);
        callHelper(SCHEDULE_HELPER, "addSchedule", new Class[]{ArrayList.class, QueryScheduleCallBack.class}, list, callBack);
    }

    @Override
    public void updateSchedule(OperateCallBack callBack) {
        callHelper(SCHEDULE_HELPER, "updateSchedule", new Class[]{DateScheduleEntity.class, OperateCallBack.class}, this, callBack);
    }

    @Override
    public void checkSchedule(OperateCallBack callBack) {
        check(true, callBack, 1);
    }

    @Override
    public void unCheckSchedule(OperateCallBack callBack) {
        check(false, callBack, 0);
    }

    @Override
    public void unCheckSchedule(boolean finished, OperateCallBack callBack) {
        // Passes the caller's finished flag as checked but writes state 0 regardless. So
        // unCheckSchedule(true, cb) sends checked true with state 0.
        check(finished, callBack, 0);
    }

    /**
     * Single route for all three state changes. The order of the Class[] and the arguments must
     * match the helper's declared checkSchedule parameters exactly.
     */
    private void check(boolean checked, OperateCallBack callBack, int finishState) {
        callHelper(SCHEDULE_HELPER, "checkSchedule", new Class[]{DateScheduleEntity.class, boolean.class, OperateCallBack.class, int.class},
                this, checked, callBack, finishState);
    }

    @Override
    public void deleteSchedule(OperateCallBack callBack) {
        // Declared as ScheduleEntity.class, not DateScheduleEntity.class. getMethod matches
        // declared parameter types exactly, so this must equal the helper's signature.
        callHelper(SCHEDULE_HELPER, "deleteSchedule", new Class[]{ScheduleEntity.class, OperateCallBack.class}, this, callBack);
    }
}
