/*
 * Handles two results of each response: a "401" code, which logs the user out, and an access
 * credential header, which updates the saved tokens. The logout work is posted to the main thread
 * and runs after the response has already been returned. Any credential it receives is stored as
 * both the token and the access credential, and HttpRequestInterceptor then sends it on the next
 * request.
 */
package com.calvovo.lib_qccommon.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.interceptor.HttpLoggingInterceptor;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.nativepackage.HttpNativeHelper;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 处理登录失效与令牌更新的拦截器
 */

public class LoginInterceptor extends HttpLoggingInterceptor<BaseResult> {
    /**
     * Tied to the main looper, so the logout steps, event posts and screen navigation run on the
     * UI thread whichever network thread called in.
     */
    private Handler handler;

    public LoginInterceptor(Class<BaseResult> baseRespClass) {
        super(baseRespClass);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void isIntercept(final BaseResult baseResult) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The null check happens inside the posted task, so a null result still queues a
                // task that does nothing.
                if (baseResult == null) {
                    return;
                }
                // The code is compared as a string, so a numeric code would not match.
                if ("401".equals(baseResult.getCode())) {
                    // With no saved token, the user is treated as already logged out: only the
                    // exit event is posted, and nothing is cleared and no login screen is opened.
                    if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                        EventBus.getDefault().post(new EventActionBean("com.calvovo.smarttool.exitapp"));
                        return;
                    }
                    // The user data is cleared first, so the native state, the widgets and the
                    // login screen all see a logged-out user. The schedule widget is then
                    // refreshed through a router lookup, which must return an
                    // AppwidgetRefreshImpl, or the cast fails.
                    UserInfoPref.getInstance().clearUserInfo();
                    HttpNativeHelper.enterAppWrapper("");
                    AppWidgetUtils.exitAllAppWidgetRefresh();
                    EventBus.getDefault().post(new EventActionBean("com.calvovo.smarttool.exitapp"));
                    ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                    ARouter.getInstance().build("/login/loginoneactiivity").navigation();
                }
            }
        });
    }

    @Override
    public void parseHeaders(Headers headers) {
        // Headers are only read while a token is saved, so a response that arrives after logout
        // cannot log the user back in.
        if (headers == null) return;
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) return;
        String access_credential = headers.get(Constant.TOKEN_KEY_ACCESS_CREDENTIAL);
        if (!TextUtils.isEmpty(access_credential)) {
            // The same credential is stored under both keys, so HttpRequestInterceptor then sends
            // it for both the token header and the credential header.
            UserInfoPref.getInstance().putTokenAccessCredebtial(access_credential);
            UserInfoPref.getInstance().putToken(access_credential);
            LogUtil.Log.i("HttpLoggingInterceptor", "access credential updated");
        }
    }
}
