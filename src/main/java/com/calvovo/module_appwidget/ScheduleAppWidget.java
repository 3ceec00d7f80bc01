/*
 * Drives a home-screen widget that shows a seven-day strip plus the to-do list of the selected
 * day. Every broadcast reaches onReceive, which first reapplies the stored theme colours (or
 * fetches the theme from the server), then dispatches on the action: day-chip taps, refreshes,
 * list-item and header-button clicks, and logout. Shared state lives in static fields: the
 * displayed week's anchor currentDateTime, the selected index curPosition (also persisted in
 * UserInfoPref), the list rows in listData served through getCurLisViewData, and datePointList of
 * days that have items. updateRemoteViews builds the shell and its click intents, initDayList
 * fills the week strip, and updateCurListData fetches the week, merges device calendar events,
 * rebuilds listData and redraws. Week navigation moves currentDateTime and sends ACTION_UPDATE
 * back to this receiver, so every reload passes through onReceive.
 */
package com.calvovo.module_appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.AppWidgetUpdateManager;
import com.calvovo.lib_qccommon.manager.DeviceScreenManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.CalendarEventHelper;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.LocationUtil;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_appwidget.api.AppWidgetApi;
import com.calvovo.module_appwidget.bean.AppwidgetScheduleDayBean;
import com.calvovo.module_appwidget.bean.AppwidgetThemeBean;
import com.calvovo.module_appwidget.bean.WidgetSchedule;
import com.calvovo.module_appwidget.detail.AppWidgetJumpDetailActivity;
import com.calvovo.module_appwidget.notification.AppWidgetNotificationManager;
import com.calvovo.module_appwidget.utils.AppWidgetShowUtils;
import com.calvovo.module_appwidget.utils.AppWidgetThemesUtils;
import com.calvovo.module_appwidget.utils.ComponentSignUtil;
import com.calvovo.module_appwidget.utils.WidgetDayScheduleComparator;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.dayschedule.MultiDaySchedule;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleActivity;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * 实现多日滑动的日程
 */
@Route(path = "/appwidget/schedule")
public class ScheduleAppWidget extends BaseAppWidget {

    //日期切换广播的action
    public final static String ACTION_CHANGE_DAY = BaseApplication.getInstance().getPackageName() + ".appwidget.ACTION_CHANGE_DAY";

    /**
     * Broadcast action for a full reload, sent by updateScheduleAppWidget; onReceive handles it
     * together with ACTION_UPDATE_BY_REFRESH_CLICK and first snaps back to today when the stored
     * day no longer matches.
     */
    public final static String ACTION_UPDATE = BaseApplication.getInstance().getPackageName() + ".appwidget.ACTION_UPDATE";

    /**
     * Sent by exit(); onReceive then empties listData and pushes the views again so the list shows
     * no rows.
     */
    public final static String ACTION_EXIT_LOGIN = BaseApplication.getInstance().getPackageName() + ".appwidget.ACTION_EXIT_LOGIN";

    /**
     * Single action shared by every header button and every list row; the int extra "click_action"
     * carries one of the CLICK_* codes to tell them apart.
     */
    public final static String ACTION_CLICK = BaseApplication.getInstance().getPackageName() + ".appwidget.CLICK";

    /**
     * Replaced by a fresh instance on each updateRemoteViews call; initDayList and the network
     * callback then modify it in place, so a shell must be built before they run, which onUpdate
     * and updateCurDayList ensure.
     */
    private RemoteViews mRemoteViews;

    /**
     * Set at the end of updateRemoteViews; every updateAppWidget call goes through it and so
     * redraws all placed instances of this provider at once.
     */
    private ComponentName mComponentName;

    //选中日期在周内的位置
    public final static String EXTRA_POSITION = "extra_position";

    /**
     * Stored by onUpdate and replaced on a day-chip tap only when that intent carries an
     * "appWidgetIds" array; redraws themselves look ids up through mComponentName.
     */
    private static int[] appWidgetIds;//用于更新appwidget

    /**
     * Index 0 to 6 of the selected day inside the displayed week, counted from the configured
     * first weekday; read from the preference when the class loads and written back whenever it
     * changes.
     */
    private static int curPosition = UserInfoPref.getInstance().getAppwidgetPosition();

    /**
     * Rows handed to the list: after a successful load, one header row of type 4 followed by one
     * row of type 1 per item of the selected day; empty before the first load and after logout.
     */
    private static List<WidgetSchedule> listData  = new ArrayList<>();

    /**
     * click_action codes. CLICK_DETAIL and CLICK_FINISH are acted on only when the intent also
     * carries "schedule_bean" (a list row); the other codes only when it does not (header
     * buttons).
     */
    public static final int CLICK_DETAIL = 0;//点击的是事项详情的点击事件

    public static final int CLICK_FINISH = 1;//点击的是完成任务的点击事件

    public static final int CLICK_ADD = 2;//点击的是新建按钮

    public static final int CLICK_SETTING = 3;//点击的是设置按钮

    public static final int CLICK_PREWEEK = 4;//点击的是上周按钮

    public static final int CLICK_NEXTWEEK = 5;//点击的是下周按钮

    public static final int CLICK_TODAY = 6;//点击的是today按钮

    public static final int CLICK_TO_HOME = 7;//跳转到首页


    /**
     * Theme defaults used until a theme string is stored; once one exists, onReceive overwrites
     * these fields from it on every broadcast.
     */
    public static Integer themeId = 25;

    /**
     * Background opacity as a percentage; updateRemoteViews scales it to a 0 to 255 alpha, so the
     * default 80 becomes 0.8 × 255 = 204.
     */
    public static Integer transparency = 80;

    public static String textColor = "#ffffff";

    public static String bgColor = "#232323";

    public static String bgimageName = "widget_bg_img_0";

    public static String errorColor = "#99FFFFFF";

    public static String textColorGray = "#CCFFFFFF";

    public static String pageSizeColor = "#FFFFFF";

    public static String selectTextColor = "#29FFFFFF";

    private static String titleBarColor = "#00000000";

    /**
     * Anchor for the displayed week: only the week it falls in matters, while the day inside that
     * week comes from curPosition. preWeek and nextWeek move it by seven days, and today() and the
     * day-rollover check reset it to now.
     */
    private static DateTime currentDateTime = DateTime.now();

    /**
     * yyyyMMdd strings of the fetched week's days that have at least one item; selectText shows
     * the dot under those chips.
     */
    private static List<String> datePointList = new ArrayList<>();


    /**
     * Last parsed theme; passed to setViewBitmap so the background image follows the theme.
     */
    static AppwidgetThemeBean bean = new AppwidgetThemeBean();


