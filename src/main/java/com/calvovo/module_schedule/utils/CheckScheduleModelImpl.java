/*
 * Callback that passes back a ScheduleModel with a result type, SUCCESS (1) or FAIL (0).
 */
package com.calvovo.module_schedule.utils;

import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;

public interface CheckScheduleModelImpl {
    int SUCCESS = 1;
    int FAIL = 0;

    void refresh(int type, ScheduleModel model);
}
