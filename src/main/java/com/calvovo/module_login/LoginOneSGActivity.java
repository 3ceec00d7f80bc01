/*
 * Drives the email login entry screen: the user enters an email, must tick the agreement checkbox,
 * and the next button asks the server whether the email is new, has no password, or belongs to an
 * existing account, then opens the matching register, password-setup or password-login screen. A
 * Google button instead runs a ThirdSign sign-in and exchanges its token through firebaseLogin.
 * That call either opens registration or saves the session and opens the main screen. setUpViews
 * binds the view fields that setUpDatas and setListenner then use, so it has to run before them. A
 * looping background video plays, and the screen closes on certain EventBus string events.
 */
package com.calvovo.module_login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.guide.NewUserGuideManager;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IPushProvider;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.PrivacyNoticeDialogManager;
import com.calvovo.lib_qccommon.manager.TimeOutManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.SystemConfig;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.quicklogin.QuickLoginManager;
import com.calvovo.lib_qccommon.tracker.FirebaseTracker;
import com.calvovo.lib_qccommon.utils.LoginUiHelper;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClick;
import com.calvovo.library.utils.TextWatchPhoneCardUtil;
import com.calvovo.module_login.net.FirebaseLoginRequest;
import com.calvovo.module_login.net.LoginAPISGService;
import com.calvovo.module_login.third_sign.ThirdSign;
import com.calvovo.module_login.third_sign.ThirdSignCallback;
import com.calvovo.module_login.third_sign.ThirdSignFactory;
import com.calvovo.module_login.third_sign.ThirdSignInfo;
import com.calvovo.ui.util.ScreenUtils;
import com.calvovo.ui.util.ViewUtil;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ARouter resolves this screen by this exact path string, so callers navigating to it depend on it
 * staying unchanged.
 */
@Route(path = "/login/loginoneactiivity")
public class LoginOneSGActivity extends BaseTitleActivity {

    private EditText loginName;//手机号
    private ImageView next;//下一步按钮
    private CheckBox mobileCheck;//checkbox
    private TextView loanXieyi;//协议
    private TextView loanYinsi;//隐私
    private ImageView imClear;
    private VideoView qc_vv;
    private ImageView im_bottom_logo;

    /**
     * Looked up through ARouter in setUpDatas and may be null, which is why every use checks it
     * first.
     */
    private TrackerProvider trackerProvider;
    private View ll_register_phone;

    /**
     * Makes the tracker event with code 6 fire only on the first non-empty text change in this
     * activity instance.
     */
    private boolean isFirst = true;

    /**
     * Created in setUpDatas; clickWithThird starts sign-in on it and onActivityResult passes
     * results back to it, so both depend on it being set first.
     */
    private ThirdSign thirdSign;

    @Override
    protected int generateLayout() {
        return R.layout.activity_register_one_sg;
    }

    @Override
    protected void setUpDatas() {
        // Registration is needed for registerSuccess to receive events and is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Posting to the view's queue defers the status bar change until the view has been
        // attached.
        next.post(() -> {
            QCStatusBarHelper.setStatusBarDarkMode(context);
        });
        ll_register_phone.setVisibility(View.VISIBLE);
        loadPhoneStatePermission();
        // Prefill order: a non-empty "mobile" extra wins, otherwise the stored email from
        // UserInfoPref is used; when neither exists the field stays empty and the next button
        // keeps its layout state.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String name = bundle.getString("mobile");
            if (!TextUtils.isEmpty(name)) {
                // The value is formatted with blanks and the cursor moved to the end of the
                // formatted text.
                loginName.setText(StringUtils.changeMobileWithAddBlank(name));
                loginName.setSelection(StringUtils.changeMobileWithAddBlank(name).length());
                next.setEnabled(true);
                next.setBackgroundResource(R.drawable.shape_login_confirm_bg_sg);
            } else {
                if (!TextUtils.isEmpty(UserInfoPref.getInstance().getEmail())) {
                    loginName.setText(StringUtils.changeMobileWithAddBlank(UserInfoPref.getInstance().getEmail()));
                    loginName.setSelection(loginName.getText().length());
                    next.setEnabled(true);
                    next.setBackgroundResource(R.drawable.shape_login_confirm_bg_sg);
                }
            }
        } else {
            if (!TextUtils.isEmpty(UserInfoPref.getInstance().getEmail())) {
                loginName.setText(StringUtils.changeMobileWithAddBlank(UserInfoPref.getInstance().getEmail()));
                loginName.setSelection(StringUtils.changeMobileWithAddBlank(UserInfoPref.getInstance().getEmail()).length());
                next.setEnabled(true);
                next.setBackgroundResource(R.drawable.shape_login_confirm_bg_sg);
            }

        }

