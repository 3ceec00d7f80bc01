/*
 * Shows and edits one applet's reminder settings, using the server as the source of truth. On
 * start, getAppletRemind loads the config and fills the on/off switch, the time label and the
 * day-offset label; the ring-type label is read from local preferences instead. Each user change
 * goes to the server in its own request: the switch to setAppletRemind, the time dialog to
 * setAppletRemindTime, and the day dialog to setAppletRemindDay. Day offsets live in
 * mCacheAheaderOffsets. Loading fills that list, the manager screen (request code 114) replaces
 * it, and onConfirmClick updates it before it is saved. A string posted on EventBus refreshes the
 * ring label.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AheaderOffset;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LittleProgramAheadBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_importantday.R;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialogfragment.bean.RemindData;
import com.calvovo.ui.dialogfragment.fragment.remind.OnRemindFragmentClickListener;
import com.calvovo.ui.dialogfragment.fragment.remind.RemindNoticeFragment;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Registered under this route so other modules can open it by path; it implements the fragment
 * listener so the reminder-day dialog reports its manager and confirm clicks back here.
 */
@Route(path = "/importantday/remind")
public class ImportantDayRemindMainActivity extends BaseTitleActivity implements OnRemindFragmentClickListener {

    private TextView mQcTvRemindTime;
    private TextView mQcTvRemindDate;
    private TextView mQcTvRemindType;
    private SwitchButton mQcSbRemind;
    private View mQcLlRemindZone;
    private IDialogObjectApi mSelectTimeDialog;
    /**
     * Defaults to 09:00 until the server returns a time; the time dialog uses these fields to
     * preselect its wheels, and a confirmed pick overwrites them.
     */
    private int hour = 9, minute = 0;

    private LittleProgramAheadBean littleProgramAheadBean;  //提醒设置信息
    private RemindNoticeFragment remindNoticeFragment;  //提醒日期弹窗
    /**
     * Full list of day offsets with their checked flags; it is replaced on load and on return from
     * the manager screen, and its entries are changed in place by onConfirmClick.
     */
    private ArrayList<AheaderOffset> mCacheAheaderOffsets;  //缓存的提醒数据
    /**
     * Rebuilt as a copy of the cache just before the dialog is shown; if the cache is still null
     * it keeps its previous value, which is null the first time.
     */
    private ArrayList<AheaderOffset> noticeTypeBeans;   //传进提醒日期弹窗的数据

    @Override
    protected int generateLayout() {
        return R.layout.activity_important_day_remind_main;
    }

    @Override
    protected void setUpViews() {
        // Registered here and unregistered in onDestroy so that onEvent gets ring-type refresh
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        line.setVisibility(View.GONE);
        mTitle.setText(BaseApplication.getStr(R.string.importantDaySidebar_notificationSetting));
        mQcSbRemind = findViewById(R.id.qc_sb_remind);
        mQcLlRemindZone = findViewById(R.id.qc_ll_remind_zone);
        mQcTvRemindTime = findViewById(R.id.qc_tv_remind_time);
        mQcTvRemindDate = findViewById(R.id.qc_tv_remind_date);
        mQcTvRemindType = findViewById(R.id.qc_tv_remind_type);

        // Created once and reused; its arguments are replaced each time showRemindTimeFragment
        // opens it.
        remindNoticeFragment = new RemindNoticeFragment();
    }

    @Override
    protected void setUpDatas() {
        // The config request is asynchronous and fills the views when it returns, while
        // setRingName reads preferences and sets its label at once.
        getAppletRemind();  //获取提醒设置信息
        setRingName();
    }

