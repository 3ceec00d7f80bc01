/*
 * Handles confirmation of the end-date picker. The first picked value either marks the plan as
 * forever or sets endTime to the start of the chosen day. The presenter then refreshes the
 * end-time and count labels, and saving is enabled. For plan type d, the day label also shows the
 * number of days from start to end.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import com.calvovo.module_schedule.R;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;
import com.calvovo.ui.pickerdialog.weekly.DatePickerBean;
import com.necer.ncalendar.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;

class PlanEditActivity$3 implements OnOperationBtnClickListener {

    final PlanEditActivity activity;

    PlanEditActivity$3(PlanEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfirmClick(List<ValueData> datas) {
        // An empty or null result, or a first value that is not a DatePickerBean, leaves all state
        // unchanged.
        if (datas != null && datas.size() > 0) {
            ValueData valueData = datas.get(0);
            if (valueData != null && valueData.value instanceof DatePickerBean) {
                DatePickerBean value = (DatePickerBean) valueData.value;
                if (value.isForEver()) {
                    // endTime keeps its previous value when forever is chosen.
                    activity.isForever = true;
                } else {
                    activity.endTime =
                            new DateTime().withDate(value.getYear(), value.getMonth(),
                                    value.getDay()).withTimeAtStartOfDay();
                    activity.isForever = false;
                }
                activity.presenter.setUpEndTimeText(activity.isForever, activity.startTime, activity.endTime, activity.tvEndTime, activity.tvTimes);
                activity.tvSave.setEnabled(true);
                if ("d".equals(activity.planTodoType)) {
                    // Both ends are cut to the start of the day, so only whole days are compared.
                    int x = Utils.getIntervalDay(activity.startTime.withTimeAtStartOfDay(), activity.endTime.withTimeAtStartOfDay());
                    // A non-negative gap is raised by one so the end day counts too; for example,
                    // a gap of 6 shows 7. A negative gap is shown as it is.
                    if (x >= 0) {
                        x = x + 1;
                    }
                    // When forever is chosen, the long-term text replaces the count.
                    activity.tvDay.setText(activity.isForever ? activity.getString(R.string.repeat_longTerm) : x + " " + activity.getString(R.string.editRepetition_personalized_day));
                    activity.tvDay.setTextSize(16);
                }
            }
        }
    }

    @Override
    public void onCancelClick() {

    }
}
