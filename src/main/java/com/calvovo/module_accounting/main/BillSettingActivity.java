/*
 * Runs a settings screen for the bill reminder, with an on/off switch, a picker for the reminder
 * time, and a link to the account book list. The reminder config is fetched from the server when
 * data is set up and is held in config. Each switch toggle or confirmed time changes that object
 * and posts the whole config back. A successful update reloads the config, then starts a bill sync
 * whose callback posts a refresh event on EventBus. Both edit paths stop before sending while
 * config is still null, so they rely on the first load having succeeded.
 */
package com.calvovo.module_accounting.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.utils.PushAndPermisionNoticeUtils;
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
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class BillSettingActivity extends BaseTitleActivity {

    private RelativeLayout accountManage;
    private TextView switchButton;
    private TextView remindTimeTxt;
    private TextView remindTime;
    private RelativeLayout account_book_remind_remind;
    private ImageView gotoChooseTime;
    /**
     * Account book taken from the launching intent under "BILL_ACCOUNT_BOOK"; it stays null when
     * the extra is absent, and it is only forwarded to the account book list screen.
     */
    private BillAccountBookBean accountBookBean;
    /**
     * Server-side reminder config; null until loadBillConfigData succeeds, and replaced by a fresh
     * object after every successful load.
     */
    private BillConfig config;

    @Override
    protected void setUpViews() {
        title.setBackgroundResource(R.color.white);
        mTitle.setText("设置");
        mTitle.setTextColor(getResources().getColor(R.color.qc_schedule_text_color));
        back.setImageResource(R.drawable.back_black);
        accountManage = findViewById(R.id.account_book_manage_layout);
        switchButton = findViewById(R.id.switch_button);
        remindTimeTxt = findViewById(R.id.remind_time_txt);
        remindTime = findViewById(R.id.remind_time);
        account_book_remind_remind = findViewById(R.id.account_book_remind_remind);
        gotoChooseTime = findViewById(R.id.go_to_choose_time);
        // The cast runs only when the extra exists, so accountBookBean keeps its null default
        // otherwise.
        if (getIntent().getSerializableExtra("BILL_ACCOUNT_BOOK") != null) {
            accountBookBean = (BillAccountBookBean) getIntent().getSerializableExtra("BILL_ACCOUNT_BOOK");
        }
        // Posting to the title view defers the status bar change until that view's message queue
        // runs it, after setUpViews has returned.
        title.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
    }

    @Override
    protected void setUpDatas() {
        loadBillConfigData();
    }

    @Override
    protected void setListenner() {
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch and the time row flip before the null check below, so they change on
                // screen even when config is missing and nothing is sent.
                if (switchButton.isSelected()) {
                    account_book_remind_remind.setVisibility(View.GONE);
                    switchButton.setSelected(false);
                } else {
                    account_book_remind_remind.setVisibility(View.VISIBLE);
                    switchButton.setSelected(true);
                }
                if (config == null) {
                    ToastUtils.show("请求失败，请重新进入");
                    return;
                }
                // The whole config object is sent, so any time already set in it goes along with
                // the new switch state.
                config.setRemindSwitch(switchButton.isSelected());
                updateBillConfig();
            }
        });

        gotoChooseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime();
            }
        });

        remindTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime();
            }
        });

        accountManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountBookBean == null) {
                    ARouter.getInstance().build("/account/program_bill_account_book_list")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/account/program_bill_account_book_list")
                            .withSerializable("BILL_ACCOUNT_BOOK", accountBookBean)
                            .navigation();
                }
            }
        });
    }

    /**
     * Opens a single time-point picker preset to the stored reminder time. On confirm it shows the
     * time as HH:mm and stores it as HHmmss, so hour 7 and minute 5 become "07:05" on screen and
     * "070500" in config.
     */
    private void selectTime() {
        final IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_REPAYMENT_FILTER_TIME_POINT_SINGLE);
        dialog.setTitleColor(context.getResources().getColor(com.calvovo.lib_qccommon.R.color.lit_pg_theme_operation_color));
        dialog.setTitle("选择提醒时间");
        OnDialogTimeBtnClickListener listener = new OnDialogTimeBtnClickListener<ParseData>() {

            @Override
            public void onConfirmClick(List<ParseData> data) {
                dialog.onDismiss();
                if (data == null || data.size() == 0) {
                    return;
                }
                ParseData parseData = data.get(0);
                String hour = String.valueOf(parseData.getHour());
                String minute = String.valueOf(parseData.getMinute());

                // Zero-padding keeps both parts at two digits, which the six-character parse in
                // loadBillConfigData depends on.
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                if (minute.length() == 1) {
                    minute = "0" + minute;
                }

                remindTime.setText(String.format("%s:%s", hour, minute));
                if (config == null) {
                    ToastUtils.show("请求失败，请重新进入");
                    return;
                }
                // Seconds are always written as "00", matching the divide-by-100 parse below.
                config.setTodoTime(String.format("%s%s00", hour, minute));
                updateBillConfig();
            }

            @Override
            public void onCancelClick() {
                dialog.onDismiss();
            }

            @Override
            public void onCancel() {

            }
        };
        dialog.onSetListener(listener);
        DateTime now = DateTime.now();

        try {
            // Parses HHmmss numerically: "083000" becomes 83000, then 830, giving hour 8 and
            // minute 30. Out-of-range parts leave the picker at the current time, and a null or
            // non-numeric value is caught, which has the same effect.
            if (config != null) {
                // todoTime is stored as HHmmss
                long todoTime = Long.parseLong(config.getTodoTime());
                todoTime = todoTime / 100;
                int hour = (int) (todoTime / 100);
                int minute = (int) (todoTime % 100);
                if (hour <= 23 && minute <= 59) {
                    now = now.withTime(hour, minute, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These bounds go to the picker together with the initial value in IDateTimeBean.
        DateTime min = new DateTime(1900, 1, 1, 9, 9);
        DateTime max = new DateTime(2070, 1, 1, 23, 50);
        IDateTimeBean startBean = new IDateTimeBean(now, min, max);
        dialog.onShow(startBean);

    }


    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_settings;
    }

    /**
     * Posts config as a JSON body. Only a successful result with non-null data triggers the
     * reload, the push-permission check and the bill sync.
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
                            //请求成功,同步一个账单
                            loadBillConfigData();

                            // The reload above is asynchronous, so this check still reads the
                            // config object that was just sent.
                            if(config.isRemindSwitch()){
                                PushAndPermisionNoticeUtils.identifyIfNeedToShowPushNotification(context,true,3);
                            }
                            // The refresh event is posted whatever boolean the sync callback
                            // receives.
                            SyncHelperUtils.syncBill(new CommonBooleanCallBack() {
                                @Override
                                public void callBack(boolean b) {
                                    EventBus.getDefault().post("EVENT_REFRESH_DAY_SCHEDULE_LIST");
                                }
                            });
                        }

                    }

                    // On failure the local config keeps the edited values even though the server
                    // did not accept them.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                        LogUtil.Log.e(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches the config, stores it in config, and syncs the switch, the time row visibility and
     * the time label to it.
     */
    private void loadBillConfigData() {
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .getConfigInfo()
                .subscribe(new BaseSubscriber<BaseResult<BillConfig>>() {
                    @Override
                    public void onNext(BaseResult<BillConfig> result) {
                        hideLoadingDialog();
                        // An unsuccessful result or null data leaves config and the views
                        // unchanged.
                        if (result.isSuccessful() && result.getData() != null) {
                            //请求成功
                            config = result.getData();
                            if (!config.isRemindSwitch()) {
                                account_book_remind_remind.setVisibility(View.GONE);
                                switchButton.setSelected(false);
                            } else {
                                account_book_remind_remind.setVisibility(View.VISIBLE);
                                switchButton.setSelected(true);
                                if (!TextUtils.isEmpty(config.getTodoTime())) {
                                    // Reads hour and minute from the last six characters, so
                                    // "083000" shows "08:30". The string needs at least six
                                    // characters for these substrings.
                                    String hour = config.getTodoTime().substring(config.getTodoTime().length() - 6, config.getTodoTime().length() - 4);
                                    String minute = config.getTodoTime().substring(config.getTodoTime().length() - 4, config.getTodoTime().length() - 2);
                                    remindTime.setText(String.format("%s:%s", hour , minute));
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
}
