/*
 * Outcome of a provider call; success may get null, as after sign-out.
 */
package com.calvovo.module_login.third_sign

interface ThirdSignCallback {
    fun success(info: ThirdSignInfo?)
    fun fail(e: Exception)
}
