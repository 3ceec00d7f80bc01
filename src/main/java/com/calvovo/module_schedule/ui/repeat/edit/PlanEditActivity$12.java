/*
 * Listener for the range dialog on an existing weekly entry. Confirming passes the start hour and
 * minute, the dialog's duration and its text to editWeekData. Cancelling removes the entry at the
 * captured position, but only while the source list has more than one item.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.model.BaseAddBean;
import com.calvovo.module_schedule.widght.RepeatTimeEditDialog;

import java.util.List;

class PlanEditActivity$12 implements RepeatTimeEditDialog.SelectListener {
    final PlanEditActivity activity;
    final List datas;
    final RepeatEntity.RepeatUnit planDateBlock;
    final int position;

    PlanEditActivity$12(PlanEditActivity act, List list, RepeatEntity.RepeatUnit unit, int position) {
        this.activity = act;
        this.datas=list;
        this.planDateBlock=unit;
        this.position=position;
    }

    @Override
    public void onSelect(int startHour, int startMinute, int endHour, int endMinute, int month, long duration, String text) {
        // End hour, end minute and month are not used; only the precomputed duration reaches
        // editWeekData.
        activity.editWeekData(startHour,startMinute,duration,text,datas,planDateBlock);
    }

    @Override
    public void onCancel() {
        if (datas.size() > 1) {
            activity.tvSave.setEnabled(true);
            activity.planEditWeekAdapter.remove(position);
            // The add row is restored after removal when fewer than 10 rows remain and none
            // exists. The contains check relies on BaseAddBean.equals with a fresh instance.
            if (activity.planEditWeekAdapter.getData().size() < 10
                    && !activity.planEditWeekAdapter.getData().contains(new BaseAddBean())) {
                activity.planEditWeekAdapter.addData(new BaseAddBean());
                activity.planEditWeekAdapter.notifyDataSetChanged();
            }
        }
    }
}
