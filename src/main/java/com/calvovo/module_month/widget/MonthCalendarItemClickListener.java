/*
 * Listener reporting an item click with its view, position, ItemType, ScheduleEntity and a checked
 * flag supplied by the caller.
 */
package com.calvovo.module_month.widget;

import android.view.View;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.library.practicalrecyclerview.ItemType;

public interface MonthCalendarItemClickListener {

    void onItemClick(View view, int position, ItemType viewType, ScheduleEntity itemBean, boolean isChecked);

}
