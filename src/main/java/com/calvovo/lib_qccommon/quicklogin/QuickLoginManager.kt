/*
 * Drives one-tap phone login through a single SDK object built from the type constant, and keeps
 * the shared state of the phone-number prefetch. getPhoneInfo returns early when a token exists,
 * reports at once when quick login is disabled, and otherwise sets the in-flight flag, arms a
 * timeout on the handler and asks the SDK for the number. Success, error and timeout each clear
 * the flag, store a GetMobileNumberEvent, post it on EventBus and notify the listener, and
 * canPrefetchMobileNumber reads that stored event. loginAuth opens the authorization page,
 * forwards its clicks to the static listeners and passes SDK results to the caller on the UI
 * thread.
 */
package com.calvovo.lib_qccommon.quicklogin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.CompoundButton
import com.calvovo.lib_qccommon.R
import com.calvovo.lib_qccommon.model.event.GetMobileNumberEvent
import com.calvovo.lib_qccommon.perf.UserInfoPref
import com.calvovo.lib_qccommon.utils.LogUtils
import com.calvovo.lib_qccommon.utils.ThreadUtils
import com.calvovo.library.utils.TraceTimeUtil
import com.calvovo.library.utils.StringUtils
import org.greenrobot.eventbus.EventBus

class QuickLoginManager {
    companion object {
        /**
         * These are read when a button is clicked, not when loginAuth runs, so reassigning them
         * changes what an open page does; a null listener makes the click do nothing beyond the
         * back button's quitActivity.
         */
        var backClick: View.OnClickListener? = null
        var wxClick: View.OnClickListener? = null
        var qqClick: View.OnClickListener? = null
        var otherClick: View.OnClickListener? = null

        const val TAG = "QuickLoginManager"
        var SP_NAME = "quick_login"
        var KEY_PRIVACY_STATE = "KEY_PRIVACY_STATE"
        var KEY_PHONE_PRIVACY_STATE = "KEY_PHONE_PRIVACY_STATE"

        val type = "ALIYUN"
        /**
         * Created once when the companion is first used, and every method below delegates to this
         * instance.
         */
        var quickLogiSdk = QuickLoginFactory.createQL(type)

        fun resetViewParams(act: Activity?) {
            if (act != null) {
                quickLogiSdk.resetViewParams(act)
            }
        }

        /**
         * A null value means no result has been stored yet, or a prefetch was just started,
         * because getPhoneInfo clears it before each request.
         */
        var getMobileNumberEvent: GetMobileNumberEvent? = null
        var isPrefetchMobileNumber = false

         fun canPrefetchMobileNumber(context: Context): Boolean {
            // After success, failure or timeout stores an event, this stays false until the next
            // getPhoneInfo clears the cache.
            return getMobileNumberEvent == null && quickLogiSdk.canPrefetchMobileNumber()
        }

        fun quickLoginEnable(): Boolean {
            return quickLogiSdk.quickLoginEnable()
        }

        //隐私协议
        fun getPrivacyState(): Boolean {
            return UserInfoPref.getInstance(SP_NAME).getBooleanValue(KEY_PRIVACY_STATE)
        }

        fun savePrivacyState(isAgree: Boolean) {
            UserInfoPref.getInstance(SP_NAME).putBooleanValue(KEY_PRIVACY_STATE, isAgree)
        }

        //隐私协议
        fun getPhonePrivacyState(): Boolean {
            return UserInfoPref.getInstance(SP_NAME).getBooleanValue(KEY_PHONE_PRIVACY_STATE)
        }

        fun savePhoneState(isAgree: Boolean) {
            UserInfoPref.getInstance(SP_NAME).putBooleanValue(KEY_PHONE_PRIVACY_STATE, isAgree)
        }

        fun quitActivity() {
            quickLogiSdk.quitAuthActivity()
        }


        // 拉起一键登录授权页，qq/微信/其他方式/返回的点击转发给对应监听
        fun loginAuth(
            btnText: String,
            isThreeLogin: Boolean = false,
            listener: QLLoginAuthCallback?
        ) {
            TraceTimeUtil.startTime("onePass")

            // The listeners are passed by position in the order qq, wx, other, checkbox, null,
            // back, so reordering them routes clicks to the wrong static listener.
            quickLogiSdk.loginAuth(UiConfigBuilder(
                btnText, isThreeLogin,
                View.OnClickListener {
                    // The listeners receive null instead of the clicked view.
                    qqClick?.onClick(null)
                },
                View.OnClickListener {
                    wxClick?.onClick(null)
                },
                View.OnClickListener {
                    otherClick?.onClick(null)
                },
                CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                    quickLogiSdk.setChecked(isChecked)
                    // The checkbox state is pushed to the SDK and persisted, so getPrivacyState
                    // reflects the last toggle.
                    savePrivacyState(isChecked)
                },
                null,
                View.OnClickListener {
                    quitActivity()
                    backClick?.onClick(null)
                }
            ), object : QLLoginAuthCallback {
                override fun loginAuthSuccess(token: String?, accessCode: String?) {
                    // Every caller callback is posted through ThreadUtils.runOnUiThread. On
                    // success the page is left open, while error and cancel close it.
                    ThreadUtils.runOnUiThread { listener?.loginAuthSuccess(token, accessCode) }
                }

                override fun loginAuthError(msg: String?) {
                    LogUtils.d(TAG, "loginAuthError:$msg")
                    ThreadUtils.runOnUiThread { listener?.loginAuthError(msg) }

                    quickLogiSdk.quitAuthActivity()
                }

                override fun onCancelGetToken() {
                    ThreadUtils.runOnUiThread { listener?.onCancelGetToken() }

                    quickLogiSdk.quitAuthActivity()
                }

            })

        }

