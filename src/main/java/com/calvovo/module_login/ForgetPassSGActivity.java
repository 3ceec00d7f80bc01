/*
 * Runs a screen that resets or sets an account password by email. The user types an email,
 * requests a 4-character code with the send button, then enters the code, a new password and an
 * optional share code. Three text watchers keep the confirm button enabled only while email, code
 * and password are all non-empty. A successful reset stores the returned login data, sets up push
 * and the native HTTP layer, opens the main activity and closes this screen. Extras can prefill
 * the email and switch the screen to set-password mode. An EventBus subscription, registered in
 * setUpDatas and released in onDestroy, lets a posted string event close it.
 */
package com.calvovo.module_login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.guide.NewUserGuideManager;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IPushProvider;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.TextWatchPhoneCardUtil;
import com.calvovo.library.widght.GetMessageButton;
import com.calvovo.module_login.net.LoginAPISGService;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgetPassSGActivity extends BaseTitleActivity {
    private EditText loginName;
    private EditText loginCode;
    private ImageView imClear;
    private ImageView im_eye;
    private GetMessageButton loginGetMessage;
    private EditText loginPass;
    private ImageView login;
    private TextView tvMTitle;
    private RelativeLayout parenLayout;

    private String uuid;
    private LinearLayout ll_suggestCode;
    private EditText ev_suggestcode;
    private ImageView im_clear_suggest;

    /**
     * Read from the "type" extra; only the value "password_not_set" changes the screen.
     */
    private String userType = "";

    @Override
    protected void setListenner() {
        login.setOnClickListener(v -> {
            String phone = loginName.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                // Spaces are removed first, because the email field may hold display spaces such
                // as those added by changeMobileWithAddBlank in setUpDatas.
                phone = phone.replaceAll(" ", "");
            }
            String yanzhengma = loginCode.getText().toString();
            String pass = loginPass.getText().toString();

            // The field is checked against the email pattern. An empty value skips this check, so
            // it falls through to the "not empty" toast below.
            if(!TextUtils.isEmpty(phone) && !phone.matches(StringUtils.REGEX_EMAIL)){
                ToastUtils.showCenter(R.string.logindafault_toast_emailFormat_error);
                return;
            }
            // Checks run in order and the first failure shows its toast: empty email, empty code,
            // code length other than 4, empty password, password shorter than 6, emoji in
            // password. For example, code "123" stops at the length toast. Only input that passes
            // every check reaches resetPassWord.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showCenter(getString(R.string.login_tips_phone_not_empty), context);
            } else if (TextUtils.isEmpty(yanzhengma)) {
                ToastUtils.showCenter(getString(R.string.android_verificationCodeMustFilled), context);

            } else if (yanzhengma.length() != 4) {
                ToastUtils.showCenter(getString(R.string.forgetPassword_toast_verificationCodeLengthError), context);
            } else if (TextUtils.isEmpty(pass)) {
                //密码
                ToastUtils.showCenter(getString(R.string.login_tips_pwd_not_empty), context);

            } else if (pass.length() < 6) {
                ToastUtils.showCenter(getString(R.string.login_tips_pwd_length_scope_input), context);
            } else if (StringUtils.isContainEmojiStr(pass)) {
                ToastUtils.showCenter(getString(R.string.login_tips_pwd_invalid_sign), context);
            } else {
                resetPassWord(phone, yanzhengma, pass);
            }
            // The tracking event is sent on every tap, whatever the validation result. The null
            // check skips it when routing returns no provider.
            TrackerProvider update = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (update != null) {
                update.updateTracherInfo("forget_password_done_click");
            }
        });

        loginGetMessage.setOnCountDownListener(second -> {
            // When the countdown reaches zero, the button text becomes the "send again" string.
            if (second == 0) {
                loginGetMessage.setText(getString(R.string.comm_send_again));
            }
        });

        //获取验证码
        loginGetMessage.setOnClickListener(v -> {
            // Requesting a code needs only a non-empty email with spaces removed; the email format
            // is not checked here.
            String mobile = loginName.getText().toString();
            if (!TextUtils.isEmpty(mobile)) {
                mobile = mobile.replaceAll(" ", "");
            }
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showCenter(getString(R.string.login_tips_phone_not_empty), context);
            } else {
                sendMessage(mobile);
            }
            TrackerProvider update = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (update != null) {
                update.updateTracherInfo("forget_password_phone_code_click");
            }
        });

        //忘记密码的眼睛点击事件
        im_eye.setOnClickListener(v -> {
            // Selected means the password is shown; each tap flips the state and sets the matching
            // input type.
            im_eye.setSelected(!im_eye.isSelected());
            if (!im_eye.isSelected()) {
                //限制输入法
                loginPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                loginPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            //改完后重新设置光标位置
            loginPass.setSelection(loginPass.getText().toString().length());
        });


        // Same enabling rule as the password and code watchers: enabled with the confirm
        // background only when all three fields have content, and disabled with the input
        // background otherwise.
        loginName.addTextChangedListener(new TextWatchPhoneCardUtil(loginName, str -> {
            if (str.replaceAll(" ", "").length() > 0
                    && loginPass.getText().toString().trim().length() > 0
                    && loginCode.getText().toString().trim().length() > 0
            ) {
                login.setEnabled(true);
                login.setBackgroundResource(R.drawable.shape_login_confirm_bg_sg);
            } else {
                login.setEnabled(false);
                login.setBackgroundResource(R.drawable.shape_login_input_bg_sg);
            }
        }));


        loginPass.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0
                        && loginName.getText().toString().replaceAll(" ", "").length() > 0
                        && loginCode.getText().toString().trim().length() > 0

                ) {
                    login.setEnabled(true);
                    login.setBackgroundResource(R.drawable.shape_login_confirm_bg_sg);
                } else {
                    login.setEnabled(false);
                    login.setBackgroundResource(R.drawable.shape_login_input_bg_sg);
                }
            }
        });
        loginCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                if (code.length() > 0
                        && loginName.getText().toString().replaceAll(" ", "").length() > 0
                        && loginPass.getText().toString().trim().length() > 0
                ) {
                    login.setEnabled(true);
                    login.setBackgroundResource(R.drawable.shape_login_confirm_bg_sg);
                } else {
                    login.setEnabled(false);
                    login.setBackgroundResource(R.drawable.shape_login_input_bg_sg);
                }

                // The clear icon for the code field is shown only while the field has text.
                if (!TextUtils.isEmpty(code)) {
                    imClear.setVisibility(View.VISIBLE);
                } else {
                    imClear.setVisibility(View.GONE);
                }
            }
        });

        imClear.setOnClickListener(v -> loginCode.setText(""));


        // The share-code field only toggles its own clear icon and does not affect the confirm
        // button.
        ev_suggestcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    im_clear_suggest.setVisibility(View.VISIBLE);
                } else {
                    im_clear_suggest.setVisibility(View.GONE);
                }
            }
        });

        im_clear_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ev_suggestcode.setText("");
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_forget_one_sg;
    }

    @Override
    protected void setUpViews() {
        loginName = findViewById(R.id.login_name);
        loginCode = findViewById(R.id.login_code);
        loginGetMessage = findViewById(R.id.login_getMessage);
        loginPass = findViewById(R.id.login_pass);
        login = findViewById(R.id.login);
        im_eye = findViewById(R.id.im_eye);
        imClear = findViewById(R.id.im_clear_code);
        tvMTitle = findViewById(R.id.tv_mTitle);
        parenLayout = findViewById(R.id.parent_layout);
        ll_suggestCode = findViewById(R.id.ll_suggestCode);
        ev_suggestcode = findViewById(R.id.ev_suggestcode);
        im_clear_suggest = findViewById(R.id.im_clear_suggest);

        // The background is loaded with the application context into a custom target and applied
        // to the root layout once ready; clearing the load does nothing.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(R.drawable.login_wallpaper_01).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                parenLayout.setBackground(resource);
            }
        });

    }

    @Override
    protected void setUpDatas() {
        // Registration here pairs with unregistering in onDestroy; without it, callback would
        // never receive events.
        EventBus.getDefault().register(this);
        // Posting to the view queues the status-bar change until the view's message queue runs it.
        loginName.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });

        im_eye.setSelected(false);
        Bundle extras = getIntent().getExtras();
        String mobile = "";
        if (extras != null) {
            // getString returns null when the key is missing; TextUtils.isEmpty below treats null
            // as empty.
            mobile = extras.getString("user_message");
        }
        if (!TextUtils.isEmpty(mobile)) {
            loginName.setText(StringUtils.changeMobileWithAddBlank(mobile));
            // Puts the cursor at the end of the prefilled email, with Math.min keeping the index
            // inside the text the field actually holds.
            loginName.setSelection(Math.min(StringUtils.changeMobileWithAddBlank(mobile).length(), loginName.getText().length()));
        }

        if(extras != null && extras.containsKey("type")){
            userType = extras.getString("type");
            // Set-password mode changes the title and hides the share-code row.
            if("password_not_set".equals(userType)){
                tvMTitle.setText(R.string.login_setting_pwd);
                ll_suggestCode.setVisibility(View.GONE);
            }
        }

        // Passes the character pattern to FileUtils.getInputFilter and caps length at 16. Together
        // with the click-time check of at least 6, accepted passwords are 6 to 16 characters long.
        loginPass.setFilters(new InputFilter[]{FileUtils.getInputFilter(context, "[A-Za-z0-9\\p{P}]"), new InputFilter.LengthFilter(16)});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void callback(String eventKey) {
        // Only this exact string closes the screen; any other posted string is ignored.
        if ("EVENT_KEY_EXIT_HOME_APP".equals(eventKey)) {
            finish();
        }
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param yanzhengma
     * @param pass
     */
    private void resetPassWord(String phone, String yanzhengma, String pass) {
        // The loading dialog is hidden again in both onNext and onError.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("email", phone);
        params.put("code", yanzhengma);
        params.put("password", pass);
        params.put("device", AppUtils.getErminalCode(context));

        // The share code is sent only when its trimmed text is non-empty, but the untrimmed text
        // is what gets sent.
        if(!TextUtils.isEmpty(ev_suggestcode.getText().toString().trim())){
            params.put("shareCode",ev_suggestcode.getText().toString());
        }

        HttpUtils.createRetrofit(context, LoginAPISGService.API.class)
                .loadresetpasswordSGX(GsonUtils.createJsonRequestBody(params)).
                subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> loginmessage) {
                        hideLoadingDialog();
                        // A successful result with null data only hides the dialog, and the user
                        // stays on this screen.
                        if (loginmessage.isSuccessful()) {
                            LoginMessage data = loginmessage.getData();
                            if (data == null) {
                                return;
                            }
                            if (data != null) {
                                // The whole login object is stored as JSON before its separate
                                // fields are written below.
                                UserInfoPref.getInstance().putUserMessage(GsonUtils.getInstance().getGson().toJson(data).toString());
                                String token = data.getToken();
                                String pushToken = data.getPushToken();
                                IPushProvider pushProvider = (IPushProvider) ARouter.getInstance().build("/push/servicec_provider").navigation();
                                if (!TextUtils.isEmpty(pushToken)) {
                                    pushProvider.setAlias(pushToken);
                                }
                                pushProvider.sendPushToken();
                                String oldMobile = data.getOldMobile();
                                // The same token is stored both as the token and as the access
                                // credential, and the email entered here becomes the stored email.
                                UserInfoPref.getInstance()
                                        .putToken(token)
                                        .putEmail(phone)
                                        .putPushToken(pushToken)
                                        .putOldMobile(oldMobile)
                                        .putTokenAccessCredebtial(token)
                                        .putuserId(data.getId());
                                NewUserGuideManager.saveType(data.getType());
                                // This runs after the preferences are written, because
                                // enterAppWrapper reads the user id back from UserInfoPref.
                                HttpNativeHelper.getInstance()
                                        .initHttp4CXX(Http2CXXHelper.getSqlPathPath(context));
                                HttpNativeHelper.enterAppWrapper(UserInfoPref.getInstance().getuserId());
                                // The "chang_password" string goes to every EventBus subscriber
                                // before the main activity opens and this screen finishes.
                                EventBus.getDefault().post("chang_password");
                                ARouter.getInstance().build("/main/activity").withString("from_login", "").navigation();
                                context.finish();
                            }
                        }else {
                            // An unsuccessful result shows the server message, and the form stays
                            // as filled.
                            ToastUtils.showCenter(loginmessage.getMsg(), context);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage(), context);
                    }
                });
    }


    /**
     * Requests an emailed code with type "1", the app name as product name and the device code,
     * all sent as a JSON body.
     */
    private void sendMessage(String mobile) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("email", mobile);
        map.put("type", "1");
        map.put("productName", getString(R.string.app_name));
        map.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, LoginAPISGService.API.class).sendEmailCode(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult str) {
                hideLoadingDialog();
                if (str.isSuccessful()) {
                    // The send button starts its countdown only after a successful send. The toast
                    // shows the email as typed, including any display spaces.
                    loginGetMessage.startCountdownAgin();
                    ToastUtils.showCenter(String.format(getString(R.string.forgetPassword_toast_verificationCodeHasBeenSent),
                            loginName.getText().toString()), context);
                } else if("5018002".equals(str.getCode())){
                    ToastUtils.showCenter(str.getMsg());
                    Bundle bundle = new Bundle();
                    bundle.putString("user_message", mobile);
                    startActivity(RegisterSGActivity.class, bundle);
                    context.finish();
                } else {
                    ToastUtils.showCenter(str.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.showCenter(e.getMessage(), context);
            }
        });
    }
}
