/*
 * Collects a new phone number and a verification code, then submits them to change the account's
 * mobile number. The get-code button calls sendMessage, and a successful send starts the button's
 * countdown. When the countdown reports zero and the selected area is China, a voice-code link
 * appears that calls sendVoiceValidateCode. The next button validates both fields and calls
 * mobileCodeIdentify. On success that method stores the returned token, area code and old mobile
 * in UserInfoPref, posts a string event and finishes the screen. Every request carries the area
 * code from LoginUiHelper.getSelectedArea(), and the listeners rely on setUpViews having already
 * bound the views.
 */
package com.calvovo.module_user.ui.safe;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.LoginUiHelper;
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

public class ModifyMobileNextActivity extends BaseTitleActivity {

    private Button btNext;
    private EditText loginCode;

    /**
     * Holds the phone number being entered; each request sends its trimmed text under the "email"
     * key.
     */
    private EditText loginName;
    /**
     * Countdown button; its countdown is started only after the server accepts an SMS request, and
     * it is stopped on rejection or error.
     */
    private GetMessageButton loginGetMessage;

    /**
     * Shown by the countdown callback, or after a voice code is sent, when its text is replaced
     * with a sent notice.
     */
    private TextView tvVoiceCode;

    @Override
    protected int generateLayout() {
        return R.layout.activity_modify_mobile_next;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(getString(R.string.user_change_phone));
    }

