/*
 * Listener for the category picker. The chosen code updates the category list, the repeat entity
 * and the activity's current classify bean (id, icon and name), and the category label shows the
 * new name.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import com.calvovo.module_schedule.bean.edit.ScheduleClassifyCodeBean;
import com.calvovo.module_schedule.ui.edit.widget.ScheduleEditClassifyTypePickerDialog;

class PlanEditActivity$16 implements ScheduleEditClassifyTypePickerDialog.OnClassifyCodeSelected {
    final PlanEditActivity activity;

    PlanEditActivity$16(PlanEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onCategorySelected(ScheduleClassifyCodeBean curClassifyBean) {
        long classifyID = curClassifyBean.getClassfyCode();
        activity.upadteCategoryList(classifyID);
        // repeatEntity is read here without a null check, so it must already be set when the
        // picker fires.
        activity.repeatEntity.setTodoclassifyid(classifyID);
        activity.currentClassifyInfoBean.setClassifyID(classifyID);
        activity.currentClassifyInfoBean.setClassifyIconResource(curClassifyBean.getClassifyIcon());
        activity.currentClassifyInfoBean.setClassifyName(curClassifyBean.getClassifyName());
        activity.tv_class.setText(curClassifyBean.getClassifyName());
    }
}
