/*
 * Binds an email address to the signed-in user in two steps: the user asks the server to send a
 * code to the address, then submits that code. setUpDatas and setListenner both read the fields
 * that setUpViews assigns, so the views must be found before either of them runs. Each text edit
 * recomputes whether the bind button is enabled. A successful bind merges the email into the
 * cached user-message JSON in UserInfoPref, posts a refresh event string on EventBus and closes
 * the screen. Server and transport failures only toast a message and leave the form as it was.
 */
package com.calvovo.module_user.ui.safe;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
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
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定邮箱
 */

public class BandEmailActivity extends BaseTitleActivity {
    private EditText rvEmail;
    private EditText loginCode;
    /**
     * Its countdown is started only after the server accepts a code request.
     */
    private GetMessageButton loginGetMessage;
    private Button login;
    /**
     * Both notice views keep their layout visibility until a code request passes local validation;
     * then they are shown.
     */
    private TextView tv_noticetitle;
    private TextView tv_noticedetail;


    @Override
    protected int generateLayout() {
        return R.layout.activity_band_email;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.user_bind_email);
        showKeyboard(rvEmail);
        // Called once at start-up because the text watchers fire only on later edits; with both
        // fields empty the button starts disabled.
        setButtonStatus();
    }

    @Override
    protected void setListenner() {
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = rvEmail.getText().toString();
                String emailCode = loginCode.getText().toString();
                // The checks run in order (empty email, bad format, empty code) and only the first
                // failing one toasts. For example, an empty email with a filled code shows just
                // the empty-email message.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showCenter(getString(R.string.user_tips_email_not_empty), context);
                } else if (!FileUtils.checkEmail(email)) {
                    ToastUtils.showCenter(getString(R.string.logindafault_toast_emailFormat_error), context);
                } else if (TextUtils.isEmpty(emailCode)) {
                    ToastUtils.showCenter(getString(R.string.android_verificationCodeMustFilled), context);
                } else {
                    emailCodeIdentify(email, emailCode);
                }
            }
        });

        loginGetMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = rvEmail.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showCenter(getString(R.string.user_tips_email_not_empty), context);
                } else if (!FileUtils.checkEmail(email)) {
                    ToastUtils.showCenter(getString(R.string.user_tips_email_invalid), context);
                } else {
                    sendEmailCode(email);
                    // The notices are shown as soon as the request is sent, before any reply, and
                    // nothing hides them again if the request fails.
                    tv_noticetitle.setVisibility(View.VISIBLE);
                    tv_noticedetail.setVisibility(View.VISIBLE);
                }
            }
        });
        // This watcher and the one on the code field both call setButtonStatus after every edit,
        // so the button tracks both fields.
        rvEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonStatus();
            }
        });

        loginCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonStatus();
            }
        });
    }

    @Override
    protected void setUpViews() {
        rvEmail =  findViewById(R.id.rv_email);
        loginCode =  findViewById(R.id.login_code);
        loginGetMessage =  findViewById(R.id.login_getMessage);
        login =  findViewById(R.id.login);
        tv_noticetitle = findViewById(R.id.tv_noticetitle);
        tv_noticedetail = findViewById(R.id.tv_noticedetail);
    }


    private void sendEmailCode(final String emailString) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", emailString);
        // The same type value "1" is sent by EmailActivity when it requests a code for the stored
        // address.
        params.put("type", "1");
        params.put("productName", getString(R.string.app_name));
        params.put("device", AppUtils.getErminalCode(context));

        HttpUtils.createRetrofit(context, UserAPIService.API.class).sendEmailCode(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {

                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // The countdown starts only on success, so after a failed request the
                            // button stays usable for another try.
                            loginGetMessage.startCountdown();
                            String msg = String.format(getString(R.string.user_tips_check_code_sent), emailString);
                            ToastUtils.showCenter(msg, context);
                        } else {
                            ToastUtils.showCenter(result.getMsg(), context);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

    /**
     * Shows the loading dialog before the request, and both callbacks hide it, so it closes on
     * success, server failure and transport error alike.
     */
    private void emailCodeIdentify(final String emailString, String emailCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", emailString);
        params.put("code", emailCode);
        params.put("device", AppUtils.getErminalCode(context));

        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class).changeemailSGX(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {

                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            ToastUtils.showCenter(getString(R.string.user_bind_success), context);
                            // The cache is updated before the event is posted, so a subscriber
                            // that reads UserInfoPref when the event arrives already sees the new
                            // email.
                            saveEmail2UserInfoPref(emailString);

                            // EmailActivity.bandSussess matches only its change-success string, so
                            // this refresh string does not close that screen.
                            EventBus.getDefault().post("EVENT_KEY_FRESH_USER_MESSAGE");
                            context.finish();
                        } else {
                            ToastUtils.showCenter(result.getMsg(), context);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

    /**
     * When nothing is cached, builds a fresh LoginMessage that holds only this email and the
     * stored old mobile. Otherwise it parses the cached JSON, replaces just the email, keeps every
     * other field, and writes the JSON back.
     */
    private void saveEmail2UserInfoPref(String email) {
        String userMessage = UserInfoPref.getInstance().getUserMessage();
        if (TextUtils.isEmpty(userMessage)) {
            LoginMessage message = new LoginMessage();
            message.setEmail(email);
            message.setOldMobile(UserInfoPref.getInstance().getOldMobile());
            String userMessageJson = GsonUtils.getInstance().toJson(message);
            UserInfoPref.getInstance().putUserMessage(userMessageJson);
        } else {
            Type type = new TypeToken<LoginMessage>() {
            }.getType();
            LoginMessage message = GsonUtils.getInstance().getGson().fromJson(userMessage, type);
            message.setEmail(email);
            String userMessageJson = GsonUtils.getInstance().toJson(message);
            UserInfoPref.getInstance().putUserMessage(userMessageJson);
        }
    }

    /**
     * Checks only that both fields are non-empty; the format check happens on click. For example,
     * "x" with code "1" enables the button, and tapping it then toasts the format error.
     */
    private void setButtonStatus() {
        String email = rvEmail.getText().toString();
        String vcode = loginCode.getText().toString();
        boolean enabled = !TextUtils.isEmpty(email) && !TextUtils.isEmpty(vcode);
        login.setEnabled(enabled);
    }
}
