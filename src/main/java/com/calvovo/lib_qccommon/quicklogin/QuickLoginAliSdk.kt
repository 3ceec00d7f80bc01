/*
 * Adapts a one-tap phone login provider to the QuickLoginSdk base class, passing two constructor
 * strings to it. Only the loading and availability checks have behavior here. Loading is always
 * requested, and availability is refused when the SIM state reports no card before the base class
 * decides. The other overrides have empty bodies or only start timing.
 */
package com.calvovo.lib_qccommon.quicklogin

import android.content.Context
import android.telephony.TelephonyManager

import com.calvovo.lib_qccommon.utils.LogUtils
import com.calvovo.library.base.BaseApplication

/**
 * 阿里一键登录
 */
class QuickLoginAliSdk : QuickLoginSdk("",
    "YOUR_QUICK_LOGIN_AUTH_SECRET") {

    private var loginAuthCallback: QLLoginAuthCallback? = null
    private var uiConfig: UiConfigBuilder? = null
    private val helper by lazy { }

    /**
     * 是否显示loading
     */
    override fun loadingDialog(): Boolean {
        return true
    }

    /**
     * 检测环境是否可用
     */
    override fun checkEnvAvailable() {}

    /**
     * 调整授权页
     */
    override fun loginAuth(
        uiConfig: UiConfigBuilder,
        callback: QLLoginAuthCallback?
    ) {
    }

    override fun getToken(callback: QLGetTokenCallback?) {
    }

    /**
     * 结束授权页
     */
    override fun quitAuthActivity() {

    }

    /**
     * 检测是否支持一键登录
     */
    override fun quickLoginEnable(): Boolean {
        val telephonyManager =
            BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        LogUtils.d("telephonyManager.simState:" + telephonyManager.simState);
        // 无SIM卡时不支持
        if (telephonyManager.simState == 1) {
            return false
        }
        // With a SIM present, the base class's own check decides.
        return super.quickLoginEnable()
    }

    override fun getPhoneInfo(callback: QLGetPhoneCallback?) {
        QuickLoginTrack.startTime()
    }
}
