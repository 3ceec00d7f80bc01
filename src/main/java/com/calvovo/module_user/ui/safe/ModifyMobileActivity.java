/*
 * Verifies the user's address with an emailed four-character code and then, depending on the int
 * "type" extra, moves to a change screen, unbinds the address, or removes the account. setUpDatas
 * registers on EventBus, reads the stored address, sets the title from type and, for types 8 and
 * 9, asks for a code at once; onDestroy unregisters. The next button checks the code and either
 * calls validateEmailCode through mobileCodeIdentify or, for 8 and 9, asks for confirmation and
 * then calls clearInfo. The type field is read by the click handlers, the request builders and the
 * reply callbacks, so it must be set before any of them run.
 */
package com.calvovo.module_user.ui.safe;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.LoginUiHelper;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.GetMessageButton;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ModifyMobileActivity extends BaseTitleActivity {
    private TextView tvMobile;
    private EditText loginCode;
    private GetMessageButton loginGetMessage;
    private Button btNext;
    /**
     * Address read from UserInfoPref.getEmail in setUpDatas. It is sent as "email" in all three
     * requests and shown masked in tvMobile.
     */
    private String mobileString;
    /**
     * Screen mode taken from the "type" extra. It stays 0 when the intent has no extras, and
     * Bundle.getInt also gives 0 when the key is missing; both cases fall to the else branch of
     * setUpDatas.
     */
    private int type;

    @Override
    protected int generateLayout() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    protected void setUpDatas() {
        // This registration pairs with the unregister in onDestroy. While registered, bandSussess
        // receives every String posted on the default bus.
        EventBus.getDefault().register(this);
        mobileString = UserInfoPref.getInstance().getEmail();
        if (!TextUtils.isEmpty(mobileString) && mobileString.length() >= 7) {
            tvMobile.setText(String.format(getString(R.string.user_tips_message_two_receive), mobileString.substring(0,3),mobileString.substring(7)));
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null) {
            type = bundle.getInt("type");
            if (type== 1 || type== 2){
                mTitle.setText(getString(R.string.user_change_email));
            }else if (type == 4){
                mTitle.setText(getString(R.string.user_unbind_email));
            }else if (type == 8 || type == 9){
                mTitle.setText(R.string.android_verifyIdentidy);
                // Types 8 and 9 ask for a code straight away with isAgain false, so a successful
                // reply calls startCountdown. Other types wait for the user to tap the send
                // button.
                sendEmailCode(false,type);
            }else {
                mTitle.setText(getString(R.string.user_unbind_weixin));
                btNext.setText(getString(R.string.user_unbind_weixin));
            }
        }

        // The countdown is started on every open, whatever the type, and before any code request
        // for 8 or 9 has returned.
        loginGetMessage.startCountdownAgin();
    }

    @Override
    protected void setListenner() {
        // When the countdown reaches 0, the button text becomes the resend label.
        loginGetMessage.setOnCountDownListener(i -> {
            if (i == 0) {
                loginGetMessage.setText(getString(R.string.comm_send_again));
            }

        });
        loginGetMessage.setOnClickListener(view -> {
            // Resend asks with the screen's own type for 8 and 9, as the first send does, and with
            // type 2 otherwise.
            sendEmailCode(true,(type == 8 || type == 9) ? type : 2);
        });
        
        btNext.setOnClickListener(view -> {
            // Taps that come too close together are dropped before any checking.
            if(!PreventFastClickUtil.isNotFastClick()){
                return;
            }
            String messageCode = loginCode.getText().toString();
            if (TextUtils.isEmpty(messageCode)) {
                ToastUtils.showCenter(getString(R.string.android_verificationCodeMustFilled), context);
                return;
            }
            // The length is checked on the untrimmed text, so exactly four characters, spaces
            // included, pass; e.g. "12 4" is accepted and "123" is rejected.
            if (messageCode.length() != 4) {
                ToastUtils.showCenter(getString(R.string.forgetPassword_toast_verificationCodeLengthError), context);
                return;
            }
            // Types 8 and 9 go through the confirmation dialog to clearInfo, and all other types
            // check the code through mobileCodeIdentify.
            if (type == 8 || type == 9){
                showNoticeAgainDialog(mobileString, messageCode);
            }else {
                // 验证验证码
                mobileCodeIdentify(mobileString,messageCode);
            }
        });
    }

    @Override
    protected void setUpViews() {
        tvMobile = findViewById(R.id.tv_mobile);
        loginCode = findViewById(R.id.login_code);
        loginGetMessage = findViewById(R.id.login_getMessage);
        btNext = findViewById(R.id.bt_next);
    }


    private void mobileCodeIdentify(String account_String,String messageCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", account_String);
        params.put("code", messageCode);
        // Only type 4 adds the unTieEmail flag, so the same endpoint is called for both the change
        // path and the unbind path.
        if (type == 4){
            params.put("unTieEmail",true);
        }
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .validateEmailCode(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {

                    @Override
                    public void onNext(BaseResult o) {
                        hideLoadingDialog();
                        if (o.isSuccessful()) {
                            // Types 1 and 2 open their follow-up screens. Every other type posts
                            // the refresh key instead, which bandSussess uses to close any
                            // registered instance of this screen. On success the screen finishes
                            // in all three cases.
                            if (type == 1){
                                startActivitywithnoBundle(ModifyMobileNextActivity.class);
                            } else if (type == 2) {
                                startActivitywithnoBundle(ModifyEmailNextActivity.class);
                            }else {
                                String bindsussess = "EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS";
                                EventBus.getDefault().post(bindsussess);
                            }
                            context.finish();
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
    }


    /**
     * The type parameter shadows the field, so the value sent is whatever the caller passes, not
     * necessarily the screen's own type.
     */
    private void sendEmailCode(boolean isAgain, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("email", mobileString);
        params.put("type", type);
        params.put("productName", getString(R.string.app_name));
        params.put("device", AppUtils.getErminalCode(context));
        // The area code is read from LoginUiHelper's current selection at send time.
        params.put("areaCode", LoginUiHelper.getSelectedArea().getCode());
       
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .sendEmailCode(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        hideLoadingDialog();
                        if (o.isSuccessful()) {
                            if (!TextUtils.isEmpty(mobileString) && mobileString.length() >= 7) {
                                tvMobile.setText(String.format(getString(R.string.user_tips_message_two_receive), mobileString.substring(0,3),mobileString.substring(7)));
                            }
                            // isAgain picks startCountdownAgin for a resend the user asked for and
                            // startCountdown for the first automatic send. A failed reply or an
                            // error stops the countdown instead.
                            if (isAgain){
                                loginGetMessage.startCountdownAgin();
                            }else {
                                loginGetMessage.startCountdown();
                            }
                            
                        } else {
                            loginGetMessage.stopCountdown();
                            ToastUtils.showCenter(o.getMsg(), context);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable o) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(o.getMessage(), context);
                        loginGetMessage.stopCountdown();
                    }
                });
    }
    

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a screen that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    
    @Subscribe
    public void bandSussess(String key){
        // The string must match the literal posted in mobileCodeIdentify; any other String event
        // is ignored.
        if (key.equals("EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS")){
            context.finish();
        }
    }

    /**
     * 再次确认注销账号
     */
    private void showNoticeAgainDialog(String account_String, String messageCode) {
        // Only the right button goes on: it dismisses the dialog and then calls clearInfo with the
        // address and code captured here. The left button just dismisses, and the cancel and
        // confirm callbacks do nothing.
        LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
        dialog.onSetListener(new LitPgNoticeListener() {
            @Override
            public void onLeftClick() {
                dialog.onDismiss();
            }

            @Override
            public void onRightClick() {
                dialog.onDismiss();
                clearInfo(account_String, messageCode);
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick(Object tag) {

            }
        });
        dialog.setTitleText(getString(R.string.android_confirmAgain));
        dialog.setContentText(getString(R.string.android_security_withdrawAccount_poput_doubleConfirm_content));
        dialog.setLeftBtnText(getString(R.string.comm_cancel));
        dialog.setRightBtnText(getString(R.string.comm_sure));

        dialog.setLeftBtnTextColor(Color.parseColor("#FF29282B"));
        dialog.setRightBtnTextColor(Color.parseColor("#FF4BA2F3"));

        dialog.onShow("");

    }

    /**
     * Sends the code, the address and the selected area code to clearInfo. On success the user
     * preferences are wiped with a synchronous commit, every activity is finished through
     * BaseApplication, and the login route is opened through ARouter. On failure only a plain
     * toast is shown and the user data is left as it was.
     */
    protected void clearInfo(String emailorpassport, String messageCode) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>(2);
        params.put("code", messageCode);
        params.put("email", emailorpassport);
        params.put("areaCode", LoginUiHelper.getSelectedArea().getCode());

        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .clearInfo(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        hideLoadingDialog();
                        if (o.isSuccessful()) {
                            ToastUtils.show(getString(R.string.user_recovery_success_and_login));
                            //清除用户信息
                            UserInfoPref.getInstance().getEditor().clear().commit();
                            BaseApplication.getInstance().finishAllActivity();
                            ARouter.getInstance().build("/login/loginoneactiivity").navigation();
                        } else {
                            ToastUtils.show(o.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable o) {
                        hideLoadingDialog();
                        ToastUtils.show(o.getMessage());
                    }
                });

    }
    

}
