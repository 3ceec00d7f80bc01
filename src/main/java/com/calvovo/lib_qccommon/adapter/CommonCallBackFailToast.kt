/*
 * Gives callbacks a default where success does nothing and failure converts the native message
 * through LanguagesManager and shows it as a centered toast.
 */
package com.calvovo.lib_qccommon.adapter

import com.calvovo.dros.nativepackage.callback.CommonCallBack
import com.calvovo.lib_qccommon.manager.LanguagesManager
import com.calvovo.widget.toast.ToastUtils

open class CommonCallBackFailToast : CommonCallBack {
    override fun onSuccess() {
    }

    override fun onFail(msg: String?) {
        val reMsg = LanguagesManager.transformStringFromNative(msg)
        // A null or empty converted message shows no toast.
        if (reMsg != null && reMsg.isNotEmpty()) {
            ToastUtils.showCenter(reMsg)
        }
    }
}
