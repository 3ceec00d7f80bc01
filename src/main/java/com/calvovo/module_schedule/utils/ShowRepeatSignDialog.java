/*
 * ARouter service for its route path that answers showSignDialog by handing the context and model
 * to ScheduleUtils.searchCurrentMonthTodoData; init does nothing.
 */
package com.calvovo.module_schedule.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.impl.ScheduleImpl;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;

@Route(path = "/schedule/repeat_sign_show_dialog")
public class ShowRepeatSignDialog implements ScheduleImpl.ShowSignDialogImpl {
    @Override
    public void init(Context context) {

    }

    @Override
    public void showSignDialog(Context context, ScheduleModel scheduleModel) {
        ScheduleUtils.searchCurrentMonthTodoData(context,scheduleModel);
    }
}