    /**
     * When instances are removed, reports a switch event with "my_day" set to false; the ARouter
     * lookup can yield null, in which case nothing is reported.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if(provider!=null) {
            Map<String, Object> mapValueBefore = new HashMap<>();
            mapValueBefore.put("my_day", false);
            Map<String, Object> mapValueTracker = new HashMap<>();
            mapValueTracker.put("switchType", "open_system_widget");
            mapValueTracker.put("appletSwitchs", mapValueBefore);
            provider.updateTracherSetSwitchEvent("open_system_widget", mapValueTracker, "/system_widget/open_system_widget");
        }
    }


    @Override
    public void onUpdate(Context mContext, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Order matters: updateRemoteViews must run first because it creates mRemoteViews and
        // mComponentName, which initDayList and updateCurListData use.
        this.mContext = mContext;
        DeviceScreenManager.getInstance().register();
        updateRemoteViews(mContext);
        // Highlights the weekday of currentDateTime itself; initDayList stores that index, so any
        // previously tapped position is overwritten.
        initDayList(mContext, getDateTimeWithWeek(currentDateTime));
        // Fetches for currentDateTime's own day, matching the index highlighted just above.
        updateCurListData(currentDateTime.getMillis());
        // Pushes the shell straight away; rows arrive later, when the request started by
        // updateCurListData answers.
        appWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
        this.appWidgetIds = appWidgetIds;
    }


    @Override
    public void onReceive(Context mContext, Intent intent) {
        // Theme values are refreshed before any action is handled, so every redraw below uses the
        // latest colours.
        super.onReceive(mContext, intent);
        this.mContext = mContext;
        DeviceScreenManager.getInstance().register();
        String themesStr = UserInfoPref.getInstance().getUserAppWidgetThemesStr();
        // With no stored theme, loadUserAppWidgetTheme fetches it in the background and only saves
        // the string, so the new colours apply from the next broadcast; this one keeps the current
        // statics.
        if (TextUtils.isEmpty(themesStr)) {
            loadUserAppWidgetTheme();
        }else {
            // Copies each themed field out of the parsed bean into the statics that
            // updateRemoteViews and initAppWidgetView read.
            bean = AppWidgetThemesUtils.getAppwidgetThemeBean(themesStr);
            themeId = bean.themeId;
            transparency = bean.transparency;
            textColor = bean.textColor;
            bgColor = bean.bgColor;
            errorColor = bean.networkErrorColor;
            textColorGray = bean.textcolor_gray;
            titleBarColor=bean.titleBarColor;
            bgimageName = bean.bgImgName;
            pageSizeColor = bean.pageSizeColor;
            selectTextColor = bean.selectTextColor;
        }

        // Day-chip tap: the extra holds the chip index 0 to 6 set in initAppWidgetView, falling
        // back to the stored position when it is absent; the index is persisted before the reload
        // because geCurtDateTime reads it from the preference.
        if (ACTION_CHANGE_DAY.equals(intent.getAction())) {
            TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if(provider!=null) {
                provider.updateTracherClickFunctionEvent("click_system_widget", "my_day", "/system_widget/click_system_widget");
            }
        //更新列表
            curPosition = intent.getIntExtra(EXTRA_POSITION, UserInfoPref.getInstance().getAppwidgetPosition());
            UserInfoPref.getInstance().putAppwidgetPosition(curPosition);
            Bundle bundle = intent.getExtras();
            int[] _appWidgetIds = bundle.getIntArray("appWidgetIds");
            if (_appWidgetIds != null) {
                appWidgetIds = _appWidgetIds;
            }
            // Redraws the strip with the new highlight and fetches the day at that position within
            // the same week.
            updateCurDayList(mContext);
        } else if (ACTION_UPDATE.equals(intent.getAction()) || (ACTION_UPDATE_BY_REFRESH_CLICK).equals(intent.getAction())) {
            // Manual refresh: without network it only shows a toast; when logged out it rebuilds
            // the shell, which shows the logged-out tips, and skips the fetch.
            if((ACTION_UPDATE_BY_REFRESH_CLICK).equals(intent.getAction())){
                if (!isNetworkAvailable()) {
                    ToastUtils.show(getmContext().getString(R.string.network_error));
                    return;

                }else if(!LoginUtils.isLogin(mContext)){
                    updateRemoteViews(mContext);return;
                }
            }
            // 跨天后回到今天
            String tempstr = DateTime.now().toString("yyyyMMdd");
            // Day rollover check: compares today's yyyyMMdd with the last one stored; on the first
            // reload of a new day, or when nothing is stored yet, the widget jumps back to the
            // current week and today's position.
            String beforeStr = UserInfoPref.getInstance().getTodayAppWidgetTime();
            if (!tempstr.equalsIgnoreCase(beforeStr)) {
                UserInfoPref.getInstance().putTodayAppWidgetTime(tempstr);
                currentDateTime = DateTime.now();
                curPosition = getDateTimeWithWeek(currentDateTime);
                UserInfoPref.getInstance().putAppwidgetPosition(curPosition);
            }
            // Both the refresh click and a plain ACTION_UPDATE end here, reloading the selected
            // day.
            updateCurDayList(mContext);
        } else if (ACTION_CLICK.equals(intent.getAction())) {
            TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if(provider!=null) {
                provider.updateTracherClickFunctionEvent("click_system_widget", "my_day", "/system_widget/click_system_widget");
            }
            // Defaults to 0, which is CLICK_DETAIL, so a row tap whose intent lacks click_action
            // opens the item's detail.
            int clickAction = intent.getIntExtra("click_action", 0);

            // Rows put the item in "schedule_bean" through the list's pending-intent template;
            // header buttons carry no item, which selects the second switch below.
            AppwidgetScheduleDayBean.ViewDataBean.TodosBean schedule = (AppwidgetScheduleDayBean.ViewDataBean
                    .TodosBean) intent.getSerializableExtra("schedule_bean");
            if (schedule != null) {
                // Items merged in from the device calendar always open the system calendar at
                // their start and end time, whatever click_action says.
                if (schedule.isSystem()) {
                    CalendarEventHelper.jump2SystemCalendar(mContext, schedule.getId(), Long.parseLong(schedule.getTodoTime()),schedule.getSysEndTime());
                    return;
                }
                switch (clickAction){
                    case CLICK_DETAIL:
                    // While PushNoticeUtils.isFoucesOn() returns true, the detail tap does
                    // nothing.
                    if(PushNoticeUtils.isFoucesOn()) return;
                        TrackerProvider provider2 = (TrackerProvider)ARouter.getInstance().build("/tracker/update").navigation();
                        if(provider!=null) {
                            Map<String, Object> mapValue = new HashMap<>();
                            mapValue.put("first", UserInfoPref.getInstance().getIsNewUser());
                            provider2.updateTracherInfoV2("ApplicationStartEvent", "app_start", mapValue, "/start/app_start");
                        }
                        // Hands the whole item to AppWidgetJumpDetailActivity as "BASE_BEAN",
                        // together with the fixed appletId "49".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BASE_BEAN", schedule);
                        bundle.putString("appletId", "49");
                        startActivity(AppWidgetJumpDetailActivity.class, bundle);
                        break;
                    case CLICK_FINISH:
                        // Finishing needs a stored token; without one the tap is silently ignored.
                        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                            return;
                        }
                        Log.e("hcll", "onReceive: getClass().getName()" + getClass().getName());
                        //完成事项
                        if ("58".equals(String.valueOf(schedule.getTodoType()))) {
                            // 目标跳转
                            if (schedule.getTasks() != null && schedule.getTasks().size() > 0) {
                                ARouter.getInstance()
                                        .build("/newtarget/multi_target")
                                        .withString("BASE_BEAN", schedule.getId())
                                        .navigation();
                            } else {
                                ARouter.getInstance()
                                        .build("/newtarget/single_target")
                                        .withString("BASE_BEAN", schedule.getId())
                                        .navigation();
                            }
                            return;
                        }

                        if (schedule.getTodoType() == 2001 || schedule.getTodoType() == 3001) {
                            NetObservable<BaseResult> netObservable = ComponentSignUtil
                                    .compomentSignChild(mContext, schedule.getId(), schedule
                                            .getTodoTime(), schedule.getFinishState() != 0, String.valueOf(schedule
                                            .getTodoType()), schedule.getRecordId());
                            // The helper can return null, in which case no request is sent and the
                            // tap has no effect.
                            if (netObservable != null) {
                                netObservable.subscribe(new BaseSubscriber<BaseResult>() {
                                    @Override
                                    public void onNext(BaseResult result) {
                                        // On success it stops voice playback, posts EventBus
                                        // refresh keys for types 32 and 54, and reports the click;
                                        // codes 5002010 and 5001005 show a fixed message, and any
                                        // other failure shows the server's message.
                                        boolean success = result.isSuccessful();
                                        if (success) {
                                            PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());//语音
                                            if("32".equals(String.valueOf(schedule.getTodoType()))){
                                                EventBus.getDefault().post("EVENT_KEY_REFRESH_MEDICINE_WIDGET");
                                            }
                                            if ("54".equals(String.valueOf(schedule.getTodoType()))){
                                                EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                                            }
                                            TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                                            if (provider != null) {
                                                provider.updateTracherInfo("widget_today_finish_click");
                                            }

                                            // The list is not edited locally: a native data sync
                                            // runs and ScheduleHelperUtils triggers the widget
                                            // update, which reloads the rows.
                                            Http2CXXHelper.getInstance().syncData();
                                            ScheduleHelperUtils.updateAppwidget();
                                        }else if ("5002010".equals(result.getCode())||"5001005".equals(result.getCode())){
                                            ToastUtils.show(TimeStrUtils.getString(R.string.android_desktopWidget_myDay_cancelingTheTasks));
                                        } else {
                                            ToastUtils.show(result.getMsg());
                                        }
                                    }
                                });
                            }
                            return;
                        }

                        // Builds the time sent for a normal sign: applet items turn their
                        // yyyyMMddHHmm value into year, month and day joined through
                        // DateUtils.parseDayStr, except type 32, which keeps the full stored time;
                        // other items send their stored time unchanged.
                        String todoTime = "";
                        if (schedule.isApplet()) {
                            DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(schedule.getTodoTime()));
                            todoTime = dateTime.getYear() + DateUtils.parseDayStr(dateTime.getMonthOfYear()) + DateUtils
                                    .parseDayStr(dateTime.getDayOfMonth());
                            if("32".equals(String.valueOf(schedule.getTodoType()))){
                                todoTime = schedule.getTodoTime();
                            }
                        } else {
                            todoTime = schedule.getTodoTime();
                        }
                        // Same request and result handling as the child-sign path above, without a
                        // record id.
                        NetObservable<BaseResult> netObservable = ComponentSignUtil.compomentSign(mContext, schedule
                                .getId(), todoTime, schedule
                                .getFinishState() != 0, String.valueOf(schedule.getTodoType()));

                        if (netObservable != null) {
                            netObservable.subscribe(new BaseSubscriber<BaseResult>() {
                                @Override
                                public void onNext(BaseResult result) {
                                    boolean success = result.isSuccessful();
                                    if (success) {
                                        PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());//语音
                                        if("32".equals(String.valueOf(schedule.getTodoType()))){
                                            EventBus.getDefault().post("EVENT_KEY_REFRESH_MEDICINE_WIDGET");
                                        }
                                        if ("54".equals(String.valueOf(schedule.getTodoType()))){
                                            EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                                        }
                                        TrackerProvider provider = (TrackerProvider)ARouter.getInstance().build("/tracker/update").navigation();
                                        if(provider!=null) {
                                            provider.updateTracherInfo("widget_today_finish_click");
                                        }

                                        Http2CXXHelper.getInstance().syncData();
                                        ScheduleHelperUtils.updateAppwidget();
                                    }else if ("5002010".equals(result.getCode())||"5001005".equals(result.getCode())){
                                        ToastUtils.show(TimeStrUtils.getString(R.string.android_desktopWidget_myDay_cancelingTheTasks));
                                    } else {
                                        ToastUtils.show(result.getMsg());
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            } else {
                switch (clickAction){
                    // Creating an item needs a login; the selected day at midnight
                    // (geCurtDateTime) goes to AddScheduleActivity as a yyyyMMddHHmm long under
                    // "extra_content", with two tracker labels.
                    case CLICK_ADD:
                        //事项创建
                        if(LoginUtils.isLogin(mContext)) {
                            Bundle extras = new Bundle();
                            extras.putLong("extra_content", DateUtils.transformDate2YYYYMMddHHmm(geCurtDateTime()));
                            extras.putString("Tracker", "system_widget");
                            extras.putString("Tracker2", "system_widget_matter");
                            startActivity(AddScheduleActivity.class, extras);
                        }
                        break;
                    case CLICK_SETTING:
                        // The settings page also needs a token and receives the schedule theme
                        // type under "appwidget_type_key".
                        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                            return;
                        }
                        //跳转到设置页面
                        Bundle bundle1 = new Bundle();
                        // The schedule theme type constant is read from AppWidgetSettingActivity
                        // even though ScheduleAppWidgetSettingActivity is opened.
                        bundle1.putSerializable("appwidget_type_key", AppWidgetSettingActivity
                                .THEME_SCHEDULE_TYPE);
                        startActivity(ScheduleAppWidgetSettingActivity.class, bundle1);
                        break;
                    // Both week arrows require network and a token because moving the week
                    // triggers a fresh fetch; otherwise the tap is dropped.
                    case CLICK_PREWEEK:
                        //点击的是上一周
                        if (!isNetworkAvailable()) {
                            return;
                        }
                        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                            return;
                        }

                        preWeek();
                        break;
                    case CLICK_NEXTWEEK:
                        //点击的是下一周
                        if (!isNetworkAvailable()) {
                            return;
                        }
                        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                            return;
                        }
                        nextWeek();
                        break;
                    // "Today" needs only a token; it resets the anchor and the position whatever
                    // week is showing.
                    case CLICK_TODAY:
                        //点击的是today
                        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                            return;
                        }
                        today();
                        break;
                    // Home jump: ignored while isFoucesOn() returns true; when logged in, the
                    // APP_VIEW tab is stored as the home tab if CustomTabUtil reports it present,
                    // and then the main activity opens.
                    case CLICK_TO_HOME:
                        //跳转到首页
                        if(PushNoticeUtils.isFoucesOn()) return;
                        if(LoginUtils.isLogin(mContext)) {
                            if(CustomTabUtil.isOnHomeTab(HomeTab.APP_VIEW.appId)){
                                CustomTabUtil.putHomeTabById(HomeTab.APP_VIEW.appId);
                            }
                            ARouter.getInstance().build("/main/activity").navigation(mContext);
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (ACTION_EXIT_LOGIN.equals(intent.getAction())) {
            // Logout: the rows are emptied first so the list adapter has nothing to show, then the
            // views are pushed, reusing the current shell when one exists.
            listData.clear();
            //更新列表
            if (mRemoteViews == null) {
                updateRemoteViews(mContext);
            }
            AppWidgetManager.getInstance(mContext).updateAppWidget(mComponentName,
                    mRemoteViews);
            // Asks the list to fetch its rows again; without this the old rows would stay on
            // screen.
            AppWidgetManager.getInstance(mContext).notifyAppWidgetViewDataChanged(AppWidgetManager.getInstance(mContext).getAppWidgetIds(mComponentName), R.id.lv_schedule);
        }else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())){
            // The standard widget update broadcast also reloads the selected day through
            // updateCurDayList.
            updateCurDayList(mContext);
        }

    }

    /**
     * Fetches the user's widget theme ("customType" componentTheme) only when a token exists; a
     * non-empty "customValue" is saved to the preference, and onReceive reads it on the next
     * broadcast.
     */
    private void loadUserAppWidgetTheme() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("customType", "componentTheme");
        HttpUtils.createRetrofit(mContext, AppWidgetApi.class).loadCustomGet(GsonUtils.createJsonRequestBody(paramMap)).subscribe(new BaseSubscriber<BaseResult<Map<String, String>>
                >() {
            @Override
            public void onNext(BaseResult<Map<String, String>> result) {
                // Empty or failed answers leave the stored theme untouched, so the defaults stay
                // in use.
                if (result.isSuccessful() && result.isResultNoEmpty()) {
                    String customValue = result.getData().get("customValue");
                    if (!TextUtils.isEmpty(customValue)) {
                        UserInfoPref.getInstance().putUserAppWidgetThemesStr(customValue);
                    }
                }
            }
        });

    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    /**
     * 更新列表数据
     */
    private void updateCurDayList(Context context) {
        // Builds the shell only when this receiver instance has none yet; initDayList below writes
        // into mRemoteViews and needs it present.
        if (mRemoteViews == null) {
            updateRemoteViews(context);
        }

        // geCurtDateTime reads the position from the preference, so callers persist curPosition
        // before calling this, as the day-chip and rollover branches do.
        DateTime dateTime = geCurtDateTime();

        // Redraws the strip for the current week with the selected index, then starts the fetch
        // for the selected day.
        initDayList(context, curPosition);
        updateCurListData(dateTime.getMillis());
    }


