package com.calvovo.lib_qccommon.quicklogin

import android.app.Activity

/**
 * One-tap phone login through an operator SDK. No such SDK is available to this build: the base
 * implementation reports quick login as not available, so the phone/password login is used.
 */
abstract class QuickLoginSdk(val appId: String, val appKey: String) {

    /**
     * How long a phone number prefetch may take, in milliseconds.
     */
    val TIME_OUT: Long = 5000L

    private var isChecked = false

    open fun quickLoginEnable(): Boolean {
        return false
    }

    open fun canPrefetchMobileNumber(): Boolean {
        return false
    }

    open fun loadingDialog(): Boolean {
        return false
    }

    open fun checkEnvAvailable() {
    }

    open fun resetViewParams(activity: Activity) {
    }

    /**
     * State of the privacy checkbox on the authorisation page.
     */
    fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
    }

    abstract fun loginAuth(uiConfig: UiConfigBuilder, callback: QLLoginAuthCallback?)

    abstract fun getToken(callback: QLGetTokenCallback?)

    abstract fun getPhoneInfo(callback: QLGetPhoneCallback?)

    abstract fun quitAuthActivity()
}
