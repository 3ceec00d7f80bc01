/*
 * Callback that reports a schedule entity deleted from a list.
 */
package com.calvovo.module_schedule.ui.edit.adapter.pic.iupload;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

public interface OnSubTaskRemovedListener {
    void onItemDeleted(ScheduleEntity entity);
}
