package com.calvovo.dros.nativepackage.callback;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

/**
 * Answer of an operation on one record (T: the kind of record answered).
 */
public interface OperateCallBack<T extends ScheduleEntity> {
    void onSuccess(T entity);

    void onFail(String msg);
}
