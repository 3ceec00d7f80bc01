package com.calvovo.lib_qccommon.native_java;

import com.calvovo.dros.nativepackage.callback.AddOrUpdateScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.List;

public class DRLDateScheduleCoverter {

    /**
     * Wraps the list in a DRLScheduleOperate and calls asyncReplace on it, which answers cb.
     */
    public static void addSchedule(List<ScheduleEntity> list, AddOrUpdateScheduleCallBack cb) {
        new DRLScheduleOperate(list).asyncReplace(cb);
    }

}
