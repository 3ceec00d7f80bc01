/*
 * Gives JSON callbacks a default that ignores the JSON on success and, on failure, shows the
 * converted native message as a centered toast.
 */
package com.calvovo.lib_qccommon.adapter

import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack
import com.calvovo.lib_qccommon.manager.LanguagesManager
import com.calvovo.widget.toast.ToastUtils

open class OperateJsonCallBackFailToast: OperateJsonCallBack {
    override fun onSuccess(entityJson: String?) {
    }

    override fun onFail(msg: String?) {
        // The converted text goes straight to the toast, with no null or empty check.
        ToastUtils.showCenter(LanguagesManager.transformStringFromNative(msg))
    }
}
