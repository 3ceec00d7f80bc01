/*
 * Public-field holder grouping a QuadrantModel, an importance id and that quadrant's ScheduleModel
 * entries.
 */
package com.calvovo.module_schedule.bean.quadrant;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;

import java.util.ArrayList;
import java.util.List;

public class QuadrantScheduleEntity implements NotProGuard{
    public QuadrantModel object;
    public int importantId;
    /**
     * Starts empty rather than null.
     */
    public List<ScheduleModel> entities = new ArrayList<>();
}
