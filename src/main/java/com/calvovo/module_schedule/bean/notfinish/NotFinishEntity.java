/*
 * Wraps one ScheduleEntity together with an AdapterItemType, so a list adapter can keep each
 * item's type next to its data; both are plain mutable fields with no checks.
 */
package com.calvovo.module_schedule.bean.notfinish;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.module_month.bean.AdapterItemType;

public class NotFinishEntity implements NotProGuard {
    private ScheduleEntity entity;
    /**
     * Stays null until setNotFinishAdapterItemType is called, since the constructor sets only the
     * entity.
     */
    private AdapterItemType notFinishAdapterItemType;

    public NotFinishEntity(ScheduleEntity entity) {
        this.entity = entity;
    }

    public AdapterItemType getNotFinishAdapterItemType() {
        return notFinishAdapterItemType;
    }

    public void setNotFinishAdapterItemType(AdapterItemType notFinishAdapterItemType) {
        this.notFinishAdapterItemType = notFinishAdapterItemType;
    }

    public ScheduleEntity getEntity() {
        return entity;
    }

    public void setEntity(ScheduleEntity entity) {
        this.entity = entity;
    }
}
