package com.calvovo.dros.nativepackage.entity;

import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 清单: a checklist item (type 3) or one of its subtasks (3001).
 */
public class TodoEntity extends ScheduleEntity {
    private static final long serialVersionUID = 5183529163076251104L;

    private long id;
    private long localId;
    private boolean dailyShow;

    public TodoEntity() {
    }

    public TodoEntity(long id, long localId) {
        this.id = id;
        this.localId = localId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    /**
     * Shown on every day (my day) rather than only on its date.
     */
    public boolean isDailyShow() {
        return dailyShow;
    }

    public void setDailyShow(boolean dailyShow) {
        this.dailyShow = dailyShow;
    }

    @Override
    public String getFromId() {
        return String.valueOf(id);
    }

    @Override
    public void addTodo(QueryScheduleCallBack callBack) {
        List<TodoEntity> list = new ArrayList<>();
        list.add(this);
        // The Class array lists the types in the same order as the arguments that follow, so
        // change both together.
        callHelper(TODO_HELPER, "batchAddTodo", new Class[]{List.class, QueryScheduleCallBack.class}, list, callBack);
    }

    @Override
    public void updateSchedule(OperateCallBack callBack) {
        callHelper(TODO_HELPER, "updateTodo", new Class[]{TodoEntity.class, OperateCallBack.class}, this, callBack);
    }

    @Override
    public void checkSchedule(OperateCallBack callBack) {
        // Sends finish state 1 here and 0 from unCheckSchedule, through the same checkTodo call.
        check(1, callBack);
    }

    @Override
    public void unCheckSchedule(OperateCallBack callBack) {
        check(0, callBack);
    }

    private void check(int finishState, OperateCallBack callBack) {
        // int.class names the primitive parameter that matches finishState, not Integer.
        callHelper(TODO_HELPER, "checkTodo", new Class[]{TodoEntity.class, int.class, OperateCallBack.class}, this, finishState, callBack);
    }

    @Override
    public void deleteSchedule(OperateCallBack callBack) {
        callHelper(TODO_HELPER, "deleteTodo", new Class[]{TodoEntity.class, OperateCallBack.class}, this, callBack);
    }
}
