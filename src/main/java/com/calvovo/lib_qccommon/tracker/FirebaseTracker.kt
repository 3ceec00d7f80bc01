/*
 * Logs login and sign-up events to Firebase Analytics, each with the sign-in method as a string
 * parameter; LoginType holds the method values callers pass in.
 */
package com.calvovo.lib_qccommon.tracker

import android.os.Bundle

import com.calvovo.library.base.BaseApplication
import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.annotation.AnnotationRetention

object FirebaseTracker {

    fun trackLogin(methed: String){
        val bundle = Bundle()
        // The literal key "method" is the same string as FirebaseAnalytics.Param.METHOD, which
        // trackRegister uses.
        bundle.putString("method", methed)
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
    }

    fun trackRegister(methed: String){
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.METHOD, methed)
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
    }

    /**
     * With SOURCE retention, the annotation is dropped at compile time and only marks which
     * strings are meant.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LoginType(){
        companion object {
            const val EMAIL = "Email"
            const val GOOGLE = "Google"
        }
    }
}
