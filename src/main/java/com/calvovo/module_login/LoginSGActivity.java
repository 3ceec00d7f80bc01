/*
 * Runs a login screen that signs users in either by email and password or by a third-party ID
 * token, over a looping full-screen background video. The framework callbacks set up the views,
 * prefill the account field from an intent extra, the injected mobileString or the saved email,
 * and wire up validation and tracking listeners. For existing accounts both sign-in paths post
 * JSON to the login API and meet in setUpLoginSuccess. That method stores the returned user data,
 * registers the push token, starts the native HTTP layer and opens the main screen. A "new"
 * account type leads to registration instead, and bus events for register, password change or exit
 * close the page.
 */
package com.calvovo.module_login;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.guide.NewUserGuideManager;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IPushProvider;
import com.calvovo.lib_qccommon.impl.LifeDayImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.tracker.FirebaseTracker;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.AppletGuideCacheUtil;
import com.calvovo.lib_qccommon.utils.EventBusHelper;
import com.calvovo.lib_qccommon.utils.LoginUiHelper;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_login.net.LoginAPISGService;
import com.calvovo.module_login.third_sign.ThirdSign;
import com.calvovo.module_login.third_sign.ThirdSignCallback;
import com.calvovo.module_login.third_sign.ThirdSignFactory;
import com.calvovo.module_login.third_sign.ThirdSignInfo;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Route path under which other modules open this page through ARouter; the "user_message" extra
 * they pass prefills the account field.
 */
@Route(path = "/login/logintwoactivity/account")
public class LoginSGActivity extends BaseTitleActivity {

    public static int sequence = 1;
    private View gotoDemo;

    private EditText loginName;
    private ImageView imClear;
    private EditText loginPass;
    private ImageView imClearPass;
    private ImageView login;
    private ImageView imvImageCode;
    private TextView tvForgot;
    private ImageView im_eye;
    private ImageView im_bottom_logo;
    private VideoView qc_vv;
    private RelativeLayout ll_title;
    private CheckBox mobileCheck;
    private TextView loanXieyi, loanYinsi;
    /**
     * No-op arrival hook for the post-login jump; setUpLoginSuccess finishes this page itself
     * right after starting navigation instead of waiting for arrival.
     */
    private NavCallback navCallback = new NavCallback() {
        @Override
        public void onArrival(Postcard postcard) {
        }
    };

    /**
     * Looked up once in setUpDatas and may stay null, so every tracker call in this class checks
     * it first.
     */
    private TrackerProvider trackerProvider;

    /**
     * Created in setUpDatas; used by the third-party button and handed every activity result in
     * onActivityResult.
     */
    private ThirdSign thirdSign;

    private String trackerFrom = "login/account_password_login";

    /**
     * Set by ARouter injection from the "user_message" extra; when non-empty it overrides any
     * other prefill in setUpDatas.
     */
    public String mobileString;

    /**
     * isFirst and isFirst2 let the "both fields filled" tracker events (6 from the name field, 11
     * from the password field) fire at most once per activity instance.
     */
    private boolean isFirst = true;
    private boolean isFirst2 = true;

    @Override
    protected int generateLayout() {
        return R.layout.activity_login_sg;
    }

