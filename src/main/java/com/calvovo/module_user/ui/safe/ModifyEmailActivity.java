/*
 * Verifies the user's current email with a code before a change. The "type" extra selects the
 * title and where a successful check leads: 1 opens ModifyMobileNextActivity, 2 opens
 * ModifyEmailNextActivity, any other value posts a refresh event. The address comes from the
 * stored login message JSON, and a countdown starts on entry. The screen registers on EventBus, so
 * the refresh string finishes it, whether this screen or ModifyEmailNextActivity posts it. It
 * unregisters in onDestroy.
 */
package com.calvovo.module_user.ui.safe;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.GetMessageButton;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ModifyEmailActivity extends BaseTitleActivity {
    /**
     * Read from the "type" extra. It stays 0 when there are no extras, and getInt also returns 0
     * when the key is missing.
     */
    private int type;
    private TextView tvMobile;
    private EditText loginCode;
    /**
     * Stays null when no stored message or no email is found.
     */
    private String emailString;
    private GetMessageButton loginGetMessage;
    private Button btNext;

    @Override
    protected int generateLayout() {
        return R.layout.activity_modify_email;
    }

    @Override
    protected void setUpDatas() {
        // Paired with unregister in onDestroy; without it, bandSussess never receives events.
        EventBus.getDefault().register(this);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            type = mBundle.getInt("type");
            if (type == 1) {
                mTitle.setText(R.string.user_change_phone);
            } else if (type == 2) {
                mTitle.setText(R.string.user_change_email);
            } else if (type == 4) {
                mTitle.setText(R.string.user_unbind_email);
            } else {
                mTitle.setText(getString(R.string.user_unbind_weixin));
                btNext.setText(getString(R.string.user_unbind_weixin));
            }
        }

        String json = UserInfoPref.getInstance().getUserMessage();
        if (!TextUtils.isEmpty(json)) {
            // This local Type shadows the int field type, so inside this block the name refers to
            // the Gson type token.
            Type type = new TypeToken<LoginMessage>() {
            }.getType();
            LoginMessage mLoginMessage = GsonUtils.getInstance().getGson().fromJson(json, type);
            if (mLoginMessage != null) {
                if (!TextUtils.isEmpty(mLoginMessage.getEmail())) {
                    emailString = mLoginMessage.getEmail();
                }
            }
        }
        tvMobile.setText(String.format(getString(R.string.user_tips_message_receive), emailString));
        loginCode.requestFocus();
        showKeyboard(loginCode);
        // The countdown starts on entry without a send request from this screen.
        loginGetMessage.startCountdownAgin();
    }

    @Override
    protected void setListenner() {
        // Passing false makes a successful resend call startCountdown rather than
        // startCountdownAgin.
        loginGetMessage.setOnClickListener(v -> sendEmailCode(false));
        btNext.setOnClickListener(v -> {
            String code = loginCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showCenter(getString(R.string.android_verificationCodeMustFilled), context);
                return;
            }
            // The length must be exactly 4, so "123" and "12345" are both rejected.
            if (code.length() != 4) {
                ToastUtils.showCenter(getString(R.string.forgetPassword_toast_verificationCodeLengthError), context);
                return;
            }
            emailCodeIdentify(emailString, loginCode.getText().toString());
        });
    }

    @Override
    protected void setUpViews() {
        tvMobile = findViewById(R.id.tv_mobile);
        loginCode = findViewById(R.id.login_code);
        loginGetMessage = findViewById(R.id.login_getMessage);
        btNext = findViewById(R.id.bt_next);
    }

    private void sendEmailCode(final boolean isAgain) {
        Map map = new HashMap<>();
        map.put("email", emailString);
        // This screen sends "1" as the type value, while ModifyEmailNextActivity sends "4" for its
        // own code request.
        map.put("type", "1");
        map.put("productName", getString(R.string.app_name));
        map.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .sendEmailCode(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            if (isAgain) {
                                loginGetMessage.startCountdownAgin();
                            } else {
                                loginGetMessage.startCountdown();
                            }
                            // Rewrites the hint with the address after each successful send.
                            tvMobile.setText(String.format(getString(R.string.user_tips_message_receive), emailString));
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
        if (type == 4) {
            // The unTieEmail flag is added only when type is 4; every other type sends just the
            // email and code.
            map.put("unTieEmail", true);
        }
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .validateEmailCode(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // Routing follows the type: 1 opens the phone step, 2 opens the email
                            // step, and any other value, such as 4, posts the refresh string.
                            if (type == 1) {
                                startActivitywithnoBundle(ModifyMobileNextActivity.class);
                            } else if (type == 2) {
                                startActivitywithnoBundle(ModifyEmailNextActivity.class);
                            } else {
                                // The string also reaches every other registered subscriber,
                                // including this activity's own bandSussess.
                                EventBus.getDefault().post("EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS");
                            }
                            // Runs on every successful check, including after the next screen has
                            // been started, so the user cannot go back to this step.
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
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the superclass teardown to balance the registration in setUpDatas.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void bandSussess(String keys) {
        if (keys.equals("EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS")) {
            context.finish();
        }
    }
}
