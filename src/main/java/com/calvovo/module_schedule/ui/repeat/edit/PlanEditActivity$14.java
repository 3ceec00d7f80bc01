/*
 * Listener for the range dialog when adding a weekly entry. A pick forwards the start time, the
 * dialog's duration and its text to addWeekData, leaving out the end time and month; cancelling
 * does nothing.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import com.calvovo.module_schedule.widght.RepeatTimeEditDialog;

import java.util.List;

class PlanEditActivity$14 implements RepeatTimeEditDialog.SelectListener {
    final PlanEditActivity activity;
    final List datas;
    PlanEditActivity$14(PlanEditActivity act,List list) {
        this.activity = act;
        this.datas=list;
    }

    @Override
    public void onSelect(int startHour, int startMinute, int endHour, int endMinute, int month, long duration, String text) {
        activity.addWeekData(startHour,startMinute,duration,text,datas);
    }

    @Override
    public void onCancel() {

    }
}
