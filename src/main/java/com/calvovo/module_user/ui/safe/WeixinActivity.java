/*
 * Shows whether a WeChat or QQ account is linked and lets the user unlink it. The intent extra
 * "type" is stored in useType. setUpDatas uses it to pick the titles and to read the linked name
 * from the cached LoginMessage JSON. The button click uses it to pick the confirmation dialog and
 * the request. Confirming calls loadUnBandWeixin or loadUnBandQQ, which post a JSON body to the
 * user API, show a success dialog that closes the screen, and broadcast an EventBus string. The
 * activity registers with EventBus in setUpDatas, unregisters in onDestroy, and closes itself when
 * one specific string event arrives.
 */
package com.calvovo.module_user.ui.safe;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeixinActivity extends BaseTitleActivity {

    private TextView tvMobile;
    private Button login;
    private TextView tvName;

    /**
     * Created on the first click and reused afterwards; each click sets its title, content and
     * confirm listener again after show().
     */
    private CommonDialog commonDialog;

    /**
     * Stays null when the intent has no extras. setUpDatas treats anything but "0" as QQ when
     * setting titles, while the name lookup and the click handler treat anything but "1" as
     * WeChat.
     */
    private String useType; // 0 微信 1 QQ

    @Override
    protected int generateLayout() {
        return R.layout.activity_weixin;
    }

    @Override
    protected void setUpDatas() {
        // Pairs with unregister in onDestroy; without this registration bandSussess never receives
        // events.
        EventBus.getDefault().register(this);
        if (getIntent().getExtras() != null) {
            useType = getIntent().getExtras().getString("type");
            if ("0".equals(useType)) {
                mTitle.setText(R.string.user_weixin_account);
                tvName.setText(R.string.user_weixin_account);
            } else {
                mTitle.setText(R.string.user_qq_account);
                tvName.setText(R.string.user_qq_account);
            }
            // When the cached user message is empty or parses to null, the account label keeps its
            // layout text.
            String userMessage = UserInfoPref.getInstance().getUserMessage();
            if (!TextUtils.isEmpty(userMessage)) {
                Type type = new TypeToken<LoginMessage>() {
                }.getType();
                LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userMessage, type);
                if (loginMessage != null) {
                    // Only QQ mode relabels the button as unbind-QQ; WeChat mode keeps the
                    // layout's button text and shows the nickname.
                    if ("1".equals(useType)) {
                        tvMobile.setText(loginMessage.getQqName());
                        login.setText(R.string.user_unbind_qq);
                    } else {
                        tvMobile.setText(loginMessage.getNickName());
                    }
                }
            }
        }
    }

    @Override
    protected void setListenner() {
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches share one dialog, so each click replaces the previous confirm
                // listener; that listener dismisses the dialog before starting the request.
                if ("1".equals(useType)) {
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(context);
                    }
                    commonDialog.show();
                    commonDialog
                            .setTitle(getString(R.string.user_unbind))
                            .setContent(getString(R.string.user_tips_unbind_qq))
                            .setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    loadUnBandQQ();
                                }
                            });
                } else {
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(context);
                    }
                    commonDialog.show();
                    commonDialog
                            .setTitle(getString(R.string.user_unbind))
                            .setContent(getString(R.string.user_tips_unbind_weixin))
                            .setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    loadUnBandWeixin();
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void setUpViews() {
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        login = (Button) findViewById(R.id.login);
        tvName = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default EventBus; only this exact key closes the screen,
     * and other strings are ignored.
     */
    @Subscribe
    public void bandSussess(String eventKey) {
        if (eventKey.equals("EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS")) {
            context.finish();
        }
    }

    /**
     * 解绑微信账号
     */
    private void loadUnBandWeixin() {
        // Becomes a one-field JSON body, type = "wx", through GsonUtils.createJsonRequestBody.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "wx");
        // Both onNext and onError hide the loading dialog, so every outcome removes it.
        showLoadingDialog();
        HttpUtils
                .createRetrofit(context, UserAPIService.API.class)
                .unbindWeChat(GsonUtils.createJsonRequestBody(paramMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        hideLoadingDialog();
                        // On success the notice dialog is shown and the refresh key is posted for
                        // other subscribers. On a failed result the server message appears as a
                        // centered toast and the screen stays open.
                        if (o.isSuccessful()) {
                            noticeWeixinUnBandDialog();
                            EventBus.getDefault().post("EVENT_KEY_FRESH_CHANGE_WEIXIN_SUCSSUS");
                        } else {
                            ToastUtils.showCenter(o.getMsg(), context);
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
     * 解绑QQ账号
     */
    private void loadUnBandQQ() {
        // Same flow as loadUnBandWeixin, with type = "qq", the unbindQQ call and a QQ event key.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "qq");
        showLoadingDialog();
        HttpUtils
                .createRetrofit(context, UserAPIService.API.class)
                .unbindQQ(GsonUtils.createJsonRequestBody(paramMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        hideLoadingDialog();
                        if (o.isSuccessful()) {
                            noticeQQnUnBandDialog();
                            EventBus.getDefault().post("EVENT_KEY_FRESH_CHANGE_QQ_SUCSSUS");
                        } else {
                            ToastUtils.showCenter(o.getMsg(), context);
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
     * 解绑成功弹框
     */
    private void noticeWeixinUnBandDialog() {
        // A one-button notice: the left button is hidden, the right one is labeled as an
        // acknowledgement, and confirming finishes the activity.
        CommonDialog dialog = new CommonDialog(context)
                .setTitle(getString(R.string.user_unbind_success))
                .setContent(getString(R.string.user_tips_unbind_weixin_content))
                .setLeftVisibility(View.GONE)
                .setRightTitle(getString(R.string.popup_matterNotification_gotIt))
                .setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.finish();
                    }
                });

        // Back or an outside tap cannot dismiss it, so the confirm button, which closes the
        // screen, is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * 解绑QQ成功弹框
     */
    private void noticeQQnUnBandDialog() {
        // Same as noticeWeixinUnBandDialog with the QQ content string: it cannot be cancelled and
        // finishes the activity on confirm.
        CommonDialog dialog = new CommonDialog(context)
                .setTitle(getString(R.string.user_unbind_success))
                .setContent(getString(R.string.user_tips_unbind_qq))
                .setLeftVisibility(View.GONE)
                .setRightTitle(getString(R.string.popup_matterNotification_gotIt))
                .setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.finish();
                    }
                });

        dialog.setCancelable(false);
        dialog.show();
    }
}
