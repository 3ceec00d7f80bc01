/*
 * Builds a settings screen of per-user customisation rows and keeps each row's label or switch in
 * step with local preferences, the server and other screens. setUpViews binds the views,
 * setUpDatas fills them from UserInfoPref and WidgetUserInfoPref and starts server reads for the
 * week start day and push privacy, and setListenner wires each row to a dialog, a routed screen or
 * a server write. Server writes go through updateConfig, loadWeekStartModify and updateFinishLine.
 * Each one shows a loading dialog and saves the new value to preferences on success. On failure it
 * shows a toast or restores the previous switch state. EventBus runs both ways: the activity
 * registers in setUpDatas and unregisters in onDestroy, refreshes labels on string keys posted
 * elsewhere, and posts its own keys after changes to default minutes, the qc_switchXiaoxu switch
 * or the week start.
 */
package com.calvovo.module_user.ui.customization;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.lib_qccommon.adapter.CommonCallBackFailToast;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.impl.IUserServiceProvider;
import com.calvovo.lib_qccommon.model.AndroidDirectPushChannel;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.TimezoneBean;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.CustomAppUtil;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.DeviceUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.PermissionsManage;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.widght.MonthStartDialog;
import com.calvovo.module_user.widght.TimezoneSelectDialog;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.api.LitPgWithTextApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.ICancleListener;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Settings screen whose layout comes from generateLayout; setUpDatas and setListenner both read
 * the view fields that setUpViews assigns, so they rely on those being set.
 */
public class CustomizationActivity extends BaseTitleActivity {

    /**
     * Week start index now in effect (0 Sunday, 1 Monday, 2 Saturday as setUpBasicText renders
     * it). It is seeded from WidgetUserInfoPref and replaced whenever the server reports or
     * accepts a value, and a dialog pick equal to it sends no request.
     */
    private int selectPosition;
    /**
     * Created on the first tap of customizationCl7 and reused on later taps.
     */
    private MonthStartDialog monthStartDialog;

