/*
 * On a successful sub-task change, marks the outer ScheduleEditAdapterController as needing an
 * update, clears the activity's focus and hides the sub-task tool layer, in that order. The
 * returned entity itself is not read.
 */
package com.calvovo.module_schedule.ui.edit.adapter;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.OperateCallBackFailToast;

class ScheduleEditAdapterController$OnScheduleSubTaskInfoChangeListener$2 extends OperateCallBackFailToast {
    final ScheduleEditAdapterController.OnScheduleSubTaskInfoChangeListener this$1;

    ScheduleEditAdapterController$OnScheduleSubTaskInfoChangeListener$2(ScheduleEditAdapterController.OnScheduleSubTaskInfoChangeListener this$1) {
        super();
        this.this$1 = this$1;
    }

    @Override
    public void onSuccess(ScheduleEntity scheduleEntity) {
        this$1.this$0.setNeedUpdate(true);
        this$1.this$0.mActivity.dismissFocus();
        this$1.this$0.mActivity.switchSubTaskToolLayerVisibility(false);
    }
}
