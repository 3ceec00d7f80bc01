/*
 * Wraps another QueryScheduleCallBack: successes pass through unchanged, while a failure first
 * shows the converted message as a centered toast and then reaches the wrapped callback.
 */
package com.calvovo.lib_qccommon.adapter

import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack
import com.calvovo.dros.nativepackage.entity.ScheduleEntity
import com.calvovo.lib_qccommon.manager.LanguagesManager
import com.calvovo.widget.toast.ToastUtils

class QueryScheduleFailToastCallBack(val callback: QueryScheduleCallBack) : QueryScheduleCallBack {
    override fun onSuccess(entitys: ArrayList<ScheduleEntity>?) {
        callback.onSuccess(entitys)
    }

    override fun onFail(msg: String?) {
        ToastUtils.showCenter(LanguagesManager.transformStringFromNative(msg))
        // The wrapped callback gets the raw native message, not the converted one.
        callback.onFail(msg)
    }
}
