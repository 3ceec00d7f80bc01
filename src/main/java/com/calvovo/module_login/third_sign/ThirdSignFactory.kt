/*
 * Returns a new GoogleSign on every call; building one also signs out any current user.
 */
package com.calvovo.module_login.third_sign

import android.app.Activity

class ThirdSignFactory {
    companion object {
        @JvmStatic
        fun getThirdSign(activity: Activity): ThirdSign {
            return GoogleSign(activity)
        }
    }
}
