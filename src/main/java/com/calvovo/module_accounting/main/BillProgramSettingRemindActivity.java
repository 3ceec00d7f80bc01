/*
 * Runs a reminder settings screen with an on/off switch, a reminder time picker, a
 * repeat-frequency picker and a ring label. It keeps two remote states in step: the applet remind
 * flag and a BillConfig loaded through AccountAPIService. setUpViews must run before setUpDatas
 * and setListenner because both use the views it finds. setUpDatas starts both loads at once, and
 * each successful response sets the switch, so the one that arrives last decides its state. Switch
 * and time edits are saved through updateBillConfig, which reloads the config on success, syncs
 * bills and posts refresh events; the ring label is refreshed through an EventBus string event.
 */
package com.calvovo.module_accounting.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.PushAndPermisionNoticeUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.widght.SwitchButton;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class BillProgramSettingRemindActivity extends BaseTitleActivity {
    private RelativeLayout account_book_remind_remind;
    private TextView account_book_remind_time;
    private TextView account_book_remind_ring;
    private TextView go_to_choose_repeat;
    /**
     * Repeat choice sent to and returned from the frequency screen; it becomes null when that
     * screen asks to clear it, and jump creates a fresh one before the next trip.
     */
    private RepeatEntity mRepeatEntity;
    /**
     * Matched in onActivityResult to recognise the frequency screen's result.
     */
    private final static int REQUEST_CODE_ADD_REPPEATE = 1015;
    /**
     * Stays null until loadBillConfigData succeeds; switch and time edits are saved only when it
     * is non-null, so edits made before the first load change only the screen.
     */
    private BillConfig config;
    private SwitchButton mSwitchButton;

    @Override
    protected void setUpViews() {
        mTitle.setText("提醒设置");
        account_book_remind_remind = (RelativeLayout) findViewById(R.id.account_book_remind_remind);
        account_book_remind_time = (TextView) findViewById(R.id.account_book_remind_time);
        account_book_remind_ring = (TextView) findViewById(R.id.account_book_remind_ring);
        go_to_choose_repeat = (TextView) findViewById(R.id.go_to_choose_repeat);

        mSwitchButton = (SwitchButton) findViewById(R.id.mSwitchButton);
        // Until the remote state arrives, the reminder block follows the switch's default state.
        account_book_remind_remind.setVisibility(mSwitchButton.isChecked() ? View.VISIBLE : View.GONE);
        if (mSwitchButton.isChecked()) {
            account_book_remind_remind.setVisibility(View.VISIBLE);
        } else {
            account_book_remind_remind.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpDatas() {
        QCStatusBarHelper.setStatusBarLightMode(this);
        if (mRepeatEntity == null) {
            mRepeatEntity = new RepeatEntity();
        }
        // The applet id string "10" is shared by both remind requests and by the ring screen
        // launch.
        PushNoticeUtils.setUpNoticeRingText("10", account_book_remind_ring);
        loadBillConfigData();
        queryAppletRemind();
    }

    /**
     * Reads the remind flag through the default Retrofit base. On success with data it sets the
     * switch and shows or hides the reminder block. A success with no data changes nothing, and a
     * failure shows the server message or the error message.
     */
    private void queryAppletRemind() {
        showLoadingDialog();
        Map<String, Object> jsonRequest = new HashMap<>();
        jsonRequest.put("appletId", "10");
        jsonRequest.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .queryAppletRemind(GsonUtils.createJsonRequestBody(jsonRequest))
                .subscribe(new BaseSubscriber<BaseResult<AppLetList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<AppLetList> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            AppLetList data = result.getData();
                            if (data != null) {
                                mSwitchButton.setCheck(data.isReminded());
                                if (mSwitchButton.isChecked()) {
                                    account_book_remind_remind.setVisibility(View.VISIBLE);
                                } else {
                                    account_book_remind_remind.setVisibility(View.GONE);
                                }
                            }
                            return;
                        }
                        ToastUtils.show(result.getMsg());
                    }
                });
    }

    /**
     * Sends the new flag to a local HTTP server on the port reported by CXXOperateHelper. On a
     * network error or an unsuccessful result the switch is inverted back so it shows the
     * unchanged state; on success it posts a refresh event.
     */
    private void setAppletRemind(boolean reminded) {
        showLoadingDialog();
        Map<String, Object> jsonRequest = new HashMap<>();
        jsonRequest.put("appletId", "10");
        jsonRequest.put("reminded", reminded);
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), BaseHttpService.API.class)
                .setAppletRemind(GsonUtils.createJsonRequestBody(jsonRequest))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                        mSwitchButton.setCheck(!mSwitchButton.isChecked());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_FILTER");
                        }else{
                            ToastUtils.show(result.getMsg());
                            mSwitchButton.setCheck(!mSwitchButton.isChecked());
                        }
                    }
                });
    }

    @Override
    protected void setListenner() {
        // This registration is paired with unregister in onDestroy and is what lets
        // eventBusCallback receive events.
        EventBus.getDefault().register(this);
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // Each change sends the applet flag and, once a config is loaded, also saves the
                // whole config, so one tap can start two requests.
                setAppletRemind(isChecked);
                account_book_remind_remind.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (config != null) {
                    config.setRemindSwitch(mSwitchButton.isChecked());
                    updateBillConfig();
                }
                if (isChecked) {
                    account_book_remind_remind.setVisibility(View.VISIBLE);
                } else {
                    account_book_remind_remind.setVisibility(View.GONE);
                }
            }
        });

        account_book_remind_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime();
            }
        });
        go_to_choose_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump();
            }
        });

        account_book_remind_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLetList plandata = new AppLetList();
                plandata.setAppletId(Integer.valueOf("10"));
                // onActivityResult only handles REQUEST_CODE_ADD_REPPEATE, so request code 109
                // gets no result handling here; the ring label is updated through the event in
                // eventBusCallback instead.
                ARouter.getInstance().build("/mine/notice_ring").withSerializable("extras_plan_data", plandata).navigation(context, 109);
            }
        });

    }

    /**
     * Opens the frequency screen with the current repeat entity and a fixed int extra, sliding in
     * from the bottom, and expects a result under REQUEST_CODE_ADD_REPPEATE.
     */
    public void jump() {
        Bundle args = new Bundle();
        if (mRepeatEntity == null) {
            mRepeatEntity = new RepeatEntity();
        }
        args.putSerializable("repeat_data", mRepeatEntity);
        args.putInt("repeat_add_data", 4);
        ARouter.getInstance().build("/schedule/frequency")
                .withTransition(R.anim.anim_bottom_in_up, 0)
                .with(args)
                .navigation(context, REQUEST_CODE_ADD_REPPEATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a null intent keeps the previous entity.
        if(requestCode==REQUEST_CODE_ADD_REPPEATE && data != null){
            // A true clear flag drops the entity. Otherwise the entity is replaced only when a
            // repeat_data extra is present, so a result without it keeps the old choice.
            boolean isReminded = data.getBooleanExtra("clear_repeat_data",false);
            if (isReminded) {
                //清空数据
                mRepeatEntity = null;
            } else {
                if (data.hasExtra("repeat_data")) {
                    mRepeatEntity = (RepeatEntity) data.getSerializableExtra("repeat_data");
                }
            }
        }
    }

    /**
     * Shows a single time-point dialog. On confirm it takes the first picked value, zero-pads hour
     * and minute, shows "HH:mm" and stores "HHmm00" as the config time. For example, hour 9 and
     * minute 5 give "09:05" on screen and "090500" in the config. An empty or null pick only
     * dismisses the dialog.
     */
    private void selectTime() {
        IDialogObjectApi dialog = DialogFactory.obtainDialog(context, DialogType.LIT_PG_REPAYMENT_FILTER_TIME_POINT_SINGLE);
        dialog.setTitleColor(context.getResources().getColor(com.calvovo.lib_qccommon.R.color.qc_littleprogram_title_color));
        dialog.setTitle("选择提醒时间");
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> parseDatas) {
                dialog.onDismiss();
                if (parseDatas != null && parseDatas.size() != 0) {
                    ParseData data = parseDatas.get(0);
                    String hour = String.valueOf(data.getHour());
                    String minute = String.valueOf(data.getMinute());
                    if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    if (minute.length() == 1) {
                        minute = "0" + minute;
                    }
                    account_book_remind_time.setText(String.format("%s:%s", hour, minute));
                    if (config != null) {
                        config.setTodoTime(String.format("%s%s00", hour, minute));
                        updateBillConfig();
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCancelClick() {
                dialog.onDismiss();
            }
        });
        //设置数据
        DateTime start = new DateTime(1900, 1, 1, 9, 9);
        DateTime end = new DateTime(2070, 1, 1, 23, 50);
        // The picker opens at the current time, inside the start/end range given to IDateTimeBean.
        DateTime selected = DateTime.now();
        dialog.onShow(new IDateTimeBean(selected, start, end));
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_billprogram_setting_remind;
    }

    /**
     * Loads the bill config. On success with data it stores the config. When the remind switch is
     * off, it unchecks the switch and hides the block. When it is on, it checks the switch, shows
     * the block and fills the time label. A failure is toasted and logged, and any earlier config
     * is kept.
     */
    private void loadBillConfigData() {
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class).getConfigInfo().subscribe(new BaseSubscriber<BaseResult<BillConfig>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtils.show(responeThrowable.getMessage());
                LogUtil.Log.e(TAG, responeThrowable.getMessage());
            }

            @Override
            public void onNext(BaseResult<BillConfig> result) {
                if (result.isSuccessful() && result.getData() != null) {
                    config = result.getData();
                    if (!config.isRemindSwitch()) {
                        mSwitchButton.setCheck(false);
                        account_book_remind_remind.setVisibility(View.GONE);
                    } else {
                        mSwitchButton.setCheck(config.isRemindSwitch());
                        account_book_remind_remind.setVisibility(config.isRemindSwitch() ? View.VISIBLE : View.GONE);
                        // Only the first four characters (hours and minutes) are passed to
                        // parserTime; for example, a stored "090500" passes "0905".
                        account_book_remind_time.setText(StringUtils.parserTime(config.getTodoTime().substring(0, 4)));
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles every string posted on EventBus, but only the ring event re-reads the ring label.
     */
    @Subscribe
    public void eventBusCallback(String event) {
        if ("EVENT_KEY_FRESH_PUSH_RING".equals(event)) {
            PushNoticeUtils.setUpNoticeRingText("10", account_book_remind_ring);
        }
    }

    /**
     * Posts the whole config as JSON. Only a successful result with non-null data triggers a
     * config reload. If the remind switch is on, it then asks PushAndPermisionNoticeUtils whether
     * to prompt for push notifications. Finally it syncs bills. Any other result is silent, and
     * errors are toasted and logged.
     */
    private void updateBillConfig() {
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class).updateConfig(GsonUtils.createJsonRequestBody(config)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                ToastUtils.show(responeThrowable.getMessage());
                LogUtil.Log.e(TAG, responeThrowable.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                hideLoadingDialog();
                if (result.isSuccessful() && result.getData() != null) {
                    loadBillConfigData();
                    if (config.isRemindSwitch()) {
                        PushAndPermisionNoticeUtils.identifyIfNeedToShowPushNotification(context, true, 3);
                    }
                    SyncHelperUtils.syncBill(new CommonBooleanCallBack() {
                        @Override
                        public void callBack(boolean success) {
                            // Posted whether or not the sync reports success.
                            EventBus.getDefault().post("EVENT_REFRESH_DAY_SCHEDULE_LIST");
                        }
                    });
                }
            }
        });
    }

}
