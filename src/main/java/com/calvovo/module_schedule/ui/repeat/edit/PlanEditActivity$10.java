/*
 * Listener for the time-point dialog opened on an existing weekly entry. Confirming hands the
 * chosen hour, minute and code to editWeekData together with the unit being edited. Cancelling
 * drops that entry from the weekly adapter, but only when its source list holds more than one
 * item.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.model.BaseAddBean;
import com.calvovo.module_schedule.widght.RepeatTimePointEditDialog;

import java.util.List;

class PlanEditActivity$10 implements RepeatTimePointEditDialog.SelectListener {
    final PlanEditActivity activity;
    final List datas;
    final RepeatEntity.RepeatUnit planDateBlock;
    final int position;

    PlanEditActivity$10(PlanEditActivity act, List list, RepeatEntity.RepeatUnit unit, int position) {
        this.activity = act;
        this.datas=list;
        this.planDateBlock=unit;
        this.position=position;
    }

    @Override
    public void onSelect(int startHour, int startMinute, String code) {
        // A point pick has no end time, so -1 goes in the duration slot.
        activity.editWeekData(startHour,startMinute,-1L,code,datas,planDateBlock);
    }

    @Override
    public void onCancel() {
        // With a single item left, cancel does nothing, so the weekly list always keeps at least
        // one entry.
        if (datas.size() > 1) {
            activity.tvSave.setEnabled(true);
            activity.planEditWeekAdapter.remove(position);
            // After removal, a BaseAddBean row is appended when fewer than 10 rows remain and none
            // is present. contains compares a new instance through equals.
            if (activity.planEditWeekAdapter.getData().size() < 10
                    && !activity.planEditWeekAdapter.getData().contains(new BaseAddBean())) {
                activity.planEditWeekAdapter.addData(new BaseAddBean());
                activity.planEditWeekAdapter.notifyDataSetChanged();
            }
        }
    }
}
