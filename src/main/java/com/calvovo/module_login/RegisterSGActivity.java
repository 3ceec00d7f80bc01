/*
 * Lets the user set a password to finish creating an account for an email passed in the launching
 * intent, over a looping background video, with links to the agreement and privacy pages.
 * setUpViews binds views and sizes the logo, setUpDatas reads the user_message, idToken and type
 * extras and installs input filters, and setListenner wires the clicks and text watchers that rely
 * on both. A confirm click validates the password and sends it either as a Firebase bind, when
 * type equals TYPE_FIREBASE, or as a plain email register. Both requests report to the one
 * register subscriber, which stores the session, notifies push, tracking and EventBus listeners,
 * then opens the main screen and closes this one.
 */
package com.calvovo.module_login;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.bean.Device;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.guide.NewUserGuideManager;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IPushProvider;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.tracker.FirebaseTracker;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.AppletGuideCacheUtil;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.LoginUiHelper;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_login.net.FirebaseBindRequest;
import com.calvovo.module_login.net.LoginAPISGService;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Other modules open this screen through this ARouter path; the extras it reads are user_message,
 * idToken and type.
 */
@Route(path = "/login/register/mobile")
public class RegisterSGActivity extends BaseTitleActivity {
    private EditText loginPass;
    private EditText evSuggestcode;
    private TextView login;
    private TextView xieyi;
    private TextView yinsi;
    private CheckBox checkBox;
    private TextView tv_mobile;
    /**
     * Set from the user_message extra, sent in both requests, and saved as the email and last
     * login name after success.
     */
    private String email;//邮箱
    private TextView tvLogin;
    private ImageView im_eye;
    private ImageView im_bottom_logo;
    private ImageView imClear;
    private ImageView imClearSuggest;
    /**
     * Looked up through ARouter in setUpViews and may be null, so every use checks it first.
     */
    TrackerProvider trackerProvider;
    private VideoView qc_vv;