        // Syncs the clear icon with whatever the prefill step left in the field, since the text
        // watcher only reacts to later edits.
        if (!TextUtils.isEmpty(loginName.getText().toString())) {
            imClear.setVisibility(View.VISIBLE);
        } else {
            imClear.setVisibility(View.GONE);
        }
        trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (trackerProvider != null) {
            trackerProvider.updateTracherOperationEvent("login", 1, "account_password_login",
                    null, "login/login");
        }
        // Aligning to all four parent edges makes the video view stretch over the whole layout as
        // a background.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        qc_vv.setLayoutParams(layoutParam);
        // startPlay sets the raw-resource URI; the prepared listener from setListenner then turns
        // on cropping and looping.
        startPlay();
        requestSystemConfig();
        // Enlarges the checkbox touch area by 10dp, converted to pixels for this screen's density.
        ViewUtil.expandTouchArea(mobileCheck, ScreenUtils.dip2px(this, 10));
        thirdSign = ThirdSignFactory.getThirdSign(this);

        // Applies the privacy text to the agreement TextView by its resource id.
        PrivacyUIHelper.setPrivacyText(this, R.id.loan_xieyi);
    }

    /**
     * 已授予读取手机状态权限时，上报应用启动事件
     */
    private void loadPhoneStatePermission() {
        // Only checks the permission and never requests it, so the start event is reported only
        // when it was already granted.
        final int result = ContextCompat.checkSelfPermission(LoginOneSGActivity.this, Manifest.permission.READ_PHONE_STATE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            TrackerProvider trackerProvider = (TrackerProvider)
                    ARouter.getInstance().build("/tracker/update").navigation();
            if (trackerProvider != null) {
                Map<String, Object> properties = new HashMap<>();
                // The stored new-user flag is sent as "first", then cleared and the start time
                // saved; these writes happen only when a tracker provider exists.
                Boolean isNewUser = UserInfoPref.getInstance().getIsNewUser();
                properties.put("first", isNewUser);
                trackerProvider.updateTracherInfoV2("ApplicationStartEvent", "app_start", properties, "/start/app_start");
                UserInfoPref.getInstance().putIsNewUser(false);
                UserInfoPref.getInstance().putUserStartAppTime(System.currentTimeMillis());
            }
        }
    }

    @Override
    protected void setListenner() {
        // Exceptions from the player are swallowed, so a playback failure leaves the background
        // still instead of crashing the screen.
        qc_vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                try {
                    player.start();//当媒体资源缓冲完，开始播放
                    player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    player.setLooping(true);
                } catch (Exception e) {
                }
            }
        });
        //下一步按钮
        next.setOnClickListener(view -> {
            if (!mobileCheck.isChecked()) {
                ToastUtils.showCenter(getString(R.string.android_login_agreeRegistration), context);
                return;
            }

            String userMobile = loginName.getText().toString();
            if (!TextUtils.isEmpty(userMobile)) {
                userMobile = userMobile.replaceAll(" ", "");
            }
            // 邮箱格式错误
            if (!TextUtils.isEmpty(userMobile) && !userMobile.matches(StringUtils.REGEX_EMAIL)) {
                ToastUtils.showCenter(R.string.logindafault_toast_emailFormat_error);
                return;
            }

            if (TextUtils.isEmpty(userMobile)) {
                ToastUtils.showCenter(getString(R.string.login_tips_phone_not_empty), context);
                return;
            }
            validateUserNewOrOld(userMobile);
        });

        // The button is enabled only when the text is non-empty after removing blanks, so "   "
        // leaves it disabled with the input-style background.
        loginName.addTextChangedListener(new TextWatchPhoneCardUtil(loginName, new TextWatchPhoneCardUtil.TextWatchCallBack() {
            @Override
            public void onUserText(String s) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.trim().replaceAll(" ", "").length() > 0) {
                        next.setEnabled(true);
                        next.setBackgroundResource(R.drawable.shape_login_confirm_bg_sg);
                    } else {
                        next.setEnabled(false);
                        next.setBackgroundResource(R.drawable.shape_login_input_bg_sg);
                    }

                    // Tracks that input has started, once per activity instance.
                    if (trackerProvider != null && isFirst) {
                        isFirst = false;
                        trackerProvider.updateTracherOperationEvent("login", 6, "account_password_login",
                                null, "login/login");
                    }

                    imClear.setVisibility(View.VISIBLE);
                } else {
                    next.setEnabled(false);
                    next.setBackgroundResource(R.drawable.shape_login_input_bg_sg);
                    imClear.setVisibility(View.GONE);
                }
            }
        }));

        //清空输入框
        imClear.setOnClickListener(v -> loginName.setText(""));

        // Persists the agreement state; setUpViews restores it from the same manager on the next
        // launch.
        mobileCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            QuickLoginManager.Companion.savePhoneState(b);
        });
        // The Google button goes through PreventFastClick, and only onClickNotFast starts the
        // sign-in.
        findViewById(R.id.tvGoogle).setOnClickListener(new PreventFastClick() {
            @Override
            public void onClickNotFast(View v) {
                clickWithThird(mobileCheck.isChecked());
            }
        });
    }

    /**
     * Without agreement only a toast is shown. Otherwise a loading dialog is shown and sign-in
     * started; success continues in loadThirdLogin, failure hides the dialog and shows a toast.
     * The tracker event is sent right after starting sign-in, whatever the outcome.
     */
    private void clickWithThird(boolean checked) {
        if (!checked) {
            ToastUtils.showCenter(getString(R.string.android_login_agreeRegistration), context);
            return;
        }
        showOtherLoadingDialog(this);
        thirdSign.signIn(new ThirdSignCallback() {
            @Override
            public void success(ThirdSignInfo info) {
                loadThirdLogin(info);
            }

            @Override
            public void fail(Exception e) {
                hideLoadingDialog();
                ToastUtils.showCenter(getString(R.string.android_login_googleInformationFailed));
            }
        });
        if (trackerProvider != null) {
            trackerProvider.updateTracherOperationEvent("login", 6, "google_sign",
                    null, "login/login");
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen directly instead of using the default back handling.
        context.finish();
    }

    @Subscribe
    public void registerSuccess(String eventKey) {
        if ("register".equals(eventKey) ||
                "chang_password".equals(eventKey) ||
                "event_key_login_success".equals(eventKey) ||
                "EVENT_KEY_EXIT_HOME_APP".equals(eventKey)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the sign-in result to thirdSign with the request code and data; the result code is
        // not passed on.
        thirdSign.handlerActivityResult(requestCode, data);
    }

    @Override
    protected void setUpViews() {
        loginName = findViewById(R.id.login_name);
        next = findViewById(R.id.next);
        mobileCheck = findViewById(R.id.mobile_check);
        loanXieyi = findViewById(R.id.loan_xieyi);
        loanYinsi = findViewById(R.id.loan_yinsi);
        imClear = findViewById(R.id.im_clear);
        qc_vv = findViewById(R.id.qc_vv);
        im_bottom_logo = findViewById(R.id.im_bottom_logo);
        ll_register_phone = findViewById(R.id.ll_register_phone);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) im_bottom_logo.getLayoutParams();
        layoutParams.width = AppUtil.getScreenSize(context)[0];
        // Keeps the bottom image at a 750:696 aspect ratio on the full screen width, e.g. a 1080px
        // width gives 1080*696/750 = 1002px after integer division.
        layoutParams.height = layoutParams.width * 696 / 750;
        im_bottom_logo.setLayoutParams(layoutParams);
        // Restores the agreement state saved by the checkbox listener.
        mobileCheck.setChecked(QuickLoginManager.Companion.getPhonePrivacyState());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in setUpDatas; the timeout with id 1 is cancelled and video
        // playback stopped as the screen goes away.
        EventBus.getDefault().unregister(this);
        TimeOutManager.INSTANCE.cancelTimeOut(1);
        qc_vv.stopPlayback();
    }

    /**
     * 验证用户是否为新用户
     */
    private void validateUserNewOrOld(final String userNameString) {
        // The JSON body sent is a single "email" field holding the blank-free input.
        Map<String, String> request = new HashMap<>();
        request.put("email", userNameString);
        showLoadingDialog();
        HttpUtils.<LoginAPISGService.API>createRetrofit(context, LoginAPISGService.API.class)
                .loadvalidateUserNewOrOldSGX(GsonUtils.createJsonRequestBody(request))
                .subscribe(new BaseSubscriber<BaseResult<UserNewOrOld>>() {
                    @Override
                    public void onNext(BaseResult<UserNewOrOld> result) {
                        // The loading dialog is hidden first so every response path clears it.
                        LoginOneSGActivity.this.hideLoadingDialog();
                        if (result != null) {

                            if (result.getData() != null && result.isSuccessful()) {
                                UserNewOrOld userNewOrOld = result.getData();
                                // A missing or empty type is treated as an existing account and
                                // routed to password login.
                                if (userNewOrOld == null || TextUtils.isEmpty(userNewOrOld.getType())) {
                                    //无返回值，代表老用户，显示密码登录界面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("user_message", userNameString);
                                    startActivity(LoginSGActivity.class, bundle);
                                    context.finish();
                                    return;
                                }
                                String type = userNewOrOld.getType();
                                // "new" opens RegisterSGActivity without finishing this screen, so
                                // back returns here; "password_not_set" opens ForgetPassSGActivity
                                // with that type; any other type opens LoginSGActivity and
                                // finishes.
                                if ("new".equals(type)) {
                                    //新用户
                                    Bundle bundle = new Bundle();
                                    bundle.putString("user_message", userNameString);
                                    startActivity(RegisterSGActivity.class, bundle);
                                } else if ("password_not_set".equals(type)) {
                                    //密码未设置
                                    Bundle bundle = new Bundle();
                                    bundle.putString("user_message", userNameString);
                                    bundle.putString("type", "password_not_set");
                                    startActivity(ForgetPassSGActivity.class, bundle);
                                    context.finish();
                                } else {
                                    //老用户，显示密码登录界面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("user_message", userNameString);
                                    startActivity(LoginSGActivity.class, bundle);
                                    context.finish();
                                }
                            } else {
                                // An unsuccessful result or one with no data shows the server
                                // message and leaves the user on this screen.
                                ToastUtils.showCenter(result.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                        // Network or parse errors hide the dialog and show the error message.
                        LoginOneSGActivity.this.hideLoadingDialog();
                        ToastUtils.showCenter(responeThrowable.getMessage());
                    }
                });

    }

    private void loadThirdSuccess(BaseResult<LoginMessage> result, ThirdSignInfo info) {
        // Hides the dialog started in loadThirdLogin. A "new" type opens registration with the
        // sign-in account and token; any other type completes login here; null data does nothing
        // further.
        hideLoadingDialog();
        if (result.isSuccessful()) {
            LoginMessage data = result.getData();
            if (data != null) {
                String type = data.getType();
                if ("new".equals(type)) {
                    gotoRegister(info.getAccout(), info.getToken());
                } else {
                    //老用户，直接完成登录
                    setUpLoginSuccess(result);
                }
            }
        } else {
            ToastUtils.show(result.getMsg());
        }
    }

    private void loadThirdLogin(ThirdSignInfo info) {
        showLoadingDialog();
        // Sends the sign-in token to the server; successful results go on to loadThirdSuccess,
        // which hides the loading dialog, and failures hide it here.
        HttpUtils.createRetrofit(context, LoginAPISGService.API.class)
                .firebaseLogin(new FirebaseLoginRequest(info.getToken()))
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> result) {
                        if (result.isSuccessful()) {
                            loadThirdSuccess(result, info);
                        } else {
                            hideLoadingDialog();
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

    private void gotoRegister(String email, String token) {
        // Registration receives the email, the sign-in token as "idToken" and type "3", and this
        // screen is finished.
        Bundle bundle = new Bundle();
        bundle.putString("user_message", email);
        bundle.putString("idToken", token);
        bundle.putString("type", "3");
        startActivity(RegisterSGActivity.class, bundle);
        finish();
    }

    private void setUpLoginSuccess(BaseResult<LoginMessage> result) {
        // Returns without saving anything when the result or its data is null.
        if (result == null || result.getData() == null) {
            return;
        }

        LoginMessage loginMessage = result.getData();
        if (loginMessage == null) {
            return;
        }
        String userToken = null;
        String loginToken = loginMessage.getToken();
        // An empty server token is stored as null rather than as an empty string.
        if (!TextUtils.isEmpty(loginToken)) {
            userToken = loginToken;
        }

        String pushToke = null;
        IPushProvider pushProvider = (IPushProvider) ARouter.getInstance().build("/push/servicec_provider").navigation();
        // The alias is set only when the server sent a push token, but sendPushToken is called in
        // every case that gets this far.
        if (!TextUtils.isEmpty(loginMessage.getPushToken())) {
            pushToke = loginMessage.getPushToken();
            pushProvider.setAlias(pushToke);

        }
        pushProvider.sendPushToken();
        //保存基本信息
        UserInfoPref.getInstance()
                .putToken(userToken)
                .putPushToken(pushToke)
                .putuserId(loginMessage.getId())
                .putTokenAccessCredebtial(userToken);

        //存储用户邮箱
        UserInfoPref.getInstance().putEmail(loginMessage.getEmail());


        // The area code is saved only when both the area-code object and its code are present.
        if (loginMessage.getAreaCodeMobile() != null && loginMessage.getAreaCodeMobile().getAreaCode() != null) {
            LoginUiHelper.saveCode(loginMessage.getAreaCodeMobile().getAreaCode());
        }

        UserInfoPref.getInstance().putOldMobile(loginMessage.getOldMobile());
        NewUserGuideManager.saveType(loginMessage.getType());
        FirebaseTracker.INSTANCE.trackLogin("Google");

        // Opens the main screen with an empty "from_login" extra and closes this one, ending the
        // login flow.
        ARouter.getInstance().build("/main/activity").withString("from_login", "").navigation();
        finish();
    }

    //开始播放
    private void startPlay() {
        // Builds an android.resource URI from the package name and the raw resource id of the
        // bundled video.
        Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.fx_sgx_login_video_x264);
        qc_vv.setVideoURI(uri);
        qc_vv.start();
    }

    private void requestSystemConfig() {
        // Fixed channel and version keys are sent as the JSON body of the config request.
        Map<String, String> request = new HashMap<>();
        request.put("channelKey", "SGX_86");
        request.put("versionKey", "1");
        //获取系统配置并保存协议
        HttpUtils.<LoginAPISGService.API>createRetrofit(context, LoginAPISGService.API.class).
                loadAppconfig(GsonUtils.createJsonRequestBody(request)).
                subscribe(new BaseSubscriber<BaseResult<SystemConfig>>() {
                    @Override
                    public void onNext(BaseResult<SystemConfig> result) {
                        // A successful config replaces the static Constant.systemConfig and saves
                        // its agreement data; with no onError override, failures go to
                        // BaseSubscriber's default handling.
                        if (result.isSuccessful() && result.getData() != null) {
                            Constant.systemConfig = result.getData();
                            PrivacyNoticeDialogManager.saveAgreement(Constant.systemConfig);
                        }
                    }
                });
    }


}
