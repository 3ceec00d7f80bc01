/*
 * Routable screen that only inflates activity_schedule_location; its setup hooks are empty, so it
 * adds no views, data or listeners.
 */
package com.calvovo.module_schedule.ui.edit.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_schedule.R;

@Route(path = "/schedule/location")
public class ScheduleLocationActivity extends BaseTitleActivity {
    @Override
    protected void setUpViews() {

    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_schedule_location;
    }
}
