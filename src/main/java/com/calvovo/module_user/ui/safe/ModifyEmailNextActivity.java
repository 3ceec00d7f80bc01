/*
 * Second step of an email change. The user enters a new address, requests a code for it, and
 * submits the address, code and device code to changeemailSGX. Both buttons check the address the
 * same way: it must be non-empty and must pass FileUtils.checkEmail. On success the screen shows a
 * toast, posts the refresh string that ModifyEmailActivity listens for, and finishes.
 */
package com.calvovo.module_user.ui.safe;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.GetMessageButton;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ModifyEmailNextActivity extends BaseTitleActivity {
    private TextView tv_noticetitle;
    private TextView tv_noticedetail;
    private EditText loginName;
    private EditText loginCode;
    private GetMessageButton loginGetMessage;
    private Button btNext;

    @Override
    protected int generateLayout() {
        return R.layout.activity_modify_email_next;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(getString(R.string.user_change_email));
    }

    @Override
    protected void setListenner() {
        // Checks run in order: empty address, address format, then empty code. No length check is
        // made on the code here, unlike the 4-character rule on the previous screen.
        btNext.setOnClickListener(v -> {
            // 找到输入框内储存的账号
            String account = loginName.getText().toString();
            String emailCode = loginCode.getText().toString();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showCenter(getString(R.string.user_tips_email_not_empty), context);
                return;
            }
            if (!FileUtils.checkEmail(account)) {
                ToastUtils.showCenter(getString(R.string.logindafault_toast_emailFormat_error), context);
                return;
            }
            if (TextUtils.isEmpty(emailCode)) {
                ToastUtils.showCenter(getString(R.string.android_verificationCodeMustFilled), context);
                return;
            }
            // 邮箱验证码校验
            emailCodeIdentify(account, emailCode);

        });
        // The address is validated before any request, so an invalid address never starts a send.
        loginGetMessage.setOnClickListener(v -> {
            String account = loginName.getText().toString();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showCenter(getString(R.string.user_tips_email_not_empty), context);
                return;
            }
            if (!FileUtils.checkEmail(account)) {
                ToastUtils.showCenter(getString(R.string.logindafault_toast_emailFormat_error), context);
                return;
            }
            sendEmailCode(account);
            // The notice views become visible as soon as the request is sent, before any reply, so
            // they also appear when the send fails.
            tv_noticetitle.setVisibility(View.VISIBLE);
            tv_noticedetail.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void setUpViews() {
        loginName = findViewById(R.id.login_name);
        loginCode = findViewById(R.id.login_code);
        tv_noticetitle = findViewById(R.id.tv_noticetitle);
        tv_noticedetail = findViewById(R.id.tv_noticedetail);
        loginGetMessage = findViewById(R.id.login_getMessage);
        btNext = findViewById(R.id.bt_next);
    }

    /**
     * The parameter is the address typed into loginName, not a stored one.
     */
    private void sendEmailCode(String emailString) {
        Map map = new HashMap<>();
        map.put("email", emailString);
        map.put("type", "4");
        map.put("productName", getString(R.string.app_name));
        map.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .sendEmailCode(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // The countdown starts only after a successful send; after a failed
                            // send the button stays usable.
                            loginGetMessage.startCountdownAgin();
                            ToastUtils.showCenter(String.format(getString(R.string.user_tips_check_code_sent), emailString), context);
                        } else {
                            ToastUtils.showCenter(result.getMsg(), context);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    private void emailCodeIdentify(String account, String emailCode) {
        Map map = new HashMap<>();
        map.put("email", account);
        map.put("code", emailCode);
        map.put("device", AppUtils.getErminalCode(context));
        // The loading dialog is shown before the request, and both callbacks hide it.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .changeemailSGX(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            ToastUtils.showCenter(getString(R.string.user_tips_change_success), context);
                            // This string must match the key checked in
                            // ModifyEmailActivity.bandSussess exactly, or that screen stays open.
                            EventBus.getDefault().post("EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS");
                            context.finish();
                        } else {
                            ToastUtils.showCenter(result.getMsg(), context);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }
}
