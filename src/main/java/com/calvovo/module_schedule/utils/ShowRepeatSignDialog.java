package com.calvovo.module_schedule.utils;

import android.content.Context;

import com.calvovo.lib_qccommon.impl.ScheduleImpl;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;

public class ShowRepeatSignDialog implements ScheduleImpl.ShowSignDialogImpl {
    @Override
    public void init(Context context) {

    }

    @Override
    public void showSignDialog(Context context, ScheduleModel scheduleModel) {
        ScheduleUtils.searchCurrentMonthTodoData(context,scheduleModel);
    }
}
