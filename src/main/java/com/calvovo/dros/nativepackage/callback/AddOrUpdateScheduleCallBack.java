package com.calvovo.dros.nativepackage.callback;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.ArrayList;

/**
 * Answer of an add or update: the stored records and the BaseResult JSON.
 */
public interface AddOrUpdateScheduleCallBack {
    void onSuccess(ArrayList<ScheduleEntity> entitys, String json);

    void onFail(String msg);
}