    @Override
    protected void setUpDatas() {

        // Created first because clickWithThird and onActivityResult both depend on it.
        thirdSign = ThirdSignFactory.getThirdSign(this);

        EventBusHelper.register(this);

        // Injection has to run before the mobileString check below, since this call is what sets
        // that field.
        ARouter.getInstance().inject(this);

        // Runs the status bar change later on the UI thread through the view's queue rather than
        // directly during setup.
        login.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });

        // Prefill priority: a non-empty "user_message" extra wins, otherwise the saved email is
        // used; an empty extra also falls back to the saved email. Example: extra "" with a saved
        // email fills that email and moves focus to the password field.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("user_message")) {
            String user_message = extras.getString("user_message");
            if (!TextUtils.isEmpty(user_message)) {
                loginName.setText(user_message);
                loginName.setSelection(user_message.length());
                loginPass.requestFocus();
            } else if (!TextUtils.isEmpty(UserInfoPref.getInstance().getEmail())) {
                loginName.setText(UserInfoPref.getInstance().getEmail());
                loginName.setSelection(UserInfoPref.getInstance().getEmail().length());
                loginPass.requestFocus();
            }
        } else if (!TextUtils.isEmpty(UserInfoPref.getInstance().getEmail())) {
            loginName.setText(UserInfoPref.getInstance().getEmail());
            loginName.setSelection(UserInfoPref.getInstance().getEmail().length());
            loginPass.requestFocus();
        }

        // mobileString comes from the same extra, so this mostly repeats the prefill above, but it
        // runs last and therefore wins.
        if (!TextUtils.isEmpty(mobileString)) {
            loginName.setText(mobileString);
            loginName.setSelection(mobileString.length());
            loginPass.requestFocus();
        }

        // Syncs the clear icon with whatever text the prefill steps left in the field, including
        // none.
        if (!TextUtils.isEmpty(loginName.getText().toString())) {
            imClear.setVisibility(View.VISIBLE);
        } else {
            imClear.setVisibility(View.GONE);
        }

        //计算进入login界面的事件

        trackerProvider = (TrackerProvider) ARouter.getInstance()
                .build("/tracker/update").navigation();

        if (trackerProvider != null) {
            // Event 1 records entry to the account and password login page.
            trackerProvider.updateTracherOperationEvent("login", 1, "account_password_login", null, "login/login");
        }

        // Aligning the video to all four parent edges on top of match-parent sizing makes it cover
        // the whole layout; the crop scaling set on prepare then fills it without bars.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        qc_vv.setLayoutParams(layoutParams);
        startPlay();
    }


    @Override
    protected void setListenner() {
        // Playback is started, cropped and set to loop only once the media is ready; crop scaling
        // fills the view and cuts off the overflow instead of letterboxing.
        qc_vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mediaPlayer.setLooping(true);
            }
        });
        // Checks run in order: agreement box, empty email, empty password, password under 6
        // characters, then email format, and only if all pass does the request go out. Example:
        // "abc12" has 5 characters and gets the length toast. Event 16 is recorded after every
        // outcome except the unchecked box and a bad email format, which return early.
        login.setOnClickListener(view -> {
            String email = loginName.getText().toString();
            String pass = loginPass.getText().toString();

            if (!mobileCheck.isChecked()) {
                ToastUtils.showCenter(getString(R.string.android_login_agreeRegistration), context);
                return;
            }

            if (TextUtils.isEmpty(email)) {
                ToastUtils.showCenter(getString(R.string.login_emailIput_defaultTxt), context);
            } else if (TextUtils.isEmpty(pass)) {
                ToastUtils.showCenter(getString(R.string.login_tips_pwd_not_empty), context);
            } else if (pass.length() < 6) {
                ToastUtils.showCenter(getString(R.string.registration_toast_passwordLengthError), context);
            } else {
                if (!email.matches(StringUtils.REGEX_EMAIL)) {
                    ToastUtils.showCenter(R.string.logindafault_toast_emailFormat_error);
                    return;
                }

                showLoadingDialog();
                // Sent with type "1"; the loading dialog shown above is hidden by
                // sendLoginRequest's callbacks on failure or by setUpLoginSuccess.
                sendLoginRequest(email, "", pass, "", "", "1", loginName);
            }

            if (trackerProvider != null) {
                trackerProvider.updateTracherOperationEvent("login", 16, "account_password_login", null, "login/login");
            }
        });

        // Enables the login button and switches its background only when this field and the
        // trimmed password are both non-empty, otherwise disables it. A name of only spaces counts
        // here, while a password of only spaces does not.
        loginName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (string.length() > 0 && loginPass.getText().toString().trim().length() > 0) {
                    login.setEnabled(true);
                    login.setBackgroundResource(R.drawable.shape_login_confirm_bg_sg);
                    if(trackerProvider!=null && isFirst) {
                        isFirst = false;
                        trackerProvider.updateTracherOperationEvent("login", 6, "account_password_login", null, "login/login");
                    }
                } else {
                    login.setEnabled(false);
                    login.setBackgroundResource(R.drawable.shape_login_input_bg_sg);
                }
                if (!TextUtils.isEmpty((string))) {
                    imClear.setVisibility(View.VISIBLE);
                } else {
                    imClear.setVisibility(View.GONE);
                }
            }
        });

        // Clearing the text fires the name watcher, which then hides this icon and disables login.
        imClear.setOnClickListener(v -> loginName.setText(""));

        // Mirror of the name watcher: this field is checked untrimmed and the name trimmed, and it
        // toggles the password clear icon.
        loginPass.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (string.length() > 0 && loginName.getText().toString().trim().length() > 0) {
                    login.setEnabled(true);
                    login.setBackgroundResource(R.drawable.shape_login_confirm_bg_sg);
                    if(trackerProvider!=null && isFirst2) {
                        isFirst2 = false;
                        trackerProvider.updateTracherOperationEvent("login", 11, "account_password_login", null, "login/login");
                    }
                } else {
                    login.setEnabled(false);
                    login.setBackgroundResource(R.drawable.shape_login_input_bg_sg);
                }
                if (!TextUtils.isEmpty((string))) {
                    imClearPass.setVisibility(View.VISIBLE);
                } else {
                    imClearPass.setVisibility(View.GONE);
                }
            }
        });

        // Clearing fires the password watcher, which hides this icon and disables login.
        imClearPass.setOnClickListener(v -> loginPass.setText(""));

        // Passes the current name to the reset screen when non-empty and waits for a result under
        // request code 1, which onActivityResult uses to refill the name. Event 26 records the
        // tap.
        tvForgot.setOnClickListener(view -> {
            String string = loginName.getText().toString();
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(string) && !(string.length() <= 0)) {
                bundle.putString("user_message", string);
            }
            startActivityNeedResult(ForgetPassSGActivity.class, bundle, 1);
            if (trackerProvider != null) {
                trackerProvider.updateTracherOperationEvent("login", 26, "account_password_login", null, "login/login");
            }
        });

        imvImageCode.setOnClickListener(view -> showLoadingDialog());

        // Selected means visible: an unselected icon sets the masked password type, a selected one
        // the visible password type.
        im_eye.setOnClickListener(v -> {
            im_eye.setSelected(!im_eye.isSelected());
            if (!im_eye.isSelected()) {
                loginPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                loginPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Puts the cursor back at the end because changing the input type can reset the
            // selection.
            loginPass.setSelection(loginPass.getText().toString().length());
        });

        // Opens the main screen with demo data and closes this page once the main screen is
        // reached.
        gotoDemo.setOnClickListener(v -> ARouter.getInstance().build("/main/activity")
                .withString("from_login", "")
                .withBoolean("is_show_demo_data", true)
                .navigation(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                }));

        findViewById(R.id.login_google).setOnClickListener(view -> clickWithThird());
    }

    /**
     * Shows a dialog, then asks thirdSign to sign in; success sends the returned token as
     * "idToken" to loadThirdLogin, failure hides the dialog and shows a toast. Event 6 for
     * "google_sign" is recorded right after the request starts, before either callback runs.
     */
    private void clickWithThird() {
        showOtherLoadingDialog(this);
        thirdSign.signIn(new ThirdSignCallback() {
            @Override
            public void success(ThirdSignInfo signInfo) {
                Map<String, String> map = new HashMap<>();
                map.put("idToken", signInfo.getToken());
                loadThirdLogin(map, signInfo);
            }

            @Override
            public void fail(Exception e) {
                hideLoadingDialog();
                ToastUtils.showCenter(getString(R.string.android_login_googleInformationFailed));
            }
        });

        if (trackerProvider != null) {
            trackerProvider.updateTracherOperationEvent("login", 6, "google_sign", null, "login/login");
        }
    }

    @Override
    protected void setUpViews() {
        loginName = (EditText) findViewById(R.id.login_name);
        loginPass = (EditText) findViewById(R.id.login_pass);
        login = (ImageView) findViewById(R.id.login);
        imvImageCode = (ImageView) findViewById(R.id.imv_image_code);
        tvForgot = (TextView) findViewById(R.id.tv_forgot);
        im_eye = (ImageView) findViewById(R.id.im_eye);
        im_bottom_logo = (ImageView) findViewById(R.id.im_bottom_logo);
        gotoDemo = findViewById(R.id.goto_demo_2);
        qc_vv = (VideoView) findViewById(R.id.qc_vv);
        ll_title = (RelativeLayout) findViewById(R.id.ll_title);
        mobileCheck = (CheckBox) findViewById(R.id.mobile_check);

        loanXieyi = (TextView) findViewById(R.id.loan_xieyi);
        loanYinsi = (TextView) findViewById(R.id.loan_yinsi);
        imClear = (ImageView) findViewById(R.id.im_clear);
        imClearPass = (ImageView) findViewById(R.id.im_clear_pass);


        // Pads the title bar by the status bar height so its content sits below the status bar.
        ll_title.setPadding(0, QCStatusBarHelper.getStatusbarHeight(this), 0, 0);
        //底部图片铺满屏幕宽度，按 750:696 保持比例
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) im_bottom_logo.getLayoutParams();
        // Example: a screen width of 1080 gives a height of 1080 * 696 / 750 = 751680 / 750 = 1002
        // after integer division.
        layoutParams.width = AppUtil.getScreenSize(context)[0];
        layoutParams.height = layoutParams.width * 696 / 750;

        im_bottom_logo.setLayoutParams(layoutParams);
    }

    private void startPlay() {
        // Loads the bundled raw video through an android.resource URI; VideoView holds the start
        // request until the media is prepared, when the prepared listener also turns on looping.
        qc_vv.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.fx_sgx_login_video_x264));
        qc_vv.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-empty "user_message" extra changes the field; unlike setUpDatas there is no
        // fallback to the saved email, and mobileString keeps its old value.
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("user_message")) {
            String user_message = extras.getString("user_message");
            if (!TextUtils.isEmpty(user_message)) {
                loginName.setText(user_message);
                loginName.setSelection(user_message.length());
                loginPass.requestFocus();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the forgot-password screen; a returned non-empty "user_message"
        // refills the name and moves focus to the password.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.hasExtra("user_message")) {
            String userMessage = data.getStringExtra("user_message");
            if (!TextUtils.isEmpty(userMessage)) {
                loginName.setText(userMessage);
                loginName.setSelection(userMessage.length());
                loginPass.requestFocus();
            }
        }
        // Every result, whatever its request code, is also passed to thirdSign so a third-party
        // sign-in screen can report back.
        thirdSign.handlerActivityResult(requestCode, data);
    }

    /**
     * Builds a JSON body with email, password, type, app type "1" and the device code, then posts
     * it. The String loginName parameter shadows the EditText field, so setUpLoginSuccess receives
     * the typed email. Any unsuccessful result or error hides the dialog and shows the message.
     */
    private void sendLoginRequest(String loginName, String loginCode, String loginPass, String value, String key, String type, EditText editText) {
        Map<String, Object> param = new HashMap<>();
        param.put("email", loginName);
        param.put("password", loginPass);
        param.put("type", type);
        param.put("appType", "1");
        param.put("device", AppUtils.getErminalCode(context));

        HttpUtils.createRetrofit(context, LoginAPISGService.API.class)
                .loadloginSGX(GsonUtils.createJsonRequestBody(param))
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
            @Override
            public void onNext(BaseResult<LoginMessage> baseResult) {
                if (baseResult.isSuccessful()) {
                    //登录成功了
                    setUpLoginSuccess(baseResult, loginName);
                } else {
                    hideLoadingDialog();
                    ToastUtils.showCenter(baseResult.getMsg());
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
     * 收到注册成功、修改密码或退出应用的消息时关闭本页 <br/>
     */
    @Subscribe
    public void registerSuccess(String success) {
        if ("register".equals(success) || "chang_password".equals(success) || "EVENT_KEY_EXIT_HOME_APP".equals(success)) {
            finish();
        }
    }


    //处理第三方登录的返回值
    private void loadThirdSuccess(BaseResult<LoginMessage> baseResult, ThirdSignInfo signInfo) {
        // A "new" account goes to registration with the signed-in account and its ID token, as a
        // third-party sign-up, and this page closes. Otherwise login completes with a null name.
        if (baseResult.isSuccessful()) {
            // A successful reply without data only hides the dialog, leaving the user on this
            // page.
            LoginMessage data = baseResult.getData();
            if (null == data) {
                hideLoadingDialog();
                return;
            }

            if ("new".equals(data.getType())) {
                hideLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putString("user_message", signInfo.getAccout());
                bundle.putString("idToken", signInfo.getToken());
                bundle.putString("type", RegisterSGActivity.TYPE_FIREBASE);
                startActivity(RegisterSGActivity.class, bundle);
                finish();
            } else {
                // The null name is what makes setUpLoginSuccess track this login as "Google".
                setUpLoginSuccess(baseResult, null);
            }
        } else {
            hideLoadingDialog();
            ToastUtils.show(baseResult.getMsg());
        }
    }

    //第三方账号登录
    private void loadThirdLogin(Map<String, String> map, ThirdSignInfo signInfo) {
        showLoadingDialog();
        // Copies the token map into an Object-valued map so the device code can be added before
        // the body is serialized to JSON.
        Map<String, Object> finalMap = new HashMap<>();
        finalMap.putAll(map);
        finalMap.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, LoginAPISGService.API.class)
                .loadwxLoginSG(GsonUtils.createJsonRequestBody(finalMap))
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
            @Override
            public void onNext(BaseResult<LoginMessage> baseResult) {
                loadThirdSuccess(baseResult, signInfo);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }
        });
    }

    //更新用户资料
    private void setUpLoginSuccess(BaseResult<LoginMessage> baseResult, String loginName) {
        // Returns with the dialog hidden when the result or its data is missing.
        if (baseResult == null || baseResult.getData() == null) {
            hideLoadingDialog();
            return;
        }
        LoginMessage data = baseResult.getData();
        if (null == data) {
            return;
        }

        // On the password path a "new" account shows the server message and opens registration
        // with the typed email, without finishing this page.
        if ("new".equals(data.getType())) {
            ToastUtils.showCenter(baseResult.getMsg());
            Bundle bundle = new Bundle();
            bundle.putString("user_message", loginName);
            hideLoadingDialog();
            startActivity(RegisterSGActivity.class, bundle);
            return;
        }


        // The whole LoginMessage is stored as JSON before the individual fields below.
        UserInfoPref.getInstance().putUserMessage(GsonUtils.getInstance().getGson().toJson(data).toString());

        // An empty token becomes null, so the preference calls below store null rather than an
        // empty string.
        String token = !TextUtils.isEmpty(data.getToken()) ? data.getToken() : null;
        String pushToken = null;


        // The push token is re-sent on each login that reaches this point, while the alias is set
        // only when the server returned a push token.
        IPushProvider provider = (IPushProvider) ARouter.getInstance().build("/push/servicec_provider").navigation();
        if (!TextUtils.isEmpty(data.getPushToken())) {
            pushToken = data.getPushToken();
            provider.setAlias(pushToken);
        }
        provider.sendPushToken();

        if (!TextUtils.isEmpty(data.getOldMobile())) {
            String oldMobile = data.getOldMobile();
            UserInfoPref.getInstance().putOldMobile(oldMobile);
        }

        // For third-party logins loginName is null, so a null ever-login name is stored.
        UserInfoPref.getInstance().putUserEverLoginName(loginName).putuserId(data.getId());
        //用户相关个性信息存储
        UserInfoPref.getInstance().putToken(token)
                .putPushToken(pushToken)
                .putTokenAccessCredebtial(token)
                .putEmail(data.getEmail())
                .putOldMobile(data.getOldMobile());
        // The area code is saved only when both the mobile object and its code are present.
        if (data.getAreaCodeMobile() != null && data.getAreaCodeMobile().getAreaCode() != null) {

            LoginUiHelper.saveCode(data.getAreaCodeMobile().getAreaCode());
        }
        //保存上一次登录注册的用户类型
        NewUserGuideManager.saveType(data.getType());
        //初始化原生网络库
        HttpNativeHelper.getInstance().initHttp4CXX(Http2CXXHelper.getSqlPathPath(context));
        // Reads back the user id stored above, so it has to stay after putuserId.
        HttpNativeHelper.enterAppWrapper(UserInfoPref.getInstance().getuserId());

        //通知登录成功
        EventBus.getDefault().post("event_key_login_success");

        //获取当前服务器的一些指南引导信息
        AppletGuideCacheUtil.getInstance().getAllGuides(this);

        // Loads LifeDay data through the routed service right after login.
        getLifeDayData();


        if (trackerProvider != null) {
            trackerProvider.updateTracherOperationEvent("login", 21, "account_password_login", null, "/login/login");
        }

        // A null name only comes from the third-party path and is tracked as "Google"; the
        // password path passes the typed email and is tracked as "Email".
        FirebaseTracker.INSTANCE.trackLogin(loginName == null ? "Google" : "Email");
        hideLoadingDialog();
        // finish() follows navigation immediately, which is why navCallback's arrival hook needs
        // to do nothing.
        ARouter.getInstance().build("/main/activity")
                .withString("from_login", "")
                .navigation(context, navCallback);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus and releases the background video.
        EventBus.getDefault().unregister(this);
        qc_vv.stopPlayback();
    }

    //从后台获取 LifeDay 数据
    private void getLifeDayData() {

        // The routed service is cast to LifeDayImpl and asked to fetch the data.
        LifeDayImpl lifeDay = (LifeDayImpl) ARouter.getInstance().build("/importantday/GET_LIFE_DAY_DATA").navigation();
        lifeDay.getLifeDay();

    }
}