        //是否是加载中
        fun isLoadingDialog(): Boolean {
            return quickLogiSdk.loadingDialog()
        }

        fun getPhoneInfo(listener: QLGetPhoneCallback? = null) {
            //1.已登录（有 token）时不获取号码
            val token = UserInfoPref.getInstance().getToken();
            // A logged-in user returns here with no event and no listener call.
            if (token.isNotEmpty()) {
                LogUtils.d("has token...")
                return
            }

            //2.管理缓存获取开关状态， 如支持 执行
            if (!quickLoginEnable()) {
                LogUtils.d("not quickLoginEnable...")
                // This stores and posts the same event values the success path uses, so
                // canPrefetchMobileNumber turns false, yet the listener receives an error with an
                // empty message.
                getMobileNumberEvent = GetMobileNumberEvent(true, "")
                EventBus.getDefault().post(GetMobileNumberEvent(true, ""))
                listener?.getPhoneInfoError("")
                return
            }

            //3. 是否在loading
            if (isPrefetchMobileNumber) {
                // A second call while a request is in flight returns silently, and its listener is
                // never called.
                LogUtils.d("isPrefetchMobileNumber...")
                return
            }

            getMobileNumberEvent = null
            isPrefetchMobileNumber = true

            // This removes every pending runnable on the handler, including a timeout left from an
            // earlier request.
            handler.removeCallbacksAndMessages(null)
            // The timeout fires TIME_OUT + 1000 ms after the request starts, for example at 6000
            // ms when TIME_OUT is 5000. An SDK result arriving later still runs its handler and
            // replaces the stored event.
            handler.postDelayed({
                LogUtils.d("超时!!!!!!!!!!!")
                EventBus.getDefault().post(
                    GetMobileNumberEvent(
                        false,
                        StringUtils.getString(R.string.common_overtime)
                    )
                )
                isPrefetchMobileNumber = false
                getMobileNumberEvent = GetMobileNumberEvent(
                    false,
                    StringUtils.getString(R.string.common_overtime)
                )
                listener?.getPhoneInfoError(StringUtils.getString(R.string.common_overtime))
            }, quickLogiSdk.TIME_OUT + 1000)

            val startTime = System.currentTimeMillis()

            quickLogiSdk.getPhoneInfo(object : QLGetPhoneCallback {
                override fun getPhoneInfoSuccess(msg: String?, accessCode: String?) {
                    val endTime = System.currentTimeMillis()
                    LogUtils.longDebug("获取成功 耗时：" + (endTime - startTime) + ":" + msg)
                    // Cancels the timeout so it cannot post a second result.
                    handler.removeCallbacksAndMessages(null)
                    EventBus.getDefault().post(GetMobileNumberEvent(true, ""))
                    // The flag and cache are updated before the listener runs, so a listener that
                    // calls getPhoneInfo again starts a new request.
                    isPrefetchMobileNumber = false
                    getMobileNumberEvent = GetMobileNumberEvent(true, "")
                    listener?.getPhoneInfoSuccess(msg, accessCode)
                }

                override fun getPhoneInfoError(msg: String?) {
                    val endTime = System.currentTimeMillis()
                    LogUtils.d("获取失败 耗时：" + (endTime - startTime) + ":" + msg)
                    handler.removeCallbacksAndMessages(null)
                    EventBus.getDefault().post(
                        GetMobileNumberEvent(
                            false,
                            StringUtils.getString(R.string.common_failed)
                        )
                    )
                    isPrefetchMobileNumber = false
                    getMobileNumberEvent = GetMobileNumberEvent(
                        false,
                        StringUtils.getString(R.string.common_failed)
                    )
                    listener?.getPhoneInfoError(msg)
                }

            })
        }

        /**
         * Created on first access and bound to the Looper of the thread that touches it first.
         */
        val handler: Handler by lazy {
            Handler()
        }
    }
}
