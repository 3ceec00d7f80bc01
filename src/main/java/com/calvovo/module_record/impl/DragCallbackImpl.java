/*
 * Decides per DragBean whether dragging is allowed, and takes a ScheduleEntity delete along with
 * its View and a Runnable.
 */
package com.calvovo.module_record.impl;

import android.view.View;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.module_record.bean.DragBean;

public interface DragCallbackImpl {
    boolean canDrag(DragBean itemData);
    void onDelete(ScheduleEntity info, View view, Runnable onFinish);

}
