/*
 * Handles the result of a schedule operation for ScheduleEditAdapterController. A null result is
 * ignored. A result in finish state 2 shows the fail-state layer and is passed to the controller
 * as an update, and a master task scrolls the list back to the top.
 */
package com.calvovo.module_schedule.ui.edit.adapter;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.OperateCallBackFailToast;

class ScheduleEditAdapterController$10 extends OperateCallBackFailToast {
    final ScheduleEditAdapterController this$0;

    ScheduleEditAdapterController$10(ScheduleEditAdapterController this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    public void onSuccess(ScheduleEntity newTodo) {
        if (newTodo == null) {
            return;
        }
        if (newTodo.getFinishstate() == 2) {
            this$0.mActivity.showFailStateLayer(newTodo);
            this$0.notifyScheduleEntityUpdated(newTodo);
        }

        if (newTodo.isMasterTask()) {
            this$0.layoutManager.scrollToPosition(0);
        }
    }
}
