/*
 * Orders month-view schedule entries by day key, then puts multi-day entries first, and hands
 * remaining ties to MonthScheduleExtComparator.
 */
package com.calvovo.lib_qccommon.model.schedule;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

import java.util.Comparator;

public class MonthScheduleComparator  implements Comparator<ScheduleEntity> {

    MonthScheduleExtComparator comparator = new MonthScheduleExtComparator();

    @Override
    public int compare(ScheduleEntity o1, ScheduleEntity o2) {
        int ts1 = (int) (o1.getViewDateTime() / 1000000);
        ts1 = ts1 > 0 ? ts1: (int) (o1.getTodotime() / 1000000);// timestamp day
        int ts2 = (int) (o2.getViewDateTime() / 1000000);
        ts2 = ts2 > 0 ? ts2 : (int) (o2.getTodotime() / 1000000);// timestamp day
        if (ts1 != ts2) return ts1 -ts2;

        // More than one remaining cross-day count sorts before one or fewer.
        if (o1.getRestCrossDayCount() > 1 && o2.getRestCrossDayCount() <= 1) {
            return -1;
        }

        if (o2.getRestCrossDayCount() > 1 && o1.getRestCrossDayCount() <= 1) {
            return 1;
        }

        // If both qualify and have crossDayIndex above zero, the larger remaining count comes
        // first, e.g. 3 before 2.
        if (o2.getCrossDayIndex() > 0 && o1.getCrossDayIndex() > 0 && o1.getRestCrossDayCount() > 1 && o2.getRestCrossDayCount() > 1) {
            if (o1.getRestCrossDayCount() != o2.getRestCrossDayCount())
                return o2.getRestCrossDayCount() > o1.getRestCrossDayCount() ? 1 : -1;
        }
        return comparator.compare(o1, o2);
    }
}
