/*
 * Receives the custom repeat choice. It closes the dialog and stores the type in planTodoType. It
 * writes the interval and rule onto frequencyUnit and the type onto frequencyModifyEntity, then
 * builds the day label for that type.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.ChangeCustomSelectDialog;

class PlanEditActivity$4 implements ChangeCustomSelectDialog.OnCusRepeatePickerListenener {
    final PlanEditActivity activity;
    final ChangeCustomSelectDialog changeCustomSelectDialog;

    PlanEditActivity$4(PlanEditActivity act, ChangeCustomSelectDialog dialog) {
        this.activity = act;
        this.changeCustomSelectDialog=dialog;
    }

    @Override
    public void onCusPickerCallback(String Internal, String type, RepeatEntity.RepeatFrequencyRule rule) {
        changeCustomSelectDialog.dismiss();
        activity.planTodoType = type;
        // On first use frequencyModifyEntity is pointed at repeatEntity itself, so the type
        // written below lands on that same object.
        if (activity.frequencyModifyEntity == null) {
            activity.frequencyModifyEntity = activity.repeatEntity;
        }
        // Internal carries the interval as text; it is parsed to a long here and also appended as
        // it is to the label text.
        activity.frequencyUnit.setIntervalValue(StringUtils.parseLong(Internal));
        activity.frequencyUnit.setFrequencyRule(rule);
        activity.frequencyModifyEntity.setRepeatType(type);
        // For fd the text is built inline as the every-day prefix, the interval, a space and the
        // day word. fw, fm and fy each pass the rule and interval to their own setter, and any
        // other type leaves tvDay unchanged.
        if ("fd".equals(type)) {
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getString(R.string.schedule_every_d));
            sb.append(Internal);
            sb.append(" ");
            sb.append(activity.getString(R.string.editRepetition_personalized_day));
            activity.tvDay.setText(sb.toString());
        } else if ("fw".equals(type)) {
            activity.setUpFwNoticeString(rule, Internal);
        } else if ("fm".equals(type)) {
            activity.setUpFMNoticeString(rule, Internal);
        } else if ("fy".equals(type)) {
            activity.setUpFyNoticeString(rule, Internal);
        }
    }

}
