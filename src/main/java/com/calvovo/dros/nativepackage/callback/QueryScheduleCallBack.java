package com.calvovo.dros.nativepackage.callback;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.ArrayList;

/**
 * Answer of a schedule query: the matching records, or the reason it failed.
 */
public interface QueryScheduleCallBack {
    void onSuccess(ArrayList<ScheduleEntity> entitys);

    void onFail(String msg);
}
