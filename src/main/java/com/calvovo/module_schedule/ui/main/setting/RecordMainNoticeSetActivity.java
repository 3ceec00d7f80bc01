/*
 * Runs a settings screen for to-do reminders. It covers a daily reminder for unfinished items and
 * its time, a switch for continued reminding, the default advance-reminder offsets for new items,
 * and a status label for a separate remind flag looked up by applet id. setUpDatas starts one
 * asynchronous server request per setting. Switch listeners, a time picker and
 * RemindNoticeFragment send changes back, and EventBus string events reload parts of the screen.
 * The default offsets are kept in UserInfoPref as a JSON list of AheaderOffset, which drives both
 * the summary text and the options pre-selected in the fragment. The fields hour, minute and all
 * carry state between callbacks.
 */
package com.calvovo.module_schedule.ui.main.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_qccommon.model.AheadTimeBean.ScheduleNoticeTypeBean;
import com.calvovo.lib_qccommon.model.AheaderOffset;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.UnFinishNoticeBean;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.main.setting.bean.PhoneSetConfigBean;
import com.calvovo.module_user.net.UserAPIService;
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
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class RecordMainNoticeSetActivity extends BaseTitleActivity implements OnRemindFragmentClickListener {
    /**
     * Request code for the custom-offset editor that onManagerClick opens through ARouter;
     * onActivityResult acts only on results carrying this code.
     */
    public static final int REQUEST_CODE_CUSTOM_EDIT_AHEAD_TYPE = 99;
    private SwitchButton qcRemindToday;
    private SwitchButton qcRemindLast;
    private TextView tvNoticeTime;
    private TextView tvNotice;
    private LinearLayout llTodayTime;
    /**
     * Reminder hour and minute, defaulting to 21:00 until getTodoRemindUnfinished or the time
     * picker replaces them. Both the today switch and the picker's initial position read them.
     */
    private int hour = 21;
    private int minute=0;
    /**
     * Current list of advance-reminder options shown in the fragment. loadAheadtimeOptionsFromNet
     * builds it, onActivityResult replaces it, and onManagerClick reads it, so onManagerClick
     * assumes one of the first two has already run.
     */
    private ArrayList<ScheduleNoticeTypeBean> all;

    @Override
    protected int generateLayout() {
        return R.layout.activity_record_main_notice_set;
    }

    @Override
    protected void setUpViews() {
        tvNotice=findViewById(R.id.tv_notice);
        llTodayTime=findViewById(R.id.ll_today_time);
        qcRemindToday=findViewById(R.id.qc_sb_remind_today);
        tvNoticeTime=findViewById(R.id.tv_notice_time);
        tv_sysset_status=findViewById(R.id.tv_sysset_status);
        qcRemindLast=findViewById(R.id.qc_sb_remind_last);
    }

    /**
     * Posts the fixed applet id and data version as a JSON body, then sets tv_sysset_status to one
     * of two strings depending on AppLetList.isReminded. Errors are silently ignored and the label
     * keeps its previous text.
     */
    private void queryAppletRemind() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appletId","49");
        paramsMap.put("dataVersion","SGX_V19");
        HttpUtils.createRetrofit(context, BaseHttpService.API.class).queryAppletRemind(GsonUtils.createJsonRequestBody(paramsMap))
                .subscribe(new BaseSubscriber<BaseResult<AppLetList>>() {
                    @Override
                    public void onNext(BaseResult<AppLetList> baseResult) {
                        if (baseResult.isSuccessful()) {
                            AppLetList result = baseResult.getData();
                            if (result != null) {
                                tv_sysset_status.setText(result.isReminded()?getString(R.string.focus_focusing_lockAuthorization_usageInitiated):getString(R.string.android_closed));
                            }

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * Registers with EventBus before any request goes out, so reload events can reach onEvent. The
     * matching unregister is in onDestroy. The calls that follow each fire an independent request,
     * and their callbacks can arrive in any order.
     */
    @Override
    protected void setUpDatas() {
        EventBus.getDefault().register(this);
        mTitle.setText(R.string.matterSidebar_notificationSetting);
        //加载记事是否开启通知,开启通知时间
        getTodoRemindUnfinished();
        queryAppletRemind();
        setUpNoticeText();
        queryPhoneSetConfig(null);
        loadPersonMessage();
        loadRecordConfig();
        test();
    }

    /**
     * Fetches the user info again on every resume, so changes made on another screen show up when
     * the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPersonMessage();
    }

    @Override
    protected void setListenner() {
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAheadtimeOptionsFromNet(RecordMainNoticeSetActivity.this.context);
            }
        });
        tvNoticeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime();
            }
        });
        qcRemindToday.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                // The time string is the hour part, then the minute part, then "00", concatenated.
                // That is the same layout getTodoRemindUnfinished splits apart and selectTime
                // produces. With the defaults, both parts come from hour 21 and minute 0.
                saveTodoRemindUnfinished(isChecked, DateUtils.getZeroInt(hour) + DateUtils.getZeroInt(minute)+"00");
            }
        });
        qcRemindLast.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                // Sends the new state at once; updateIsContinueRemind flips the switch back if the
                // server rejects it.
                updateIsContinueRemind(isChecked);
            }
        });
    }

    /**
     * Last phone reminder config returned by queryPhoneSetConfig. It is stored even when the
     * result was not successful.
     */
    private PhoneSetConfigBean mPhoneSetConfigBean;
    /**
     * Dialog created in loadAheadtimeOptionsFromNet. onActivityResult pushes edited options into
     * it, and a successful save dismisses it.
     */
    private RemindNoticeFragment remindNoticeFragment;
    private TextView tv_sysset_status;

    /**
     * The optional Runnable runs after the result is stored and initPhoneSet has been called,
     * which lets a caller chain work on the fresh config. It is not run on error.
     */
    private void queryPhoneSetConfig(Runnable run) {
        HttpUtils.createRetrofit(getApplicationContext(), ScheduleAPIService.API.class).getTodoPhoneRemindConfig()
                .subscribe(new BaseSubscriber<BaseResult<PhoneSetConfigBean>>() {
                    @Override
                    public void onNext(BaseResult<PhoneSetConfigBean> baseResult) {
                        mPhoneSetConfigBean = baseResult.getData();
                        initPhoneSet();
                        if (run != null) {
                            run.run();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    private void initPhoneSet() {

    }

    /**
     * Shows the loading dialog and hides it on both success and error. A successful LoginMessage
     * is handed on to queryWxSetConfig.
     */
    private void loadPersonMessage() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class).getUserinfo()
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            queryWxSetConfig(baseResult.getData());

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                    }
                });
    }

    private void queryWxSetConfig(LoginMessage message) {

    }

    /**
     * EventBus delivers plain strings here. "reload_sys_set_config" refreshes the applet remind
     * label, and "reload_wx_set_config" reloads the user info. Any other string is ignored.
     */
    @Subscribe
    public void onEvent(String msg) {
        if ("reload_phone_set_config".equals(msg)) {

        } else if ("reload_sys_set_config".equals(msg)) {
            queryAppletRemind();
        } else if ("reload_wx_set_config".equals(msg)) {
            loadPersonMessage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in setUpDatas, so the bus stops delivering to
        // this activity once it is gone.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Loads the unfinished-item reminder: its time, its on/off state, and whether the time row is
     * visible. A failed result or a request error is shown as a toast.
     */
    private void getTodoRemindUnfinished() {
        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class).getTodoRemindUnfinished()
                .subscribe(new BaseSubscriber<BaseResult<UnFinishNoticeBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());

                    }

                    @Override
                    public void onNext(BaseResult<UnFinishNoticeBean> baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            UnFinishNoticeBean result = baseResult.getData();
                            if (result != null) {
                                String time = result.getTodoTime();
                                // The time is parsed only when it is a non-empty numeric string.
                                // Otherwise hour and minute keep their current values and the
                                // label is left unchanged.
                                if (!TextUtils.isEmpty(time) && RegularUtil.isNumeric(time)) {
                                    long setTime = Long.parseLong(time);
                                    // The server encodes the time as HHmmss in one number. For
                                    // example, "213000" gives hour 213000/10000 = 21 and minute
                                    // (213000 - 210000)/100 = 30, shown as "21:30".
                                    hour = (int) (setTime / 10000);
                                    minute = (int) ((setTime - hour * 10000) / 100);
                                    tvNoticeTime.setText(DateUtils.getZeroInt(hour) + ":" + DateUtils.getZeroInt(minute));
                                }
                                // The time row is visible only while the reminder is on, matching
                                // what saveTodoRemindUnfinished does after a save.
                                qcRemindToday.setCheck(result.isOpened());
                                if (result.isOpened()) {
                                    llTodayTime.setVisibility(View.VISIBLE);
                                } else {
                                    llTodayTime.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ToastUtils.show(baseResult.getMsg());

                        }
                    }
                });
    }

    /**
     * Saves both the on/off state and the HHmmss time in one request. The time row is shown or
     * hidden only after the server confirms. On failure the switch is not reverted; the only
     * feedback is a toast.
     */
    private void saveTodoRemindUnfinished(final boolean isChecked, final String todoTime) {
        showLoadingDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("opened", isChecked);
        paramsMap.put("todoTime", todoTime);
        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class).saveTodoRemindUnfinished(GsonUtils.createJsonRequestBody(paramsMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            llTodayTime.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }
    /**
     * Reads the plan config as a loose map and applies only the isContinueRemind key to the
     * switch. A failed result shows its message, and request errors are ignored.
     */
    private void loadRecordConfig() {
        HttpUtils.createRetrofit(this, ScheduleAPIService.API.class).getPlanConfig()
                .subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String, Object>> baseResult) {
                        if (baseResult != null && baseResult.isSuccessful() && baseResult.isResultNoEmpty()) {
                            Map<String, Object> result = baseResult.getData();
                            // Both the key and a non-null value are required before the cast. A
                            // value that is not a JSON boolean would throw ClassCastException when
                            // cast to boolean.
                            if (result.containsKey("isContinueRemind") && result.get("isContinueRemind") != null) {
                                boolean isContinueRemind = (boolean) result.get("isContinueRemind");
                                qcRemindLast.setCheck(isContinueRemind);
                            }
                        } else if (baseResult != null) {
                            ToastUtils.showCenter(baseResult.getMsg());

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * Sends the switch's new state. On a request error or a rejected result, the switch is set
     * back to the opposite of its current state, so the screen goes back to the last value the
     * server accepted.
     */
    private void updateIsContinueRemind(final boolean isContinueRemind) {
        showLoadingDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("isContinueRemind", isContinueRemind);
        HttpUtils.createRetrofit(this, ScheduleAPIService.API.class).updateIsContinueRemind(GsonUtils.createJsonRequestBody(paramsMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        qcRemindLast.setCheck(!qcRemindLast.isChecked());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult != null && baseResult.isSuccessful()) {
                        } else if (baseResult != null) {
                            qcRemindLast.setCheck(!qcRemindLast.isChecked());
                            ToastUtils.showCenter(baseResult.getMsg());

                        }
                    }
                });

    }
@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed editor results leave the option list untouched.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_CUSTOM_EDIT_AHEAD_TYPE:

                Bundle result = data.getExtras();
                ArrayList<ScheduleNoticeTypeBean> currentData = result
                        .getParcelableArrayList("curent_selected_ahead_type");
                // A missing list in the result extras stops here, so the fragment keeps its
                // previous options.
                if (currentData == null)
                    break;
                //把用户自定义的按数值从小到大排序
                Collections.sort(currentData, new Comparator<ScheduleNoticeTypeBean>() {

                    @Override
                    public int compare(ScheduleNoticeTypeBean arg0, ScheduleNoticeTypeBean arg1) {
                        return arg0.getAdvanceMinute() - arg1.getAdvanceMinute();
                    }
                });
                // The stored default offsets, parsed from JSON, are used to mark which of the
                // returned options are pre-selected.
                String currentAheadtype = UserInfoPref.getInstance().getDefaultAheadtypeCode();
                Type listType1 = new TypeToken<List<AheaderOffset>>() {
                }.getType();
                List<AheaderOffset> offsetList1 = (List<AheaderOffset>) GsonUtils.getInstance().getGson()
                        .fromJson(currentAheadtype, listType1);
                for (ScheduleNoticeTypeBean item : currentData) {
                    if (offsetList1 != null && offsetList1.size() > 0) {
                        // Only the first three stored offsets are compared, in stored order. With
                        // stored offsets [0, 5, 30, 60], an option of 60 minutes would not be
                        // marked.
                        int selectNum = 3;
                        if (offsetList1.size() > 3) {
                            selectNum = 3;
                        } else {
                            selectNum = offsetList1.size();
                        }
                        for (int i = 0; i < selectNum; i++) {
                            AheaderOffset offset = offsetList1.get(i);
                            if (item.getAdvanceMinute() == offset.getOffset()) {
                                item.setSelected(true);
                            }
                        }
                    }
                }
                // The editor receives only custom entries, because onManagerClick drops the
                // zero-minute entry. So an on-time entry is put back at the front before the list
                // is reused.
                ScheduleNoticeTypeBean item0 = new ScheduleNoticeTypeBean();
                item0.setAdvanceMinute(0);
                currentData.add(0, item0);
                if (currentData.size() == 0) {
                    item0.setSelected(true);
                }
                // Storing the list in all keeps onManagerClick and later edits working on what the
                // fragment now shows.
                all = currentData;
                Collections.sort(currentData, new Comparator<ScheduleNoticeTypeBean>() {

                    @Override
                    public int compare(ScheduleNoticeTypeBean arg0, ScheduleNoticeTypeBean arg1) {

                        if (arg0.getAdvanceMinute() < arg1.getAdvanceMinute()) {
                            return -1;
                        } else if (arg0.getAdvanceMinute() > arg1.getAdvanceMinute()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
                // Assumes the fragment was already created by loadAheadtimeOptionsFromNet, since
                // only it opens the path that leads to the editor.
                remindNoticeFragment.setAheaderTypeData(currentData);
                break;
        }

    }

    /**
     * Builds the summary label from the stored offsets. An empty pref string shows the on-time
     * text, while a stored empty list such as "[]" shows the not-remind text. Offsets are sorted
     * ascending and joined with " | ".
     */
    private void setUpNoticeText() {
        String currentAheadtype = UserInfoPref.getInstance().getDefaultAheadtypeCode();
        if (TextUtils.isEmpty(currentAheadtype)) {
            tvNotice.setText(R.string.editMatter_onTime);
        } else {
            Type listType = new TypeToken<List<AheaderOffset>>() {
            }.getType();
            List<AheaderOffset> offsetList = (List<AheaderOffset>) GsonUtils.getInstance().getGson()
                    .fromJson(currentAheadtype, listType);
            if (offsetList == null || offsetList.size() == 0) {
                tvNotice.setText(getString(R.string.common_not_remind));
                return;
            }
            if (offsetList != null && offsetList.size() > 0) {
                Collections.sort(offsetList, new Comparator<AheaderOffset>() {

                    @Override
                    public int compare(AheaderOffset shceduleNoticeTypeBean, AheaderOffset scheduleNoticeTypeBean2) {
                        if (shceduleNoticeTypeBean.getOffset() > scheduleNoticeTypeBean2.getOffset()) {
                            return 1;
                        } else if (shceduleNoticeTypeBean.getOffset() < scheduleNoticeTypeBean2.getOffset()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                StringBuilder result = new StringBuilder();
                for (AheaderOffset item : offsetList) {
                    if (item.getOffset() == 0) {
                        result.append(" ").append(getString(R.string.editMatter_onTime)).append(" | ");

                    } else {
                        int minute = item.getOffset();
                        // Offsets are minutes. 1440 or more becomes whole days (for example 2000
                        // gives 1 day, and the rest is dropped). Over 60 becomes hours plus
                        // remaining minutes (90 gives 1 hour 30 minutes). 60 or less stays in
                        // minutes, so 60 is shown as 60 minutes.
                        int day = minute / 24 / 60;
                        if (day > 0) {
                            result.append(getString(R.string.android_matter_advanced)).append(day).append(getString(R.string.editRepetition_personalized_day)).append(" | ");
                        } else if (minute > 60) {
                            int hour = minute / 60;
                            int last = minute - hour * 60;
                            result.append(getString(R.string.android_matter_advanced)).append(hour).append(getString(R.string.schedule_hour));
                            if (last > 0) {
                                result.append(last).append(getString(R.string.schedule_minute)).append(" | ");
                            } else {
                                result.append(" | ");
                            }
                        } else {
                            result.append(getString(R.string.android_matter_advanced)).append(item.getOffset()).append(getString(R.string.schedule_minute)).append(" | ");
                        }
                    }
                }
                // Each entry ends in " | ", and these four steps remove the final one. Deleting
                // the space leaves " |", then "|" is removed, then the space before it. For
                // example " onTime | " becomes " onTime".
                if (!TextUtils.isEmpty(result.toString())) {
                    result.deleteCharAt(result.length() - 1);
                }
                if (result.toString().endsWith(" ")) {
                    result.deleteCharAt(result.length() - 1);
                }
                if (result.toString().length() > 0 && result.toString().endsWith("|")) {
                    result.deleteCharAt(result.toString().length() - 1);
                }
                if (result.toString().endsWith(" ")) {
                    result.deleteCharAt(result.length() - 1);
                }

                tvNotice.setText(result.toString());
            }
        }
    }
    private void test(){

    }
    /**
     * Called by RemindNoticeFragment when the user asks to manage custom offsets. It sends every
     * non-zero option from all to the editor, and the result comes back through onActivityResult
     * with REQUEST_CODE_CUSTOM_EDIT_AHEAD_TYPE.
     */
    @Override
    public void onManagerClick() {
        ArrayList<ScheduleNoticeTypeBean> custom=new ArrayList<>();
        for (ScheduleNoticeTypeBean item : this.all) {
            if (item.getAdvanceMinute() == 0)
                continue;
            custom.add(item);
        }
        Bundle params = new Bundle();
        // The editor receives this list under the same key that onActivityResult reads back.
        params.putParcelableArrayList("curent_selected_ahead_type", custom);

        ARouter.getInstance()
                .build("/schedule/schedule_aheader_time_edit")
                .with(params)
                .navigation(context,REQUEST_CODE_CUSTOM_EDIT_AHEAD_TYPE);
    }

    /**
     * Called when the fragment is confirmed. Turning notices on requires at least one selected
     * offset. Turning them off is allowed with any selection, because loadAheadTimeModify then
     * sends an empty list.
     */
    @Override
    public void onConfirmClick(List<RemindData> selectItem, final boolean openNotice) {
        if (openNotice) {
            if (selectItem == null || selectItem.size() == 0) {
                ToastUtils.show(getString(R.string.android_chooseAtLeast1));
                return;
            }
        }

        loadAheadTimeModify(selectItem, openNotice);
    }
    /**
     * Saves two custom settings in one batch request: the remind-for-new-items flag as "1" or "0",
     * and the default offsets as a JSON array. Only after the server accepts are the pref values,
     * the dialog and the label updated.
     */
    private void loadAheadTimeModify(final List<RemindData> selectItem, final boolean openNotice) {
        showLoadingDialog();
        List<Map<String, Object>> customInputs = new ArrayList<>();
        Map<String, Object> isRemind = new HashMap<>();
        isRemind.put("customType", "is_remind_for_new_todo");
        isRemind.put("customValue", openNotice ? "1" : "0");
        customInputs.add(isRemind);
        Map<String, Object> params = new HashMap<>();

        Map<String, Object> value = new HashMap<>();
        value.put("customType", "alltodoaheadtype");
        final List<AheaderOffset> offsetList = new ArrayList<>();
        // When notices are on, the offsets come from the selected items in their given order. When
        // off, an empty JSON array is sent and offsetList stays empty.
        if (openNotice) {
            if (selectItem != null && selectItem.size() > 0) {
                for (RemindData item : selectItem) {
                    AheaderOffset offset = new AheaderOffset();
                    offset.setOffset(item.getAdvanceMinute());
                    offsetList.add(offset);
                }
                value.put("customValue", GsonUtils.getInstance().toJson(offsetList));
            }
        } else {
            value.put("customValue", "[]");
        }

        customInputs.add(value);

        params.put("customInputs", customInputs);
        //把自定义的按数值从小到大排序
        Collections.sort(offsetList, new Comparator<AheaderOffset>() {

            @Override
            public int compare(AheaderOffset shceduleNoticeTypeBean, AheaderOffset scheduleNoticeTypeBean2) {
                return shceduleNoticeTypeBean.getOffset() - scheduleNoticeTypeBean2.getOffset();
            }
        });
        // offsetList was sorted just before this request, after its JSON had already gone into the
        // request map. So the request carries the selection order, while the pref saved on success
        // holds the ascending order.
        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class).batchUpdate(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {


            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.showCenter(e.getMessage());
            }

            @Override
            public void onNext(BaseResult<Map<String, String>> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    // The stored list is what setUpNoticeText and the pre-selection logic read
                    // later. When notices are off it is an empty array, which the label shows as
                    // not reminding.
                    UserInfoPref.getInstance().putDefaultAheadtype(GsonUtils.getInstance().toJson(offsetList));
                    UserInfoPref.getInstance().putDefaultAheadtypeRemind(openNotice);
                    if (null != remindNoticeFragment) {
                        remindNoticeFragment.dismiss();
                    }
                    // The label is rebuilt from the confirmed selection rather than from the pref.
                    setUpNoticeText(selectItem, openNotice);
                } else {
                    ToastUtils.showCenter(baseResult.getMsg());
                }
            }
        });
    }

    /**
     * Fetches system and user offset options, merges them into all, sorts ascending, and marks
     * entries matching the first three stored offsets. It then opens RemindNoticeFragment with
     * that list and the stored remind flag. Nothing opens if the result is unsuccessful or has no
     * data.
     */
    public void loadAheadtimeOptionsFromNet(Context context) {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class).getRemindTimeList()
                .subscribe(new BaseSubscriber<BaseResult<AheadTimeBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());

                    }

                    @Override
                    public void onNext(BaseResult<AheadTimeBean> aheadTimeBeanBaseResult) {
                        hideLoadingDialog();
                        if (aheadTimeBeanBaseResult.isSuccessful()) {
                            if (aheadTimeBeanBaseResult.getData() != null) {
                                AheadTimeBean result = aheadTimeBeanBaseResult.getData();
                                if (result != null) {
                                    List<ScheduleNoticeTypeBean> sysDefultList = result.getSysDefaultList();
                                    List<ScheduleNoticeTypeBean> userDefultList = result.getUserList();
                                    // A fresh list is built on each open, replacing any list from
                                    // earlier edits.
                                    all = new ArrayList<>();
                                    all.addAll(sysDefultList);
                                    all.addAll(userDefultList);
                                    //把自定义的按数值从小到大排序
                                    Collections.sort(all, new Comparator<ScheduleNoticeTypeBean>() {

                                        @Override
                                        public int compare(ScheduleNoticeTypeBean arg0, ScheduleNoticeTypeBean arg1) {
                                            return arg0.getAdvanceMinute() - arg1.getAdvanceMinute();
                                        }
                                    });
                                    String currentAheadtype = UserInfoPref.getInstance().getDefaultAheadtypeCode();
                                    Type listType1 = new TypeToken<List<AheaderOffset>>() {
                                    }.getType();
                                    List<AheaderOffset> offsetList1 = (List<AheaderOffset>) GsonUtils.getInstance().getGson()
                                            .fromJson(currentAheadtype, listType1);

                                    for (ScheduleNoticeTypeBean item : all) {
                                        if (offsetList1 != null && offsetList1.size() > 0) {
                                            int selectNum = 3;
                                            if (offsetList1.size() > 3) {
                                                selectNum = 3;
                                            } else {
                                                selectNum = offsetList1.size();
                                            }
                                            for (int i = 0; i < selectNum; i++) {
                                                AheaderOffset offset = offsetList1.get(i);
                                                if (item.getAdvanceMinute() == offset.getOffset()) {
                                                    item.setSelected(true);
                                                }
                                            }
                                        }
                                    }

                                    remindNoticeFragment = new RemindNoticeFragment();
                                    Bundle mBundle = new Bundle();
                                    mBundle.putParcelableArrayList("BASE_BEAN", all);
                                    // The fragment gets the option list, a flag to show its on/off
                                    // switch, and the switch's starting state from the stored
                                    // remind flag.
                                    mBundle.putBoolean("NOTICE_SHOW_SWITCH", true);
                                    mBundle.putBoolean("BOOL_NOTICE", UserInfoPref.getInstance().getDefaultAheadtypeRemind());
                                    remindNoticeFragment.setArguments(mBundle);

                                    remindNoticeFragment.show(getSupportFragmentManager(), TAG);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Opens a single time-point picker positioned at the current hour and minute. Confirming
     * stores the new time in the fields and the label, then saves it with the reminder forced on.
     */
    private void selectTime() {
        final IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(
                context, DialogType.LIT_PG_REPAYMENT_FILTER_TIME_POINT_SINGLE);
        dialog.setTitleColor(context.getResources().getColor(com.calvovo.lib_qccommon.R.color.qc_littleprogram_title_color));
        dialog.setTitle(getString(R.string.editRepetition_quickCopy_chooseRemindingTime));
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> item) {
                // The dialog is dismissed before the selection is read, so it closes even when
                // nothing was picked.
                dialog.onDismiss();
                if (item != null && item.size() != 0) {

                    if (item == null || item.size() == 0)
                        return;
                    // Only the first picked entry is used.
                    ParseData parseData = item.get(0);
                    hour = parseData.getHour();
                    minute = parseData.getMinute();
                    String hourString = String.valueOf(parseData.getHour());
                    String minuteString = String.valueOf(parseData.getMinute());
                    // One-digit parts are zero-padded. For example, 9 and 5 become "09" and "05",
                    // which gives the label "09:05" and the saved time "090500".
                    if (hourString.length() == 1) {
                        hourString = "0" + hourString;
                    }
                    if (minuteString.length() == 1) {
                        minuteString = "0" + minuteString;
                    }
                    tvNoticeTime.setText(hourString + ":" + minuteString);
                    saveTodoRemindUnfinished(true, hourString + minuteString + "00");
                }
            }

            @Override
            public void onCancelClick() {
                //先隐藏掉
                dialog.onDismiss();
            }

            @Override
            public void onCancel() {

            }
        });

        // The picker starts at today's date with the stored hour and minute, and two fixed bounds
        // are passed along with it.
        DateTime dateTime = DateTime.now().withTime(hour, minute, 0, 0);
        DateTime max = new DateTime(1900, 01, 01, 9, 9);
        DateTime min = new DateTime(2070, 1, 1, 23, 50);
        dialog.onShow(new IDateTimeBean(dateTime, max, min));
    }



    /**
     * Builds the label from a just-confirmed selection, using the same day, hour and minute
     * formatting and trailing-separator trimming as setUpNoticeText(). Unlike that version it does
     * not sort, so entries appear in selection order. It also leaves the label unchanged when
     * notices are on but the list is empty.
     */
    private void setUpNoticeText(List<RemindData> selectItem, final boolean openNotice) {
        // When notices are off, the not-remind text is shown whatever the selection holds.
        if (!openNotice) {
            tvNotice.setText(getString(R.string.common_not_remind));
            return;
        }
        if (selectItem != null && selectItem.size() > 0) {
            StringBuilder item = new StringBuilder();
            for (RemindData remindBean : selectItem) {
                if (remindBean.getAdvanceMinute() == 0) {
                    item.append(" ").append(getString(R.string.editMatter_onTime)).append(" | ");
                } else {
                    int minute = remindBean.getAdvanceMinute();
                    // For example, 45 gives 45 minutes, 150 gives 2 hours 30 minutes, and 2880
                    // gives 2 days.
                    int day = minute / 24 / 60;
                    if (day > 0) {
                        item.append(getString(R.string.android_matter_advanced)).append(day).append(getString(R.string.editRepetition_personalized_day)).append(" | ");
                    } else if (minute > 60) {
                        int hour = minute / 60;
                        int last = minute - hour * 60;
                        item.append(getString(R.string.android_matter_advanced)).append(hour).append(getString(R.string.schedule_hour));
                        if (last > 0) {
                            item.append(last).append(getString(R.string.schedule_minute)).append(" | ");
                        } else {
                            item.append(" | ");
                        }
                    } else {
                        item.append(getString(R.string.android_matter_advanced)).append(remindBean.getAdvanceMinute()).append(getString(R.string.schedule_minute)).append(" | ");
                    }
                }
            }
            // Removes the trailing " | " in the same three-character steps as setUpNoticeText().
            if (!TextUtils.isEmpty(item.toString())) {
                item.deleteCharAt(item.length() - 1);
            }
            if (item.toString().endsWith(" ")) {
                item.deleteCharAt(item.length() - 1);
            }
            if (item.toString().length() > 0 && item.toString().endsWith("|")) {
                item.deleteCharAt(item.toString().length() - 1);
            }
            if (item.toString().endsWith(" ")) {
                item.deleteCharAt(item.length() - 1);
            }

            tvNotice.setText(item.toString());

        }
    }
}
