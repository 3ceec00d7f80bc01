/*
 * Base for sign-in providers. It holds the callback set by signIn and routes activity results to
 * the provider. The two-argument handlerActivityResult ignores other request codes and reports a
 * null Intent as failure. It also turns any exception from the provider's overload into fail.
 */
package com.calvovo.module_login.third_sign

import android.content.Intent

abstract class ThirdSign {
    companion object {
        const val RC_SIGN_IN = 9001
    }

    var callback: ThirdSignCallback? = null

    open fun signIn(callback: ThirdSignCallback) {
        this.callback = callback
    }

    abstract fun signOut(callback: ThirdSignCallback?)

    fun handlerActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode == RC_SIGN_IN) {
            try {
                if (data == null) {
                    callback?.fail(Exception("data is null"))
                } else {
                    handlerActivityResult(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.fail(e)
            }
        }
    }

    abstract fun handlerActivityResult(data: Intent)
}