    @Override
    protected void setUpDatas() {
        // Paired with the unregister in onDestroy; both recieveCallback overloads only receive
        // events while this registration holds.
        EventBus.getDefault().register(this);
        mTitle.setText(R.string.myPage_functions);
        rightText.setText(R.string.importantDay_save);
        rightText.setVisibility(View.GONE);
        rightText.setTextColor(Color.parseColor("#4BA2F3"));
        // Deferred through mTitle.post so the light status bar mode is applied on the main thread
        // after the current setup pass.
        mTitle.post(() -> QCStatusBarHelper.setStatusBarLightMode(context));
        qcSwitchFestival2.setSelected(UserInfoPref.getInstance().getNotificationShow());
        // Stored type maps to labels as 2 = not shown, 1 = every time, anything else (0 included)
        // = once per day; recieveCallback repeats this mapping and the option data in
        // showDailyLoadingTypeDialog uses the same numbers.
        int dailyLoadingType = UserInfoPref.getInstance().getDailyLoadingType();
        if (dailyLoadingType == 2) {
            mQcTvDailyLoadingType.setText(R.string.user_not_show);
        } else if(dailyLoadingType == 1){
            mQcTvDailyLoadingType.setText(R.string.user_show_every_time);
        } else {
            mQcTvDailyLoadingType.setText(R.string.user_show_one_time_per_day);
        }
        // Shows the stored default focus minutes formatted into focus_singleFocus_Xmin, e.g. a
        // stored 5 fills the format with 5; the customizationCl6 dialog rewrites both the
        // preference and this label.
        mDialogTimeName.setText(String.format(getString(R.string.focus_singleFocus_Xmin),WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue()));


        //加载完成提醒类型
        setRingName();
        // Both ring labels are filled from preferences now and refreshed later when the matching
        // EventBus keys reach recieveCallback.
        setUpFinishRingType();

        // Each call starts a server read whose reply updates the week start label and the
        // hide-detail switch; until a reply arrives the screen shows the locally stored values set
        // in this method.
        loadWeekStartShow();
        loadPushPrivacyShow();
        // The user service is looked up through ARouter by path and cast to IUserServiceProvider;
        // after the timezone sync, the callback reads the stored TimezoneBean and leaves
        // tvTimezone untouched when none is stored.
        IUserServiceProvider userServiceProvider = (IUserServiceProvider) ARouter.getInstance().build("/user/service_provider")
                .navigation();
        userServiceProvider.syncUserTimezone(context, () -> {
            TimezoneBean bean = UserInfoPref.getInstance().getUserTimezone();
            if (bean != null) {
                tvTimezone.setText(bean.getName());
            }
        });
        //是否支持厂商直推通道
        if (AndroidDirectPushChannel.getDirectPushChannelByDeviceModel(AppUtil.getMobileType()) != null) {
            // When the device model maps to a direct push channel, the ring row customizationCl5
            // is hidden and customizationCl10 is shown with a brand-specific hint; a brand not
            // matched below keeps the layout's own hint text.
            customizationCl5.setVisibility(View.GONE);
            customizationCl10.setVisibility(View.VISIBLE);
            if (DeviceUtils.Brand.isBrandHUAWEI()) {
                qc_tv_ring_sub.setText(R.string.user_open_notice_voice_setting);
            } else if (DeviceUtils.Brand.isBrandOPPO()) {
                qc_tv_ring_sub.setText(R.string.user_open_system_bell_setting);
            } else if (DeviceUtils.Brand.isBrandVIVO()) {
                qc_tv_ring_sub.setText(R.string.user_open_notification_bell_setting);
            } else if (DeviceUtils.Brand.isBrandXIAOMI()) {
                // The Xiaomi hint embeds the app name, read from the common library's resources,
                // into the android_openXiaomiPush format string.
                String appName = context.getString(com.calvovo.lib_qccommon.R.string.app_name);
                qc_tv_ring_sub.setText(String.format(getString(R.string.android_openXiaomiPush), appName));
            }
        } else {
            customizationCl5.setVisibility(View.VISIBLE);
            customizationCl10.setVisibility(View.GONE);
        }
        // Uses the locally stored index; a successful reply to loadWeekStartShow later overwrites
        // both this field and the label.
        selectPosition = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        setUpBasicText(WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart());
        // Initial switch state is the last value stored by updateFinishLine after the server
        // accepted it.
        mQcSbDeleteLine.setCheck(UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());
    }