    /**
     * Passed to the main activity as its Tracker extra after a successful register.
     */
    private String trackerFrom="login/register";
    @Override
    protected void setListenner() {
        findViewById(R.id.tv_forgot).setOnClickListener(v->{
            finish();
        });
        // Once the video is prepared it starts, is cropped to fill the view, and loops until
        // onDestroy stops playback.
        qc_vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mp.setLooping(true);
            }
        });
        login.setOnClickListener(v -> {
            final String pwdPattern = loginPass.getText().toString();
            // The agreement check applies only while the checkbox is visible; a hidden checkbox
            // lets submission go on.
            if(checkBox.getVisibility()==View.VISIBLE) {
                if (!checkBox.isChecked()) {
                    ToastUtils.showCenter(getString(R.string.android_login_agreeRegistration), context);
                    return;
                }
            }
            // Empty and short input share the length message, then emoji are rejected. With the 16
            // character filter from setUpDatas, accepted passwords are 6 to 16 characters; for
            // example "abc12" has 5 and gets the length toast.
            if (TextUtils.isEmpty(pwdPattern)) {
                ToastUtils.showCenter(getString(R.string.registration_toast_passwordLengthError), context);
            } else if (pwdPattern.length() < 6) {
                ToastUtils.showCenter(getString(R.string.registration_toast_passwordLengthError), context);
            } else if(StringUtils.isContainEmojiStr(pwdPattern)){
                ToastUtils.showCenter(getString(R.string.login_tips_pwd_invalid_sign), context);
            } else {
                // The loading dialog stays up until the register subscriber hides it in onNext or
                // onError. registerType is set before the request so the subscriber reports the
                // matching method to FirebaseTracker.
                showLoadingDialog();
                if (TYPE_FIREBASE.equals(type)){
                    registerType = "Google";
                    firebaseLoginBind(pwdPattern);
                }else{
                    registerType = "Email";
                    loadRegister(pwdPattern, "");
                }
            }
            // Sits after the validation branch, so event 26 is logged for rejected as well as sent
            // attempts, but not when an unchecked agreement returned early.
            if(trackerProvider!=null){
                trackerProvider.updateTracherOperationEvent("login",26,"register",null,"login/login");
            }
        });

        // Both links open LoadUrlActivity with a URL read from Constant.systemConfig at click
        // time.
        xieyi.setOnClickListener(v -> {
            Intent intent = new Intent(context, LoadUrlActivity.class);
            intent.putExtra("url", Constant.systemConfig.getRegisterAgreement());
            intent.putExtra("title", getString(R.string.login_register_protocol));
            startActivity(intent);
        });

        yinsi.setOnClickListener(v -> {
            Intent intent = new Intent(context, LoadUrlActivity.class);
            intent.putExtra("url", Constant.systemConfig.getUserPrivacyPolicy());
            intent.putExtra("title", getString(R.string.login_privacy_protocol));
            startActivity(intent);
        });

        tvLogin.setOnClickListener(v -> {
            finish();
        });

        // Selected means the password is shown in plain text; after the input type changes the
        // cursor is put back at the end of the text.
        im_eye.setOnClickListener(v -> {
            im_eye.setSelected(!im_eye.isSelected());
            if (!im_eye.isSelected()) {
                loginPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                loginPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            }
            loginPass.setSelection(loginPass.getText().toString().length());
        });
        // Keeps the confirm button enabled and styled only while the password is non-empty, and
        // shows the clear icon under the same condition.
        loginPass.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if(string.length()>0){
                    login.setEnabled(true);
                    login.setBackgroundResource(R.drawable.shape_login_confirm_bg_sg);
                    // isFirst2 limits tracker event 21 to the first non-empty edit on this screen
                    // instance.
                    if(trackerProvider!=null&&isFirst2){
                        isFirst2=false;
                        trackerProvider.updateTracherOperationEvent("login",21,"register",null
                                ,"login/login");
                    }
                }else{
                    login.setEnabled(false);
                    login.setBackgroundResource(R.drawable.shape_login_input_bg_sg);
                }
                if (!TextUtils.isEmpty(string)) {

                    imClear.setVisibility(View.VISIBLE);
                } else {
                    imClear.setVisibility(View.GONE);
                }
            }
        });
        // Clearing the text runs the watcher above, which disables the confirm button and hides
        // this icon.
        imClear.setOnClickListener(v-> loginPass.setText(""));
        // Shows the referral clear icon only while the referral field has text.
        evSuggestcode.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (!TextUtils.isEmpty(string)) {
                    imClearSuggest.setVisibility(View.VISIBLE);
                } else {
                    imClearSuggest.setVisibility(View.GONE);
                }
            }
        });
        imClearSuggest.setOnClickListener(v-> evSuggestcode.setText(""));
    }

    private boolean isFirst=true;
    private boolean isFirst2=true;
    /**
     * One subscriber instance shared by both request methods; it reads registerType, email and
     * context from the activity when a result arrives.
     */
    BaseSubscriber register =new BaseSubscriber<BaseResult<LoginMessage>>(){

        @Override
        public void onNext(BaseResult<LoginMessage> result) {
            // An unsuccessful result shows the server message; a successful one with null data
            // only hides the dialog and shows nothing.
            if(result.isSuccessful()){
                LoginMessage loginMessage = result.getData();
                if(loginMessage!=null){
                    FirebaseTracker.INSTANCE.trackRegister(registerType);
                    FirebaseTracker.INSTANCE.trackLogin(registerType);
                    UserInfoPref.getInstance().putUserMessage(GsonUtils.getInstance().getGson().toJson(loginMessage).toString());
                    String token = loginMessage.getToken();
                    String pushToken = loginMessage.getPushToken();
                    // The push provider comes from ARouter; the alias is set only for a non-empty
                    // push token, while sendPushToken runs either way.
                    IPushProvider iPushProvider = ((IPushProvider) ARouter.getInstance().build("/push/servicec_provider").
                            navigation());
                    if (!TextUtils.isEmpty(pushToken)) {
                        iPushProvider.setAlias(pushToken);
                    }
                    iPushProvider.sendPushToken();

                    String oldMobile = loginMessage.getOldMobile();
                    //保存更换绑定手机码的usr
                    UserInfoPref.getInstance().putOldMobile(oldMobile);
                    // The token is stored both as token and as access credential, next to the
                    // email and user id.
                    UserInfoPref.getInstance().putUserEverLoginName(email).putuserId(loginMessage.getId());
                    UserInfoPref.getInstance().putToken(token).putTokenAccessCredebtial(token).putEmail(email).putPushToken(pushToken);
                    // The area code is saved only when both the mobile object and its code are
                    // present.
                    if (loginMessage.getAreaCodeMobile()!=null&&loginMessage.getAreaCodeMobile().getAreaCode()!=null) {
                        LoginUiHelper.saveCode(loginMessage.getAreaCodeMobile().getAreaCode());
                    }

                    NewUserGuideManager.saveType(loginMessage.getType());

                    // The native HTTP layer is set up with the SQL path before enterAppWrapper,
                    // which reads the user id stored a few lines above, so putuserId must come
                    // first.
                    HttpNativeHelper.getInstance().initHttp4CXX(Http2CXXHelper.getSqlPathPath(context));
                    //登录后拉取一次
                    HttpNativeHelper.enterAppWrapper(UserInfoPref.getInstance().getuserId());

                    if(trackerProvider!=null) {
                        trackerProvider.updateTracherOperationEvent("login", 31, "register", null, "login/login");
                    }
                    // These string events go to any EventBus subscriber, such as other screens
                    // waiting for a finished register or login.
                    EventBus.getDefault().post("register");

                    EventBus.getDefault().post("event_key_finish_main_guide");
                    EventBus.getDefault().post("event_key_login_success");
                    AppletGuideCacheUtil.getInstance().getAllGuides(context);
                    hideLoadingDialog();
                    // The main activity gets an empty from_login extra and the tracker source;
                    // context.finish then closes this screen.
                    ARouter.getInstance().build("/main/activity")
                            .withString("from_login", "")
                            .withString("Tracker", trackerFrom).navigation();
                    context.finish();
                }else{
                    hideLoadingDialog();
                }
            }else{
                hideLoadingDialog();
                ToastUtils.show(result.getMsg());
            }
        }

        @Override
        public void onError(ExceptionHandle.ResponeThrowable throwable) {
            hideLoadingDialog();
            ToastUtils.show(throwable.getMessage());
        }
    };

    /**
     * Value of the type extra that selects the Firebase bind path instead of the email register.
     */
    public static final String TYPE_FIREBASE="3";
    private String type;
    /**
     * Defaults to Email and is overwritten on each confirm click before a request is sent.
     */
    private String registerType="Email";

    /**
     * Sends email, idToken, an empty third field, the password, the GMT offset and the device;
     * idToken stays null if the extra was absent.
     */
    public void firebaseLoginBind(String password){
        final String gmtOffsetString = TimeUtils.getGmtOffsetString();
        final Device device = AppUtils.getDevice();
        HttpUtils.createRetrofit(context, LoginAPISGService.API.class)
                .firebaseLoginBind(new FirebaseBindRequest(email, idToken, "", password, gmtOffsetString, device))
                .subscribe(register);
    }
    /**
     * Builds the JSON body by hand; the confirm click always passes an empty verification code,
     * and shareCode is added only when the trimmed referral text is non-empty.
     */
    private void loadRegister(String formatPwd, String verificationCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("code", verificationCode);
        map.put("password", formatPwd);
        map.put("type", "3");
        map.put("appType","1");
        final String gmtOffsetString = TimeUtils.getGmtOffsetString();
        map.put("timeZoneCode", gmtOffsetString);
        final Map<String, Object> device = AppUtils.getErminalCode(context);
        map.put("device", device);
        if(!TextUtils.isEmpty(evSuggestcode.getText().toString().trim())) {
            map.put("shareCode", evSuggestcode.getText().toString());
        }
        HttpUtils.createRetrofit(context, LoginAPISGService.API.class)
                .loadRegisterSGX(GsonUtils.createJsonRequestBody(map) )
                .subscribe(register);
    }

    /**
     * Read from the idToken extra and used only by firebaseLoginBind.
     */
    private String idToken;

    @Override
    protected int generateLayout() {
        return R.layout.activity_register_sg;
    }

    @Override
    protected void setUpViews() {
        loginPass = (EditText) findViewById(R.id.login_pass);
        evSuggestcode = (EditText) findViewById(R.id.ev_suggestcode);
        login = (TextView) findViewById(R.id.login);
        xieyi = (TextView) findViewById(R.id.loan_xieyi);
        yinsi = (TextView) findViewById(R.id.loan_yinsi);
        checkBox = (CheckBox) findViewById(R.id.mobile_check);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tvLogin = findViewById(R.id.tv_login);
        im_eye = findViewById(R.id.im_eye);
        im_bottom_logo = findViewById(R.id.im_bottom_logo);
        imClear = findViewById(R.id.im_clear_code);
        qc_vv = findViewById(R.id.qc_vv);
        imClearSuggest=findViewById(R.id.im_clear_suggest);
        //切图完成后再设定宽 高
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) im_bottom_logo.getLayoutParams();
        rp.width = AppUtil.getScreenSize(context)[0];
        //根据切图宽高比设置高度
        rp.height = rp.width * 696 / 750;
        im_bottom_logo.setLayoutParams(rp);
        //埋点
        trackerProvider = ((TrackerProvider) ARouter.getInstance().build("/tracker/update")
                .navigation());
        if(trackerProvider!=null) {
            trackerProvider.updateTracherOperationEvent("login", 1, "register", null, "login/login");
        }
        LogUtils.d(TimeUtils.getGmtOffsetString());

    }

    @Override
    protected void setUpDatas() {
        // Paired with the unregister in onDestroy so callback stops receiving events once the
        // screen is gone.
        EventBus.getDefault().register(this);
        // Posted to the view's queue so the status bar change runs after the current setup pass.
        loginPass.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });
        im_eye.setSelected(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            email = bundle.getString("user_message");
            idToken =bundle.getString("idToken");
            type= bundle.getString("type");
        }
        if (!TextUtils.isEmpty(email)) {
            try{
                String mFormatMobile = email.substring(0, 3) + "****" + email.substring(7);
                tv_mobile.setText(mFormatMobile);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // The password accepts only characters matching the given pattern and at most 16 of them;
        // the referral code accepts only letters and digits.
        loginPass.setFilters(new InputFilter[]{
                FileUtils.getInputFilter(context,"[A-Za-z0-9\\p{P}]"),
                new InputFilter.LengthFilter(16)
        });
        evSuggestcode.setFilters(new InputFilter[]{
                FileUtils.getInputFilter(context,"[A-Za-z0-9]"),
        });
        // Aligning to all four parent edges stretches the video view over the whole layout.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        qc_vv.setLayoutParams(rlp);
        startPlay();
    }

    private void startPlay() {
        // Plays the bundled raw video through an android.resource URI built from the package name
        // and resource id.
        qc_vv.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.fx_sgx_login_video_x264));
        qc_vv.start();
    }

    @Override
    protected void onDestroy() {
        // Stops video playback as well as unregistering from EventBus.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        qc_vv.stopPlayback();
    }

    @Subscribe
    public void callback(String event) {
        if ("EVENT_KEY_EXIT_HOME_APP".equals(event)) {
            finish();
        }

    }
}
