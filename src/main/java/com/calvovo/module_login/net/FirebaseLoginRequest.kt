/*
 * Holds an ID token and the device, which defaults to the current device; the secondary
 * constructor gives Java callers a token-only form.
 */
package com.calvovo.module_login.net

import com.calvovo.lib_qccommon.bean.Device
import com.calvovo.lib_qccommon.utils.AppUtils

data class FirebaseLoginRequest(
    var idToken: String,
    var device: Device = AppUtils.getDevice()
) {
    constructor(token: String) : this(token, AppUtils.getDevice())
}
