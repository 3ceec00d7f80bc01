/*
 * No-op implementation of both schedule query callbacks, so a caller overrides only onSuccess or
 * onFail as needed.
 */
package com.calvovo.lib_qccommon.adapter;

import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.ArrayList;

public class QueryScheduleCallBackAdapter implements QueryScheduleCallBack {

    @Override
    public void onSuccess(ArrayList<ScheduleEntity> entitys) {

    }

    @Override
    public void onFail(String msg) {

    }
}
