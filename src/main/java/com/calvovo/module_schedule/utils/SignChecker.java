/*
 * ARouter service that forwards signEntity to ScheduleUtils.checkSchedule with a null final
 * argument and skips null entities; init does nothing.
 */
package com.calvovo.module_schedule.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.ScheduleImpl;

@Route(path = "/schedule/sign_entity")
public class SignChecker implements ScheduleImpl.SignImpl {
    @Override
    public void init(Context context) {

    }

    @Override
    public void signEntity(Context context, ScheduleEntity entity,CheckScheduleImpl checkScheduleImpl) {
        if (entity != null) {
            ScheduleUtils.checkSchedule(context, entity,checkScheduleImpl,null );
        }
    }
}
