/*
 * Widget base that runs the parent's handling first, then reacts to list clicks tagged with
 * click_action 7 by asking CacheScheduleManager to sync the clicked row, identified by its
 * creation time.
 */
package com.calvovo.module_appwidget;

import android.content.Context;
import android.content.Intent;

import com.calvovo.lib_qccommon.manager.CacheScheduleManager;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_appwidget.bean.AppwidgetEverythingBean;

public abstract class BaseScheduleWidget extends BaseAppWidget  {
    public static final int CLICK_TO_UPLOAD = 7;

    /**
     * Built per instance from the runtime class's simple name, so each widget subclass gets its
     * own upload action string.
     */
    public String ACTION_UPLOAD = BaseApplication.getInstance().getPackageName() + "." + getClass().getSimpleName() + ".appwidget.UPLOAD";


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (ACTION_LIST_CLICK.equals(intent.getAction())) {
            // A missing click_action defaults to 0 and so never triggers the upload.
            int clickIndex = intent.getIntExtra("click_action", 0);
            if (CLICK_TO_UPLOAD == clickIndex) {
                AppwidgetEverythingBean.RowsBean rowsBean = (AppwidgetEverythingBean.RowsBean) intent.getSerializableExtra("thing_bean");
                CacheScheduleManager.INSTANCE.clickToSyn(rowsBean.getCreatTime());
                LogUtils.d("upload..." + rowsBean.getShortTitle());
            }
        }
    }

}
