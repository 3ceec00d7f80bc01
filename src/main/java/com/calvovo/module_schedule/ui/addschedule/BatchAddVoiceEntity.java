/*
 * Row item for a sectioned list: a header row holds its label, a time string and a numeric time,
 * while a content row wraps one ScheduleEntity and leaves those fields unset.
 */
package com.calvovo.module_schedule.ui.addschedule;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

public class BatchAddVoiceEntity extends SectionEntity<ScheduleEntity> {
    public String timeStr;
    public long todoTime;
    public String lableStr;
    public BatchAddVoiceEntity(boolean isHeader, String header, String timeStr, long todoTime) {
        super(isHeader, header);
        this.lableStr = header;
        this.timeStr = timeStr;
        this.todoTime = todoTime;
    }

    public BatchAddVoiceEntity(ScheduleEntity entity) {
        super(entity);
    }


}
