package com.calvovo.lib_qccommon.utils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.Comparator;

/**
 * Orders entries by their manual sort value (todosort), ascending.
 */
public class TodoSortComparator implements Comparator<ScheduleEntity> {

    @Override
    public int compare(ScheduleEntity o1, ScheduleEntity o2) {
        return Long.compare(o1.getTodosort(), o2.getTodosort());
    }
}
