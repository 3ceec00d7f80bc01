/*
 * Shows the reminder-method settings screen: the system ring mode, the WeChat public-account push
 * switch, and the message count for the phone and SMS reminders. setUpDatas registers with
 * EventBus, sets the title, starts the server request and fills the ring label from UserInfoPref.
 * It relies on the views already being bound by setUpViews. The response fills the WeChat and
 * count labels and caches weixinValue and messageCount, which the click handlers later pass to the
 * sub-screens. Two EventBus subscribers refresh the ring and WeChat labels while the screen is
 * alive, and onDestroy unregisters.
 */
package com.calvovo.module_user.ui.noticesetting.noticetype;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.RemindType;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.ui.customization.FinishNoticeActivity;
import com.calvovo.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提醒设置 （提醒方式）
 */

public class NoticeTypeActivity extends BaseTitleActivity {
    /**
     * Values compared with UserInfoPref's schedule notice type; any other stored value leaves
     * tvSystem showing its layout default.
     */
    public static final int VIBRATE = 1;
    public static final int QUIET = 2;
    public static final int RING = 3;
    public static final int RING_AND_VIBRATE = 4;
    /**
     * "-1" marks that no WeChat switch value has arrived yet, either from the server or from an
     * event.
     */
    private String weixinValue = "-1";
    /**
     * Stays null until a response contains a msgcount row.
     */
    private String messageCount;


    private LinearLayout ringLinear;
    private TextView tvSystem, tvWeixin, tvNoticePhone, tvNoticeSms;
    private RemindType remindType;//微信公众号信息

    private LinearLayout programLinear;
    private LinearLayout phoneLinear;
    private LinearLayout smsLinear;


    @Override
    protected int generateLayout() {
        return R.layout.activity_notice_type;
    }

    @Override
    protected void setUpDatas() {
        // Paired with the unregister in onDestroy so the subscribers below stop receiving events
        // once the activity is gone.
        EventBus.getDefault().register(this);
        mTitle.setText(R.string.user_notice_type);
        // Asynchronous: the ring label below is set at once, while the WeChat and count labels
        // wait for onNext.
        loadGetWeixinSetting();

        int ringType = UserInfoPref.getInstance().getScheduleNoticeType();
        if (ringType == VIBRATE) {
            tvSystem.setText(getString(R.string.functions_vibrate));
        } else if (ringType == QUIET) {
            tvSystem.setText(getString(R.string.functions_mute));
        } else if (ringType == RING) {
            tvSystem.setText(getString(R.string.functions_ringtone));
        } else if (ringType == RING_AND_VIBRATE) {
            tvSystem.setText(getString(R.string.functions_ringtoneAndVibrate));
        }
    }

    @Override
    protected void setListenner() {
        ringLinear.setOnClickListener(new View.OnClickListener() {
            //系统铃声和通知
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(FinishNoticeActivity.class);
            }
        });

