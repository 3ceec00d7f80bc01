package com.calvovo.module_schedule.ui.repeat.edit;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.model.BaseAddBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.toast.ToastUtils;

import java.util.List;

class PlanEditActivity$5 implements OnDialogTimeBtnClickListener<ParseData> {
    final PlanEditActivity activity;
    final List blocks;
    final RepeatEntity.RepeatUnit planDateBlock;
    final int position;
    PlanEditActivity$5(PlanEditActivity act, List datas, RepeatEntity.RepeatUnit planDateBlock, int position) {
        this.activity = act;
        this.blocks=datas;
        this.planDateBlock=planDateBlock;
        this.position=position;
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
                // Only subtype d has its start and end order tested; a failed test shows a toast
                // and keeps the dialog open.
                if ("d".equals(activity.repeatEntity.getTodosubtype()) && !PlanEditPresenter.justIfTimeDurationIsfit(startHour, startMinute, endHour, endMinute)) {
                    ToastUtils.showCenter(activity.getString(R.string.android_endTimeGreaterThanStartTime));
                    return;
                }
                // Times are packed as hour*100+minute, so 9:05 becomes 905. The unit under edit is
                // passed in, where the add flow in PlanEditActivity$8 passes null.
                if (activity.presenter.justSeletTimeOnBlocksExists(startHour * 100 + startMinute, endHour * 100 + endMinute, blocks, activity.repeatEntity, planDateBlock)) {
                    // On a clash the dialog stays open and only the presenter's same-time notice
                    // is shown.
                    activity.presenter.setUpPlanHasAlikeTime(activity.context);
                } else {
                    activity.timeDialog.onDismiss();
                    planDateBlock.setTodotime(startHour * 100 + startMinute);
                    if ("d".equals(activity.repeatEntity.getTodosubtype())) {
                        long duration = StringUtils.caculateEndTimeAndStartTimeDiff(startHour, startMinute, endHour, endMinute);
                        planDateBlock.setDuration(duration);
                    }
                    activity.planEditFrequencyAdapter.setNewData(activity.presenter.getPlanEditFrequencyAdapterSortData(activity.planEditFrequencyAdapter));
                    activity.tvSave.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onCancel() {
        // Cancel here has no size check, so it removes the row even when the list has only one
        // item.
        activity.timeDialog.onDismiss();
        activity.tvSave.setEnabled(true);
        activity.planEditFrequencyAdapter.remove(position);
        // The add row is put back when fewer than 10 rows remain and none is present.
        if (activity.planEditFrequencyAdapter.getData().size() < 10 && !activity.planEditFrequencyAdapter.getData().contains(new BaseAddBean())) {
            activity.planEditFrequencyAdapter.addData(new BaseAddBean());
            activity.planEditFrequencyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancelClick() {

    }
}
