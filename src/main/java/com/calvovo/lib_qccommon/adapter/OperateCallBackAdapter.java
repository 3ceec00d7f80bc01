/*
 * No-op OperateCallBack whose success and failure handlers do nothing, so subclasses override only
 * the callback they need.
 */
package com.calvovo.lib_qccommon.adapter;

import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

public class OperateCallBackAdapter implements OperateCallBack {

    @Override
    public void onSuccess(ScheduleEntity scheduleEntity) {

    }

    @Override
    public void onFail(String s) {

    }
}