    @Override
    protected void setListenner() {
        //提醒总开关
        mQcSbRemind.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton cb, boolean checked) {
                // The zone is shown or hidden before the server answers; setAppletRemind puts
                // the switch and zone back if the change is not saved.
                mQcLlRemindZone.setVisibility(checked ? View.VISIBLE : View.GONE);
                setAppletRemind(checked);
            }
        });

        //提醒时间
        findViewById(R.id.qc_ll_remind_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTimeDialog();
            }
        });

        //提醒日期
        findViewById(R.id.qc_ll_remind_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemindTimeFragment();
            }
        });

        //提醒方式
        findViewById(R.id.qc_ll_remind_type).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLetList appLetList = new AppLetList();
                // Builds the applet id passed to the ring screen; the label here changes only when
                // the matching EventBus string reaches onEvent.
                appLetList.setAppletId(Integer.parseInt("55"));
                ARouter.getInstance().build("/mine/notice_ring")
                        .withSerializable("extras_plan_data", appLetList)
                        .navigation();
            }
        });
    }

    /**
     * 获取提醒设置信息
     */
    private void getAppletRemind() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("appletId", "55");
        params.put("dataVersion", "SGX_V19");
        // The params map is sent as a JSON request body; the loading dialog shown above is hidden
        // on both the success and the error path.
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .getAppletRemindConfig(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<LittleProgramAheadBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<LittleProgramAheadBean> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            littleProgramAheadBean = result.getData();
                            // With no data, the views keep their layout defaults and the cache
                            // stays null, so the day dialog and onConfirmClick have nothing to
                            // work on.
                            if (littleProgramAheadBean == null) return;

                            mQcLlRemindZone.setVisibility(littleProgramAheadBean.isRemind() ? View.VISIBLE : View.GONE);
                            mQcSbRemind.setCheck(littleProgramAheadBean.isRemind());

                            if (!TextUtils.isEmpty(littleProgramAheadBean.getRemindTime())) {
                                // The time is a number packed as HHmmss, for example "083000"
                                // gives 83000, hour 83000/10000 = 8 and minute (83000-80000)/100 =
                                // 30; seconds are dropped, and a non-numeric string makes
                                // parseLong throw.
                                long remindTime = Long.parseLong(littleProgramAheadBean.getRemindTime());
                                hour = (int) (remindTime / 10000);
                                minute = (int) ((remindTime - (hour) * 10000) / 100);
                                mQcTvRemindTime.setText(DateUtils.getZeroInt(hour) + ":" + DateUtils.getZeroInt(minute));
                            }

                            ArrayList<AheaderOffset> remindDayList = littleProgramAheadBean.getRemindDays();
                            if (remindDayList != null) {
                                mQcTvRemindDate.setText(getRemindDayStr(remindDayList));
                                // Copies the list itself, but its AheaderOffset elements are the
                                // same objects held by the bean.
                                mCacheAheaderOffsets = new ArrayList<>(remindDayList);
                            }
                        } else
                            ToastUtils.show(result.getMsg());
                    }
                });
    }

    /**
     * 设置提醒开关
     */
    private void setAppletRemind(final boolean isCheck) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("appletId", "55");
        params.put("reminded", isCheck);

        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .setAppletRemind(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        // Puts the switch and zone back to the value they had before the tap,
                        // because the listener already changed the zone.
                        restoreRemindSwitch(!isCheck);
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        // On failure the switch and zone go back to the previous state and a
                        // message is shown.
                        if (result.isSuccessful())
                            mQcLlRemindZone.setVisibility(isCheck ? View.VISIBLE : View.GONE);
                        else {
                            restoreRemindSwitch(!isCheck);
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Sets both the switch and the zone visibility together, so the two never disagree after a
     * rollback.
     */
    private void restoreRemindSwitch(boolean checked) {
        mQcSbRemind.setCheck(checked);
        mQcLlRemindZone.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示设置提醒时间弹窗
     */
    private void showSelectTimeDialog() {
        if (mSelectTimeDialog == null) {
            // The dialog and its listener are built only on the first call; later calls just show
            // it again with the current hour and minute.
            mSelectTimeDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_REPAYMENT_FILTER_TIME_POINT_SINGLE);
            mSelectTimeDialog.setTitleColor(Color.BLACK);
            mSelectTimeDialog.setTitle(BaseApplication.getStr(R.string.importantDaySidebar_notificationSetting_chooseTheTimeOfNotification));
            mSelectTimeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> datas) {
                    mSelectTimeDialog.onDismiss();
                    if (datas == null || datas.size() == 0)
                        return;
                    ParseData parseData = datas.get(0);
                    hour = parseData.getHour();
                    minute = parseData.getMinute();
                    // Pads single digits with a zero, for example 7:5 gives "07" and "05", so the
                    // value sent is "070500", the same HHmmss form that getAppletRemind parses.
                    String hourStr = String.valueOf(parseData.getHour());
                    String minuteStr = String.valueOf(parseData.getMinute());
                    if (hourStr.length() == 1)
                        hourStr = "0" + hourStr;
                    if (minuteStr.length() == 1)
                        minuteStr = "0" + minuteStr;
                    // The label and the hour/minute fields change before the request is made; if
                    // the request fails, only a toast is shown.
                    mQcTvRemindTime.setText(hourStr + ":" + minuteStr);

                    //请求接口
                    setAppletRemindTime("55", hourStr + minuteStr + "00");
                }

                @Override
                public void onCancelClick() {
                    mSelectTimeDialog.onDismiss();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        // Preselects today's date at the stored hour and minute, with seconds zeroed, inside the
        // fixed start/end range the dialog accepts.
        DateTime now = DateTime.now().withTime(hour, minute, 0, 0);
        DateTime start = new DateTime(1900, 1, 1, 9, 9);
        DateTime end = new DateTime(2070, 1, 1, 23, 50);
        mSelectTimeDialog.onShow(new IDateTimeBean(now, start, end));
    }

    /***
     * 设置提醒时间
     */
    private void setAppletRemindTime(String appletId, String remindTime) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>(2);
        params.put("appletId", appletId);
        params.put("remindTime", remindTime);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .setAppletRemindTime(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        // On success nothing else changes, because the label was already set when
                        // the time was picked.
                        if (!result.isSuccessful())
                            ToastUtils.show(result.getMsg());
                    }
                });
    }

    private void setRingName() {
        // Ring type 1 shows vibrate, 2 shows mute, and 3 or 4 show ringtone; any other value
        // leaves the label text unchanged.
        int ringType = UserInfoPref.getInstance().getScheduleNoticeType("55");
        if (ringType == 1) {
            mQcTvRemindType.setText(BaseApplication.getStr(R.string.functions_vibrate));
        } else if (ringType == 2) {
            mQcTvRemindType.setText(BaseApplication.getStr(R.string.functions_mute));
        } else if (ringType == 3 || ringType == 4) {
            mQcTvRemindType.setText(BaseApplication.getStr(R.string.functions_ringtone));
        }
    }

    /**
     * 监听响铃方式
     */
    @Subscribe
    public void onEvent(String event) {
        // Reacts only to this exact string; EventBus delivers every String event to this method.
        if ("EVENT_KEY_FRESH_PUSH_RING".equals(event)) {
            setRingName();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**********************
     * 以下部分是提醒日期部分代码
     ******************************/

    /**
     * 显示提醒日期弹窗
     */
    private void showRemindTimeFragment() {
        // Hands the dialog a copy of the cache, so the dialog's own list is separate from the
        // cached list object.
        setRemindDayData(mCacheAheaderOffsets);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("BASE_BEAN", noticeTypeBeans);
        bundle.putString("TITLE_TEXT", BaseApplication.getStr(R.string.importantDay_addCountdown_notificationDate));
        remindNoticeFragment.setArguments(bundle);
        // Uses the same fragment instance each time, with arguments rebuilt from the latest cache.
        remindNoticeFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 设置提醒日期
     */
    private void setAppletRemindDay(final ArrayList<AheaderOffset> remindDayStrList) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>(2);
        params.put("appletId", "55");
        // Gson serializes the whole offset list with its checked flags, not just the selected
        // entries.
        params.put("remindDays", remindDayStrList);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .setAppletRemindDay(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful())
                            mQcTvRemindDate.setText(getRemindDayStr(remindDayStrList));
                        else
                            ToastUtils.show(result.getMsg());
                    }
                });
    }

    /**********************
     * implements OnRemindFragmentClickListener
     ******************************/

    private void setRemindDayData(ArrayList<AheaderOffset> aheaderOffsets) {
        if (aheaderOffsets != null)
            noticeTypeBeans = new ArrayList<>(aheaderOffsets);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        // 114 is the request code used in onManagerClick, so this branch handles only results from
        // the manager screen.
        if (requestCode == 114) {
            ArrayList<AheaderOffset> aheaderOffsets = data.getParcelableArrayListExtra("BASE_BEAN");
            if (aheaderOffsets != null) {
                mCacheAheaderOffsets = new ArrayList<>(aheaderOffsets);
                // Updates the open dialog with the edited list as well as the cache, so both show
                // the same offsets.
                remindNoticeFragment.setAheaderTypeData(aheaderOffsets);
            }
        }
    }

    @Override
    public void onManagerClick() {
        // Sends the current cache to the manager screen; the edited list comes back through
        // onActivityResult under request code 114.
        ARouter.getInstance().build("/importantday/remind_manager")
                .withParcelableArrayList("BASE_BEAN", mCacheAheaderOffsets)
                .navigation(context, 114);
    }

    @Override
    public void onConfirmClick(List<RemindData> list, boolean isConfirm) {
        remindNoticeFragment.dismiss();
        // With nothing loaded or cached, the dialog closes and nothing is saved.
        if (mCacheAheaderOffsets == null || mCacheAheaderOffsets.size() <= 0)
            return;
        //遍历所有选择的label
        for (AheaderOffset remindData : mCacheAheaderOffsets) {
            remindData.setChecked(false);
        }
        // Matches picks to cache entries by offset value, for example picks with offsets 0 and 3
        // check those two entries; items that are not AheaderOffset are skipped, and with
        // duplicate offsets only the first match is checked.
        for (int j = 0; j < list.size(); j++) {
            RemindData model = list.get(j);
            if (!(model instanceof AheaderOffset)) continue;
            AheaderOffset aheaderOffset = (AheaderOffset) model;
            for (int i = 0; i < mCacheAheaderOffsets.size(); i++) {
                AheaderOffset remindData = mCacheAheaderOffsets.get(i);
                if (remindData.getOffset() != aheaderOffset.getOffset()) continue;
                remindData.setChecked(true);
                break;
            }
        }

        // The same copy is stored in the config bean and sent to the server, so both hold the same
        // list.
        ArrayList<AheaderOffset> remindDayList = new ArrayList<>(mCacheAheaderOffsets);
        if (littleProgramAheadBean != null)
            littleProgramAheadBean.setRemindDays(remindDayList);
        setAppletRemindDay(remindDayList);
    }

    /**
     * 根据提醒日期列表获取显示文本
     */
    private String getRemindDayStr(List<AheaderOffset> remindDayList) {
        StringBuilder remindDayStr = new StringBuilder();
        for (AheaderOffset bean : remindDayList) {
            // Each selected entry adds its text followed by " | ", with offset 0 using the
            // same-day string and other offsets formatted into the days-in-advance string.
            if (bean.isSelected()) {
                if (bean.getOffset() == 0) {
                    remindDayStr.append(BaseApplication.getStr(R.string.importantDay_addCountdown_theSameDay));
                    remindDayStr.append(" ");
                    remindDayStr.append("| ");
                } else {
                    remindDayStr.append(BaseApplication.getStr(R.string.importantDay_addCountdown_XDaysInAdvance, bean.getOffset()));
                    remindDayStr.append(" ");
                    remindDayStr.append("| ");
                }
            }
        }
        // For example "A | B | " first loses its final space and then its trailing "|", leaving "A
        // | B ".
        if (remindDayStr.toString().length() > 0) {
            remindDayStr.delete(remindDayStr.toString().length() - 1, remindDayStr.toString().length());
            if (remindDayStr.toString().length() > 0 && remindDayStr.toString().endsWith("|"))
                remindDayStr.deleteCharAt(remindDayStr.toString().length() - 1);
        } else {
            // When nothing is selected, the label shows the not-remind text instead of an empty
            // string.
            remindDayStr.append(BaseApplication.getStr(R.string.common_not_remind));
        }

        return remindDayStr.toString();
    }

}