    /**
     * Selected day at midnight: the start of currentDateTime's week plus the stored position. With
     * a Monday start and currentDateTime on a Thursday, the offset is 3, so it steps back to
     * Monday; position 5 then gives Saturday at 00:00.
     */
    private DateTime geCurtDateTime() {
        int position = UserInfoPref.getInstance().getAppwidgetPosition();
        return currentDateTime.plusDays
                (-getDateTimeWithWeek(currentDateTime)).withTimeAtStartOfDay().plusDays(position);
    }

    /**
     * Offset 0 to 6 of a day from the configured first weekday. The preference value 1 means
     * Monday, 2 means Saturday and anything else Sunday, matched against Joda's getDayOfWeek
     * (Monday 1 to Sunday 7).
     */
    public int getDateTimeWithWeek(DateTime dateTime) {
        int weekType;
        int weekStart = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        if (weekStart == 1) {
            weekType = 1;//周一是第一天
        } else if (weekStart == 2) {
            weekType = 6; //周六是第一天
        } else {
            weekType = 7; //周日是第一天
        }
        int result;
        int week = dateTime.getDayOfWeek();
        if (weekType == week) {
            result = 0;
        } else {
            // A negative difference wraps by 7. With a Sunday start, Wednesday gives 3 − 7 = −4,
            // so 3; with a Saturday start, Friday gives 5 − 6 = −1, so 6.
            result = week - weekType;
            if (result < 0) {
                result += 7;
            }
        }
        return result;
    }


