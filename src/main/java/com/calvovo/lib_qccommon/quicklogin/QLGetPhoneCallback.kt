package com.calvovo.lib_qccommon.quicklogin

/**
 * Outcome of prefetching the masked phone number.
 */
interface QLGetPhoneCallback {
    fun getPhoneInfoSuccess(msg: String?, accessCode: String?)

    fun getPhoneInfoError(msg: String?)
}
