/*
 * Listener for the full-day span dialog on one frequency unit. The day count becomes the unit's
 * duration in seconds past the first day; for example, 1 day gives 0 and 2 days give 86400. The
 * frequency adapter is then re-sorted with the ad flag taken from the subtype, and saving is
 * enabled.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.module_schedule.widght.RepeatTimeFullDayEditDialog;

class PlanEditActivity$6 implements RepeatTimeFullDayEditDialog.SelectListener {
    final PlanEditActivity activity;
    final RepeatEntity.RepeatUnit planDateBlock;
    PlanEditActivity$6(PlanEditActivity act, RepeatEntity.RepeatUnit unit) {
        this.activity = act;
        this.planDateBlock=unit;
    }

    @Override
    public void onSelect(int startHour, String text) {
        planDateBlock.setDuration((startHour-1)*86400);
        activity.planEditFrequencyAdapter.setNewData(activity.presenter.getPlanEditFrequencyAdapterSortData(activity.planEditFrequencyAdapter,"ad".equals(activity.repeatEntity.getTodosubtype())));
        activity.tvSave.setEnabled(true);
    }

    @Override
    public void onCancel() {

    }
}
