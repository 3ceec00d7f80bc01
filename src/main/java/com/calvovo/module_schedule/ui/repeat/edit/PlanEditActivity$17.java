/*
 * Listener for the full-day span dialog on the frequency list. The chosen day count becomes the
 * duration of the captured unit and of every RepeatUnit in the frequency adapter. The label then
 * shows the count and saving is enabled.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.RepeatTimeFullDayEditDialog;

import java.util.List;

class PlanEditActivity$17 implements RepeatTimeFullDayEditDialog.SelectListener {
    final PlanEditActivity activity;
    final RepeatEntity.RepeatUnit repeatUnit;
    PlanEditActivity$17(PlanEditActivity act,RepeatEntity.RepeatUnit unit) {
        this.activity = act;
        this.repeatUnit=unit;
    }

    @Override
    public void onSelect(int startHour, String text) {
        // Days are stored as seconds past the first day; for example, 2 days gives (2-1)*86400 =
        // 86400.
        repeatUnit.setDuration((startHour-1)*86400);
        activity.tv_all_day_last.setText(BaseApplication.getStr(R.string.ui_duration_day,startHour));
        activity.tvSave.setEnabled(true);
        List<MultiItemEntity> list = activity.planEditFrequencyAdapter.getData();
        if (list!=null&&list.size()>0){
            // Items that are not RepeatUnit are skipped, so every unit in the list ends up with
            // the same span.
            for (MultiItemEntity unit:list){
                if (unit instanceof RepeatEntity.RepeatUnit){
                    ((RepeatEntity.RepeatUnit) unit).setDuration((startHour-1)*86400);
                }
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
