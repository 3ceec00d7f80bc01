/*
 * Implements the QuickLoginSdk contract with a hardwired operator check. Because getOperatorType
 * always returns 5, canPrefetchMobileNumber and quickLoginEnable both return false. The token,
 * phone-info, auth-page and reset methods have empty bodies and never invoke their callbacks.
 */
package com.calvovo.lib_qccommon.quicklogin

import android.app.Activity
import android.content.Context
import com.calvovo.lib_qccommon.utils.DeviceUtils
import com.calvovo.library.base.BaseApplication

class QuickLoginWYSdk(appId: String = "", appKey: String = "") :
    QuickLoginSdk(appId, appKey) {
    val TAG = "LoginQuickLoginWYSdk"

    override fun canPrefetchMobileNumber(): Boolean {
        var operatorType = getOperatorType(BaseApplication.getInstance())
        // Both conditions must hold, so an OPPO device is refused even when the operator type
        // differs.
        return operatorType != 5 && !DeviceUtils.Brand.isBrandOPPO()
    }

    override fun getPhoneInfo(callback: QLGetPhoneCallback?) {
    }

    override fun quickLoginEnable(): Boolean {
        var operatorType = getOperatorType(BaseApplication.getInstance())
        return operatorType != 5 && !DeviceUtils.Brand.isBrandOPPO()
    }

    override fun resetViewParams(activity: Activity) {

    }

    override fun getToken(callback: QLGetTokenCallback?) {
    }

    override fun loginAuth(uiConfig: UiConfigBuilder, callback: QLLoginAuthCallback?) {

    }

    override fun quitAuthActivity() {

    }

    // 未接入运营商识别，固定返回 5
    fun getOperatorType(context: Context): Int {
        return 5
    }
}
