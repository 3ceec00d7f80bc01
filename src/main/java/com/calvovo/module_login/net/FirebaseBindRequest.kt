/*
 * Carries the email, password and ID token for a bind call; device is filled from
 * AppUtils.getDevice() each time an instance is built.
 */
package com.calvovo.module_login.net

import com.calvovo.lib_qccommon.bean.Device
import com.calvovo.lib_qccommon.utils.AppUtils

data class FirebaseBindRequest (
    var email: String,
    var idToken: String,
    var shareCode: String = "",
    var password: String,
    var timeZoneCode: String = "",
    var device: Device = AppUtils.getDevice()
)
