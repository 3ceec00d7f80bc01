package com.calvovo.lib_qccommon.quicklogin

/**
 * Outcome of asking the SDK for a login token.
 */
interface QLGetTokenCallback {
    fun getTokenSuccess(token: String?)

    fun getTokenError(msg: String?)
}