    @Override
    protected void setListenner() {
        // Each toggle sends the new state to the server through updateFinishLine, which turns the
        // switch back if the request fails.
        mQcSbDeleteLine.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                updateFinishLine(isChecked);
            }
        });
        findViewById(R.id.customization_cl_loading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP users get the loading type picker directly; everyone else is routed to the
                // VIP video page instead.
                if(UserInfoPref.getInstance().isVip()){
                    showDailyLoadingTypeDialog();
                } else {
                    // The VIP function list is cached as JSON; the page opens at the index of the
                    // entry whose id is "1", and nothing happens when the list is null, empty or
                    // has no such entry.
                    String json = UserInfoPref.getInstance().getVIPFunctionJson();
                    Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                    }.getType();
                    ArrayList<VipCenter.PrerogativeListBean> list = GsonUtils.getInstance().fromJson(json, type);
                    if(list != null && list.size() >0){
                        for(int i = 0 ; i< list.size(); i++){
                            if("1".equalsIgnoreCase(list.get(i).getId())){
                                ARouter.getInstance()
                                        .build("/mine/vip_video")
                                        .withSerializable("videoPath", list)
                                        .withBoolean("showOpenVIP", true)
                                        .withString("Tracker", "function_customization_start_page_display")
                                        .withInt("currentIndex", i)
                                        .navigation();
                            }
                        }
                    }

                }
            }
        });
        mQcSwitchHideDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch flips before the request so the UI answers at once; on success the
                // preference follows the switch, and on failure onFail shows its toast through
                // super and then restores the switch from the stored preference.
                mQcSwitchHideDetail.setSelected(!mQcSwitchHideDetail.isSelected());
                // Value is a small JSON object under key "49": switching on sends customValue
                // {"49":"1"}, switching off sends {"49":"0"}; loadPushPrivacyShow reads the same
                // key back.
                updateConfig("sw_push_privacy", String.format("{\"49\":\"%s\"}", mQcSwitchHideDetail.isSelected() ? "1" : "0"), new CommonCallBackFailToast(){
                    @Override
                    public void onSuccess() {
                        UserInfoPref.getInstance().putHideNotification(mQcSwitchHideDetail.isSelected());

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        mQcSwitchHideDetail.setSelected(UserInfoPref.getInstance().isHideNotification());
                    }
                });
            }
        });
        qcSwitchFestival2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//通知权限监听
                // Turning on needs system notification permission: without it the dialog asks the
                // user to open settings and the switch stays off, with it the switch and
                // preference turn on. Turning off never checks permission.
                if (!qcSwitchFestival2.isSelected()) {
                    if (!AppUtils.getNotifacationStatus(context)) {
                        // Dialog is created once and reused; its texts and confirm action are set
                        // again after show on each tap.
                        if (systemNoticeNoticeDialog == null) {
                            systemNoticeNoticeDialog = new CommonDialog(context);
                        }
                        systemNoticeNoticeDialog.show();
                        systemNoticeNoticeDialog.setTitle(getString(R.string.firstStartPopup_notificationAuthority_title));
                        systemNoticeNoticeDialog.setContent(getString(R.string.user_system_notice_dialog_content));
                        systemNoticeNoticeDialog.setRightTitle(getString(R.string.user_system_notice_dialog_open));
                        systemNoticeNoticeDialog.setLeftTitle(getString(R.string.comm_cancel));
                        systemNoticeNoticeDialog.setConfirm(new View.OnClickListener() {//去开启
                            @Override
                            public void onClick(View v) {
                                systemNoticeNoticeDialog.dismiss();
                                AppUtils.jumpPushNoticeSetting(context);
                            }
                        });
                    } else {
                        qcSwitchFestival2.setSelected(true);
                        UserInfoPref.getInstance().putNotificationShow(true);
                    }
                } else {
                    qcSwitchFestival2.setSelected(false);
                    UserInfoPref.getInstance().putNotificationShow(false);
                }
                ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();

            }
        });
        customizationCl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens FinishNoticeActivity; tvLength here is refreshed when
                // EVENT_KEY_FRESH_FINISH_RING_TITLE reaches recieveCallback.
                startActivitywithnoBundle(FinishNoticeActivity.class);
            }
        });

        customizationCl7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap re-reads the stored index so the dialog opens on the saved day, and
                // sets the select listener again on the reused dialog.
                if (monthStartDialog == null)
                    monthStartDialog = new MonthStartDialog(context);
                monthStartDialog.show();
                int weekTimeSelectStart = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
                monthStartDialog.setCurrentIndex(weekTimeSelectStart);
                monthStartDialog.setOnWeekStartSelectLisner(new MonthStartDialog.OnWeekStartSelectLisner() {
                    @Override
                    public void onWeekSelect(int position) {
                        // Picking the day already in effect sends nothing; any other pick goes to
                        // the server and changes local state only once the server accepts it.
                        if (selectPosition == position) return;
                        loadWeekStartModify(position);
                    }
                });
            }
        });
        customizationCl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bottom list of default minute choices: each item's key is the displayed label
                // and its data the minutes as a string, parsed with Integer.valueOf on confirm, so
                // picking the second item stores 5.
                LitPgWithTextApi dialog = (LitPgWithTextApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_BOTTOM_MENU_LIST);
                dialog.onSetListener(new ICancleListener<IDialogBaseBean<String>>() {

                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> iDialogBaseBean) {
                        WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).putDefautlMinValue(Integer.valueOf(iDialogBaseBean.getData()));
                        dialog.onDismiss();
                        mDialogTimeName.setText(String.format(getString(R.string.focus_singleFocus_Xmin),WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue()));
                        // Listeners elsewhere can reload the default minutes when this key
                        // arrives.
                        EventBus.getDefault().post("EVENT_KEY_DEF_MINITE_CHANGE");
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                IListBean iListBean = new IListBean();
                List<IDialogBaseBean> mLists = new ArrayList<>();

                IDialogBaseBean iDialogBaseBean = new IDialogBaseBean();
                iDialogBaseBean.setKey(String.format(getString(R.string.focus_singleFocus_Xmin),1));
                iDialogBaseBean.setData("1");

                IDialogBaseBean iDialogBaseBean2 = new IDialogBaseBean();
                iDialogBaseBean2.setKey(String.format(getString(R.string.focus_singleFocus_Xmin),5));
                iDialogBaseBean2.setData("5");

                mLists.add(iDialogBaseBean);
                mLists.add(iDialogBaseBean2);
                iListBean.setListData(mLists);
                dialog.onShow(iListBean);
                dialog.setTitle("");
                dialog.setVisibility(View.GONE);

            }
        });
        findViewById(R.id.customization_cl5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLetList appLetList = new AppLetList();
                // Routes to the ring settings page with an AppLetList whose applet id is 55, the
                // same id setRingName reads the schedule notice type for.
                appLetList.setAppletId(Integer.parseInt("55"));
                ARouter.getInstance().build("/mine/notice_ring").withSerializable("extras_plan_data", appLetList).navigation();
            }
        });
        customizationCl10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//去开启通知
                // Shown in place of customizationCl5 on direct push devices; PermissionsManage
                // takes the user to notification permission settings.
                PermissionsManage permissionsManage = new PermissionsManage(context);
                permissionsManage.setNotifyPermission();
            }
        });
        qc_switchXiaoxu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip, store, then post EVENT_KEY_XIAOXU_STATUS_CHANGE so listeners read the new
                // preference; this switch makes no server call.
                qc_switchXiaoxu.setSelected(!qc_switchXiaoxu.isSelected());
                UserInfoPref.getInstance().putXiaoxuShow(qc_switchXiaoxu.isSelected());
                EventBus.getDefault().post("EVENT_KEY_XIAOXU_STATUS_CHANGE");
            }
        });
        qc_switchDiscover.setOnClickListener(v -> {
            // The switch reflects whether app id "9992" is on the home tab bar; it flips only when
            // CustomAppUtil reports that the remove or add succeeded, so a failed change leaves it
            // as it was.
            if (qc_switchDiscover.isSelected()) {
                boolean isSuccess = CustomAppUtil.removeTabByAppId(context, "9992");
                if (isSuccess)
                    qc_switchDiscover.setSelected(!qc_switchDiscover.isSelected());
            } else {
                boolean isSuccess = CustomAppUtil.addDiscoverTabByAppId(context, "9992");
                if (isSuccess)
                    qc_switchDiscover.setSelected(!qc_switchDiscover.isSelected());
            }
        });

        customizationTimezone.setOnClickListener(v -> {
            // The device default timezone is only logged; the shown value comes from the
            // TimezoneBean the dialog returns.
            TimeZone tz = TimeZone.getDefault();
            LogUtils.d("timezone id:" + tz.getID());
            LogUtils.d("timezone name:" + tz.getDisplayName());
            LogUtils.d("timezone sName:" + tz.getDisplayName(false, TimeZone.SHORT));
            // The dialog fragment and its listener are created on the first tap and reused; each
            // selection writes the chosen name into tvTimezone.
            if (timezoneSelectDialog == null) {
                timezoneSelectDialog = TimezoneSelectDialog.newInstance();
                timezoneSelectDialog.setOnSelectLiatener(new TimezoneSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(TimezoneBean bean) {
                        tvTimezone.setText(bean.getName());
                    }
                });
            }
            timezoneSelectDialog.show(getSupportFragmentManager(), "timezone");
        });

    }

    /**
     * Maps a week start index to its label: 0 Sunday, 1 Monday, and every other value, 2 included,
     * Saturday.
     */
    private void setUpBasicText(int position) {
        if (position == 0) {
            mWeekStartName.setText(R.string.popup_matterNotification_modifyTime_Sun);
        } else if (position == 1) {
            mWeekStartName.setText(R.string.popup_matterNotification_modifyTime_Mon);
        } else {
            mWeekStartName.setText(R.string.popup_matterNotification_modifyTime_Sat);
        }
    }

    /**
     * Writes one custom setting by posting customType and customValue as a JSON body, hides the
     * loading dialog on every outcome, then calls onSuccess when BaseResult reports success,
     * otherwise onFail with the server message or the exception message.
     */
    private void updateConfig(String custumType, String custumValue, CommonCallBack commonCallBack) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("customType", custumType);
        params.put("customValue", custumValue);
        // A Retrofit client is built per call against a local endpoint whose port comes from
        // CXXOperateHelper.getHttpPort(); the reads in this class use the default client instead.
        UserAPIService.API userAPI = HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(),
                UserAPIService.API.class);
        userAPI.loadCustomupdate(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
            @Override
            public void onNext(BaseResult<Map<String, String>> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    commonCallBack.onSuccess();
                } else {
                    commonCallBack.onFail(baseResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                commonCallBack.onFail(e.getMessage());
            }
        });
    }

    /**
     * Reads the push privacy setting and applies it to both mQcSwitchHideDetail and the stored
     * hide-notification preference.
     */
    private void loadPushPrivacyShow() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("customType", "sw_push_privacy");
        UserAPIService.API userAPI = HttpUtils.createRetrofit(context, UserAPIService.API.class);
        userAPI.loadCustomGet(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
            @Override
            public void onNext(BaseResult<Map<String, String>> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    Map<String, String> mapResult = baseResult.getData();
                    // customValue holds a JSON object as a string, e.g. {"49":"1"}, so it is
                    // parsed a second time; "1" (case-insensitive) selects the switch, any other
                    // value clears it, and a missing key or null map leaves both untouched.
                    if (mapResult.containsKey("customValue")) {
                        String value = mapResult.get("customValue");
                        Type type = new TypeToken<Map<String, String>>() {
                        }.getType();
                        Map<String, String> mapvalue = GsonUtils.getInstance().fromJson(value, type);
                        if (mapvalue != null && mapvalue.containsKey("49")) {
                            if ("1".equalsIgnoreCase(mapvalue.get("49"))) {
                                UserInfoPref.getInstance().putHideNotification(true);
                                mQcSwitchHideDetail.setSelected(true);
                            } else {
                                UserInfoPref.getInstance().putHideNotification(false);
                                mQcSwitchHideDetail.setSelected(false);
                            }
                        }
                    }
                } else {
                    // A failed result only shows a toast; the switch keeps the locally stored
                    // state.
                    ToastUtils.showCenter(baseResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.showCenter(e.getMessage());
            }
        });
    }

    /**
     * Sends the chosen week start to the server and applies it locally only after the server
     * accepts it.
     */
    private void loadWeekStartModify(int position) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("customType", "WEEK_START_DAY");
        // Index to server day: 0 sends "7", 2 sends "6", and 1 or any other index sends "1". For
        // example, choosing index 2 sends "6", and on success the preference becomes 2 and the
        // label shows Saturday.
        if (position == 0) {
            params.put("customValue", "7");
        } else if (position == 2) {
            params.put("customValue", "6");
        } else {
            params.put("customValue", "1");
        }

        UserAPIService.API userAPI = HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort()
                , UserAPIService.API.class);
        userAPI.loadCustomupdate(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
            @Override
            public void onNext(BaseResult<Map<String, String>> baseResult) {
                hideLoadingDialog();

                if (baseResult.isSuccessful()) {
                    // Preference, label and selectPosition change together so the next dialog pick
                    // compares against the accepted value.
                    WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).putWeekTimeSelectStart(position);
                    setUpBasicText(position);
                    selectPosition = position;
                    // Each key lets a different calendar view or widget rebuild with the new first
                    // day; the schedule app widget is also refreshed directly below.
                    EventBus.getDefault().post("EVENT_KEY_MENSE_STATUS_CHANGE_REFRESH");
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_DUTY_ROSTER_WIDGET");
                    EventBus.getDefault().post("EVENT_KEY_WEEK_START_REFRESH_MONTHVIEW");
                    EventBus.getDefault().post("EVENT_KEY_WEEK_START_REFRESH_WEEKVIEW");
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_CLASS_SCHEDULE_WIDGET");
                    AppWidgetUtils.refreshAppWidgetSchedule();
                } else {
                    ToastUtils.showCenter(baseResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.showCenter(e.getMessage());
            }
        });
    }

    /**
     * Reads the stored week start day and turns the server value back into an index, the reverse
     * of the mapping in loadWeekStartModify.
     */
    private void loadWeekStartShow() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("customType", "WEEK_START_DAY");
        params.put("customValue", "0");
        UserAPIService.API userAPI = HttpUtils.createRetrofit(context, UserAPIService.API.class);
        userAPI.loadCustomGet(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
            @Override
            public void onNext(BaseResult<Map<String, String>> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    Map<String, String> mapResult = baseResult.getData();
                    if (mapResult.containsKey("customValue")) {
                        String value = mapResult.get("customValue");
                        // "7" gives index 0 and "6" gives 2, while any other value, null included,
                        // gives 1. Each branch sets the label, preference and selectPosition
                        // together so all three agree.
                        if ("7".equals(value)) {
                            setUpBasicText(0);
                            WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).putWeekTimeSelectStart(0);
                            selectPosition = 0;
                        } else if ("6".equals(value)) {
                            setUpBasicText(2);
                            WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).putWeekTimeSelectStart(2);
                            selectPosition = 2;
                        } else {
                            setUpBasicText(1);
                            WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).putWeekTimeSelectStart(1);
                            selectPosition = 1;
                        }
                    }
                } else {
                    ToastUtils.showCenter(baseResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.showCenter(e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in setUpDatas so the bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void recieveCallback(String eventKey) {
        if ("EVENT_KEY_FRESH_FINISH_RING_TITLE".equals(eventKey)) {
            setUpFinishRingType();
        } else if ("EVENT_KEY_FRESH_PUSH_RING".equals(eventKey)) {
            setRingName();
        } else if("EVENT_KEY_DAILY_LOADING_UPDATE".equals(eventKey)){
            int dailyLoadingType = UserInfoPref.getInstance().getDailyLoadingType();
            if (dailyLoadingType == 2) {
                mQcTvDailyLoadingType.setText(R.string.user_not_show);
            } else if(dailyLoadingType == 1){
                mQcTvDailyLoadingType.setText(getString(R.string.user_show_every_time));
            } else {
                mQcTvDailyLoadingType.setText(getString(R.string.user_show_one_time_per_day));
            }
        }
    }

    private void setUpFinishRingType() {
        // Type 1 shows vibrate and 2 mute. Types 3 or 4 show ringtone only when the stored finish
        // music JSON parses to a non-null FoucesRingBean. Any other case leaves tvLength as it
        // was.
        int finishType = UserInfoPref.getInstance().getFinishNoticeType();
        if (finishType == 1) {//震动
            tvLength.setText(R.string.functions_vibrate);
        } else if (finishType == 2) {//静音
            tvLength.setText(R.string.functions_mute);
        } else if (finishType == 3 || finishType == 4) {//铃声
            Type type = new TypeToken<FoucesRingBean>() {
            }.getType();
            String finishSelelctMusic = UserInfoPref.getInstance().getFinishSelelctMusic();
            FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(finishSelelctMusic, type);
            if (foucesRingBean != null) {
                tvLength.setText(R.string.functions_ringtone);
            }
        }
    }

    @Override
    protected int generateLayout() {
        // Layout in which setUpViews looks up every view field.
        return R.layout.activity_customization_layout;
    }

    @Override
    protected void setUpViews() {
        // Binds every view field; the xiaoxu and discover switches also get their initial state
        // here, from UserInfoPref and CustomTabUtil, rather than in setUpDatas.
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        customizationCl2 = (ConstraintLayout) findViewById(R.id.customization_cl2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        qcSwitchFestival2 = (ImageView) findViewById(R.id.qc_switchFestival2);
        tv5 = (TextView) findViewById(R.id.tv5);
        customizationCl4 = (ConstraintLayout) findViewById(R.id.customization_cl4);
        tv7 = (TextView) findViewById(R.id.tv7);
        tvLength = (TextView) findViewById(R.id.tv_length);
        iv1 = (ImageView) findViewById(R.id.iv1);
        customizationCl7 = (ConstraintLayout) findViewById(R.id.customization_cl7);
        tv8 = (TextView) findViewById(R.id.tv8);
        iv2 = (ImageView) findViewById(R.id.iv2);
        mWeekStartName = (TextView) findViewById(R.id.qc_tv_week_start);

        customizationCl5 = (ConstraintLayout) findViewById(R.id.customization_cl5);
        customizationCl10 = (ConstraintLayout) findViewById(R.id.customization_cl10);
        qc_tv_ring_sub = (TextView) findViewById(R.id.qc_tv_ring_sub);
        qc_switchXiaoxu = (ImageView) findViewById(R.id.qc_switchXiaoxu);
        qc_switchDiscover = (ImageView) findViewById(R.id.qc_switchDiscover);
        customizationCl6 = (ConstraintLayout) findViewById(R.id.customization_cl6);
        mDialogTimeName = (TextView) findViewById(R.id.qc_tv_time_value);
        tvRing = (TextView) findViewById(R.id.tv_ring);
        mQcTvDailyLoadingType = (TextView) findViewById(R.id.qc_tv_daily_loading_type);
        mQcSwitchHideDetail = (ImageView) findViewById(R.id.qc_switch_hide_detail);
        qc_switchXiaoxu.setSelected(UserInfoPref.getInstance().getXiaoxuShow());
        qc_switchDiscover.setSelected(CustomTabUtil.isOnHomeTab("9992"));
        mQcSbDeleteLine = findViewById(R.id.qc_sb_delete_line);
        customizationTimezone = findViewById(R.id.customization_timezone);
        tvTimezone = findViewById(R.id.tv_timezone_value);

    }

    private ImageView iv1;
    private TextView tv7;
    private TextView tvLength;
    private ConstraintLayout customizationCl4;
    private TextView tvRing;

    private ImageView qc_switchXiaoxu;
    private SwitchButton mQcSbDeleteLine;
    private ConstraintLayout customizationCl5;
    private ConstraintLayout customizationCl10;

    private ImageView iv2;
    private TextView mWeekStartName;
    private ConstraintLayout customizationCl7;
    private TextView tv8;
    private ConstraintLayout customizationTimezone;
    private TextView tvTimezone;
    //根据手机类型显示不同的文案
    private TextView qc_tv_ring_sub;
    private TextView tv5;
    private TextView mDialogTimeName;
    private ConstraintLayout customizationCl2;
    private ConstraintLayout customizationCl6;
    private TextView tv3;
    private ImageView qcSwitchFestival2;
    private TextView tv4;
    private TextView tv1;
    /**
     * Single-picker dialog, built on first use by showDailyLoadingTypeDialog and reused after
     * that.
     */
    private IDialogObjectApi mDailyLoadingTypeDialog;
    private TextView mQcTvDailyLoadingType;
    private ImageView qc_switchDiscover;
    private ImageView mQcSwitchHideDetail;
    private TextView tv2;
    /**
     * Permission prompt for the notification switch, created on the first tap that needs it.
     */
    private CommonDialog systemNoticeNoticeDialog;
    private TimezoneSelectDialog timezoneSelectDialog;
    private boolean isChangeTab = false;

    /**
     * 设置日程提醒方式的展示
     */
    private void setRingName() {
        // Reads the schedule notice type stored for id "55": 1 vibrate, 2 mute, 3 ringtone, 4
        // ringtone and vibrate; any other value leaves tvRing unchanged.
        int noticeType = UserInfoPref.getInstance().getScheduleNoticeType("55");
        if (noticeType == 1)
            tvRing.setText(getString(R.string.functions_vibrate));
        else if (noticeType == 2)
            tvRing.setText(getString(R.string.functions_mute));
        else if (noticeType == 3)
            tvRing.setText(getString(R.string.functions_ringtone));
        else if (noticeType == 4) {
            tvRing.setText(R.string.functions_ringtoneAndVibrate);
        }
    }


    @Subscribe
    public void recieveCallback(EventActionBean eventActionBean) {

    }

    /**
     * 显示每日进入加载动画的选项
     */
    private void showDailyLoadingTypeDialog(){
        // The dialog and its confirm listener are built only once, while the option list is
        // rebuilt on every call.
        if(mDailyLoadingTypeDialog == null){
            mDailyLoadingTypeDialog =  (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER);
            mDailyLoadingTypeDialog.onSetListener(new IDefaultListener<IDialogBaseBean<Integer>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<Integer> iDialogBaseBean) {
                    mDailyLoadingTypeDialog.onDismiss();
                    // On confirm the picked label is shown directly and its data (0, 1 or 2) is
                    // stored as the daily loading type; a null pick only dismisses the dialog.
                    if(iDialogBaseBean != null){
                        mQcTvDailyLoadingType.setText(iDialogBaseBean.getKey());
                        UserInfoPref.getInstance().putDailyLoadingType(iDialogBaseBean.getData());
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
            mDailyLoadingTypeDialog.setTitle(getString(R.string.user_loading_type_title));
        }
        IListBean iListBeanIListBean = new IListBean();
        List<IDialogBaseBean> mLists = new ArrayList<>();
        IDialogBaseBean viewOnlyBean = new IDialogBaseBean();
        viewOnlyBean.setKey(getString(R.string.user_show_one_time_per_day));
        viewOnlyBean.setData(0);
        mLists.add(viewOnlyBean);
        IDialogBaseBean viewEditBean = new IDialogBaseBean();
        viewEditBean.setKey(getString(R.string.user_show_every_time));
        viewEditBean.setData(1);
        mLists.add(viewEditBean);
        IDialogBaseBean viewNotShowBean = new IDialogBaseBean();
        viewNotShowBean.setKey(getString(R.string.user_not_show));
        viewNotShowBean.setData(2);
        mLists.add(viewNotShowBean);
        iListBeanIListBean.setListData(mLists);
        // Option order equals the stored type, so the current type doubles as the row index: a
        // stored 1 preselects the every-time row.
        iListBeanIListBean.setCurIndex(UserInfoPref.getInstance().getDailyLoadingType());
        mDailyLoadingTypeDialog.onShow(iListBeanIListBean);
    }

    /**
     * Sends isFinishLine to the server; on success stores the flag and posts
     * EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE, and on an error or failed result sets the switch
     * back to !finishLine, leaving the preference unchanged.
     */
    private void updateFinishLine(boolean finishLine) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("isFinishLine", finishLine);
        // Uses BaseHttpService through the default client rather than the local port used by
        // updateConfig.
        BaseHttpService.API httpAPI = HttpUtils.createRetrofit(this, BaseHttpService.API.class);
        httpAPI.updateIsFinishLine(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                mQcSbDeleteLine.setCheck(!finishLine);
            }

            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    UserInfoPref.getInstance().putIsScheduleDeleteLineEnable(finishLine);
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE");
                } else {
                    mQcSbDeleteLine.setCheck(!finishLine);
                }
            }
        });
    }
}
