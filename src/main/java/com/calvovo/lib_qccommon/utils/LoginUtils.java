/*
 * Decides whether a login token is stored. isLogin also sends a logged-out user to a login screen
 * through ARouter, while isLoginNoJumpActivity only checks.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.perf.UserInfoPref;

public class LoginUtils {

    public static boolean isLogin(Context hostActivity) {

        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            // A remembered account name opens the account login screen with that name passed as
            // "user_message"; otherwise the first login screen opens and a prompt toast is shown.
            if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUserEverLoginName())) {
                Bundle bundle = new Bundle();
                bundle.putString("user_message", UserInfoPref.getInstance().getUserEverLoginName());
                ARouter.getInstance().build("/login/logintwoactivity/account")
                        .withString("user_message",UserInfoPref.getInstance().getUserEverLoginName())
                        .navigation();

            } else {
                ARouter.getInstance().build("/login/loginoneactiivity").navigation();
                com.calvovo.widget.toast.ToastUtils.show(com.calvovo.library.utils.StringUtils.getString(R.string.common_if_you_want_to_use));
            }
            // Returns false once navigation has started, so callers should stop the action that
            // needs a login.
            return false;
        }
        return true;
    }

    public static boolean isLoginNoJumpActivity(Context hostActivity) {
        return !TextUtils.isEmpty(UserInfoPref.getInstance().getToken());
    }
}
