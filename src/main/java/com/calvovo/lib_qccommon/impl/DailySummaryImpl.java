package com.calvovo.lib_qccommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter providers of the daily summary.
 */
public interface DailySummaryImpl {

    /**
     * ARouter provider ("/daysummury/delete") that deletes a daily summary.
     */
    interface DeleteDailyImpl extends IProvider {
        void deleteDaily(String id, DeleteDailyCallBack callBack);
    }

    interface DeleteDailyCallBack {
        void callback(boolean isSuccess, String errMsg);
    }
}
