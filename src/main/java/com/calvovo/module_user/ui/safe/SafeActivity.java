/*
 * Shows the account security screen: it fetches the user profile from the server, fills in the
 * binding labels for email, WeChat and QQ, and shows either the set-password entry or the
 * modify-password entry. It then sends each row's click to the matching screen. The fetched
 * profile is kept in userMessage1 and written to UserInfoPref, and the email, WeChat and QQ click
 * handlers refuse to go on while it is still null. The privacy-password row reads, and may
 * rewrite, the SafeCenterBean stored through GestrueUtils. Child screens report back through
 * onActivityResult request codes or through EventBus string events that trigger a reload. Views
 * bound in setUpViews are used by setListenner and setUpDatas, and the EventBus registration made
 * in setUpDatas is released in onDestroy.
 */
package com.calvovo.module_user.ui.safe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClick;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.ui.backup.BackupActivity;
import com.calvovo.module_user.ui.datapullout.export.DataExportActivity;
import com.calvovo.module_user.ui.safe.privacypass.GestureIdentifyActivity;
import com.calvovo.module_user.ui.safe.privacypass.NumberIdentifyActivity;
import com.calvovo.module_user.ui.safe.privacypass.PrivacyPasswordActivity;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SafeActivity extends BaseTitleActivity {

    private TextView needpass_detail;
    private View modifyLoginPass;
    private TextView tvMobile;
    private TextView tvEmail;
    private TextView tvWeixin;
    private TextView tvQq;
    /**
     * Last profile returned by getUserinfo, null until the first successful load. Other code also
     * updates its wxBind, qqBind and setPassword flags locally so they match changes made on other
     * screens.
     */
    private LoginMessage userMessage1;
    private LinearLayout needPassPass;
    private LinearLayout gestrue_pass_linear;
    private TextView gestruePass;
    private ImageView zhiwenSwitch;
    private LinearLayout modifyGestruePass;
    private LinearLayout zhiwenLinear;
    /**
     * Created on the first WeChat click without a binding and reused after that, so repeated
     * clicks show the same dialog instance.
     */
    private CommonDialog commonDialog;
    private TextView mQcTvClear;
    private TextView modifyLoginSet;
    private View logoutTv;

    @Override
    protected int generateLayout() {
        return R.layout.activity_safe;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.myPage_security);
        // Registered here and unregistered in onDestroy; the two @Subscribe methods below receive
        // string and EventActionBean events while the screen exists.
        EventBus.getDefault().register(this);
        if(!TextUtils.isEmpty(UserInfoPref.getInstance().getEmail()) && UserInfoPref.getInstance().getEmail().length() > 7){
            tvMobile.setText(UserInfoPref.getInstance().getEmail().substring(0,3) + "****" + UserInfoPref.getInstance().getEmail().substring(7));
        }
        // Starts the profile request; labels that depend on the server reply are filled in its
        // callback.
        loadPersonMessage();
        // The privacy-password label comes only from the local SafeCenterBean, so it is set
        // without waiting for the network.
        setUpPrivatePassText();
    }

    @Override
    protected void setListenner() {
        modifyLoginPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(ModifyLoginPassActivity.class);
            }
        });
        findViewById(R.id.ll_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(MofifyMobileTypeActivity.class, bundle);
            }
        });
        tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded profile the handler cannot tell whether an email is bound, so
                // it shows a toast and stops.
                if (userMessage1 == null) {
                    ToastUtils.showCenter(getString(R.string.user_email_info_load_failed), context);
                    return;
                }
                // A non-empty email opens the email screen; an empty one opens the binding screen.
                if (userMessage1 != null && !TextUtils.isEmpty(userMessage1.getEmail())) {
                    startActivitywithnoBundle(EmailActivity.class);
                } else {
                    startActivitywithnoBundle(BandEmailActivity.class);
                }
            }
        });
        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userMessage1 == null) {
                    ToastUtils.showCenter(getString(R.string.user_load_weixin_info_failed), context);
                    return;
                }
                // Only a wxBind of exactly "1" counts as bound and opens WeixinActivity with type
                // "0". Any other value, including the empty value set after a WeChat change event,
                // shows the notice dialog instead.
                if (userMessage1 != null && "1".equals(userMessage1.getWxBind())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    startActivity(WeixinActivity.class, bundle);
                }else {
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(context);
                    }
                    // The dialog is shown before its text is set, and the confirm listener only
                    // dismisses it, so nothing else starts from this dialog.
                    commonDialog.show();
                    commonDialog.setTitle(getString(R.string.user_open_weixin_notification))
                            .setContent(getString(R.string.user_tips_weixin_notification))
                            .setRightTitle(getString(R.string.user_system_notice_dialog_open))
                            .setConfirm( new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                }
                            });
                }
            }
        });
        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userMessage1 == null) {
                    ToastUtils.showCenter(getString(R.string.user_email_info_load_failed), context);
                    return;
                }
                // A bound QQ account opens the same WeixinActivity with type "1"; when qqBind is
                // not "1" the click does nothing further.
                if (userMessage1 != null && "1".equals(userMessage1.getQqBind())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    startActivity(WeixinActivity.class, bundle);
                }
            }
        });
        mQcTvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitywithnoBundle(ClearInfoActivity.class);
            }
        });
        findViewById(R.id.qc_tv_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check and the fast-click guard run first, so a tap from a user who is
                // not logged in, or a repeated tap, returns without opening anything.
                if(!LoginUtils.isLogin(context))return;
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (UserInfoPref.getInstance().isVip()) {
                    Intent intent = new Intent(context, DataExportActivity.class);
                    startActivity(intent);
                } else {
                    // A non-VIP user gets the VIP privilege list, parsed from the JSON saved in
                    // UserInfoPref into PrerogativeListBean items.
                    String vipFunctionJson = UserInfoPref.getInstance().getVIPFunctionJson();
                    Type type1 = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                    }.getType();
                    ArrayList<VipCenter.PrerogativeListBean> list = (ArrayList<VipCenter.PrerogativeListBean>) GsonUtils.getInstance().fromJson(vipFunctionJson, type1);
                    // A null or empty list leaves the click without effect. Each entry whose id
                    // equals "6", ignoring case, opens the VIP video route with the whole list and
                    // that entry's index; with ids ["2","6","9"] the route gets currentIndex 1.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            VipCenter.PrerogativeListBean prerogativeListBean = list.get(i);
                            if ("6".equalsIgnoreCase(prerogativeListBean.getId())) {
                                ARouter.getInstance().build("/mine/vip_video").withSerializable("videoPath", list)
                                        .withBoolean("showOpenVIP", true)
                                        .withString("Tracker", "data_security_export_data")
                                        .withInt("currentIndex", i)
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });
        findViewById(R.id.qc_tv_backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Backup opens only for a logged-in user.
                if(!LoginUtils.isLogin(context))return;
                Intent intent = new Intent(context, BackupActivity.class);
                startActivity(intent);
            }
        });
        gestruePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A gesture lock with a saved pattern sets passwordType to 1 and saves it before
                // GestureIdentifyActivity starts. Otherwise a numeric password (passwordType 2
                // with a non-empty string) goes to NumberIdentifyActivity. Both use request code
                // 3, whose OK result opens PrivacyPasswordActivity, so with a password set the
                // settings are reached only after a check; with neither password they open
                // directly.
                SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                if (safeCenterBean.isGesturePassLock() && safeCenterBean.getmChosenPattern() != null) {
                    safeCenterBean.setPasswordType(1);
                    GestrueUtils.saveSafeCenterList(safeCenterBean);
                    startActivityNeedResult(GestureIdentifyActivity.class, null, 3);
                } else if (safeCenterBean.getPasswordType() == 2 && !TextUtils.isEmpty(safeCenterBean.getNumPassString())) {
                    startActivityNeedResult(NumberIdentifyActivity.class, null, 3);
                } else {
                    startActivitywithnoBundle(PrivacyPasswordActivity.class);
                }
            }
        });
        modifyLoginSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 2: a RESULT_OK from SetLoginPassActivity makes onActivityResult
                // swap this row for the modify-password row.
                startActivityNeedResult(SetLoginPassActivity.class, null, 2);
            }
        });
        logoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fast-click guard drops repeated taps before the logout screen opens.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                startActivitywithnoBundle(LogoutInfoActivity.class);
            }
        });
        findViewById(R.id.qc_tv_import_data).setOnClickListener(new PreventFastClick() {
            @Override
            public void onClickNotFast(View v) {
                // Opens the data import screen by ARouter path rather than by class.
                ARouter.getInstance().build("/mine/data_import").navigation();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // Code 1 marks the privacy row selected and shows the modify-gesture and need-pass
            // rows.
            gestruePass.setSelected(true);
            modifyGestruePass.setVisibility(View.VISIBLE);
            needPassPass.setVisibility(View.VISIBLE);
        } else if (requestCode == 2) {
            // Code 2 means a login password was just set, so the row switches to modify. The
            // cached profile's flag is updated to agree with the screen without a refetch, and the
            // null check covers a result that arrives before any profile load has succeeded.
            modifyLoginPass.setVisibility(View.VISIBLE);
            modifyLoginSet.setVisibility(View.GONE);
            if(userMessage1 != null){
                userMessage1.setSetPassword(true);
            }
        } else if (requestCode == 3) {
            // Code 3 means the privacy-password check passed, so the settings screen opens now.
            startActivitywithnoBundle(PrivacyPasswordActivity.class);
        }
    }

    @Override
    protected void setUpViews() {
        modifyLoginPass = findViewById(R.id.modify_login_pass);
        needpass_detail = (TextView) findViewById(R.id.needpass_detail);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tvWeixin = (TextView) findViewById(R.id.tv_weixin);
        tvQq = (TextView) findViewById(R.id.tv_qq);
        needPassPass = (LinearLayout) findViewById(R.id.need_pass_pass);
        gestrue_pass_linear = (LinearLayout) findViewById(R.id.gestrue_pass_linear);
        gestruePass = (TextView) findViewById(R.id.gestrue_pass);
        zhiwenSwitch = (ImageView) findViewById(R.id.zhiwen_switch);
        modifyGestruePass = (LinearLayout) findViewById(R.id.modify_gestrue_pass);
        zhiwenLinear = (LinearLayout) findViewById(R.id.zhiwen_linear);
        mQcTvClear = (TextView) findViewById(R.id.qc_tv_clear);
        modifyLoginSet = (TextView) findViewById(R.id.modify_login_set);
        logoutTv = findViewById(R.id.qc_tv_logout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in setUpDatas, so the bus stops delivering events to
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshUserMessage(String message){
        // Profile refresh events and phone/email change events just reload the profile.
        if(message.equals("EVENT_KEY_FRESH_USER_MESSAGE")||(message.equals("EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS"))){
            loadPersonMessage();
        }else if(message.equals("EVENT_KEY_FRESH_CHANGE_WEIXIN_SUCSSUS")){
            // After a WeChat change the label and the cached wxBind are cleared at once, so until
            // the reload returns the click handler treats WeChat as unbound.
            tvWeixin.setText("");
            if(userMessage1!= null){
                userMessage1.setWxBind("");
            }
            loadPersonMessage();
        }else if(message.equals("EVENT_KEY_FRESH_CHANGE_QQ_SUCSSUS")){
            // The same clearing for QQ: until the reload returns, a QQ click does nothing.
            tvQq.setText("");
            if(userMessage1!= null){
                userMessage1.setQqBind("");
            }
            loadPersonMessage();
        }else if(message.equals("EVENT_KEY_MODIFY_RIVATE_PASS")){
            // A privacy-password change only needs the local label recomputed, with no network
            // request.
            setUpPrivatePassText();
        }
    }

    @Subscribe
    public void refreshUserMessage(EventActionBean bean) {
        // The exit-app action finishes this screen.
        if ("com.calvovo.smarttool.exitapp".equals(bean.getAction_key())) {
            this.context.finish();
        }
    }

    private void setUpPrivatePassText() {
        // Derives the privacy row label from passType and the saved passwords. passType 1 shows
        // the not-in-use text. For 2 or any other value, a gesture lock with a pattern, or a
        // numeric password, counts as configured and shows the in-use or app-launch text.
        SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
        int passType = safeCenterBean.getPassType();
        if(passType == 1){
            gestruePass.setText(R.string.privacyPassword_dontuse);
        }else if(passType == 2){
            if (safeCenterBean.isGesturePassLock() && safeCenterBean.getmChosenPattern() != null) {
                gestruePass.setText(R.string.privacyPassword_launching);
            } else if (safeCenterBean.getPasswordType() == 2 && !TextUtils.isEmpty(safeCenterBean.getNumPassString())) {
                gestruePass.setText(R.string.privacyPassword_launching);
            } else {
                gestruePass.setText(R.string.privacyPassword_dontuse);
                // With no password configured, passType is rewritten to 1 and saved, so the stored
                // type matches the label and the next call takes the first branch directly.
                safeCenterBean.setPassType(1);
                GestrueUtils.saveSafeCenterList(safeCenterBean);
            }
        }else{
            if (safeCenterBean.isGesturePassLock() && safeCenterBean.getmChosenPattern() != null) {
                gestruePass.setText(R.string.user_gesture_start_app_use);
            } else if (safeCenterBean.getPasswordType() == 2 && !TextUtils.isEmpty(safeCenterBean.getNumPassString())) {
                gestruePass.setText(R.string.user_gesture_start_app_use);
            } else {
                gestruePass.setText(R.string.privacyPassword_dontuse);
                safeCenterBean.setPassType(1);
                GestrueUtils.saveSafeCenterList(safeCenterBean);
            }
        }

    }

    /**
     * 第三方登录信息
     */
    private void loadWeixinLogin(Map<String, String> params) {
        showLoadingDialog();
        // The caller's string params are copied into an Object map, so the device terminal code
        // can be added before the map is sent as a JSON body to bindWeChat.
        Map<String, Object> parame = new HashMap<>();
        parame.putAll(params);
        parame.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .bindWeChat(GsonUtils.createJsonRequestBody(parame))
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // A successful bind reloads the profile, so the WeChat label and the
                            // cached wxBind pick up the new state.
                            loadPersonMessage();
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * 第三方登录信息
     */
    private void loadQQLogin(Map<String, String> qqLoginParams) {
        showLoadingDialog();
        Map<String, Object> parame = new HashMap<>();
        parame.putAll(qqLoginParams);
        // uid prefers a non-empty unionid over the supplied uid. For example, {unionid:"u1",
        // uid:"x"} sends uid "u1", while an empty unionid leaves uid as "x".
        if (qqLoginParams != null && qqLoginParams.containsKey("unionid") && !TextUtils.isEmpty(qqLoginParams.get("unionid"))) {
            parame.put("uid", qqLoginParams.get("unionid"));
        } else if (qqLoginParams != null && qqLoginParams.containsKey("uid") && !TextUtils.isEmpty(qqLoginParams.get("uid"))) {
            parame.put("uid", qqLoginParams.get("uid"));
        }
        parame.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .bindQQ(GsonUtils.createJsonRequestBody(parame))
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // On success the masked email is rewritten and the profile reloaded
                            // only when the stored email is longer than seven characters.
                            if(!TextUtils.isEmpty(UserInfoPref.getInstance().getEmail()) && UserInfoPref.getInstance().getEmail().length() > 7){
                                tvMobile.setText(UserInfoPref.getInstance().getEmail().substring(0,3) + "****" + UserInfoPref.getInstance().getEmail().substring(7));
                                loadPersonMessage();
                            }
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    private void loadPersonMessage() {
        // The loading dialog is hidden on each outcome: success, server failure and network error.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getUserinfo()
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // The profile is kept in the field and also saved to UserInfoPref as
                            // JSON, together with the old mobile number.
                            userMessage1 = result.getData();
                            UserInfoPref.getInstance().putUserMessage(GsonUtils.getInstance().getGson().toJson(userMessage1).toString())
                                    .putOldMobile(userMessage1.getOldMobile());
                            // trim() is called on the email directly, so this branch expects
                            // getEmail() to be non-null.
                            if (!TextUtils.isEmpty(userMessage1.getEmail().trim())){
                                tvEmail.setText(R.string.user_binded);
                            }else{
                                tvEmail.setText("");
                            }
                            if(!TextUtils.isEmpty(UserInfoPref.getInstance().getEmail()) && UserInfoPref.getInstance().getEmail().length() > 7){
                                tvMobile.setText(UserInfoPref.getInstance().getEmail().substring(0,3) + "****" + UserInfoPref.getInstance().getEmail().substring(7));
                            }
                            // WeChat shows as bound only when wxBind is "1" and the nickname is
                            // non-empty.
                            if (!TextUtils.isEmpty(userMessage1.getNickName()) && "1".equals(userMessage1.getWxBind())) {
                                tvWeixin.setText(R.string.user_binded);
                            } else {
                                tvWeixin.setText("");
                            }
                            if ("1".equals(userMessage1.getQqBind())) {
                                tvQq.setText(R.string.user_binded);
                            } else {
                                tvQq.setText("");
                            }
                            // Exactly one of the set-password and modify-password entries is
                            // visible, chosen by isSetPassword.
                            if (userMessage1.isSetPassword()) {
                                modifyLoginPass.setVisibility(View.VISIBLE);
                                modifyLoginSet.setVisibility(View.GONE);
                            }else{
                                modifyLoginPass.setVisibility(View.GONE);
                                modifyLoginSet.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.show(result.getMsg());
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
