/*
 * An activity reachable through the ARouter path /schedule/day_schedule, built on the shared MVP
 * base activity whose layout, presenter and setup hooks it overrides.
 */
package com.calvovo.module_schedule.ui.dayschedule;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.library.base.mvp.BaseMvpActivity;
import com.calvovo.library.base.mvp.BasePresenter;

/**
 * Navigation code opens this activity through this route string rather than by class, so it must
 * match the callers' path exactly.
 */
@Route(path = "/schedule/day_schedule")
public class DayScheduleNewActivity extends BaseMvpActivity {
    @Override
    protected int generateLayout() {
        return 0;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void setUpViews() {

    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void setListenner() {

    }
}
