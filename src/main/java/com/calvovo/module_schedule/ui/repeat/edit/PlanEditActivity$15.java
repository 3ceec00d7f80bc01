/*
 * Click listener that asks the presenter to delete the plan by its repeat id. It does nothing
 * while the activity has no repeatEntity.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.view.View;

class PlanEditActivity$15 implements View.OnClickListener {
    final PlanEditActivity activity;

    PlanEditActivity$15(PlanEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.repeatEntity != null) {
            activity.presenter.deletePlan(activity.repeatEntity.getRepeatId());
        }
    }
}
