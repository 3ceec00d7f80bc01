/*
 * Shows the email cached in UserInfoPref and offers two actions. The first requests a code for
 * that address and, on success, opens ModifyEmailActivity with type 2. The second, the unbind
 * link, opens MofifyMobileTypeActivity with type 4. Both reads parse the cached user-message JSON
 * into LoginMessage and stop quietly when the JSON is empty or parses to null. The activity is
 * registered on EventBus from setUpDatas until onDestroy; while registered, bandSussess closes it
 * when the change-success string arrives.
 */
package com.calvovo.module_user.ui.safe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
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

/**
 * 邮箱
 */

public class EmailActivity extends BaseTitleActivity {

    /**
     * Displays the cached email address.
     */
    private TextView mobileCheck;
    private Button login;
    private TextView tvUnbandEmail;

    @Override
    protected int generateLayout() {
        return R.layout.activity_email;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.user_email_title);
        // Registration comes before the early return, so it happens even with no cached data and
        // always pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        String userMessage = UserInfoPref.getInstance().getUserMessage();
        if (TextUtils.isEmpty(userMessage)) {
            return;
        }
        Type type = new TypeToken<LoginMessage>() {
        }.getType();
        LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userMessage, type);
        // If parsing yields null, the label keeps its layout text.
        if (loginMessage != null) {
            mobileCheck.setText(loginMessage.getEmail());

        }
    }

    @Override
    protected void setListenner() {
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmailCode();
            }
        });
        tvUnbandEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                startActivity(MofifyMobileTypeActivity.class, bundle);
            }
        });
    }


    /**
     * 邮箱验证码
     */
    private void sendEmailCode() {
        // Re-reads the cache at tap time instead of using the label, so the request carries the
        // stored value.
        String userMessage = UserInfoPref.getInstance().getUserMessage();
        if (TextUtils.isEmpty(userMessage)) {
            return;
        }
        Type type = new TypeToken<LoginMessage>() {
        }.getType();
        LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userMessage, type);
        if (loginMessage == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("email", loginMessage.getEmail());
        params.put("type", "1");
        params.put("productName", getString(R.string.app_name));
        params.put("device", AppUtils.getErminalCode(context));
        // The loading dialog is shown only after both early returns have been passed, so those
        // returns never leave it open.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class).sendEmailCode(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            Bundle bundle = new Bundle();
                            // A code request that succeeds moves on to the edit screen; a failure
                            // stays here and toasts the server message.
                            bundle.putInt("type", 2);
                            startActivity(ModifyEmailActivity.class, bundle);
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

    @Override
    protected void setUpViews() {
        mobileCheck = findViewById(R.id.mobile_check);
        login = findViewById(R.id.login);
        tvUnbandEmail = (TextView) findViewById(R.id.tv_unbandEmail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the exact change-success string closes this screen. Other strings, such as the refresh
     * event from BandEmailActivity, are ignored.
     */
    @Subscribe
    public void bandSussess(String event) {
        if (event.equals("EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS")) {
            EmailActivity.this.context.finish();
        }
    }


}
