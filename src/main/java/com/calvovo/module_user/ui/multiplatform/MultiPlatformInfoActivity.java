/*
 * Shows the PC and web-app addresses from the shared system config, copies either one to the
 * clipboard on tap, and shows the user's WeChat bind and follow status. Each resume fetches the
 * user profile, keeps it in userMessage1, caches it as JSON in UserInfoPref and recolours the
 * WeChat row. A second request then reads the "pushswitchwx" custom setting to label the
 * notification row. Tapping the WeChat row reads the last profile loaded: when both flags are "1"
 * it opens WeChat, otherwise it fills and shows one reused WeixinNoticeOpenDialog. The network
 * callbacks write to the views and to the default colours that setUpViews captures.
 */
package com.calvovo.module_user.ui.multiplatform;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.PushAndPermisionNoticeUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.widght.WeixinNoticeOpenDialog;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/user/multi_platform")
public class MultiPlatformInfoActivity extends BaseTitleActivity {
    /**
     * View references are assigned in setUpViews, and the click handlers and network callbacks
     * write to them later.
     */
    private TextView mQcTvWechatName,tvPcUrl,tvWebUrl,tv_wechat_set;
    private WeixinNoticeOpenDialog weixinNoticeOpenDialog;
    private LinearLayout ll_weixin,ll_wechat_set;
    /**
     * Stays null until the first successful profile load, and keeps the last good value if a later
     * load fails.
     */
    private LoginMessage userMessage1;
    private CommonDialog commonDialog;
    /**
     * The layout's original text colours, kept so a row can be reset after it has been tinted.
     */
    private ColorStateList wechatNameDefaultColors,wechatSetDefaultColors;
    @Override
    protected void setUpViews() {
        title.setBackground(null);
        mTitle.setText(R.string.myPage_devices);
        mQcTvWechatName = findViewById(R.id.qc_tv_wechat_name);
        tv_wechat_set = findViewById(R.id.tv_wechat_set);
        tvPcUrl = findViewById(R.id.tv_pc_url);
        tvWebUrl = findViewById(R.id.tv_web_url);
        ll_weixin = findViewById(R.id.ll_weixin);
        ll_wechat_set = findViewById(R.id.ll_wechat_set);
        // These are read before any setTextColor call, so that resetting later restores the layout
        // colour and not a tint.
        wechatNameDefaultColors = mQcTvWechatName.getTextColors();
        wechatSetDefaultColors = tv_wechat_set.getTextColors();
    }

    @Override
    protected void setUpDatas() {
        // Constant.systemConfig must already be filled in, because both addresses are read from it
        // directly.
        tvPcUrl.setText(Constant.systemConfig.getWebUrl());
        tvWebUrl.setText(Constant.systemConfig.getWebAppUrl());
    }