    @Override
    protected void updateRemoteViews(Context mContext, boolean updating) {
        // Rebuilds all views from the current statics without touching the network; updating
        // selects the loading tips below.
        mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.app_widget_schedule);
        setViewBitmap(mRemoteViews,R.id.schedule_appwidget_bg_iv, bean,250, 100);
        int alpha = (int) (transparency / 100f * 255f);
        mRemoteViews.setInt(R.id.schedule_appwidget_bg_iv, "setAlpha", alpha);
        // The empty title band is shown only while listData is empty, that is before the first
        // load or after logout.
        int visibility = View.VISIBLE;
        if (listData.size() > 0) {
            visibility = View.GONE;
        }
        mRemoteViews.setViewVisibility(R.id.ll_empty_title, visibility);
        mRemoteViews.setTextColor(R.id.tv_empty_title, Color.parseColor(pageSizeColor));
        mRemoteViews.setTextColor(R.id.tv_empty_count, Color.parseColor(pageSizeColor));
        mRemoteViews.setTextColor(R.id.tv_empty_unfinish, Color.parseColor(pageSizeColor));
        DateTime dateTime = geCurtDateTime();
        // The title reads the "today" string for the current day; other days show MM/dd followed
        // by the weekday name, with the week word in front when LanguageUtils.isChina() is true.
        if (Utils.isDatetimeToday(dateTime)) {
           mRemoteViews.setTextViewText(R.id.tv_empty_title, TimeStrUtils.getString(R.string.habit_today));
        }else
        {
            mRemoteViews.setTextViewText(R.id.tv_empty_title, dateTime.toString("MM/dd")
                    +(LanguageUtils.isChina()?" 周":" ")
                    +com.calvovo.lib_qccommon.utils.DateUtils.getChineseWeekdayStr(dateTime.getDayOfWeek()));
        }
        mRemoteViews.setTextViewText(R.id.appwidget_calendar_widgetname_tv,mContext.getString(R.string.planPage_myDay_2));
        mRemoteViews.setTextColor(R.id.empty_tv,Color.parseColor(errorColor));
        mRemoteViews.setTextColor(R.id.appwidget_calendar_widgetname_tv, Color.parseColor(textColor));
        mRemoteViews.setTextColor(R.id.tv_month, Color.parseColor(textColor));
        mRemoteViews.setTextColor(R.id.error_tv, Color.parseColor(errorColor));

