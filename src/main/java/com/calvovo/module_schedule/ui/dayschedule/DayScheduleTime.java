package com.calvovo.module_schedule.ui.dayschedule;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Day header row of the day list: the day (as the list's day key, MultiDaySchedule.getDayLong)
 * that the schedule rows after it belong to.
 */
public class DayScheduleTime implements MultiItemEntity {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int getItemType() {
        return DayScheduleNewAdapterV2.TYPE_TITLE;
    }
}
