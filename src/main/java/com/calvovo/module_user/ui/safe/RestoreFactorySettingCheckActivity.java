/*
 * Overrides the parent screen's clearInfo step to restore factory settings. It sends code, email,
 * device id and area code to restoreSetting. On success it shows a toast, clears every
 * UserInfoPref entry, finishes all activities and opens the login route through ARouter. On
 * failure it only shows the server or error message.
 */
package com.calvovo.module_user.ui.safe;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.LoginUiHelper;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RestoreFactorySettingCheckActivity extends ModifyMobileActivity {
    /**
     * Receives the email or phone and the code from the parent screen, and shows the loading
     * dialog before building the request.
     */
    @Override
    protected void clearInfo(String emailString, String codeString) {

        showLoadingDialog();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("code", codeString);
        requestMap.put("email", emailString);
        requestMap.put("device", AppUtils.getErminalCode(context));
        requestMap.put("areaCode", LoginUiHelper.getSelectedArea().getCode());

        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .restoreSetting(GsonUtils.createJsonRequestBody(requestMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult user) {
                hideLoadingDialog();
                if (user.isSuccessful()) {
                    ToastUtils.show(getString(R.string.user_recovery_success_and_login));
                    // commit writes synchronously, so the stored session is already cleared before
                    // the activities close and the login screen opens.
                    UserInfoPref.getInstance().getEditor().clear().commit();

                    // Every activity is closed first, so the login screen opened next becomes the
                    // only one left.
                    BaseApplication.getInstance().finishAllActivity();
                    ARouter.getInstance().build("/login/loginoneactiivity").navigation();
                } else
                    ToastUtils.show(user.getMsg());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.show(throwable.getMessage());
            }
        });

    }
}
