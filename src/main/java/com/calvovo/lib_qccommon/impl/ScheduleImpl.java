package com.calvovo.lib_qccommon.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;

/**
 * ARouter providers of the schedule module that other modules call.
 */
public interface ScheduleImpl {

    /**
     * Checks off a schedule (asking first where the schedule needs it) and reports to the
     * callback.
     */
    interface SignImpl extends IProvider {
        void signEntity(Context context, ScheduleEntity entity, CheckScheduleImpl checkScheduleImpl);
    }

    /**
     * Shows the dialog for checking off a repeating schedule.
     */
    interface ShowSignDialogImpl extends IProvider {
        void showSignDialog(Context context, ScheduleModel scheduleModel);
    }
}
