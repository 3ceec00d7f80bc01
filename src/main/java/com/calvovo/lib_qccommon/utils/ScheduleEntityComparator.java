package com.calvovo.lib_qccommon.utils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.Comparator;

/**
 * Orders the occurrences grouped in a ScheduleModel: unfinished before finished, then by time.
 * Two entries compare as 0 only when they are the same occurrence (same unique key), so a sorted
 * set keeps each occurrence once.
 */
public class ScheduleEntityComparator implements Comparator<ScheduleEntity> {

    @Override
    public int compare(ScheduleEntity o1, ScheduleEntity o2) {
        if (o1.getUniqueKey().equals(o2.getUniqueKey())) {
            return 0;
        }
        boolean finished1 = o1.getFinishstate() == 1;
        boolean finished2 = o2.getFinishstate() == 1;
        if (finished1 != finished2) {
            return finished1 ? 1 : -1;
        }
        int byTime = Long.compare(o1.getTodotime(), o2.getTodotime());
        if (byTime != 0) {
            return byTime;
        }
        return o1.getUniqueKey().compareTo(o2.getUniqueKey());
    }
}
