/*
 * Listener for the full-day dialog on a weekly entry. A pick sets the unit's span and weekdays,
 * re-sorts the weekly adapter through the presenter and enables saving.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.module_schedule.widght.RepeatTimeFullDayEditDialog;

class PlanEditActivity$11 implements RepeatTimeFullDayEditDialog.SelectListener {
    final PlanEditActivity activity;
    final RepeatEntity.RepeatUnit planDateBlock;
    PlanEditActivity$11(PlanEditActivity act,RepeatEntity.RepeatUnit unit) {
        this.activity = act;
        this.planDateBlock=unit;
    }

    @Override
    public void onSelect(int startHour, String text) {
        // startHour holds a day count here, stored as seconds beyond the first day. For example, 1
        // day gives 0 and 3 days give 2*86400 = 172800.
        planDateBlock.setDuration((startHour-1)*86400);
        planDateBlock.setWeekdays(WeekUtils.transform2list(text));
        activity.planEditWeekAdapter.setNewData(((PlanEditPresenter)activity.presenter).getPlanEditFrequencyAdapterSortData(activity.planEditWeekAdapter,false));
        activity.tvSave.setEnabled(true);
    }

    @Override
    public void onCancel() {

    }
}
