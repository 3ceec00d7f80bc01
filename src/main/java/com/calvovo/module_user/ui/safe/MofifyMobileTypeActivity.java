/*
 * Shows the account's bound email with a button that sends an email verification code, or a link
 * to BandEmailActivity when no email is bound. The profile comes from JSON cached in UserInfoPref.
 * If parsing that JSON yields null, loadPersonMessage fetches the profile from the server and
 * refreshes the same views. The "type" intent extra picks the title and the type value of the
 * email-code request, and it is forwarded to ModifyEmailActivity on success. The activity
 * registers with EventBus in setUpDatas and unregisters in onDestroy. In between, it closes on the
 * change-success event and reloads the profile on the refresh event.
 */
package com.calvovo.module_user.ui.safe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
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

public class MofifyMobileTypeActivity extends BaseTitleActivity {

    /**
     * MOBILE_TYPE and EAMIL_TYPE both produce the change-email title; WEIXIN_TYPE and any unlisted
     * value fall to the unbind-WeChat title.
     */
    public static final int MOBILE_TYPE = 1;

    public static final int EAMIL_TYPE = 2;

    public static final int WEIXIN_TYPE = 3;

    public static final int UN_BANDWMAIL_TYPE = 4;//解除邮箱绑定

    private Button login;

    private LinearLayout llEmail;

    private TextView tvEmail;

    /**
     * Parsed or fetched profile; while it is null, the login button does nothing.
     */
    private LoginMessage userMessage1;

    private LinearLayout llEmailBand;

    private TextView tvBand;

    /**
     * Set from the "type" extra; it stays 0 when there are no extras, and 0 leads to request type
     * "1" in sendEmailCode.
     */
    private int type;

    @Override
    protected void setUpDatas() {
        EventBus.getDefault().register(this);

        String personMessage = UserInfoPref.getInstance().getUserMessage();

        // When the cached string is empty, neither the cached path nor the server fetch runs, so
        // both layouts keep their layout-file visibility.
        if (!TextUtils.isEmpty(personMessage)) {
            // This local Type shadows the int field only inside this block; the field itself is
            // assigned further down from the intent.
            Type type = new TypeToken<LoginMessage>() {
            }.getType();

            userMessage1 = GsonUtils.getInstance().getGson().fromJson(personMessage, type);
            if (userMessage1 != null) {
                if (!TextUtils.isEmpty(userMessage1.getEmail())) {
                    tvEmail.setText(userMessage1.getEmail());
                    llEmail.setVisibility(View.VISIBLE);
                    llEmailBand.setVisibility(View.GONE);
                } else {
                    llEmail.setVisibility(View.GONE);
                    llEmailBand.setVisibility(View.VISIBLE);
                }
            } else {
                loadPersonMessage();
            }
        }


        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the bundle has no "type" key.
            type = bundle.getInt("type");
            if (type == MOBILE_TYPE || type == EAMIL_TYPE) {
                mTitle.setText(getString(R.string.user_change_email));
            } else if (type == UN_BANDWMAIL_TYPE) {
                mTitle.setText(getString(R.string.user_unbind_email));
            } else {
                mTitle.setText(getString(R.string.user_unbind_weixin));
            }
        }
    }

    @Override
    protected void setListenner() {
        // The login click requires tvEmail to be selected, so it is marked selected here together
        // with the check drawable on its right.
        tvEmail.setSelected(true);
        tvEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, SkinCompatResources.getDrawable(context, R.drawable.dialog_icon_item_click), null);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the utility's fast-click window are dropped, so a double
                // tap sends only one email.
                if (!PreventFastClickUtil.isNotFastClick()) return;
                if (tvEmail.isSelected() && userMessage1 != null) {
                    sendEmailCode(userMessage1.getEmail());
                }
            }


        });
        tvBand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(BandEmailActivity.class);
            }
        });
    }

    @Override
    protected void setUpViews() {

        llEmail = (LinearLayout) findViewById(R.id.ll_email);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        llEmailBand = (LinearLayout) findViewById(R.id.ll_email_band);
        tvBand = (TextView) findViewById(R.id.tv_band);
        login = (Button) findViewById(R.id.login);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void bandSussess(String event) {

        // The change-success string is the one posted by ModifyMobileNextActivity; the
        // profile-refresh string triggers a server reload instead.
        if (event.equals("EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS")) {
            context.finish();
        } else if ("EVENT_KEY_FRESH_USER_MESSAGE".equals(event)) {
            loadPersonMessage();
        }

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_mofify_mobile;
    }


    //发送邮箱验证码
    private void sendEmailCode(String emailString) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("email", emailString);
        // The request type depends on the field: "7" for UN_BANDWMAIL_TYPE, "1" for every other
        // value, including 0.
        if (type == UN_BANDWMAIL_TYPE) {
            requestMap.put("type", "7");
        } else {
            requestMap.put("type", "1");
        }
        requestMap.put("productName", getString(R.string.app_name));
        requestMap.put("device", AppUtils.getErminalCode(context));

        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .sendEmailCode(GsonUtils.createJsonRequestBody(requestMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    Bundle bundle = new Bundle();
                    // The same type is forwarded so the next screen continues the same flow.
                    bundle.putInt("type", type);

                    startActivity(ModifyEmailActivity.class, bundle);
                } else {
                    ToastUtils.showCenter(result.getMsg(), context);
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
     * Fetches the profile and applies the same email-or-bind visibility rule as the cached path; a
     * failed result or an error only hides the loading dialog.
     */
    private void loadPersonMessage() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class).getUserinfo()
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
            @Override
            public void onNext(BaseResult<LoginMessage> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    userMessage1 = baseResult.getData();
                    if (!TextUtils.isEmpty(userMessage1.getEmail())) {
                        tvEmail.setText(userMessage1.getEmail());
                        llEmail.setVisibility(View.VISIBLE);
                        llEmailBand.setVisibility(View.GONE);
                    } else {
                        llEmail.setVisibility(View.GONE);
                        llEmailBand.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
            }
        });

    }
}
