/*
 * Orders schedule rows by comparing their default entities with MonthScheduleExtComparator;
 * getScheduleModels uses it when isTodaySort is set.
 */
package com.calvovo.lib_qccommon.model.schedule;

import java.util.Comparator;

public class TodayScheduleComparator implements Comparator<ScheduleModel> {
    MonthScheduleExtComparator monthScheduleExtComparator = new MonthScheduleExtComparator();
    @Override
    public int compare(ScheduleModel o1, ScheduleModel o2) {
        return monthScheduleExtComparator.compare(o1.getDefaultEntity(), o2.getDefaultEntity());
    }
}
