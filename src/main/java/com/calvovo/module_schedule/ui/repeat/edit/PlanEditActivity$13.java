/*
 * Listener for the time-point dialog when adding a weekly entry. A pick calls addWeekData with -1
 * as duration, and cancelling does nothing.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import com.calvovo.module_schedule.widght.RepeatTimePointEditDialog;

import java.util.List;

class PlanEditActivity$13 implements RepeatTimePointEditDialog.SelectListener {
    final PlanEditActivity activity;
    final List datas;
    PlanEditActivity$13(PlanEditActivity act,List list) {
        this.activity = act;
        this.datas=list;
    }

    @Override
    public void onSelect(int startHour, int startMinute, String code) {
        activity.addWeekData(startHour,startMinute,-1L,code,datas);
    }

    @Override
    public void onCancel() {

    }
}
