/*
 * Callback interface reporting a view, a list position and its ScheduleEntity.
 */
package com.calvovo.module_month.widget;

import android.view.View;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

public interface AddItemCallBack {
    void callback(View view, int position, ScheduleEntity itemBean);
}
