/*
 * Shows and edits the bookkeeping reminder settings: a switch that turns the reminder on or off,
 * and a row for picking its time of day. On start the config is fetched from the server, and it
 * drives both the switch and the row. Every change, whether a toggle or a time pick, edits the
 * held config, posts the whole object to the server, and then fetches it again so the screen shows
 * the server's copy. After a successful save the bill data is synced and a refresh event is posted
 * on the EventBus. A loading dialog covers each request, and every callback hides it.
 */
package com.calvovo.module_accounting.setting;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.PushAndPermisionNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.UnRelatedDatePickerDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillConfig;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * @Description 记账提醒设置
 */
public class BillSettingActivity extends BaseTitleActivity {

    private UnRelatedDatePickerDialog timePickDialog;//选择时间的dialog
    /**
     * Last config received from the server; it stays null until a load succeeds, and switch taps
     * are refused while it is null. Both the toggle and the time picker edit this object in place,
     * and updateBillConfig serializes it as the request body.
     */
    private BillConfig config;
    private RelativeLayout rlRemind;
    private TextView tvRemindTime;
    private ImageView imvSwitch;

    @Override
    protected void setUpViews() {
        rlRemind = findViewById(R.id.rl_remind);
        tvRemindTime = findViewById(R.id.tv_remind_time);
        imvSwitch = findViewById(R.id.imv_switch);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("提醒设置");
        // The reminder row and switch keep their layout defaults until this request answers.
        loadBillConfigData();
    }

    @Override
    protected void setListenner() {

        rlRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickTodoTimeDialog();
            }
        });

        imvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config == null) {
                    ToastUtils.show("网络异常，请稍后重试！");
                    return;
                }

                // The switch and the reminder row change before the request is sent; afterwards
                // the config is reloaded from the server.
                if (imvSwitch.isSelected()) {
                    rlRemind.setVisibility(View.GONE);
                    imvSwitch.setSelected(false);
                    config.setRemindSwitch(false);
                } else {
                    rlRemind.setVisibility(View.VISIBLE);
                    imvSwitch.setSelected(true);
                    config.setRemindSwitch(true);
                }

                updateBillConfig();
            }
        });

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_setting;
    }


    /**
     * On success with non-null data this replaces config and redraws. A failed result or null data
     * leaves the screen and config as they were, with no message. A transport error shows its
     * message as a toast.
     */
    private void loadBillConfigData() {
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .getConfigInfo()
                .subscribe(new BaseSubscriber<BaseResult<BillConfig>>() {
                    @Override
                    public void onNext(BaseResult<BillConfig> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful() && result.getData() != null) {
                            config = result.getData();

                            // When the reminder is off, the time label is not touched and keeps
                            // whatever it showed before.
                            if (!config.isRemindSwitch()) {
                                imvSwitch.setSelected(false);
                                rlRemind.setVisibility(View.GONE);
                            } else {
                                // Inside this branch the switch is known to be on, so these two
                                // lines always select it and show the row.
                                imvSwitch.setSelected(config.isRemindSwitch());
                                rlRemind.setVisibility(config.isRemindSwitch() ? View.VISIBLE : View.GONE);

                                if (TextUtils.isEmpty(config.getTodoTime())) {
                                    tvRemindTime.setText("未设置");
                                } else {
                                    tvRemindTime.setText(StringUtils.parserTime(config.getTodoTime().substring(0, 4)));
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                        LogUtil.Log.e(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * A save counts as successful only when the result is successful and carries data. Every path,
     * including a failed result and an error, ends in a reload, so a local edit the server
     * rejected is replaced by the server's state.
     */
    private void updateBillConfig() {
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .updateConfig(GsonUtils.createJsonRequestBody(config))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful() && result.getData() != null) {
                            loadBillConfigData();

                            // The push-notification check runs only when the saved state has the
                            // reminder on.
                            if (config.isRemindSwitch()) {
                                PushAndPermisionNoticeUtils.identifyIfNeedToShowPushNotification(context, true, 3);
                            }
                            // The refresh event is posted once the sync reports back, whether
                            // isSuccess is true or false.
                            SyncHelperUtils.syncBill(new CommonBooleanCallBack() {
                                @Override
                                public void callBack(boolean isSuccess) {
                                    EventBus.getDefault().post("EVENT_REFRESH_DAY_SCHEDULE_LIST");
                                }
                            });
                        } else {
                            loadBillConfigData();
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                        LogUtil.Log.e(TAG, throwable.getMessage());
                        loadBillConfigData();
                    }
                });
    }


    /**
     * 点击选择一个提醒时间
     */
    private void showPickTodoTimeDialog() {

        // The dialog is built once, on the first tap, and then reused. Its listener reads the
        // activity's config field, so it sees any config replaced by later reloads.
        if (timePickDialog == null) {//提醒选单
            timePickDialog = new UnRelatedDatePickerDialog.UnRelatedDatePickerBuilder(this)
                    .setGravity(Gravity.BOTTOM)
                    .setCyclic(true)
                    .setNeedHourSuffix(false)
                    .setNeedMinuteSuffix(false)
                    .setNeedDate(false)
                    .setFiveMinuteDiff(true)
                    .setPickItemListener(new UnRelatedDatePickerDialog.PickItemListener() {
                        /**
                         * @param date 选择结果时间
                         */
                        @Override
                        public void callback(DatePickerBean date) {
                            // Only the hour and minute survive into the stored value. Seconds are
                            // forced to zero, so a pick of 21:35 is stored as "213500" and shown
                            // as "21:35".
                            DateTime dateTime = new DateTime()
                                    .withMonthOfYear(date.getMonth())
                                    .withDayOfMonth(date.getDay())
                                    .withHourOfDay(date.getHour())
                                    .withMinuteOfHour(date.getMinute())
                                    .withSecondOfMinute(0)
                                    .withMillisOfSecond(0);
                            dateTime.withZone(DateTimeZone.getDefault());

                            // The label changes before the server confirms, and the reload after
                            // the save overwrites it with the server's value.
                            tvRemindTime.setText(dateTime.toString("HH:mm"));
                            config.setTodoTime(dateTime.toString("HHmmss"));
                            updateBillConfig();

                        }
                    }).createDialog();
        }

        // 未设置提醒时间时不指定默认选中项
        if (TextUtils.isEmpty(config.getTodoTime())) {
            timePickDialog.show();
            return;
        }

        String timeStr = StringUtils.parserTime(config.getTodoTime().substring(0, 4));
        String[] split = timeStr.split(":");
        DateTime now = DateTime.now();
        DateTime defaultTime = new DateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), Integer.valueOf(split[0]), Integer.valueOf(split[1]));

        timePickDialog.show();
        timePickDialog.setDefaultShowItem(defaultTime);

    }
}
