/*
 * Listener for the range dialog on an existing frequency unit. It first scans the source list for
 * another unit with the same start time. If one is found, it shows a one-button notice and stops.
 * Otherwise it writes the start and duration onto the unit, re-sorts the adapter with the ad flag
 * and enables saving. Cancelling removes the row while more than one remains.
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

class PlanEditActivity$7 implements RepeatTimeEditDialog.SelectListener {
    final PlanEditActivity activity;
    final List datas;
    final RepeatEntity.RepeatUnit planDateBlock;
    final int position;

    PlanEditActivity$7(PlanEditActivity act, List datas, RepeatEntity.RepeatUnit planDateBlock, int position) {
        this.activity = act;
        this.datas=datas;
        this.planDateBlock=planDateBlock;
        this.position=position;
    }

    @Override
    public void onSelect(int startHour, int startMinute, int endHour, int endMinute, int month, long duration, String text) {
        // The start is packed as hour*100+minute, for example 14:30 gives 1430, the same form
        // setTodotime receives below.
        long currentStartTime = startHour * 100 + startMinute;
        // Every item is cast to RepeatUnit, so the list must hold only units. The identity check
        // skips the unit being edited, so keeping its own start time is allowed.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) != planDateBlock && ((RepeatEntity.RepeatUnit) datas.get(i)).getTodotime() == currentStartTime) {
                //时间蓝相同，开始时间一样，不让编辑,直接退出。
                CommonDialog dialog = new CommonDialog(activity.context);
                dialog.show();
                // Only the right button is shown, and it just dismisses the dialog; the unit is
                // left unchanged.
                dialog.setTitle(BaseApplication.getStr(R.string.android_matter_cantSave))
                        .setContent(BaseApplication.getStr(R.string.android_matter_theSameTime))
                        .setLeftVisibility(View.GONE)
                        .setRightTitle(BaseApplication.getStr(R.string.fourQuadrant_newcomerGuide_gotIt)).setConfirm(v -> dialog.dismiss());
                return;
            }
        }
        planDateBlock.setTodotime(startHour * 100 + startMinute);
        planDateBlock.setDuration(duration);
        activity.planEditFrequencyAdapter.setNewData(activity.presenter.getPlanEditFrequencyAdapterSortData(activity.planEditFrequencyAdapter,"ad".equals(activity.repeatEntity.getTodosubtype())));
        activity.tvSave.setEnabled(true);
    }

    @Override
    public void onCancel() {
        //多于一项时才删除，至少保留一项。
        if (datas.size() > 1) {
            activity.tvSave.setEnabled(true);
            activity.planEditFrequencyAdapter.remove(position);

            // After removal the add row comes back when fewer than 10 rows remain and none is
            // present.
            if (activity.planEditFrequencyAdapter.getData().size() < 10&&!activity.planEditFrequencyAdapter.getData().contains(new BaseAddBean())){
                activity.planEditFrequencyAdapter.addData(new BaseAddBean());
                activity.planEditFrequencyAdapter.notifyDataSetChanged();
            }
        }
    }
}
