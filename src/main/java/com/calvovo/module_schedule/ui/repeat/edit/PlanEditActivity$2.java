/*
 * Click listener that, like PlanEditActivity$1, sends each click directly to the activity's
 * modifyStartTime.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.view.View;

class PlanEditActivity$2 implements View.OnClickListener {

    final PlanEditActivity activity;

    PlanEditActivity$2(PlanEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.modifyStartTime();
    }
}
