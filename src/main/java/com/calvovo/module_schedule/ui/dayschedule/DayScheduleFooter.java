/*
 * A list entry for a multi-type adapter that carries a DateTime and always reports item type 2.
 */
package com.calvovo.module_schedule.ui.dayschedule;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.joda.time.DateTime;

public class DayScheduleFooter implements MultiItemEntity {
    private DateTime detail;

    public DateTime getDetail() {
        return detail;
    }

    public void setDetail(DateTime detail) {
        this.detail = detail;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
