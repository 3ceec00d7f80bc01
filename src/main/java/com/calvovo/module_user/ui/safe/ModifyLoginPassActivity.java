/*
 * Lets a logged-in user change the login password: setUpViews binds three password fields and the
 * submit button and limits what can be typed, setUpDatas sets the title, and setListenner attaches
 * a click handler that checks the fields in order before posting the change. Checking stops at the
 * first failure and shows a centered toast. On a successful reply the stored user data, gesture
 * and fingerprint lock settings and widget schedules are cleared, an exit event is posted on
 * EventBus and the screen closes. A failed or errored reply only shows its message.
 */
package com.calvovo.module_user.ui.safe;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ModifyLoginPassActivity extends BaseTitleActivity {
    private EditText oldPass;
    private EditText newPass;
    private EditText newPassConfirm;
    private Button login;
   
    @Override
    protected int generateLayout() {
        return R.layout.activity_modify_login_pass;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.modifyLoginPassword_modifyPassword);
    }

    @Override
    protected void setListenner() {
        // Each value is trimmed before the checks, so leading or trailing spaces never count
        // toward the six-character minimum or the match test. The checks run old, then new, then
        // confirm, then match; e.g. an old password of "abc" stops at the length toast before the
        // new field is read.
        login.setOnClickListener(v -> {
            String oldpass = oldPass.getText().toString().trim();
            String newpass = newPass.getText().toString().trim();
            String newpass3 = newPassConfirm.getText().toString().trim();

            if (TextUtils.isEmpty(oldpass)) {
                ToastUtils.showCenter(getString(R.string.android_fillPasswordConfirm), context);
                return;
            }

            if (oldpass.length() < 6) {
                ToastUtils.showCenter(getString(R.string.registration_toast_passwordLengthError), context);

                return;
            }
            if (TextUtils.isEmpty(newpass)) {

                ToastUtils.showCenter(getString(R.string.android_newPasswordCannotEmpty), context);
                return;
            }
            if (newpass.length() < 6) {
                ToastUtils.showCenter(getString(R.string.registration_toast_passwordLengthError), context);
                return;
            }
            if (TextUtils.isEmpty(newpass3)) {

                ToastUtils.showCenter(getString(R.string.modifyLoginPassword_verifyNewPassword_defaultTxt), context);
                return;
            }

            // The comparison is exact and case-sensitive on the trimmed values, so "Abc123" and
            // "abc123" bring up the mismatch toast.
            if (!newpass.equals(newpass3)) {
                ToastUtils.showCenter(getString(R.string.android_twoPasswordInconsistent), context);
                return;
            }

            //校验通过，发送网络请求
            Map<String, Object> params = new HashMap<>();
            params.put("oldPassword", oldpass);
            params.put("newPassword", newpass);
            // The body is JSON built from this map and carries the device's terminal code
            // alongside the two passwords.
            params.put("device", AppUtils.getErminalCode(context));
            showLoadingDialog();
            HttpUtils.createRetrofit(context, UserAPIService.API.class)
                    .changepassword(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult>() {

                        @Override
                        public void onNext(BaseResult o) {
                            // The loading dialog is hidden first in both callbacks, so it comes
                            // down whichever way the request ends.
                            hideLoadingDialog();
                            if (o.isSuccessful()) {
                                ToastUtils.showCenter(getString(R.string.android_passwordChangedSuccessfully), context);
                                // Success logs the user out locally: stored user info is cleared
                                // first, then the lock settings and widgets, and only then is the
                                // exit event posted and the screen finished.
                                UserInfoPref.getInstance().clearUserInfo();
                                HttpNativeHelper.enterAppWrapper("");
                                // 删除手势或指纹设置
                                SafeCenterBean beanSave = GestrueUtils.getSafeCenterBean();
                                // The saved pattern is set to null and both lock flags are turned
                                // off on the loaded bean, which is then handed back to
                                // saveSafeCenterList as a whole.
                                beanSave.setmChosenPattern(null);
                                beanSave.setGesturePassLock(false);
                                beanSave.setZhiwenLock(false);
                                GestrueUtils.saveSafeCenterList(beanSave);
                                // 关闭widget的提醒
                                AppWidgetUtils.exitAppWidgetSchedule();
                                AppWidgetUtils.exitAppWidgetEverything();
                                EventBus.getDefault().post(new EventActionBean("com.calvovo.smarttool.exitapp"));
                                context.finish();//关闭页面
                            } else {
                                ToastUtils.showCenter(o.getMsg(), context);
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable o) {
                            hideLoadingDialog();
                            ToastUtils.showCenter(o.getMessage(), context);
                        }
                    });
        });
    }

    @Override
    protected void setUpViews() {
        oldPass = findViewById(R.id.old_pass);
        newPass = findViewById(R.id.new_pass);
        newPassConfirm = findViewById(R.id.new_pass_confirm);
        login = findViewById(R.id.login);
        // Each field gets the same two filters: a pattern of ASCII letters, digits and Unicode
        // punctuation passed to FileUtils.getInputFilter, and a 16-character cap. Together with
        // the click checks, an accepted entry is 6 to 16 characters long.
        oldPass.setFilters(new InputFilter[]{FileUtils.getInputFilter(context,"[A-Za-z0-9\\p{P}]"),new InputFilter.LengthFilter(16)});
        newPass.setFilters(new InputFilter[]{FileUtils.getInputFilter(context,"[A-Za-z0-9\\p{P}]"),new InputFilter.LengthFilter(16)});
        newPassConfirm.setFilters(new InputFilter[]{FileUtils.getInputFilter(context,"[A-Za-z0-9\\p{P}]"),new InputFilter.LengthFilter(16)});
    }

}
