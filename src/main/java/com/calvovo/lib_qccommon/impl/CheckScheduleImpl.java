package com.calvovo.lib_qccommon.impl;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

/**
 * Told the outcome of checking off (signing) a schedule, with the schedule as it is afterwards.
 */
public interface CheckScheduleImpl {

    void refresh(int result, ScheduleEntity entity);
}
