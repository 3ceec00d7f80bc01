/*
 * Drives a home-screen widget that shows a list of important days. Each broadcast goes to
 * onReceive, which first applies the stored theme. If no theme is stored, it asks the server for
 * one instead. It then branches on the action: day change, update, refresh tap, button or row tap,
 * logout, system update or data-cleared. A data update draws the views at once, then draws a
 * loading state, asks the server for the list, fills the static listData and draws again. Theme
 * values and listData are static, so they outlive any single receiver instance in the process.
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
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.DeviceScreenManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_appwidget.api.AppWidgetApi;
import com.calvovo.module_appwidget.bean.AppwidgetThemeBean;
import com.calvovo.module_appwidget.detail.AppWidgetJumpDetailActivity;
import com.calvovo.module_appwidget.utils.AppWidgetShowUtils;
import com.calvovo.module_appwidget.utils.AppWidgetThemesUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * 重要日应用小部件
 */
@Route(path = "/appwidget/important_day")
public class ImportantDayAppWidget extends BaseAppWidget {

    /**
     * 应用数据被清除
     */
    public static final String ACTION_PACKAGE_DATA_CLEARED = "com.mediatek.intent.action.SETTINGS_PACKAGE_DATA_CLEARED";

    /**
     * 日期变更广播
     */
    public static final String ACTION_CHANGE_DAY = BaseApplication.getInstance().getPackageName() + ".appwidget.ACTION_CHANGE_DAY";
    /**
     * 小部件 去刷新
     */
    public static final String ACTION_UPDATE = BaseApplication.getInstance().getPackageName() + ".appwidget.IMPORTANT_DAY_UPDATE";

    /**
     * 重要日 小部件 登出时的广播
     */
    public static final String ACTION_EXIT_LOGIN = BaseApplication.getInstance().getPackageName() + ".appwidget.ACTION_EXIT_LOGIN";
    /**
     * 重要日 小部件 点击 到各个点
     */
    public static final String ACTION_CLICK = BaseApplication.getInstance().getPackageName() + ".appwidget.IMPORTANT_DAY_CLICK";

    /**
     * 查详情
     */
    public static final int CLICK_DETAIL = 0;
    /**
     * 点击 完成
     */
    public static final int CLICK_FINISH = 1;
    /**
     * 添加
     */
    public static final int CLICK_ADD = 2;
    /**
     * 设置
     */
    public static final int CLICK_SETTING = 3;

    /**
     * 点击进入重要日首页
     */
    public static final int CLICK_TO_HOME = 4;

    private ComponentName mComponentName;
    /**
     * Rebuilt from scratch on every updateRemoteViews call. The logout branch redraws only while
     * this is still null, that is, while this instance has not drawn yet.
     */
    private RemoteViews mRemoteViews;

    //小组件样式 id
    public static Integer themeId = 25;
    //透明度
    public static Integer transparency = 80;
    //textColor
    public static String textColor = "#ffffff";
    //textHintColor
    public static String errorColor = "#99FFFFFF";
    //bgColor
    public static String bgColor = "#232323";
    //数字颜色
    public static String numColor = "#FFFFFF";
    /**
     * Set from the theme's textcolor_gray. Like the other theme statics, it keeps its default
     * until onReceive parses a stored theme string.
     */
    public static String textColorGray = "#29FFFFFF";
    //标题栏背景
    private static String titleBarColor = "#00000000";
    /**
     * Set from the theme's bgImgName in onReceive.
     */
    public static String bgimageName = "widget_bg_img_0";

    /**
     * Shared list of rows. It is cleared on logout and on every list response, and refilled only
     * from a successful, non-empty response. getCurLisViewData returns this same object, so
     * callers see later changes.
     */
    public static List<ImportantDayBean> listData = new ArrayList<>();
    //小组件主题信息对象
    static AppwidgetThemeBean bean = new AppwidgetThemeBean();


    @Override
    public void enableRefresh() {
        // Does not redraw directly; it sends ACTION_UPDATE, and onReceive then runs
        // updateCurDayList.
        updateScheduleAppWidget();
    }

