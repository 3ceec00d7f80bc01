package com.calvovo.dros.nativepackage.operate;

import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;

/**
 * What a record can do to itself through the data layer (ScheduleEntity.getOperate()). Each kind of
 * record answers the operations that fit it; the others report a failure.
 */
public interface ScheduleOperate {
    void addSchedule(QueryScheduleCallBack callBack);

    void addTodo(QueryScheduleCallBack callBack);

    void checkSchedule(OperateCallBack callBack);

    void unCheckSchedule(OperateCallBack callBack);

    /**
     * finished: the record is currently done (true) or failed (false).
     */
    void unCheckSchedule(boolean finished, OperateCallBack callBack);

    void deleteSchedule(OperateCallBack callBack);

    void updateSchedule(OperateCallBack callBack);

    void checkPush(CommonCallBack callBack);
}
