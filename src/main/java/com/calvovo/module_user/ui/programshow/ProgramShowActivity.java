/*
 * Shows the display-settings screen and keeps each switch in step with server data or local
 * preferences. On start it fetches the holiday-view and clock-view-day values from the server, and
 * reads the notification-bar, floating-window and start-tab choices from UserInfoPref. Server-side
 * changes all go through loadSettingModify, which posts a type/value pair; on success it stores
 * the value locally and, except for the tab index, posts a home refresh event and refreshes the
 * schedule widget. selectPosition holds the zero-based day-range index shared by the loader, the
 * picker and the label. setUpViews must run before setUpDatas and setListenner, because both use
 * the views it binds.
 */
package com.calvovo.module_user.ui.programshow;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.impl.FloatingViewCtrlImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.RelationResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimeSimpleDayDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProgramShowActivity extends BaseTitleActivity {
    private ImageView imvSwitch;
    private TextView imvSwitchGuess;
    private TextView imvSwitchPush;
    private LinearLayout llClock;
    private TextView tvLength;
    private LinearLayout llRemind;
    private String aheadTime;
    private TextView tvRemind;
    private ImageView imvSwithZhuangtai, imvSwithXuanfu;
    /**
     * Day-range picker, built lazily on the first click of llClock and reused after that.
     */
    private IDialogDataApi chooseLengthDialog;
    private final int REQUEST_CODE_AHEADTIME = 101;
    /**
     * Sent with the overlay-permission intent and matched in onActivityResult to spot the return
     * from that system page.
     */
    private final int REQUEST_CODE_CANDRAWOVERLAYS = 1007;
    /**
     * One dialog instance shared by the push and notification-bar switches; created on first need
     * and reused.
     */
    private CommonDialog systemNoticeNoticeDialog;

    private View mQcLlRecord;
    private View mQcLlToday;
    private View mQcImgRecordCheck;
    private View mQcImgTodayCheck;

    @Override
    protected int generateLayout() {
        return R.layout.activity_program_setting;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.user_show_customize);
        // The holiday switch and the day-length label are filled in later, when the request
        // returns; the switches below are set at once from local preferences.
        loadProgramSettingShow();
        //通知栏选择
        imvSwithZhuangtai.setSelected(UserInfoPref.getInstance().getNotificationShow());
        //是否允许悬浮窗设置
        imvSwithXuanfu.setSelected(UserInfoPref.getInstance().getAddFloatviewShow());
        // "0" lights the record row; any other stored value, null included, lights the today row,
        // so one of the two is always checked at start.
        if ("0".equals(UserInfoPref.getInstance().getInitTabIndex())) {
            mQcImgRecordCheck.setSelected(true);
        } else {
            mQcImgTodayCheck.setSelected(true);
        }
    }

    @Override
    protected void setListenner() {
        llClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first click builds and configures the picker; later clicks call show on the
                // cached instance, but only if it is a TimeSimpleDayDialog.
                if (chooseLengthDialog == null) {
                    chooseLengthDialog = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_DATE_DAY);
                    chooseLengthDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                        @Override
                        public void onConfirmClick(List<ParseData> parseDataList) {
                            chooseLengthDialog.onDismiss();
                            if (parseDataList != null && parseDataList.size() > 0) {
                                // getNum is a zero-based index, so 0 means today only and n means
                                // n+1 days; for example 6 shows the day text with 7 and sends "7".
                                selectPosition = parseDataList.get(0).getNum();
                                if (selectPosition == 0) {
                                    tvLength.setText(R.string.user_show_only_today);
                                } else {
                                    tvLength.setText(String.format(getString(R.string.user_day_unit_value), selectPosition + 1));
                                }
                                // The server stores a one-based day count, hence the +1.
                                loadSettingModify("clockviewday", "" + (selectPosition + 1));
                                chooseLengthDialog.onDismiss();
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    ((TimeSimpleDayDialog) chooseLengthDialog).setTitle(getString(R.string.user_choose_date_scope));
                    ((TimeSimpleDayDialog) chooseLengthDialog).setCurIndex(selectPosition);
                } else {
                    if (chooseLengthDialog instanceof TimeSimpleDayDialog) {
                        ((TimeSimpleDayDialog) chooseLengthDialog).show();
                    }
                }
            }
        });
        imvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the opposite of the current state; the switch itself flips only in
                // loadSettingModify's success callback, so a failed request leaves it as it was.
                loadSettingModify("holidayview", imvSwitch.isSelected() ? "0" : "1");
            }
        });
        //推送开关
        imvSwitchPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning on needs system notification permission: without it the dialog is shown
                // and the switch stays off. Turning off needs no check.
                if (!imvSwitchPush.isSelected()) {
                    if (!AppUtils.getNotifacationStatus(context)) {
                        if (systemNoticeNoticeDialog == null) {
                            systemNoticeNoticeDialog = new CommonDialog(context);
                        }
                        systemNoticeNoticeDialog.show();
                        systemNoticeNoticeDialog.setTitle(getString(R.string.firstStartPopup_notificationAuthority_title));
                        systemNoticeNoticeDialog.setContent(getString(R.string.user_system_notice_dialog_content));
                        systemNoticeNoticeDialog.setRightTitle(getString(R.string.user_system_notice_dialog_open));
                        systemNoticeNoticeDialog.setLeftTitle(getString(R.string.comm_cancel));
                        // Confirm only opens the system notification settings; the switch is not
                        // turned on here, so the user must tap again after granting.
                        systemNoticeNoticeDialog.setConfirm(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                systemNoticeNoticeDialog.dismiss();
                                AppUtils.jumpPushNoticeSetting(context);
                            }
                        });
                    } else {
                        imvSwitchPush.setSelected(true);
                    }
                } else {
                    imvSwitchPush.setSelected(false);
                }
            }
        });
        //通知栏开关
        imvSwithZhuangtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!imvSwithZhuangtai.isSelected()) {
                    if (!AppUtils.getNotifacationStatus(context)) {
                        if (systemNoticeNoticeDialog == null) {
                            systemNoticeNoticeDialog = new CommonDialog(context);
                        }
                        systemNoticeNoticeDialog.show();
                        systemNoticeNoticeDialog.setTitle(getString(R.string.firstStartPopup_notificationAuthority_title));
                        systemNoticeNoticeDialog.setContent(getString(R.string.user_system_notice_dialog_content));
                        systemNoticeNoticeDialog.setRightTitle(getString(R.string.user_system_notice_dialog_open));
                        systemNoticeNoticeDialog.setLeftTitle(getString(R.string.comm_cancel));
                        systemNoticeNoticeDialog.setConfirm(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                systemNoticeNoticeDialog.dismiss();
                                AppUtils.jumpPushNoticeSetting(context);
                            }
                        });
                    } else {
                        imvSwithZhuangtai.setSelected(true);
                        // Stored in local preferences only; this switch makes no server call.
                        UserInfoPref.getInstance().putNotificationShow(true);
                    }
                } else {
                    imvSwithZhuangtai.setSelected(false);
                    UserInfoPref.getInstance().putNotificationShow(false);
                }
                // The schedule widget is refreshed after every tap, including taps that only
                // showed the permission dialog. The cast expects the router path to resolve to an
                // AppwidgetRefreshImpl.
                AppwidgetRefreshImpl appwidgetRefreshImpl = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation();
                appwidgetRefreshImpl.refresh();
            }
        });
        imvSwithXuanfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before M the row is hidden in setUpViews, and a click here does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        // Without overlay permission this opens the system page for this package.
                        // The switch is turned on later, in onActivityResult, and only if
                        // permission was granted.
                        if (!Settings.canDrawOverlays(context)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                            startActivityForResult(intent, REQUEST_CODE_CANDRAWOVERLAYS);
                        } else {
                            FloatingViewCtrlImpl floatingViewCtrlImpl = (FloatingViewCtrlImpl) ARouter.getInstance().build("/appwidget/floatview").navigation();
                            // With permission, the tap toggles the switch, the stored flag and the
                            // floating view together.
                            if (imvSwithXuanfu.isSelected()) {
                                imvSwithXuanfu.setSelected(false);
                                UserInfoPref.getInstance().putAddFloatviewShow(false);
                                floatingViewCtrlImpl.dismissFloatingView(ProgramShowActivity.this);
                            } else {
                                imvSwithXuanfu.setSelected(true);
                                UserInfoPref.getInstance().putAddFloatviewShow(true);
                                floatingViewCtrlImpl.showFloatingView(ProgramShowActivity.this, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mQcLlRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks change at once, before the server replies; the stored tab index is
                // updated only on success.
                mQcImgRecordCheck.setSelected(true);
                mQcImgTodayCheck.setSelected(false);
                loadSettingModify("select_tab_index", "0");
            }
        });
        mQcLlToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQcImgRecordCheck.setSelected(false);
                mQcImgTodayCheck.setSelected(true);
                loadSettingModify("select_tab_index", "1");
            }
        });
    }

    @Override
    protected void setUpViews() {
        imvSwitch = (ImageView) findViewById(R.id.imv_switch);
        imvSwitchGuess = (TextView) findViewById(R.id.imv_switch_guess);
        imvSwitchPush = (TextView) findViewById(R.id.imv_switch_push);
        llClock = (LinearLayout) findViewById(R.id.ll_clock);
        tvLength = (TextView) findViewById(R.id.tv_length);
        llRemind = (LinearLayout) findViewById(R.id.ll_default_remind);
        tvRemind = (TextView) findViewById(R.id.tv_default_remind);
        imvSwithZhuangtai = (ImageView) findViewById(R.id.imv_switch_zhuangtai);
        imvSwithXuanfu = (ImageView) findViewById(R.id.imv_switch_xuanfu);
        // The overlay-permission API exists from M on, so on older systems the whole row is
        // hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            findViewById(R.id.ll_switch_xuanfu).setVisibility(View.GONE);
        }
        mQcLlRecord = findViewById(R.id.qc_ll_record);
        mQcLlToday = findViewById(R.id.qc_ll_today);
        mQcImgRecordCheck = findViewById(R.id.qc_img_record_check);
        mQcImgTodayCheck = findViewById(R.id.qc_img_today_check);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds 30 options: the id is i-1, i of 1 gets the today-only label and the rest the
     * formatted day count, and the option for 7 days (id 6) is marked default, matching the
     * initial selectPosition.
     */
    private List<RelationResult> getMenseslong() {
        List<RelationResult> reminderResults = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            RelationResult relationResult = new RelationResult();
            if (i == 1) {
                relationResult.setValue(getString(R.string.user_show_only_today));
            } else {
                relationResult.setValue(String.format(getString(R.string.user_day_unit_value), i));
            }
            relationResult.setDefault(i == 7);
            relationResult.setId(i - 1);
            reminderResults.add(relationResult);
        }
        return reminderResults;
    }

    /**
     * Zero-based index of the chosen day range; 6 stands for 7 days until the server or the picker
     * replaces it.
     */
    private int selectPosition = 6;

    //设置初始化
    private void loadProgramSettingShow() {
        // The loading dialog is hidden in both onNext and onError.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<String, Object>();
        List<String> customs = new ArrayList<>();
        customs.add("holidayview");//节日显示状态
        customs.add("clockviewday");
        // Asks only for these two keys; the reply maps each key to a string value.
        params.put("customs", customs);
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .loadCustomList(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String, String>> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            Map<String, String> resultMap = result.getData();
                            if (resultMap.containsKey("holidayview")) {
                                // Only "1" turns the switch on and any other value turns it off;
                                // if the key is absent the switch is left untouched.
                                if ("1".equals(resultMap.get("holidayview"))) {
                                    imvSwitch.setSelected(true);
                                } else {
                                    imvSwitch.setSelected(false);
                                }
                            }

                            if (resultMap.containsKey("clockviewday")) {
                                String obclockviewday = resultMap.get("clockviewday");
                                // The value is a one-based day count: "1" gives index 0 and the
                                // today-only text, "15" gives 14 and the text with 15.
                                // Integer.parseInt throws NumberFormatException on non-numeric
                                // text. A value of "0" or less gives a negative index and leaves
                                // the label alone, but the raw value is still stored below.
                                selectPosition = Integer.parseInt(obclockviewday) - 1;
                                if (selectPosition >= 0) {
                                    if (selectPosition == 0) {
                                        tvLength.setText(R.string.user_show_only_today);
                                    } else {
                                        tvLength.setText(String.format(getString(R.string.user_day_unit_value), Integer.parseInt(obclockviewday)));
                                    }
                                }
                                UserInfoPref.getInstance().putClockViewDay(obclockviewday);
                            }

                        } else {
                            // On failure the server's message is shown and the switches keep their
                            // previous state.
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(responeThrowable.getMessage());
                    }
                });
    }

    //设置项修改
    private void loadSettingModify(final String customType, final String customValue) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("customType", customType);
        params.put("customValue", customValue);
        // Unlike the loader, this request goes to a loopback HTTP server whose port comes from
        // CXXOperateHelper.getHttpPort().
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), UserAPIService.API.class)
                .loadCustomupdate(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String, String>> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            Map<String, String> resultMap = result.getData();
                            // The stored flag is true only for "1". The switch is toggled rather
                            // than set from the value; since the request sent the opposite of the
                            // current state, the toggle ends up matching customValue.
                            if (customType.equals("holidayview")) {
                                UserInfoPref.getInstance().putIsshowFestival("1".equals(customValue));
                                imvSwitch.setSelected(!imvSwitch.isSelected());
                            } else if (customType.equals("clockviewday")) {
                                UserInfoPref.getInstance().putClockViewDay(customValue);
                            } else if (customType.equals("select_tab_index")) {
                                UserInfoPref.getInstance().putInitTabIndex(customValue);
                                return;
                            }
                            // A plain string event on the default EventBus, followed by a
                            // schedule-widget refresh, so that other screens pick up the changed
                            // setting.
                            EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                            AppWidgetUtils.refreshAppWidgetSchedule();
                        } else {
                            // A failed update only shows the message; the local preference is left
                            // as it was.
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(responeThrowable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay request is handled here; if permission was denied nothing changes and
        // the switch stays off.
        if (requestCode == REQUEST_CODE_CANDRAWOVERLAYS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(context)) {
                    FloatingViewCtrlImpl floatingViewCtrlImpl = (FloatingViewCtrlImpl) ARouter.getInstance().build("/appwidget/floatview").navigation();
                    imvSwithXuanfu.setSelected(true);
                    UserInfoPref.getInstance().putAddFloatviewShow(true);
                    floatingViewCtrlImpl.showFloatingView(ProgramShowActivity.this, false);
                }
            }
        }
    }
}