    @Override
    protected void setListenner() {

        loginGetMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input of only spaces counts as empty, which shows a toast and
                // sends no request.
                String mobileString = loginName.getText().toString().trim();

                if (TextUtils.isEmpty(mobileString)) {
                    ToastUtils.showCenter(getString(R.string.user_tips_phone_number_not_empty), context);

                } else
                    sendMessage(mobileString);

            }
        });

        loginGetMessage.setOnCountDownListener(new GetMessageButton.OnCountDownListener() {
            @Override
            public void callback(int second) {
                // Only a callback value of 0 while the selected area is China reveals the link;
                // every other tick, and any non-China area, leaves it as it is.
                if (second == 0 && LoginUiHelper.isChina()) {
                    tvVoiceCode.setVisibility(View.VISIBLE);
                    String tips = getString(R.string.user_tips_try_voice_code);
                    // Html.fromHtml is used so markup inside the string resource is rendered in
                    // the link text.
                    tvVoiceCode.setText(Html.fromHtml(tips));
                }
            }
        });

        tvVoiceCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = loginName.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCenter(getString(R.string.user_tips_phone_number_not_empty), context);

                } else {
                    // The voice path also requires exactly 11 characters, so a 10-digit entry gets
                    // an invalid-phone toast and no request; the SMS path has no length check.
                    if (phone.length() != 11) {
                        ToastUtils.showCenter(getString(R.string.user_phone_invalid), context);
                        return;
                    }

                    sendVoiceValidateCode(phone);
                }
            }
        });

        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite the name, this is the phone number from loginName.
                String emailString = loginName.getText().toString().trim();

                // The code is not trimmed, so surrounding spaces count toward the length check
                // below.
                String loginCodeString = loginCode.getText().toString();

                if (TextUtils.isEmpty(emailString)) {
                    ToastUtils.showCenter(getString(R.string.user_tips_phone_number_not_empty), context);

                } else if (TextUtils.isEmpty(loginCodeString)) {
                    ToastUtils.showCenter(getString(R.string.android_verificationCodeMustFilled), context);
                } else if (loginCodeString.length() != 4) {
                    ToastUtils.showCenter(getString(R.string.forgetPassword_toast_verificationCodeLengthError), context);

                } else {
                    mobileCodeIdentify(emailString, loginCodeString);
                }

            }
        });
        // Requests made later read the area through LoginUiHelper.getSelectedArea(); this call
        // hands the activity to LoginUiHelper after the listeners are attached.
        LoginUiHelper.setArea(this);

    }

    @Override
    protected void setUpViews() {

        loginName = (EditText) findViewById(R.id.login_name);
        loginCode = (EditText) findViewById(R.id.login_code);
        loginGetMessage = (GetMessageButton) findViewById(R.id.login_getMessage);
        btNext = (Button) findViewById(R.id.bt_next);
        tvVoiceCode = (TextView) findViewById(R.id.tv_voice_code);
    }


    /**
     * Posts phone, code, device id and area code to changemobileSGX as a JSON body; the loading
     * dialog shown first is hidden in both callbacks.
     */
    private void mobileCodeIdentify(final String emailString, String loginCodeString) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("email", emailString);
        requestMap.put("code", loginCodeString);
        requestMap.put("device", AppUtils.getErminalCode(context));
        requestMap.put("areaCode", LoginUiHelper.getSelectedArea().getCode());

        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .changemobileSGX(GsonUtils.createJsonRequestBody(requestMap))
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
            @Override
            public void onNext(BaseResult<LoginMessage> result) {
                hideLoadingDialog();

                // On success the preferences are updated only when data is present, but the event
                // is posted and the screen closed either way.
                if (result.isSuccessful()) {
                    if (result != null && result.getData() != null) {
                        LoginMessage message = result.getData();

                        // The stored token is overwritten only by a non-empty one, so an empty
                        // token in the response keeps the existing value.
                        if (!TextUtils.isEmpty(message.getToken()))
                            UserInfoPref.getInstance().putToken(message.getToken());
                        // The new phone number is stored both as the last login name and under the
                        // email preference.
                        UserInfoPref.getInstance().putUserEverLoginName(emailString).putEmail(emailString);

                        // The area code is saved only when both the nested object and its code are
                        // non-null.
                        if (message.getAreaCodeMobile() != null && message.getAreaCodeMobile().getAreaCode() != null)
                            LoginUiHelper.saveCode(message.getAreaCodeMobile().getAreaCode());
                        if (!TextUtils.isEmpty(message.getOldMobile())) {
                            UserInfoPref.getInstance().putOldMobile(message.getOldMobile());
                        }
                    }

                    // MofifyMobileTypeActivity.bandSussess receives this exact string and finishes
                    // itself, so the flow unwinds past that screen too.
                    EventBus.getDefault().post("EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS");//发送更换手机号成功的event
                    context.finish();
                } else
                    ToastUtils.showCenter(result.getMsg(), context);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();

                // Network and parse failures show the throwable's message and leave the entered
                // values in place for another try.
                ToastUtils.showCenter(throwable.getMessage(), context);
            }
        });
    }

    //获取短信验证码
    private void sendMessage(final String mobileString) {

        // Requests an SMS code with type "4"; no loading dialog is shown here, although both
        // callbacks call hideLoadingDialog.
        Map map = new HashMap<>();
        map.put("email", mobileString);
        map.put("type", "4");
        map.put("productName", getString(R.string.app_name));
        map.put("device", AppUtils.getErminalCode(context));
        map.put("areaCode", LoginUiHelper.getSelectedArea().getCode());

        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .loadsendMessage(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {

            @Override
            public void onNext(BaseResult<Map<String, Object>> result) {
                hideLoadingDialog();

                if (result.isSuccessful()) {
                    // The phone number is inserted into the resource's format string, so the toast
                    // names the number the code went to.
                    String msg = String.format(getString(R.string.user_tips_check_code_sent), mobileString);
                    ToastUtils.showCenter(msg, context);
                    loginGetMessage.startCountdown();
                } else {
                    // A rejected request stops the countdown, and the server's message is shown.
                    loginGetMessage.stopCountdown();
                    ToastUtils.showCenter(result.getMsg(), context);

                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();

                ToastUtils.showCenter(throwable.getMessage(), context);
                loginGetMessage.stopCountdown();
            }
        });
    }

    /**
     * Sends the same fields as the SMS request, with the same type value, to the voice-message
     * endpoint instead.
     */
    private void sendVoiceValidateCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("email", phone);
        map.put("type", "4");
        map.put("productName", getString(R.string.app_name));
        map.put("device", AppUtils.getErminalCode(context));
        map.put("areaCode", LoginUiHelper.getSelectedArea().getCode());

        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .loadsendVoiceMessage(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
            @Override
            public void onNext(BaseResult<Map<String, String>> result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    // Success keeps the link visible and swaps its text for the sent notice;
                    // failure only shows a toast and leaves the link unchanged.
                    tvVoiceCode.setVisibility(View.VISIBLE);
                    tvVoiceCode.setText(R.string.user_tips_voice_code_sent);
                } else
                    ToastUtils.showCenter(result.getMsg(), context);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.showCenter(throwable.getMessage(), context);
            }
        });
    }

}
