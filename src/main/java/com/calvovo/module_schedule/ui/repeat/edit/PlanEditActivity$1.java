/*
 * Click listener that passes every click straight to the activity's modifyStartTime, which opens
 * the start-time editing.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.view.View;

class PlanEditActivity$1 implements View.OnClickListener{
    final PlanEditActivity activity;
    PlanEditActivity$1(PlanEditActivity act){
        this.activity=act;
    }
    @Override
    public void onClick(View v) {
        activity.modifyStartTime();
    }
}