        programLinear.setOnClickListener(new View.OnClickListener() {
            //公众号
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Before any value is known, the sub-screen gets an empty bundle with no
                // RIMIND_TYPE_SETTING key.
                if (!"-1".equals(weixinValue)) {
                    bundle.putString("RIMIND_TYPE_SETTING", weixinValue);
                }
                startActivity(WeixinNoticeActivity.class, bundle);
            }
        });

        phoneLinear.setOnClickListener(new View.OnClickListener() {
            //电话，0来电方式，1短信方式
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The phone and SMS rows open the same activity and differ only in this int.
                bundle.putInt("type", 0);
                // The count is forwarded only after the server response has supplied it; otherwise
                // the key is absent.
                if (messageCount != null && !TextUtils.isEmpty(messageCount)) {
                    bundle.putString("MESSAGE_COUNT", messageCount);
                }
                startActivity(PhoneOrSmsNoticeActivity.class, bundle);
            }
        });

        smsLinear.setOnClickListener(new View.OnClickListener() {
            //短信设置
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                if (messageCount != null && !TextUtils.isEmpty(messageCount)) {
                    bundle.putString("MESSAGE_COUNT", messageCount);
                }
                startActivity(PhoneOrSmsNoticeActivity.class, bundle);
            }
        });
    }


    private void loadGetWeixinSetting() {
        // The dialog is hidden in both onError and onNext, so it closes whether the request fails
        // or succeeds.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getRemindpattern()
                .subscribe(new BaseSubscriber<BaseResult<RemindType>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.show(e.getMessage());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult<RemindType> baseResult) {
                        hideLoadingDialog();
                        // An unsuccessful result or null data leaves every label and cached value
                        // as it was, with no message shown.
                        if (baseResult.isSuccessful()) {
                            if (baseResult.getData() != null) {
                                remindType = baseResult.getData();
                                if (remindType != null) {
                                    List<RemindType.RowsBean> rows = remindType.getRows();
                                    if (rows != null) {
                                        for (RemindType.RowsBean rowsbean :
                                                rows) {
                                            // Rows are matched by customType, and a later matching
                                            // row overwrites an earlier one. Any value other than
                                            // "1" (for example "0" or null) shows the closed text.
                                            if ("pushswitchwx".equals(rowsbean.getCustomType())) {
                                                weixinValue = rowsbean.getCustomValue();
                                                if ("1".equals(weixinValue)) {
                                                    tvWeixin.setText(R.string.focus_focusing_lockAuthorization_usageInitiated);
                                                } else {
                                                    tvWeixin.setText(R.string.user_closed);
                                                }
                                            }
                                            if ("msgcount".equals(rowsbean.getCustomType())) {
                                                // The same count is formatted into one template for
                                                // both the SMS and phone rows, then cached for the
                                                // click handlers.
                                                tvNoticeSms.setText(String.format(getString(R.string.user_message_unit_tiao), rowsbean.getCustomValue()));
                                                tvNoticePhone.setText(String.format(getString(R.string.user_message_unit_tiao), rowsbean.getCustomValue()));
                                                messageCount = rowsbean.getCustomValue();
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void setUpViews() {
        ringLinear = findViewById(R.id.ring_linear);
        tvSystem = findViewById(R.id.tv_system);
        programLinear = findViewById(R.id.program_linear);
        tvWeixin = findViewById(R.id.tv_weixin);
        phoneLinear = findViewById(R.id.phone_linear);
        tvNoticePhone = findViewById(R.id.tv_notice_phone);
        smsLinear = findViewById(R.id.sms_linear);
        tvNoticeSms = findViewById(R.id.tv_notice_sms);

    }

    @Subscribe
    public void systemRefresh(String eventKey) {
        // String events with other keys are ignored; on this key the preference is re-read so the
        // label follows a ring-mode change made while this screen stays open.
        if (eventKey.equals("EVENT_KEY_FRESH_PUSH_RING")) {
            int ringType = UserInfoPref.getInstance().getScheduleNoticeType();
            if (ringType == VIBRATE) {
                tvSystem.setText(getString(R.string.functions_vibrate));
            } else if (ringType == QUIET) {
                tvSystem.setText(getString(R.string.functions_mute));
            } else if (ringType == RING) {
                tvSystem.setText(getString(R.string.functions_ringtone));
            } else if (ringType == RING_AND_VIBRATE) {
                tvSystem.setText(R.string.functions_ringtoneAndVibrate);
            }
        }
    }

    @Subscribe
    public void weixinRefresh(EventActionBean eventBean) {
        if (eventBean.getAction_key().equals("EVENT_KEY_FRESH_WEIXIN_RING")) {
            // The action data must hold a Boolean under "ring_type": a missing entry fails on
            // unboxing with NullPointerException, and another type fails with ClassCastException.
            boolean wxRing = (Boolean) eventBean.getAction_data().get("ring_type");
            // Keeps the cached value in step with the label, so the next tap on the WeChat row
            // forwards it; for example, true becomes "1".
            weixinValue = wxRing ? "1" : "0";
            if (wxRing) {
                tvWeixin.setText(R.string.focus_focusing_lockAuthorization_usageInitiated);
            } else {
                tvWeixin.setText(R.string.user_closed);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later events from writing to the views of a destroyed activity.
        EventBus.getDefault().unregister(this);

    }
}
