/*
 * Screen for choosing a schedule reminder time. Only its layout and two constants are defined;
 * setup hooks are empty and initPresenter returns null.
 */
package com.calvovo.module_schedule.ui.edit.activity;

import com.calvovo.library.base.mvp.BaseMvpActivity;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.presenter.SelectAheadtimePresenter;

/**
 * 日程选择提醒时间
 */

public class SelectAheadtimeActivity extends BaseMvpActivity<SelectAheadtimePresenter> {

    /**
     * The same string ScheduleEditCustomAheadTypeManagerActivity reads as its input list and
     * writes back as its result.
     */
    public final static String KEY_EXTRA_PARAM_SELECTED_AHEAD_TYPE = "curent_selected_ahead_type";
    /**
     * Request code for starting the custom advance-time editor and matching its result.
     */
    public final static int REQUEST_CODE_CUSTOM_EDIT_AHEAD_TYPE = 99;

    @Override
    public int generateLayout() {
        return R.layout.activity_schedule_ahead_time;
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

    @Override
    public SelectAheadtimePresenter initPresenter() {
        return null;
    }
}