    @Override
    protected void setListenner() {
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: a second tap that comes too soon after the last one is ignored.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // No profile has loaded yet, so the status is unknown and a toast is shown instead
                // of the dialog.
                if (userMessage1 ==null){
                    ToastUtils.showCenter(getString(R.string.user_load_weixin_info_failed),context);
                    return;
                }
                // Each flag counts as set only when it is exactly the string "1". Any other value,
                // including null, counts as unset, because "1".equals(null) is false.
                if ("1".equals(userMessage1.getWxBind()) && "1".equals(userMessage1.getWxConcerns())) {
                    PushAndPermisionNoticeUtils.openWechat(context);
                    return;
                } {
                    // The dialog is created on the first tap and reused after that. Every setter
                    // below runs on each tap, so text left from an earlier state is overwritten.
                    if (weixinNoticeOpenDialog == null) {
                        weixinNoticeOpenDialog  = new WeixinNoticeOpenDialog(context);
                    }
                    // The dialog is shown first and its content is set afterwards, on the visible
                    // instance.
                    weixinNoticeOpenDialog.show();
                    // Example: bind "0" and follow "1" give the unbound text, the followed text
                    // with the app name and the "to bind" right title.
                    if (!"1".equals(userMessage1.getWxBind())) {
                        weixinNoticeOpenDialog.setWeixinContent(getString(R.string.user_weixin_unbind))
                                .setWeixinContentColor(Color.parseColor("#232323"));
                    } else {
                        weixinNoticeOpenDialog.setWeixinContent(getString(R.string.user_weixin_binded))
                                .setWeixinContentColor(Color.parseColor("#2899FB"));
                    }
                    if (!"1".equals(userMessage1.getWxConcerns())) {
                        weixinNoticeOpenDialog.setWeixinFoucesContent(String.format(getString(R.string.user_weixin_public_unfollow),getString(R.string.app_name)))
                                .setWeixinFoucesContentColor(Color.parseColor("#232323"));
                    } else {
                        weixinNoticeOpenDialog.setWeixinFoucesContent(String.format(getString(R.string.user_weixin_public_followed),getString(R.string.app_name)))
                                .setWeixinFoucesContentColor(Color.parseColor("#2899FB"));
                    }
                    // The right button title depends only on the bind flag, so an unbound user
                    // sees "to bind" whatever the follow flag holds.
                    if (!"1".equals(userMessage1.getWxBind())) {
                        weixinNoticeOpenDialog.setRightTitle(getString(R.string.user_to_bind));
                    } else {
                        weixinNoticeOpenDialog.setRightTitle(getString(R.string.user_to_follow));
                    }
                    // Confirm always dismisses the dialog. Only when the user is bound does it
                    // copy the app name to the clipboard and open WeChat. The flag is read from
                    // userMessage1 at click time, so a profile reload in between can change the
                    // result.
                    weixinNoticeOpenDialog.setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            weixinNoticeOpenDialog.dismiss();
                            if ("1".equals(userMessage1.getWxBind())){
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText(null, context.getString(com.calvovo.lib_qccommon.R.string.app_name)));
                                ToastUtils.show(getString(R.string.user_copy_and_pasted_to_weixin));
                                PushAndPermisionNoticeUtils.openWechat(context);
                            }
                        }
                    });
                }

            }
        });
        ll_wechat_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the WeChat notice screen through ARouter with no extras.
                ARouter.getInstance().build("/schedule/weixin_notice").navigation();
            }
        });
        findViewById(R.id.qc_ll_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // The address is read again from the config at click time, not from the TextView,
                // so a changed config is copied even if the label is stale.
                String url = Constant.systemConfig.getWebUrl();
                setClipboard(url);
                ToastUtils.show(getString(R.string.user_copy_success));
            }
        });
        findViewById(R.id.qc_ll_web_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                String webappUrl = Constant.systemConfig.getWebAppUrl();
                setClipboard(webappUrl);
                ToastUtils.show(getString(R.string.user_copy_success));
            }
        });

    }
    @Override
    protected int generateLayout() {
        return R.layout.activity_multi_platform;
    }

    /**
     * Copies the given params into a map that also takes an Object value, and adds a "device"
     * entry. The loading dialog is hidden on success, on failure and on error. When binding
     * succeeds, the profile is reloaded with isShow true so the follow prompt can appear.
     */
    private void loadWeixinLogin(Map<String, String> params) {
        showLoadingDialog();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.putAll(params);
        hashMap.put("device", AppUtils.getErminalCode(context));

        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .bindWeChat(GsonUtils.createJsonRequestBody(hashMap))
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> loginMessageBaseResult) {
                        hideLoadingDialog();
                        if (loginMessageBaseResult.isSuccessful()) {
                            loadPersonMessage(true);
                        } else {
                            // A failed result only shows the server message; the profile is not
                            // reloaded.
                            ToastUtils.show(loginMessageBaseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets the status pick up changes made in WeChat or on other
        // screens, without showing the follow prompt.
        loadPersonMessage(false);
    }
    /**
     * isShow decides whether an unfollowed user gets the follow prompt after this load.
     */
    private void loadPersonMessage(boolean isShow) {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getUserinfo()
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            userMessage1 = result.getData();
                            // The notification-row request starts only after a successful profile
                            // load and works on this profile object.
                            queryWxSetConfig(userMessage1);
                            LoginMessage loginMessage = userMessage1;
                            // The whole profile is cached as JSON, and the old mobile number is
                            // stored as its own entry.
                            UserInfoPref.getInstance()
                                    .putUserMessage(GsonUtils.getInstance().getGson().toJson(loginMessage))
                                    .putOldMobile(loginMessage.getOldMobile());
                            // Both branches set the same text; only the colour shows whether bind
                            // and follow are both "1".
                            if ("1".equals(loginMessage.getWxBind()) && "1".equals(loginMessage.getWxConcerns())) {
                                mQcTvWechatName.setTextColor(getResources().getColor(R.color.tint_common_text_color));
                                mQcTvWechatName.setText(R.string.user_open);

                            } else {
                                mQcTvWechatName.setTextColor(wechatNameDefaultColors);
                                mQcTvWechatName.setText(R.string.user_open);
                            }
                            // This runs only when the caller asked for the prompt and the follow
                            // flag is not "1". The dialog text says bound without checking
                            // getWxBind.
                            if (isShow && !"1".equals(loginMessage.getWxConcerns())) {
                                if (weixinNoticeOpenDialog == null) {
                                    weixinNoticeOpenDialog  = new WeixinNoticeOpenDialog(context);
                                }
                                weixinNoticeOpenDialog.show();
                                weixinNoticeOpenDialog.setWeixinContent(getString(R.string.user_weixin_binded))
                                        .setWeixinContentColor(Color.parseColor("#2899FB"));
                                weixinNoticeOpenDialog.setWeixinFoucesContent(String.format(getString(R.string.user_weixin_public_unfollow),getString(R.string.app_name)))
                                        .setWeixinFoucesContentColor(Color.parseColor("#232323"));
                                weixinNoticeOpenDialog.setRightTitle(getString(R.string.user_to_follow));
                                // Unlike the row's tap handler, this confirm copies the app name
                                // and opens WeChat without checking the bind flag.
                                weixinNoticeOpenDialog.setConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        weixinNoticeOpenDialog.dismiss();
                                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                                        cmb.setPrimaryClip(ClipData.newPlainText(null, context.getString(com.calvovo.lib_qccommon.R.string.app_name)));
                                        ToastUtils.show(getString(R.string.user_copy_and_pasted_to_weixin));
                                        PushAndPermisionNoticeUtils.openWechat(context);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On error the loading dialog is hidden, while userMessage1 and the views
                        // keep their previous state.
                        hideLoadingDialog();
                    }
                });
    }
    /**
     * Asks for a list of custom settings that holds the single key "pushswitchwx", and reads that
     * key from the returned map.
     */
    private void queryWxSetConfig(LoginMessage userMessage) {
        Map<String, Object> hashMap = new HashMap<>();
        List<String> customs = new ArrayList<>();
        customs.add("pushswitchwx");
        hashMap.put("customs", customs);
        HttpUtils.createRetrofit(getApplicationContext(), UserAPIService.API.class).loadCustomList(GsonUtils.createJsonRequestBody(hashMap))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {

                    @Override
                    public void onNext(BaseResult<Map<String, String>> result) {
                        if (result.isSuccessful()) {
                            // If the data or the key is missing, the row shows the advice text and
                            // its current colour is left as it is.
                            if (result.getData() == null) {
                                tv_wechat_set.setText(R.string.user_advice_open);
                                return;
                            }
                            if (result.getData().get("pushswitchwx") == null){
                                tv_wechat_set.setText(R.string.user_advice_open);
                                return;
                            }
                            // The stored string is parsed as an integer: "1" gives true and "0"
                            // gives false.
                            boolean pushWx = Integer.valueOf(result.getData().get("pushswitchwx")) == 1;
                            // The enabled label and tint need all three: the switch on, followed
                            // and bound. Example: switch 1, follow "1", bind "0" gives the advice
                            // text in the default colour.
                            if (pushWx && "1".equals(userMessage.getWxConcerns()) && "1".equals(userMessage.getWxBind())){
                                tv_wechat_set.setText(R.string.focus_focusing_lockAuthorization_usageInitiated);
                                tv_wechat_set.setTextColor(context.getResources().getColor(R.color.tint_common_text_color));
                            }else {
                                tv_wechat_set.setText(R.string.user_advice_open);
                                tv_wechat_set.setTextColor(wechatSetDefaultColors);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    /**
     * 设置系统剪贴板的值
     */
    public void setClipboard(String message) {
        // Replaces the primary clip with plain text under the fixed label "Label".
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", message);
        cm.setPrimaryClip(clipData);
    }
    /**
     * Sends type "wx" to the unbind endpoint. The loading dialog is hidden whether the call
     * succeeds or fails.
     */
    private void loadUnBandWeixin() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "wx");
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .unbindWeChat(GsonUtils.createJsonRequestBody(hashMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            ToastUtils.show(getString(R.string.user_unbind_success));
                            // The null check covers an unbind that finishes before any profile has
                            // loaded. In that case nothing local is updated, and the next resume
                            // refreshes the profile.
                            if (userMessage1 != null) {
                                // Only the nickname and bind flag are reset before the profile is
                                // cached again; the follow flag is kept. The next tap therefore
                                // shows the unbound dialog.
                                userMessage1.setNickName("");
                                userMessage1.setWxBind("0");
                                UserInfoPref.getInstance().putUserMessage(GsonUtils.getInstance().getGson().toJson(userMessage1));
                                mQcTvWechatName.setText(R.string.user_open);
                            }
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg(), context);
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
