/*
 * ARouter service for the dialog route; signEntity passes every entity, null included, to
 * ScheduleUtils.signSchedule, and init does nothing.
 */
package com.calvovo.module_schedule.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.ScheduleImpl;

@Route(path = "/schedule/sign_entity_with_dialog")
public class SignCheckerWithChildDialog implements ScheduleImpl.SignImpl {
    @Override
    public void init(Context context) {

    }

    @Override
    public void signEntity(Context context, ScheduleEntity entity,CheckScheduleImpl checkScheduleImpl) {
        ScheduleUtils.signSchedule(context, entity,checkScheduleImpl);
    }
}
