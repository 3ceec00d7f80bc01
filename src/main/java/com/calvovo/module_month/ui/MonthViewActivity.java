package com.calvovo.module_month.ui;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.utils.AddPreViewPopupManager;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_schedule.R;

@Route(path = "/schedule/month_view")
public class MonthViewActivity extends BaseTitleActivity {


    @Override
    protected int generateLayout() {
        return R.layout.activity_month_view;
    }

    @Override
    protected void setUpViews() {

    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code gets nothing beyond the superclass call.
        switch (requestCode) {
            // result of creating a schedule: show its preview popup
            case 371:
                if (null != data) {
                    // Both the extras bundle and the entry must be non-null. Otherwise the popup
                    // is skipped and nothing is reported.
                    if (data.getExtras() != null && data.getExtras().get("todo_schedule_bean") != null) {
                        Object bean = data.getExtras().get("todo_schedule_bean");
                        AddPreViewPopupManager.getInstance()
                                .show(this,(ScheduleEntity)bean);
                    }
                }
                break;
        }
    }
}