    private void updateScheduleAppWidget() {
        Intent intent = new Intent(ACTION_UPDATE);
        // The explicit component sends the broadcast to this provider class, whatever receivers
        // exist for the custom action.
        intent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(), ImportantDayAppWidget.class));
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    private void loadUserAppWidgetTheme() {
        // With no token, the server call is skipped, so the theme statics keep their current
        // values.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("customType", "APPWIDGET_IMPORTANT_DAY_THEME_KEY");
        // The reply is only stored in UserInfoPref, not copied into the statics. The next
        // onReceive that finds the string is the one that applies it. Errors are ignored.
        HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                .loadCustomGet(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String, String>> baseResult) {
                        // Both checks must pass before getData is read; a missing or empty
                        // customValue leaves the stored theme unset.
                        if (baseResult.isSuccessful() && baseResult.isResultNoEmpty()) {
                            Map<String, String> map = baseResult.getData();
                            String customValue = map.get("customValue");
                            if (!TextUtils.isEmpty(customValue)) {
                                //存储小组件主题信息
                                UserInfoPref.getInstance().putImportantDayAppWidgetThemesStr(customValue);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                });
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The tracker is looked up by route and may be null, in which case the removal event is
        // simply not reported.
        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (trackerProvider != null) {
            Map<String, Boolean> appletHashMap = new HashMap<>();
            appletHashMap.put("my_year", false);
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("switchType", "open_system_widget");
            eventParams.put("appletSwitchs", appletHashMap);
            /*埋点：小部件关闭*/
            trackerProvider.updateTracherSetSwitchEvent("open_system_widget", eventParams, "/system_widget/open_system_widget");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Kept for the asynchronous list callback and for the helpers that use the context later.
        mContext = context;
        DeviceScreenManager.getInstance().register();
        String themeString = UserInfoPref.getInstance().getImportantDayAppWidgetThemesStr();
        if (TextUtils.isEmpty(themeString)) {
            // This broadcast is still drawn with the current statics (defaults or an earlier
            // theme), because the fetch finishes later.
            loadUserAppWidgetTheme();
        } else {
            //加载小组件主题
            bean = AppWidgetThemesUtils.getAppwidgetThemeBean(themeString);
            // Copies every parsed theme field into the statics that updateRemoteViews reads when
            // it sets colors and icons.
            themeId = bean.themeId;
            transparency = bean.transparency;
            textColor = bean.textColor;
            bgColor = bean.bgColor;
            errorColor = bean.networkErrorColor;
            textColorGray = bean.textcolor_gray;
            numColor = bean.countdownNumberColor;
            titleBarColor = bean.titleBarColor;
            bgimageName = bean.bgImgName;
        }
        if (ACTION_CHANGE_DAY.equals(intent.getAction())) {
            updateCurDayList(context);
        } else if (ACTION_UPDATE.equals(intent.getAction()) || ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction())) {
            // Only a refresh tap passes extra gates. A fast second tap is dropped, and no network
            // gives a toast. Logged out, it redraws with updateing false, and updateRemoteViews
            // then shows the login tips because the login check comes first there.
            if (ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction())) {
                //拦截快速双击
                if (PreventFastClickUtil.isDoubleClick()) {
                    return;
                }
                //网络是否可用
                boolean netWorkAvailable = isNetworkAvailable();
                if (!netWorkAvailable) {
                    ToastUtils.show(getmContext().getString(R.string.network_error));
                    return;
                }
                //未登陆
                if (!LoginUtils.isLogin(context)) {
                    updateRemoteViews(context, false);
                    return;
                }
            }
            updateCurDayList(context);
        } else if (ACTION_CLICK.equals(intent.getAction())) {
            //首页应用小部件 点击
            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (trackerProvider != null) {
                /*埋点：点击了系统小部件*/
                trackerProvider.updateTracherClickFunctionEvent("click_system_widget", "important_date", "/system_widget/click_system_widget");
            }
            // Defaults to CLICK_DETAIL. A non-null BASE_BEAN takes priority below, so clickWay is
            // consulted only when no bean came with the tap.
            int clickWay = intent.getIntExtra("click_action", CLICK_DETAIL);
            //获取 实体类
            ImportantDayBean bean = intent.getParcelableExtra("BASE_BEAN");
            // A bean means a list row was tapped, so the detail screen opens with that bean. A
            // start event is reported first.
            if (bean != null) {
                //埋点：从系统小部件打开应用
                TrackerProvider startTracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (startTracker != null) {
                    Map<String, Object> eventParams = new HashMap<>();
                    eventParams.put("first", UserInfoPref.getInstance().getIsNewUser());
                    startTracker.updateTracherInfoV2("ApplicationStartEvent", "app_start", eventParams, "/start/app_start");
                }
                Bundle bl = new Bundle();
                bl.putParcelable("BASE_BEAN", bean);
                // Same applet id "55" that updateCurListData sends to the server.
                bl.putSerializable("appletId", "55");
                startActivity(AppWidgetJumpDetailActivity.class, bl);//来自系统小部件
            } else {
                if (CLICK_ADD == clickWay) {
                    //添加日期
                    if (LoginUtils.isLogin(context)) {
                        // Opening the add screen requires login; logged-out taps do nothing here.
                        ARouter.getInstance().build("/importantday/main")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation();
                    }
                } else if (CLICK_SETTING == clickWay) {
                    //设置
                    if (LoginUtils.isLogin(context)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("className", this.getClass().getSimpleName());
                        bundle.putSerializable("appwidget_type_key", AppWidgetSettingActivity.THEME_IMPORTANT_DAY_TYPE);
                        startActivity(CommonAppWidgetSettingActivity.class, bundle);
                    }
                } else if (CLICK_TO_HOME == clickWay) {
                    //点击空间 进入首页
                    if (PushNoticeUtils.isFoucesOn()) {
                        // When PushNoticeUtils.isFoucesOn returns true, the tap is ignored
                        // entirely.
                        return;
                    }
                    if (LoginUtils.isLogin(context)) {
                        //判断应用配置去决策是否能跳转到重要日首页
                        boolean onHomeTab = CustomTabUtil.isOnHomeTab(HomeTab.APP_IMPORTANT_DAY.appId);

                        // If the important-day tab is configured on the home screen, it is
                        // selected and the main activity opens. Otherwise the generic widget
                        // detail screen is used.
                        if (onHomeTab) {
                            CustomTabUtil.putHomeTabById(HomeTab.APP_IMPORTANT_DAY.appId);
                            //打开首页
                            ARouter.getInstance().build("/main/activity").navigation(mContext);
                        } else {
                            //小部件首页的详情页，走通用逻辑
                            Bundle bl = new Bundle();
                            bl.putInt("appwidget_type_key", 4);
                            //来自桌面小部件空间点击空间
                            bl.putSerializable("appletId", "55");
                            startActivity(AppWidgetJumpDetailActivity.class, bl);
                        }
                    }
                }
            }
        } else if (ACTION_EXIT_LOGIN.equals(intent.getAction())) {
            // Logout empties the shared list, so any later draw shows the empty or login state
            // rather than old rows.
            listData.clear();
            if (mRemoteViews == null) {
                //登陆页
                updateRemoteViews(context);
            }
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            // System updates are handled here, not in onUpdate, which only stores the context.
            updateCurDayList(context);
        } else if (ACTION_PACKAGE_DATA_CLEARED.equals(intent.getAction())) {
            updateCurDayList(context);
        }
    }

    /**
     * Draws first from the current listData (logged out, this shows the login tips).
     * updateCurListData then draws the loading state and requests fresh rows.
     */
    private void updateCurDayList(Context context) {
        updateRemoteViews(context);//登出时显示 登录页面
        updateCurListData();
    }

    @Override
    public void exit() {
        // Same explicit-component pattern as updateScheduleAppWidget, so the logout branch of
        // onReceive runs in this provider.
        Intent intent = new Intent(ACTION_EXIT_LOGIN);
        intent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(), ImportantDayAppWidget.class));
        BaseApplication.getInstance().sendBroadcast(intent);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // super.onReceive dispatches system updates here before the ACTION_APPWIDGET_UPDATE branch
        // runs; setting mContext is all that happens at this point.
        mContext = context;
    }

    private void updateCurListData() {
        updateRemoteViews(mContext, true);
        // The body sends applet id "55" and version "V6" to the list endpoint.
        Map<String, Object> params = new HashMap<>(2);
        params.put("appletId", "55");
        params.put("version", "V6");
        HttpUtils.createRetrofit(mContext, BaseHttpService.API.class)
                .listImportantDayHomeByAppletId(GsonUtils.createJsonRequestBody(params))
                .subscribe(new AppWidgetSubscriber<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>>() {
                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<ImportantDayBean>>> flowBaseResult) {
                        // listData is cleared on any response, and the views are redrawn from it
                        // on any response. A failure also shows the server message as a toast.
                        showNetworkErrorTips = false;
                        listData.clear();
                        if (flowBaseResult.isSuccessful()) {
                            if (flowBaseResult.isResultNoEmpty()) {
                                // getRows may be null or empty; either case leaves listData empty,
                                // so the empty view appears.
                                List<ImportantDayBean> dbs = flowBaseResult.getData().getRows();
                                if (dbs != null && !dbs.isEmpty()) {
                                    listData.addAll(dbs);
                                }
                            }
                        } else {
                            ToastUtils.show(flowBaseResult.getMsg());
                        }
                        // Redraws with updateing false, so the loading tips give way to the list
                        // or the empty view.
                        updateRemoteViews(mContext);
                    }
                });
    }

    /**
     * Builds a complete RemoteViews each call and pushes it to every instance of this provider.
     * The updateing flag selects the loading tips.
     */
    @Override
    protected void updateRemoteViews(final Context context, boolean updateing) {
        mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_countdown);
        setViewBitmap(mRemoteViews, R.id.schedule_appwidget_bg_iv, bean,250,100);
        //根据透明度设置小部件背景按钮
        int alpha = (int) (((float) transparency.intValue() / 100) * 255);
        // Transparency is a percent mapped to 0 to 255. For example, 80 gives 0.8 × 255 = 204,
        // truncated to int.
        mRemoteViews.setInt(R.id.schedule_appwidget_bg_iv, "setAlpha", alpha);

        mRemoteViews.setTextViewText(R.id.appwidget_calendar_widgetname_tv, context.getString(R.string.ios_addwidget_selectPage_importantDay));
        mRemoteViews.setTextColor(R.id.appwidget_calendar_widgetname_tv, Color.parseColor(textColor));
        mRemoteViews.setTextColor(R.id.empty_tv, Color.parseColor(errorColor));
        mRemoteViews.setTextColor(R.id.error_tv, Color.parseColor(errorColor));
        // 透明主题下文字不是白色时，按钮图标改用 24 号主题
        int iconThemeId = themeId;
        // Theme 26 uses theme 24 icons unless textColor is white. For example, "#000000" differs
        // from "#ffffff", so iconThemeId becomes 24. If textColor fails to parse, iconThemeId
        // stays 26.
        if (themeId.intValue() == 26) {
            try {
                //最后的防线，判断文字颜色
                boolean isBlackColor = Color.parseColor("#ffffff") == (Color.parseColor(textColor));
                if (!isBlackColor) {
                    iconThemeId = 24;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateing(mRemoteViews, updateing, iconThemeId);
        //设置按钮
        mRemoteViews.setImageViewResource(R.id.iv_setting, AppWidgetThemesUtils.getAppwidgetSettingtnDrawableId(iconThemeId));
        //刷新
        mRemoteViews.setImageViewResource(R.id.appwidget_calendar_head_sync_iv, AppWidgetThemesUtils.getAppwidgetRefreshBtnDrawableId(iconThemeId));
        //标题栏显示
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_head_logo, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "Logo") ? View.VISIBLE : View.GONE);
        // Each title-bar element is shown or hidden by a setting keyed on this class's simple name
        // and the element kind.
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_widgetname_tv, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "title") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_head_sync_iv, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "refresh") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_date_ll, View.GONE);//重要日没有详细日期
        // The add button is hidden, but its click intent below is still attached.
        mRemoteViews.setViewVisibility(R.id.iv_add_schedule, View.GONE);//添加按钮去掉
        //+ 号监听
        Intent launchIntent = new Intent(context, ImportantDayAppWidget.class);
        launchIntent.setAction(ACTION_CLICK);
        launchIntent.putExtra("click_action", CLICK_ADD);
        // Add, setting and logo intents all carry ACTION_CLICK. Their distinct request codes (200,
        // 201, 207) keep them as separate PendingIntents. Otherwise FLAG_UPDATE_CURRENT would
        // overwrite one click_action extra with another.
        PendingIntent addIntent = PendingIntent.getBroadcast(context, 200, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_add_schedule, addIntent);
        //设置
        Intent setting = new Intent(context, ImportantDayAppWidget.class);
        setting.setAction(ACTION_CLICK);
        setting.putExtra("click_action", CLICK_SETTING);
        PendingIntent settingIntent = PendingIntent.getBroadcast(context, 201, setting, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_setting, settingIntent);
        //待办 + 刷新
        Intent refreshIntent = new Intent(context, ImportantDayAppWidget.class);
        refreshIntent.setAction(ACTION_UPDATE_BY_REFRESH_CLICK);
        // Both refresh buttons use request code 200 with the same action and component, so they
        // resolve to one shared PendingIntent.
        PendingIntent settingIntent2 = PendingIntent.getBroadcast(context, 200, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_refresh_tododata_tv, settingIntent2);
        //右上刷新
        Intent synRefreshIntent = new Intent(context, ImportantDayAppWidget.class);
        synRefreshIntent.setAction(ACTION_UPDATE_BY_REFRESH_CLICK);
        PendingIntent settingIntent3 = PendingIntent.getBroadcast(context, 200, synRefreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_sync_iv, settingIntent3);

        // This intent has no action, so it matches none of the branches in onReceive. A title-bar
        // tap therefore only runs the theme step at the top of onReceive.
        Intent intent = new Intent(context, ImportantDayAppWidget.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 206, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.title_bar, pendingIntent);

        //logo点击，进入重要日首页
        Intent logoIntent = new Intent(context, ImportantDayAppWidget.class);
        logoIntent.setAction(ACTION_CLICK);
        logoIntent.putExtra("click_action", CLICK_TO_HOME);
        // The logo and the title both use this one PendingIntent, and both lead to the
        // CLICK_TO_HOME branch.
        PendingIntent toHome = PendingIntent.getBroadcast(context, 207, logoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_logo, toHome);
        //标题
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_widgetname_tv, toHome);
        //listview
        // 对应的service
        Intent serviceIntent = new Intent(context, ImportantDayListViewService.class);
        // The list rows come from the adapter of ImportantDayListViewService, not from this
        // method.
        mRemoteViews.setRemoteAdapter(R.id.lv_countdown, serviceIntent);

        Intent clickIntent = new Intent(context, ImportantDayAppWidget.class);
        clickIntent.setAction(ACTION_CLICK);
        // Row taps are merged into this template, which sets no click_action. onReceive therefore
        // tells rows apart by the BASE_BEAN extra.
        PendingIntent clickPI = PendingIntent.getBroadcast(context, -1, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);//"-"是为了区别列表每项的Intent
        mRemoteViews.setPendingIntentTemplate(R.id.lv_countdown, clickPI);

        // Tip priority runs from logged out to network error, then updating, then normal. Only the
        // normal state shows the list, and it shows the empty view when listData has no rows.
        if (!LoginUtils.isLoginNoJumpActivity(context)) {
            updateTipsContainer(mRemoteViews, iconThemeId, false, false, true);
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, View.GONE);
        } else if (showNetworkErrorTips) {//网络异常
            updateTipsContainer(mRemoteViews, iconThemeId, false, true, false);
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, View.GONE);
        } else if (updateing) {//试图查找网络异常以及网络异常以及BTN显示时，不再显示 更新中的图标，以防导致UI 闪烁
            updateTipsContainer(mRemoteViews, iconThemeId, true, false, false);
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, View.GONE);
        } else {
            updateTipsContainer(mRemoteViews, iconThemeId, false, false, false);
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, listData.size() > 0 ? View.GONE : View.VISIBLE);
            mRemoteViews.setViewVisibility(R.id.lv_countdown, View.VISIBLE);
        }

        // Instruct the widget manager to update the widget
        mComponentName = new ComponentName(context, ImportantDayAppWidget.class);
        // Updates every widget instance of this provider, then makes each list ask its adapter for
        // data again.
        AppWidgetManager.getInstance(context).updateAppWidget(mComponentName, mRemoteViews);
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(AppWidgetManager.getInstance(context).getAppWidgetIds(mComponentName), R.id.lv_countdown);
    }
    /**
     * Returns the live static list, not a copy.
     */
    public static  List<ImportantDayBean> getCurLisViewData() {
        return listData;
    }

    @Override
    public void refreshWithTimeChange() {
        String appWidgetRefreshTime = UserInfoPref.getInstance().getAppWidgetRefreshTime(ImportantDayAppWidget.class.getSimpleName());
        // Refresh runs at most once per calendar day for this class. If the stored yyyyMMdd string
        // equals today's, the call returns.
        String curDateTimeString = new DateTime().toString("yyyyMMdd");
        if (!TextUtils.isEmpty(appWidgetRefreshTime) && curDateTimeString.equals(appWidgetRefreshTime)) {
            return;
        }
        // The date is recorded before the delayed refresh is posted. A second call on the same day
        // therefore returns even if the refresh has not run yet.
        UserInfoPref.getInstance().putAppWidgetRefreshTime(ImportantDayAppWidget.class.getSimpleName(), new DateTime().toString("yyyyMMdd"));//记录刷新时间
        // 随机延时后刷新数据
        new Handler(Looper.getMainLooper()).postDelayed(this::refresh, AppWidgetUtils.getAppwidgetRefreshRandom());
    }

}