        // Theme 26 uses theme 24's button icons whenever its text colour is not white; if parsing
        // the colour throws, the icons of 26 stay.
        int tempThemeId = themeId;
        if (themeId==26){
            try {
                if (Color.parseColor("#ffffff") != Color.parseColor(textColor)) {
                    tempThemeId = 24;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        mRemoteViews.setImageViewResource(R.id.iv_add_schedule, AppWidgetThemesUtils.getAppwidgetAddBtnDrawableId(tempThemeId));
        mRemoteViews.setImageViewResource(R.id.iv_setting, AppWidgetThemesUtils.getAppwidgetSettingtnDrawableId(tempThemeId));
        mRemoteViews.setImageViewResource(R.id.appwidget_calendar_head_sync_iv, AppWidgetThemesUtils.getAppwidgetRefreshBtnDrawableId(tempThemeId));
        mRemoteViews.setImageViewResource(R.id.appwidget_calendar_head_left_iv, AppWidgetThemesUtils.getAppwidgetLeftBtnDrawableId(tempThemeId));
        mRemoteViews.setImageViewResource(R.id.appwidget_calendar_head_right_iv, AppWidgetThemesUtils.getAppwidgetRightBtnDrawableId(tempThemeId));
        // Each title-bar part is shown or hidden per AppWidgetShowUtils, keyed by this class's
        // simple name and the part's name.
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_head_logo , AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "Logo")
        ? View.VISIBLE:View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_widgetname_tv , AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "title")
                ? View.VISIBLE:View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_date_ll , AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "date")
                ? View.VISIBLE:View.GONE);
        mRemoteViews.setViewVisibility(R.id.iv_add_schedule , AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "add")
                ? View.VISIBLE:View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_head_sync_iv , AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "refresh")
                ? View.VISIBLE:View.GONE);

        //新建按钮点击事件
        Intent clickDetailIntent = new Intent(mContext, ScheduleAppWidget.class);
        // Every header button broadcasts ACTION_CLICK back to this class with its own
        // click_action. Because PendingIntents that differ only in extras are treated as the same,
        // distinct request codes keep FLAG_UPDATE_CURRENT from replacing one button's extras with
        // another's.
        clickDetailIntent.setAction(ACTION_CLICK);
        clickDetailIntent.putExtra("click_action", CLICK_ADD);
        PendingIntent clickDetailPendingIntent = PendingIntent.getBroadcast(mContext, 200, clickDetailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_add_schedule, clickDetailPendingIntent);

        Intent clickSettingIntent = new Intent(mContext, ScheduleAppWidget.class);
        clickSettingIntent.setAction(ACTION_CLICK);
        clickSettingIntent.putExtra("click_action", CLICK_SETTING);
        PendingIntent clickSettingPendingIntent = PendingIntent.getBroadcast(mContext, 201, clickSettingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_setting, clickSettingPendingIntent);

        Intent refreshIntent = new Intent(mContext, ScheduleAppWidget.class);
        refreshIntent.setAction(ACTION_UPDATE_BY_REFRESH_CLICK);
        // Shares request code 200 with the add button, but its different action keeps the two
        // PendingIntents apart.
        PendingIntent clickRefreshPendingIntent = PendingIntent.getBroadcast(mContext, 200, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_sync_iv, clickRefreshPendingIntent);

        Intent clickPrevWeekIntent = new Intent(mContext, ScheduleAppWidget.class);
        clickPrevWeekIntent.setAction(ACTION_CLICK);
        clickPrevWeekIntent.putExtra("click_action", CLICK_PREWEEK);
        PendingIntent clickPrevWeekPendingIntent = PendingIntent.getBroadcast(mContext, 203, clickPrevWeekIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_left_iv, clickPrevWeekPendingIntent);

        Intent clickNextWeekIntent = new Intent(mContext, ScheduleAppWidget.class);
        clickNextWeekIntent.setAction(ACTION_CLICK);
        clickNextWeekIntent.putExtra("click_action", CLICK_NEXTWEEK);
        PendingIntent clickNextWeekPendingIntent = PendingIntent.getBroadcast(mContext, 204, clickNextWeekIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_right_iv, clickNextWeekPendingIntent);

        Intent clickTodayIntent = new Intent(mContext, ScheduleAppWidget.class);
        clickTodayIntent.setAction(ACTION_CLICK);
        clickTodayIntent.putExtra("click_action", CLICK_TODAY);
        PendingIntent clickTodayPendingIntent = PendingIntent.getBroadcast(mContext, 205, clickTodayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.tv_month, clickTodayPendingIntent);

        // The title bar sends a bare broadcast with no action, which none of onReceive's action
        // branches handle.
        PendingIntent titleIntent = PendingIntent.getBroadcast(mContext, 206, new Intent(mContext,ScheduleAppWidget.class), PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.title_bar,titleIntent);

        //首页跳转
        Intent clickPageIntent = new Intent(mContext, ScheduleAppWidget.class);
        // Logo and widget name share one PendingIntent that opens the main screen through
        // CLICK_TO_HOME.
        clickPageIntent.setAction(ACTION_CLICK);
        clickPageIntent.putExtra("click_action", CLICK_TO_HOME);
        PendingIntent clickPagePendingIntent = PendingIntent.getBroadcast(mContext, 207, clickPageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_logo, clickPagePendingIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_widgetname_tv, clickPagePendingIntent);


        //用RemoteViewsService绑定remoteView中的ListView
        Intent serviceIntent = new Intent(mContext, ScheduleListViewService.class);
        // ScheduleListViewService supplies the list rows.
        mRemoteViews.setRemoteAdapter(R.id.lv_schedule, serviceIntent);

        //设置lisview的点击事件
        Intent template = new Intent(mContext, ScheduleAppWidget.class);
        // Each row's fill-in intent is merged into this ACTION_CLICK template, which is how row
        // taps deliver "schedule_bean" and "click_action" to onReceive.
        template.setAction(ACTION_CLICK);
        PendingIntent template1PendingIntent = PendingIntent.getBroadcast(mContext, -1,
                template, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setPendingIntentTemplate(R.id.lv_schedule,template1PendingIntent);
        mComponentName = new ComponentName(mContext, ScheduleAppWidget.class);
        // Three display states: logged out shows the login tips; loading or a network error
        // (showNetworkErrorTips) shows the matching tips; otherwise the empty view is hidden once
        // listData holds more than the header row.
        if (!LoginUtils.isLoginNoJumpActivity(mContext)) {
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, View.GONE);
            updateTipsContainer(mRemoteViews, tempThemeId, false, false,true);
        }else if(updating||showNetworkErrorTips){
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, View.GONE);
            updateTipsContainer(mRemoteViews, tempThemeId, updating, showNetworkErrorTips,false);
        } else {
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, listData.size() > 1 ? View.GONE : View.VISIBLE);
            updateTipsContainer(mRemoteViews, tempThemeId, false, false,false);
        }
        AppWidgetManager.getInstance(mContext).updateAppWidget(mComponentName,
                mRemoteViews);
        // Pushes the new shell and tells the list to reload its rows, using the ids of all placed
        // instances.
        AppWidgetManager.getInstance(mContext).notifyAppWidgetViewDataChanged(AppWidgetManager.getInstance(mContext).getAppWidgetIds(mComponentName), R.id.lv_schedule);
    }

    /**
     * Stores and persists the selected index, then replaces the seven day chips of the week
     * holding currentDateTime; mRemoteViews must already exist because the chips are removed from
     * it and added back.
     */
    private void initDayList(Context context, int curPosition) {
        this.curPosition = curPosition;
        UserInfoPref.getInstance().putAppwidgetPosition(curPosition);
        mRemoteViews.removeAllViews(R.id.ll_day_title);
        // Week start at midnight, found by stepping back by the weekday offset; the seven chip
        // days follow it one per day.
        DateTime time = currentDateTime.plusDays(-getDateTimeWithWeek(currentDateTime)).withTimeAtStartOfDay();
        DateTime tempTimeStart = new DateTime(time.getMillis());
        List<DateTime> listTime = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            listTime.add(tempTimeStart);
            tempTimeStart = tempTimeStart.plusDays(1);
        }

        List<MultiDaySchedule> datas = change2MultiDaySchedule(listTime);
        initAppWidgetView(context, time, datas);
        AppWidgetManager.getInstance(context).updateAppWidget(mComponentName,
                mRemoteViews);
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(AppWidgetManager.getInstance(context).getAppWidgetIds(mComponentName), R.id.lv_schedule);
    }

    /**
     * The guard checks the last day of the previous week (week start + 6 − 7, i.e. the day before
     * this week's start) and stops when it falls before the start of 1900. Only the anchor moves,
     * so the same position is selected in the new week.
     */
    private void preWeek() {
        DateTime preDateTime = currentDateTime.plusDays(-getDateTimeWithWeek(currentDateTime)).withTimeAtStartOfDay().plusDays(6).plusDays
                (-7).withTimeAtStartOfDay();
        if (preDateTime.getMillis() < new DateTime(1900, 1, 1, 0, 0, 0).getMillis()) {
            return;
        }
        currentDateTime = currentDateTime.plusWeeks(-1);
        // The reload goes out as an ACTION_UPDATE broadcast, so it passes through onReceive,
        // including the theme refresh and the day-rollover check.
        updateScheduleAppWidget();
    }

    private void nextWeek() {
        // Start of the next week; moving forward is refused once that start lies after January 1
        // of the year two years from now.
        DateTime nextDateTime = currentDateTime.plusDays(-getDateTimeWithWeek(currentDateTime)).withTimeAtStartOfDay().plusDays(7)
                .withTimeAtStartOfDay();
        if (nextDateTime.getMillis() > DateTime.now().plusYears(2).withMonthOfYear(1)
                .withDayOfMonth(1).withTimeAtStartOfDay().getMillis()) {
            return;
        }
        currentDateTime = currentDateTime.plusWeeks(1);
        updateScheduleAppWidget();
    }

    private void today() {
        // Resets both the anchor and the position to the current moment, so the strip shows this
        // week with today selected.
        currentDateTime = DateTime.now();
        curPosition=getDateTimeWithWeek(currentDateTime);
        UserInfoPref.getInstance().putAppwidgetPosition(curPosition);
        updateScheduleAppWidget();
    }

    private List<MultiDaySchedule> change2MultiDaySchedule(List<DateTime> datas) {

        if (datas == null) {
            return null;
        }
        List<MultiDaySchedule> multiDayList = new ArrayList<>();
        MultiDaySchedule multiDaySchedule = null;
        for (DateTime dateTime : datas) {
            multiDaySchedule = new MultiDaySchedule();
            multiDaySchedule.setDayString(dateTime.toString("yyyyMMdd"));
            multiDaySchedule.setDayLong(dateTime.getMillis());
        }
        return multiDayList;

    }

    /**
     * Builds seven chip views from startTime, one per day. Each chip shows the weekday name and
     * either the day number or the "now" string for today, is styled by selectText, and broadcasts
     * ACTION_CHANGE_DAY with its index.
     */
    private void initAppWidgetView(Context context, DateTime startTime, List<MultiDaySchedule> datas) {
        for (int i = 0; i < 7; i++) {

            RemoteViews weekView = new RemoteViews(context.getPackageName(), R.layout.layout_widget_head);
            weekView.setTextViewText(R.id.tv_week_china, DateUtils.getChineseWeekdayStr(startTime.getDayOfWeek()));
            weekView.setTextColor(R.id.tv_week_china, Color.parseColor(textColor));
            if (Utils.isDatetimeToday(startTime)) {
                weekView.setTextViewText(R.id.tv_day_num, BaseApplication.getStr(R.string.planPage_now));
            } else {
                weekView.setTextViewText(R.id.tv_day_num, startTime.getDayOfMonth() + "");
            }
            weekView.setTextColor(R.id.tv_day_num, Color.parseColor(textColor));
            selectText(context, weekView, (i == curPosition), startTime);

            Intent intent = new Intent(context, ScheduleAppWidget.class);
            intent.setAction(ACTION_CHANGE_DAY);
            intent.putExtra(EXTRA_POSITION, i);
            // Request codes 100 to 106 keep the seven chip intents distinct, so each keeps its own
            // EXTRA_POSITION under FLAG_UPDATE_CURRENT.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100 + i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            weekView.setOnClickPendingIntent(R.id.ll_day_parent, pendingIntent);
            mRemoteViews.addView(R.id.ll_day_title, weekView);
            startTime = startTime.withTimeAtStartOfDay().plusDays(1);
        }
    }

    /**
     * The selected chip gets the filled circle and white text; today, when not selected, gets
     * bg_circle; other chips have their background cleared with resource 0.
     */
    private void selectText(Context context, RemoteViews remoteViews, boolean isSelect, DateTime startTime) {
        if (isSelect) {
            remoteViews.setInt(R.id.tv_day_num, "setBackgroundResource", R.drawable.bg_circle_zujian);
            remoteViews.setTextColor(R.id.tv_day_num, Color.WHITE);
        } else if (DateUtils.isToday(startTime)) {
            remoteViews.setInt(R.id.tv_day_num, "setBackgroundResource", R.drawable.bg_circle);
        } else {
            remoteViews.setInt(R.id.tv_day_num, "setBackgroundResource", 0);
        }

        // The dot appears for days listed in datePointList; INVISIBLE rather than GONE keeps every
        // chip the same height.
        if (datePointList.contains(startTime.toString("yyyyMMdd"))) {
            remoteViews.setViewVisibility(R.id.iv_point, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.iv_point, View.INVISIBLE);
        }
    }

    /**
     * 更新当前列表,获取当天选中的数据
     */
    public void updateCurListData(long curTime) {
        // Redraws first with updating set, so the loading tips show while the request is in
        // flight.
        updateRemoteViews(mContext, true);
        DateTime curDateTime = new DateTime(curTime);
        //根据当前天得到显示周的开始时间和结束时间，传递当前时间
        DateTime mStartTime = (curDateTime
                .plusDays(-getDateTimeWithWeek(curDateTime)))
                .withTimeAtStartOfDay();
        // The end is the week start + 7 days − 1 second, i.e. the last day at 23:59:59, so endDate
        // is that last day's yyyyMMdd. With a Monday start and curTime on a Wednesday, the range
        // runs from that Monday to that Sunday.
        DateTime mEndTime = (mStartTime.plusDays(7).withTimeAtStartOfDay())
                .plusSeconds(-1);
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("startDate",mStartTime.toString("yyyyMMdd"));
        paramMap.put("endDate",mEndTime.toString("yyyyMMdd"));
        paramMap.put("theDay",curDateTime.toString("yyyyMMdd"));
        paramMap.put("dataVersion","SGX_V19");
        // Finished items are filtered out unless the user chose to show them; sub-tasks are
        // included according to the user's setting.
        paramMap.put("isFilterFinished",!UserInfoPref.getInstance().getDayScheduleShowFinish());
        paramMap.put("hasSubTask",UserInfoPref.getInstance().isShowScheduleTask());
        // Asks for CREATE_TIME order when the user has enabled drag sorting, and TIME_AXIS order
        // otherwise.
        paramMap.put("sortType",UserInfoPref.getInstance().getMyDayCanDragSort() ? "CREATE_TIME":"TIME_AXIS" ); //小组件默认按照时间轴排序
        Map<String,Object> map = new HashMap<>();
        map.put("adcode", LocationUtil.getAdCode());
        map.put("city",UserInfoPref.getInstance().getDressLocationInfo());
        paramMap.put("location",map);
        paramMap.put("fillInEveryDay",true);
        HttpUtils.createRetrofit(mContext, AppWidgetApi.class).getScheduleDayList(GsonUtils.createJsonRequestBody
                (paramMap)).subscribe(new AppWidgetSubscriber<BaseResult<AppwidgetScheduleDayBean>>() {
            @Override
            public void onNext(BaseResult<AppwidgetScheduleDayBean> result) {
                boolean success = result.isSuccessful();
                if (success) {
                    // The flag is true when the result carries data; without data nothing here
                    // runs, so neither the rows nor the views are touched.
                    boolean isDataNull = result.isResultNoEmpty();
                    if (isDataNull) {
                        // Rows and dots are cleared only once a usable answer has arrived, so a
                        // failed request keeps the previous content.
                        listData.clear();
                        datePointList.clear();
                        AppwidgetScheduleDayBean bean = result.getData();
                        List<AppwidgetScheduleDayBean.ViewDataBean> viewDataBeanList = bean.getViewData();
                        AppwidgetScheduleDayBean.ViewDataBean selectViewDataBean = null;
                        if (viewDataBeanList != null && viewDataBeanList.size() > 0) {
                            String theDay = null;
                            for (AppwidgetScheduleDayBean.ViewDataBean viewDataBean : viewDataBeanList) {
                                if (viewDataBean == null || TextUtils.isEmpty(viewDataBean.getTheDay())) {
                                    continue;
                                }
                                theDay = viewDataBean.getTheDay();
                                if (viewDataBean.getTodos() != null && viewDataBean.getTodos().size() > 0) {
                                    datePointList.add(theDay);
                                }
                                if (curDateTime.toString("yyyyMMdd").equalsIgnoreCase(theDay)) {
                                    selectViewDataBean = viewDataBean;
                                }
                            }
                        }

                        // The month label follows the selected day: a month name from
                        // TimeStrUtils.months (index month − 1) within the current year, or
                        // yyyy/MM for other years; if parsing throws, the current date is used.
                        if (selectViewDataBean != null && !TextUtils.isEmpty(selectViewDataBean.getTheDay()) && selectViewDataBean.getTheDay().length() == 8) {
                            String theDay = selectViewDataBean.getTheDay();
                            DateTime dateTime = DateTime.now();
                            try {
                                dateTime = new DateTime(StringUtils.parseInt(theDay.substring(0, 4))
                                        , StringUtils.parseInt(theDay.substring(4, 6)), StringUtils.parseInt(theDay
                                        .substring(6)), 0, 0, 0);
                            } catch (Exception e) {

                            }
                            if (mRemoteViews != null) {
                                if (dateTime.getYear() == DateTime.now().getYear()) {
                                    mRemoteViews.setTextViewText(R.id.tv_month, com.calvovo.library.utils.TimeStrUtils.months[dateTime
                                            .getMonthOfYear() - 1]);
                                } else {
                                    mRemoteViews.setTextViewText(R.id.tv_month, dateTime.toString("yyyy/MM"));
                                }
                            }

                        }
                        if (selectViewDataBean != null) {
                            List<AppwidgetScheduleDayBean.ViewDataBean.TodosBean> appletTodos = selectViewDataBean
                                    .getTodos();
                            appletTodos = appletTodos == null ? new ArrayList<>() : appletTodos;
                            // The day's bounds as yyyyMMddHHmmss numbers, from 000000 to 235959,
                            // used to query device calendar events for that day.
                            long startLong = StringUtils.getLong(curDateTime.toString("yyyyMMdd000000"));
                            long endLong = StringUtils.getLong(curDateTime.toString("yyyyMMdd235959"));
                            //系统事项查询
                            if (true){
                                // The insert point is computed on the server list before any
                                // device event is added.
                                List<ScheduleEntity> systemTodos = CalendarEventHelper.querySystemScheduleByTimeInterval(
                                        BaseApplication.getInstance(), startLong, endLong);
                                int insertIndex = searchInsertIndex(appletTodos);
                                List list = new ArrayList();
                                for (ScheduleEntity todoEntity : systemTodos) {
                                    AppwidgetScheduleDayBean.ViewDataBean.TodosBean bean1 = new AppwidgetScheduleDayBean.ViewDataBean.TodosBean();
                                    bean1.setId(todoEntity.getFromId());
                                    bean1.setWidgetSubTitle(todoEntity.getViewRemark());
                                    bean1.setShortTitle(todoEntity.getTitle());
                                    bean1.setTodoTime(String.valueOf(todoEntity.getTodotime()));
                                    bean1.setTodoType(todoEntity.getType());
                                    bean1.setTodoClassifyId("");
                                    bean1.setSystem(true);
                                    bean1.setIntervalType(interval2Type(todoEntity.getTodosubtype()));
                                    bean1.setSysEndTime(todoEntity.getEndtime());
                                    list.add(bean1);
                                }
                                //非自定义排序时重新按时间轴排序
                                if (!UserInfoPref.getInstance().getMyDayCanDragSort()) {
                                    // Time-axis order: device events are appended; when there is
                                    // at least one, unfinished applet items with a non-zero
                                    // interval type stay in front in server order, and all others
                                    // are sorted by WidgetDayScheduleComparator. If sorting
                                    // throws, the appended order stays.
                                    appletTodos.addAll(list);
                                    if (list.size() > 0) {
                                        List<AppwidgetScheduleDayBean.ViewDataBean.TodosBean> intervalTodos = new ArrayList<>();
                                        List<AppwidgetScheduleDayBean.ViewDataBean.TodosBean> otherTodos = new ArrayList<>();
                                        for (AppwidgetScheduleDayBean.ViewDataBean.TodosBean todo : appletTodos) {
                                            if (todo.isApplet() && (todo.getIntervalType() != 0) && todo.getFinishState() == 0) {
                                                intervalTodos.add(todo);
                                            } else {
                                                otherTodos.add(todo);
                                            }
                                        }

                                        try {
                                            Collections.sort(otherTodos, new WidgetDayScheduleComparator());
                                            appletTodos.clear();
                                            appletTodos.addAll(intervalTodos);
                                            appletTodos.addAll(otherTodos);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // Custom order: device events go in between the unfinished and
                                    // the finished server items, at the index found by
                                    // searchInsertIndex.
                                    appletTodos.addAll(insertIndex, list);
                                }
                            }

                            // Only a finish state of exactly 1 counts as finished in the header's
                            // totals.
                            int finishCount = 0;
                            for (AppwidgetScheduleDayBean.ViewDataBean.TodosBean todo : appletTodos) {
                                if (todo.getFinishState()==1)
                                {
                                    finishCount++;
                                }
                            }
                            // The header row shows "today" for the current day, otherwise MM/dd
                            // followed by the short weekday name, with the finished count and the
                            // total count including device events.
                            WidgetSchedule weekWidget = new WidgetSchedule();
                            weekWidget.setType(4); //设置类型为头部
                            String theDay = selectViewDataBean.getTheDay();
                            if (!TextUtils.isEmpty(theDay) && theDay.length() == 8) {
                                DateTime tempDateTime = DateTime.now();
                                try {
                                    tempDateTime = new DateTime(StringUtils.parseInt(theDay.substring(0, 4))
                                            , StringUtils.parseInt(theDay.substring(4, 6)), StringUtils.parseInt(theDay
                                            .substring(6)), 0, 0, 0);
                                } catch (Exception e) {

                                }
                                DateTime dateTime = DateTime.now();
                                if (tempDateTime.getYear() == dateTime.getYear()
                                        && tempDateTime.getMonthOfYear() == dateTime.getMonthOfYear()
                                        && tempDateTime.getDayOfMonth() == dateTime.getDayOfMonth()) {
                                    weekWidget.setTitle(mContext.getString(R.string.habit_today));
                                } else {
                                    weekWidget.setTitle(tempDateTime.toString("MM/dd E"));
                                }
                            }
                            weekWidget.setTodayFinish(finishCount);
                            weekWidget.setTodayCount(appletTodos.size());
                            listData.add(weekWidget);
                            addAll(appletTodos);
                        }
                        // Final redraw: clears the loading state, shows the empty view when
                        // listData holds only the header row, hides the empty title band and
                        // resets the tips; without views a fresh shell is built instead.
                        if (mRemoteViews != null) {
                            ScheduleAppWidget.this.updateing(mRemoteViews,false, -1);
                            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, listData.size() <= 1 ? View.VISIBLE : View.GONE);
                            mRemoteViews.setViewVisibility(R.id.ll_empty_title, View.GONE);
                            ScheduleAppWidget.this.updateTipsContainer(mRemoteViews,themeId,false,false,false);
                            AppWidgetManager.getInstance(mContext).updateAppWidget(mComponentName,
                                    mRemoteViews);
                            AppWidgetManager.getInstance(mContext).notifyAppWidgetViewDataChanged(AppWidgetManager.getInstance(mContext).getAppWidgetIds(mComponentName), R.id.lv_schedule);

                        } else {
                            updateRemoteViews(mContext);
                        }
                        // Redraws the chips last so their dots follow the new datePointList.
                        initDayList(mContext, curPosition);
                    }
                } else {
                    // On a failed request only the server's message is shown; rows and views keep
                    // their previous content.
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }


    /**
     * Wraps each item as a row of type 1 after the header row.
     */
    private static void addAll(List<AppwidgetScheduleDayBean.ViewDataBean.TodosBean> appletTodos) {
        for (AppwidgetScheduleDayBean.ViewDataBean.TodosBean todo : appletTodos) {
            listData.add(new WidgetSchedule(todo,1));
        }
    }

    /**
     * Returns the live static list, so readers see it change in place when the callback clears and
     * refills it.
     */
    public static List<WidgetSchedule> getCurLisViewData() {
        return listData;
    }


    /**
     * An explicit broadcast to this component with ACTION_UPDATE, so the reload runs through
     * onReceive like any other update.
     */
    private void updateScheduleAppWidget() {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.setComponent(new ComponentName(BaseApplication.getInstance()
                .getApplicationContext(), ScheduleAppWidget.class));
        BaseApplication.getInstance().sendBroadcast(intent);
    }


    @Override
    public void refresh() {
        // After the base refresh, asks AppWidgetUpdateManager to refresh all schedule widgets with
        // the flag false.
        super.refresh();
        AppWidgetUpdateManager.refreshAllScheduleWidget(false);
    }

    @Override
    public void enableRefresh() {
        // Reloads the widget, then shows or cancels the notification to match the user's
        // notification setting.
        updateScheduleAppWidget();
        if (UserInfoPref.getInstance().getNotificationShow()) {
            AppWidgetNotificationManager.sendNotification(BaseApplication.getInstance());
        }else {
            AppWidgetNotificationManager.cancelNotification(BaseApplication.getInstance());
        }
    }

    @Override
    public void exit() {
        // Logout goes through onReceive as ACTION_EXIT_LOGIN, which empties the rows and redraws.
        Intent intent = new Intent(ACTION_EXIT_LOGIN);
        intent.setComponent(new ComponentName(BaseApplication.getInstance()
                .getApplicationContext(), ScheduleAppWidget.class));
        BaseApplication.getInstance().sendBroadcast(intent);

    }

    @Override
    public void refreshWithTimeChange() {
        // Runs at most once per calendar day for this class: the day is stored first, then a
        // reload is posted on the main thread after the delay given by
        // AppWidgetUtils.getAppwidgetRefreshRandom().
        String refreshTime = UserInfoPref.getInstance().getAppWidgetRefreshTime(ScheduleAppWidget.class.getSimpleName());
        String nowDate = DateTime.now().toString("yyyyMMdd");
        if (TextUtils.isEmpty(refreshTime) || !nowDate.equals(refreshTime)) {
            UserInfoPref.getInstance().putAppWidgetRefreshTime(ScheduleAppWidget.class.getSimpleName(), DateTime.now().toString("yyyyMMdd"));
            new Handler(Looper.getMainLooper()).postDelayed(this::updateScheduleAppWidget, AppWidgetUtils.getAppwidgetRefreshRandom());
        }

    }

    /**
     * Expects unfinished items (state 0) first and finished ones after, and returns the index of
     * the first finished item: 0 for an empty list or when the first item is finished, and the
     * size when the last item is unfinished.
     */
    public static int searchInsertIndex(List<AppwidgetScheduleDayBean.ViewDataBean.TodosBean> list) {
        if (list==null||list.size()==0)
        {
            return 0;
        }
        if(list.get(list.size()-1).getFinishState()==0)
        {
            return list.size();
        }
        if(1==list.get(0).getFinishState()){
            return 0;
        }
        // Lists shorter than 10 are scanned linearly for the first item with state 1.
        if(list.size()<10){
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getFinishState()==1){
                    return i;
                }

            }
        }
        // Binary search for the boundary, checking each midpoint's neighbours. With 12 items of
        // which the first 3 are unfinished: mid 5 is finished and so is item 4, so high becomes 4;
        // mid 2 is unfinished and item 3 is finished, so it returns 3.
        int high=list.size()-1,low=0,mid=0;
        while (low <= high) {
            mid = (low + high) >>> 1;
            // Reaching either end of the list returns that end, so the neighbour reads below stay
            // in range.
            if(mid==0)
            {
                return 0;
            }
            if (mid==list.size()-1)
            {
                return list.size();
            }
            AppwidgetScheduleDayBean.ViewDataBean.TodosBean tempBean = list.get(mid-1);
            AppwidgetScheduleDayBean.ViewDataBean.TodosBean midVal = list.get(mid);
            AppwidgetScheduleDayBean.ViewDataBean.TodosBean midValAdd = list.get(mid+1);
            if(midVal.getFinishState()==0){
                if (1==midValAdd.getFinishState()){
                    return mid+1;
                }
                low=mid+1;
            }else {
                if (tempBean.getFinishState()==0){
                    return mid;
                }
                high=mid-1;
            }
        }
        return 0;
    }


    /**
     * Maps a device event's subtype string: "ad" gives 0, "s" gives 1, and anything else,
     * including null, gives 2.
     */
    private int interval2Type(String intervalType) {
        if("ad".equals(intervalType)){
            return 0;
        }else if ("s".equals(intervalType)){
            return 1;
        }else {
            return 2;
        }

    }



}
