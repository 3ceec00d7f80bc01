/*
 * Signs a user in with a Google account and then with Firebase, and passes the account email and a
 * fresh Firebase ID token to the stored callback. signIn keeps the callback and starts the Google
 * sign-in activity. The host must forward the result to ThirdSign.handlerActivityResult, which
 * calls this class's Intent overload. That overload turns the Google ID token into a Firebase
 * credential, signs in, then asks for a refreshed ID token. A 60-second runnable reports failure
 * unless a completion path removes it first.
 */
package com.calvovo.module_login.third_sign

import android.app.Activity
import android.content.Intent
import android.os.Handler

import com.calvovo.lib_qccommon.utils.LogUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

class GoogleSign(val activity: Activity) : ThirdSign() {

    companion object {
        const val CLIENT_ID = "YOUR_CLIENT_ID.apps.googleusercontent.com"
        const val TAG = "GoogleSign"
    }

    private val googleSignInClient: GoogleSignInClient
    private val auth: FirebaseAuth
    /**
     * Bound to the looper of the thread that builds this object; timeOut is posted and removed
     * through it.
     */
    private val handler = Handler()

    init {
        // requestIdToken is what gives the account an idToken for the Firebase credential;
        // requestEmail lets the account carry an email.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(CLIENT_ID).requestEmail().build()
        googleSignInClient = GoogleSignIn.getClient(activity.application, gso)
        auth = Firebase.auth
        // Signs out of Firebase and the Google client at construction so an earlier account is not
        // reused; the null callback means nobody is told.
        signOut(null)

    }

    /**
     * The stored callback is where every later outcome is reported, including failures from
     * handlerActivityResult.
     */
    override fun signIn(callback: ThirdSignCallback) {
        super.signIn(callback)
        val signOnInternt = googleSignInClient.signInIntent
        // The result arrives in the activity's onActivityResult with RC_SIGN_IN, and the host must
        // pass it on to handlerActivityResult.
        activity.startActivityForResult(signOnInternt, RC_SIGN_IN)
    }


    /**
     * callback may be null; it gets success(null) once the Google sign-out task completes, whether
     * or not it succeeded.
     */
    override fun signOut(callback: ThirdSignCallback?) {
        auth.signOut()
        googleSignInClient.signOut().addOnCompleteListener {
            LogUtils.d("sign out")
            callback?.success(null)
        }
    }

    /**
     * Runs only if it is still posted 60 seconds after the Firebase call starts, and reports
     * failure through the stored callback.
     */
    private val timeOut = Runnable {
        LogUtils.e("time out")
        callback?.fail(Exception("time out"))
    }

    @Throws(ApiException::class)
    override fun handlerActivityResult(data: Intent) {
        // getResult throws ApiException when Google sign-in failed or was cancelled; the base
        // class catches it and calls fail.
        val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        LogUtils.d("handlerActivityResult")
        // Stays null only when account is null, which the check at the end relies on.
        var task: Task<AuthResult>? = null
        account?.let {
            // The access token argument is null because the Google ID token alone is used for the
            // credential.
            var credential = GoogleAuthProvider.getCredential(it.idToken, null)
            LogUtils.d("signInWithCredential")
            LogUtils.d("id:${it.id}")
            // 60000 ms is 60 s, posted before the Firebase call so that a call which never
            // completes still ends in fail.
            handler.postDelayed(timeOut, 60000)
            task = auth.signInWithCredential(credential).addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    var user = auth.currentUser
                    // Inside run the receiver is the Firebase user; getIdToken(true) forces a
                    // refresh rather than a cached token.
                    user?.run {
                        LogUtils.d("${email},${displayName}")
                        LogUtils.d("uid:${uid}")
                        //获取token
                        getIdToken(true)
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    // A missing email or token becomes an empty string, so success
                                    // gets non-null fields.
                                    val info = ThirdSignInfo(
                                        email ?: "", task.result?.token ?: ""
                                    )
                                    LogUtils.d("success,${info.accout}")
                                    handler.removeCallbacks(timeOut)
                                    this@GoogleSign.callback?.success(info)
                                } else {
                                    LogUtils.d("getIdToken not successful")
                                    handler.removeCallbacks(timeOut)
                                }
                            }
                            .addOnCanceledListener {
                                LogUtils.d("getIdToken cancel")
                                handler.removeCallbacks(timeOut)
                                callback?.fail(Exception("getIdToken cancel"))
                            }
                            .addOnFailureListener {
                                LogUtils.d("getIdToken fail")
                                handler.removeCallbacks(timeOut)
                                callback?.fail(it)
                            }
                    }
                } else {
                    LogUtils.d("signInWithCredential  not successful")
                    handler.removeCallbacks(timeOut)
                }
            }.addOnCanceledListener(activity) {
                LogUtils.d("signInWithCredential cancel")
                handler.removeCallbacks(timeOut)
                callback?.fail(Exception("signInWithCredential cancel"))
            }.addOnFailureListener(activity) {
                it.printStackTrace()
                LogUtils.d("signInWithCredential error")
                handler.removeCallbacks(timeOut)
                callback?.fail(it)
            }
        }

        // No Firebase call was made for a null account, so failure is reported here.
        if (task == null) {
            LogUtils.d("accout is null")
            handler.removeCallbacks(timeOut)
            callback?.fail(Exception("accout is null"))
        }
    }
}
