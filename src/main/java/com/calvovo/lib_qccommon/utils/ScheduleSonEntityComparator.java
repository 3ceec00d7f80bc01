package com.calvovo.lib_qccommon.utils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.Comparator;

/**
 * Orders the subtasks of a task: unfinished ones first, each part in its manual order
 * (todosort), then by time.
 */
public class ScheduleSonEntityComparator implements Comparator<ScheduleEntity> {

    @Override
    public int compare(ScheduleEntity o1, ScheduleEntity o2) {
        boolean finished1 = o1.getFinishstate() == 1;
        boolean finished2 = o2.getFinishstate() == 1;
        if (finished1 != finished2) {
            return finished1 ? 1 : -1;
        }
        int bySort = Long.compare(o1.getTodosort(), o2.getTodosort());
        if (bySort != 0) {
            return bySort;
        }
        return Long.compare(o1.getTodotime(), o2.getTodotime());
    }
}
