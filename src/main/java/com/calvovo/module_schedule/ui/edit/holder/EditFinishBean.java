/*
 * Holds one list entry: an int row type and the ScheduleEntity that the row shows, both public
 * fields filled by the constructor.
 */
package com.calvovo.module_schedule.ui.edit.holder;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

public class EditFinishBean {

    public int type;
    public ScheduleEntity entity;

    public EditFinishBean(int type, ScheduleEntity entity) {
        this.type = type;
        this.entity = entity;
    }
}
