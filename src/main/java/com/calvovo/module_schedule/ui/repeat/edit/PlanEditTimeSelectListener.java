/*
 * Handles a time picked in RepeatTimeEditDialog for the plan edit screen by adding a RepeatUnit to
 * the activity's frequency adapter. It writes directly into the activity's adapter, presenter,
 * entity and save button. If a unit with the same time key already exists, a confirmation dialog
 * is shown first, and on confirm the old unit is replaced. In both paths the adapter's list is
 * re-sorted by the presenter and saving is enabled.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.view.View;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.model.BaseAddBean;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.RepeatTimeEditDialog;

import java.util.List;

class PlanEditTimeSelectListener implements RepeatTimeEditDialog.SelectListener {
    final PlanEditActivity activity;
    final List datasblocks;

    PlanEditTimeSelectListener(PlanEditActivity activity, List list) {
        this.activity = activity;
        datasblocks = list;
    }

    public void onSelect(int hour, int minute, int value2, int value3, int value4, long duration, String text) {
        // Packs the time as hour times 100 plus minute, so 9:05 gives 905 and 21:30 gives 2130.
        long key = hour * 100 + minute;
        int has = -1;
        for (int j = 0; j < datasblocks.size(); j++) {
            if (((RepeatEntity.RepeatUnit) datasblocks.get(j)).getTodotime() == key) {
                has = j;
                break;
            } else {
                has = -1;
            }
        }
        // A matching key means a unit already exists at this time, so the user must confirm before
        // it is replaced.
        if (has != -1) {
            final CommonDialog commonDialog = new CommonDialog(activity.context);
            commonDialog.show();
            final int finalHas = has;
            commonDialog.setTitle(BaseApplication.getStr(R.string.android_matter_modifiedData))
                    .settvContentVisbility(View.GONE)
                    .setConfirm(v -> {
                        // Removes the existing unit, then restores the add row when fewer than 10
                        // rows remain and the list does not contain a BaseAddBean by equals.
                        activity.planEditFrequencyAdapter.remove(finalHas);
                        if (activity.planEditFrequencyAdapter.getData().size() < 10
                                && !activity.planEditFrequencyAdapter.getData().contains(new BaseAddBean())) {
                            activity.planEditFrequencyAdapter.addData(new BaseAddBean());
                            activity.planEditFrequencyAdapter.notifyDataSetChanged();
                        }
                        RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
                        repeatUnit.setTodotime(key);
                        repeatUnit.setDuration(duration);
                        activity.planEditFrequencyAdapter.addData(repeatUnit);
                        // The new unit is appended first; the list is then replaced by the
                        // presenter's sorted version, with a flag for whether the entity's subtype
                        // is "ad".
                        activity.planEditFrequencyAdapter.setNewData(activity.presenter.getPlanEditFrequencyAdapterSortData(activity.planEditFrequencyAdapter, "ad".equals(activity.repeatEntity.getTodosubtype())));
                        activity.tvSave.setEnabled(true);
                    });
        } else {
            // No existing unit at this time, so the new one is added and sorted at once, without a
            // dialog.
            RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
            repeatUnit.setTodotime(key);
            repeatUnit.setDuration(duration);
            activity.planEditFrequencyAdapter.addData(repeatUnit);
            activity.planEditFrequencyAdapter.setNewData(activity.presenter.getPlanEditFrequencyAdapterSortData(activity.planEditFrequencyAdapter, "ad".equals(activity.repeatEntity.getTodosubtype())));
            activity.tvSave.setEnabled(true);
        }
    }

    public void onCancel() {

    }
}
