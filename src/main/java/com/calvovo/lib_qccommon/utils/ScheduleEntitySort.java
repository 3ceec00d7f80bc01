package com.calvovo.lib_qccommon.utils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.Comparator;

/**
 * Orders entries by time, earliest first; entries at the same time keep their manual order.
 */
public class ScheduleEntitySort implements Comparator<ScheduleEntity> {

    @Override
    public int compare(ScheduleEntity o1, ScheduleEntity o2) {
        int byTime = Long.compare(o1.getTodotime(), o2.getTodotime());
        if (byTime != 0) {
            return byTime;
        }
        return Long.compare(o1.getTodosort(), o2.getTodosort());
    }
}
