/*
 * Listener for the time dialog when adding a new frequency unit. It reads the first ParseData and,
 * for subtype d, rejects an end before the start with a toast. When the times clash with the
 * existing blocks it shows the presenter's same-time notice. Otherwise it closes the dialog,
 * builds a RepeatUnit with the packed start (and, for d, the duration), appends it and re-sorts
 * the adapter.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.toast.ToastUtils;

import java.util.List;

class PlanEditActivity$8 implements OnDialogTimeBtnClickListener<ParseData> {
    final PlanEditActivity activity;
    final List blocks;
    PlanEditActivity$8(PlanEditActivity act, List datas) {
        this.activity = act;
        this.blocks=datas;
    }

    @Override
    public void onConfirmClick(List<ParseData> datas) {
        if (datas != null && datas.size() > 0) {
            ParseData data = datas.get(0);
            if (data != null) {
                int startHour = data.getHour();
                int startMinute = data.getMinute();
                int endHour = data.getEndHour();
                int endMinute = data.getEndMinute();
                if ("d".equals(activity.repeatEntity.getTodosubtype()) && !PlanEditPresenter.justIfTimeDurationIsfit(startHour, startMinute, endHour, endMinute)) {
                    ToastUtils.showCenter(activity.getString(R.string.android_endTimeGreaterThanStartTime));
                    return;
                }
                // null stands where the edit flow passes its unit, because the new time has no
                // unit yet.
                if (activity.presenter.justSeletTimeOnBlocksExists(startHour * 100 + startMinute, endHour * 100 + endMinute, blocks, activity.repeatEntity, null)) {
                    activity.presenter.setUpPlanHasAlikeTime(activity.context);
                } else {
                    activity.timeDialog.onDismiss();
                    //添加数据
                    RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();
                    // Packed as hour*100+minute; for example, 8:15 becomes 815.
                    unit.setTodotime(startHour * 100 + startMinute);
                    if (activity.repeatEntity!=null&&"d".equals(activity.repeatEntity.getTodosubtype())) {
                        long duration = StringUtils.caculateEndTimeAndStartTimeDiff(startHour, startMinute, endHour, endMinute);
                        unit.setDuration(duration);
                    }
                    // The unit is added before the sort call, which is given the adapter, so the
                    // sorted list can include it. setNewData then replaces the list with that
                    // result.
                    activity.planEditFrequencyAdapter.addData(unit);
                    activity.planEditFrequencyAdapter.setNewData(activity.presenter.getPlanEditFrequencyAdapterSortData(activity.planEditFrequencyAdapter));
                    activity.tvSave.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onCancelClick() {

    }
}
