/*
 * Receives a ScheduleEntity to delete together with a prepared View and a Runnable callback.
 */
package com.calvovo.module_record.impl;

import android.view.View;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

public interface OnDeleteListener {
    void onDelete(ScheduleEntity scheduleEntity, View preparedView, Runnable callback);
}
