package com.calvovo.lib_qccommon.quicklogin

/**
 * Outcome of the one-tap login authorisation page.
 */
interface QLLoginAuthCallback {
    fun loginAuthSuccess(token: String?, accessCode: String?)

    fun loginAuthError(msg: String?)

    fun onCancelGetToken()
}
