/*
 * Drives a home-screen widget that lists today's habits, lets a list row toggle a habit's finished
 * state, and opens add, settings or app screens from header icons. All work arrives as broadcasts.
 * onReceive first copies theme values from a stored theme string into the static fields, then
 * branches on the intent action. A reload first draws the loading state, fetches the widget
 * detail, refills the static listData, and redraws. The list's remote adapter service reads
 * listData through getCurLisViewData. Theme fields and listData are static, so they outlive any
 * single receiver instance.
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
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.DeviceScreenManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.widget.config.bean.HomeWidgetRequestBean;
import com.calvovo.lib_qccommon.widget.config.bean.WidgetDetailBean;
import com.calvovo.lib_qccommon.widget.config.bean.WidgetDetailListBean;
import com.calvovo.lib_qccommon.widget.config.utils.WidgetDetailUtil;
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
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * Registers this widget under an ARouter path, so it can be looked up by path the same way
 * finishHabit looks up "/appwidget/schedule".
 */
@Route(path = "/appwidget/habit")
public class HabitAppWidget extends BaseAppWidget {

    /**
     * Codes carried in the "click_action" extra. getIntExtra defaults to 0, which equals
     * CLICK_DETAIL; onReceive has no branch for it, so a click with neither a known code nor a
     * bean does nothing.
     */
    public static final int CLICK_DETAIL = 0;
    public static final int CLICK_FINISH = 1;
    public static final int CLICK_ADD = 2;
    public static final int CLICK_SETTING = 3;
    public static final int CLICK_TO_HOME = 4;

    /**
     * Handled like ACTION_UPDATE in onReceive: it triggers a full list reload.
     */
    public static final String ACTION_PACKAGE_DATA_CLEARED ="com.mediatek.intent.action.SETTINGS_PACKAGE_DATA_CLEARED";
    /**
     * Actions are prefixed with the app's package name and matched with equals in onReceive.
     * BaseApplication.getInstance() must already be non-null when this class loads, because these
     * fields are built at that moment.
     */
    public static final String ACTION_CHANGE_DAY = BaseApplication.getInstance().getPackageName()
            + ".appwidget.ACTION_CHANGE_DAY_HABIT";
    public static final String ACTION_UPDATE =BaseApplication.getInstance().getPackageName()
            + ".appwidget.COUNTDOWN_ACTION_UPDATE_HABIT";
    public static final String ACTION_EXIT_LOGIN = BaseApplication.getInstance().getPackageName()
            + ".appwidget.ACTION_EXIT_LOGIN_HABIT";
    public static final String ACTION_CLICK = BaseApplication.getInstance().getPackageName()
            + ".appwidget.COUNTDOWN_CLICK_HABIT";

    /**
     * Defaults used until onReceive overwrites them from the stored theme string. transparency is
     * a percentage that updateRemoteViews scales to an alpha of 0 to 255.
     */
    public static Integer themeId=25;
    public static Integer transparency=80;
    public static String textColor = "#ffffff";
    public static String errorColor = "#99FFFFFF";
    public static String bgColor = "#232323";
    public static String numColor = "#FFFFFF";
    private static String titleBarColor = "#00000000";//标题栏的背景色
    public static String textColorGray = "#29FFFFFF";
    public static String bgimageName = "widget_bg_img_0";

    /**
     * Created on first use in updateRemoteViews and then reused. It identifies every placed
     * instance of this provider, so one update redraws them all.
     */
    private ComponentName mComponentName;
    /**
     * Holds the views last built by updateRemoteViews on this instance. finishHabit passes it to
     * updateing after a successful toggle.
     */
    private RemoteViews mRemoteViews;
    /**
     * Shared habit rows. updateCurListData clears and refills them, and ACTION_EXIT_LOGIN clears
     * them. An empty list makes updateRemoteViews show empty_tv.
     */
    public static List<HabitBean> listData = new ArrayList<>();

    /**
     * Theme object passed to setViewBitmap for the background image. onReceive replaces it
     * whenever a stored theme string exists.
     */
    static AppwidgetThemeBean bean=new AppwidgetThemeBean();
    @Override
    public void enableRefresh() {
        updateScheduleAppWidget();
    }

    private void updateScheduleAppWidget() {
        Context applicationContext = BaseApplication.getInstance().getApplicationContext();
        Intent intent1 = new Intent(ACTION_UPDATE);
        // The explicit component limits delivery to this provider class.
        ComponentName componentName = new ComponentName(applicationContext, HabitAppWidget.class);
        intent1.setComponent(componentName);
        BaseApplication.getInstance().sendBroadcast(intent1);
    }

    /**
     * Needs a login token and returns early without one. A non-empty "customValue" from the server
     * is only stored; the static theme fields keep their current values until the next onReceive
     * reads the stored string. Errors are ignored, which leaves the defaults in place.
     */
    private void loadUserAppWidgetTheme() {
        UserInfoPref instance = UserInfoPref.getInstance();
        if (TextUtils.isEmpty(instance.getToken())) {
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("customType", "habitComponentTheme");
        HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                .loadCustomGet(GsonUtils.createJsonRequestBody(body))
                .subscribe(new BaseSubscriber<BaseResult<Map<String,String>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String,String>> tBaseResult) {
                        if (tBaseResult.isSuccessful() && tBaseResult.isResultNoEmpty()){
                            Map<String, String> data = tBaseResult.getData();
                            String customValue = data.get("customValue");
                            if (!TextUtils.isEmpty(customValue)){
                                instance.putHabitAppWidgetThemesStr(customValue);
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
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive runs first, so the framework callbacks such as onUpdate happen before
        // the action branches below.
        super.onReceive(context, intent);
        mContext = context;
        DeviceScreenManager.getInstance().register();
        String habitAppWidgetThemesStr = UserInfoPref.getInstance().getHabitAppWidgetThemesStr();
        // An empty stored theme string starts a server fetch and keeps the current field values
        // for this pass. Otherwise every theme field is reassigned from the parsed bean before any
        // drawing happens.
        if (TextUtils.isEmpty(habitAppWidgetThemesStr)) {
            loadUserAppWidgetTheme();
        } else {
            bean = AppWidgetThemesUtils.getAppwidgetThemeBean(habitAppWidgetThemesStr);
            themeId =bean.themeId;
            transparency =bean.transparency;
            textColor =bean.textColor;
            bgColor =bean.bgColor;
            errorColor=bean.networkErrorColor;
            textColorGray = bean.textcolor_gray;
            numColor =bean.countdownNumberColor;
            titleBarColor=bean.titleBarColor;
            bgimageName = bean.bgImgName;
        }
        // From here, each branch except the click and logout branches ends in updateCurDayList,
        // which draws the loading state and then reloads.
        if (ACTION_CHANGE_DAY.equals(intent.getAction())){ //跨天
            updateCurDayList(context);
        }else if (ACTION_UPDATE.equals(intent.getAction())) {//更新
            updateCurDayList(context);
        } else if (ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction())){

            // A refresh tap with no network only shows a toast and keeps the current views. A
            // logged-out user gets a redraw with isLoading false, which shows the login tip. Only
            // a logged-in user with network reaches the reload.
            if (ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction())) {
                if (!isNetworkAvailable() ){
                    ToastUtils.show(getmContext().getString(R.string.network_error));
                    return;
                } else if (!LoginUtils.isLogin(context) ){
                    updateRemoteViews(context, false);
                    return;
                }
            }
            updateCurDayList(context);
        } else if (ACTION_CLICK.equals(intent.getAction())) {//点击
            // The click is recorded for every ACTION_CLICK before the code works out which element
            // was tapped. A null tracker just skips the event.
            TrackerProvider tracker = (TrackerProvider)
                    ARouter.getInstance().build("/tracker/update").navigation();
            if(tracker != null)
                tracker.updateTracherClickFunctionEvent("click_system_widget", "habit_clock_in", "/system_widget/click_system_widget");
            int clickAction = intent.getIntExtra("click_action", 0);
            // Header icon intents never set "countdown_bean", so a bean here comes from a list
            // row's fill-in extras merged into the template set on lv_countdown. A bean takes
            // priority over click_action.
            HabitBean bean = intent.getParcelableExtra("countdown_bean");
            if (bean!=null) {
                finishHabit(bean);
            }else {
                if (CLICK_ADD == clickAction) {
                    if (LoginUtils.isLogin(mContext)) {
                        ARouter.getInstance().build("/habit/main").navigation();
                    }
                } else if (CLICK_SETTING == clickAction) {
                    if (LoginUtils.isLogin(mContext))
                    {
                        Bundle bundle = new Bundle();
                        // The settings screen gets this class's simple name, the same key used by
                        // the title-bar visibility checks in updateRemoteViews.
                        bundle.putString("className", getClass().getSimpleName());
                        bundle.putSerializable("appwidget_type_key", AppWidgetSettingActivity.THEME_HABIT_TYPE);
                        startActivity(CommonAppWidgetSettingActivity.class, bundle);
                    }
                } else if (CLICK_TO_HOME == clickAction) {
                    if (PushNoticeUtils.isFoucesOn()) { // 聚焦时点击无效
                        return;
                    }
                    if (LoginUtils.isLogin(mContext)) {
                        // If the habits tab is among the home tabs, that tab is selected and the
                        // main activity opened. Otherwise a detail activity opens with applet id
                        // "54", the same id used to fetch the list data.
                        if (CustomTabUtil.isOnHomeTab(HomeTab.APP_HABITS.appId)) {
                            CustomTabUtil.putHomeTabById(HomeTab.APP_HABITS.appId);
                            ARouter.getInstance().build("/main/activity").navigation(mContext);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("appletId", "54");
                            startActivity(AppWidgetJumpDetailActivity.class,bundle);
                        }
                    }
                }
            }
        }  else if (ACTION_EXIT_LOGIN.equals(intent.getAction())){
            // Clearing listData before the redraw means the adapter service finds no rows.
            listData.clear();
            updateRemoteViews(context);
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())){
            updateCurDayList(context);
        } else if (ACTION_PACKAGE_DATA_CLEARED.equals(intent.getAction())){
            updateCurDayList(context);
        }
    }


    /**
     * Paused habits and example rows are rejected with a toast and no request is sent. Example
     * rows are flagged by updateCurListData from the widget detail.
     */
    private void finishHabit(HabitBean habitBean) {
        if (habitBean == null) {
            return;
        }
        if (habitBean.isSuspendState()) {
            ToastUtils.show(BaseApplication.getStr(R.string.android_pausedHabitsCannotPunched));
            return;
        }
        if (habitBean.exampleData) {
            ToastUtils.show(BaseApplication.getStr(R.string.schedule_demo_not_check_tips));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The request always uses today's date from DateTime.now(), not a date stored on the
        // habit.
        params.put("day", DateUtils.transformDate2YYYYMMdd(DateTime.now()));
        params.put("finishState", !habitBean.isFinishState());//完成和撤销不等待，直接取反
        // When the habit has no id, habitId is left out of the body rather than sent as null.
        if (null != habitBean.getId()) {
            params.put("habitId", habitBean.getId());
        }
        HttpUtils.createRetrofit(mContext, AppWidgetApi.class)
                .addFinishHabit(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<FinishRemarkBean>>() {
                    @Override
                    public void onNext(BaseResult<FinishRemarkBean> tBaseResult) {
                        if (tBaseResult != null) {
                            // On success it plays the finish sound and refreshes the schedule
                            // widget through ARouter; the cast requires that route to return an
                            // AppwidgetRefreshImpl. It then updates and reloads this widget and
                            // posts "EVENT_KEY_HABIT_REFRESH" on EventBus for in-app listeners. A
                            // failed result shows the server message.
                            if (tBaseResult.isSuccessful()) {
                                //成功之后播放完成音效
                                PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                                ((AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation()).refresh();
                                updateing(mRemoteViews, true, themeId);
                                HabitAppWidget.this.refresh();
                                EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                            } else {
                                ToastUtils.show(tBaseResult.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * The context argument is ignored. updateCurListData works from mContext, which onReceive sets
     * before any of its branches call this.
     */
    private void updateCurDayList(Context context) {
        updateCurListData();
    }


    @Override
    public void exit() {
        Context applicationContext = BaseApplication.getInstance().getApplicationContext();
        Intent intent1 = new Intent(ACTION_EXIT_LOGIN);
        ComponentName componentName = new ComponentName(applicationContext, HabitAppWidget.class);
        intent1.setComponent(componentName);
        BaseApplication.getInstance().sendBroadcast(intent1);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Only captures the context. The data load for a system update happens in the
        // ACTION_APPWIDGET_UPDATE branch of onReceive, which runs after super.onReceive has called
        // this.
        mContext = context;
    }

    @Override
    protected void updateRemoteViews(Context context, boolean isLoading) {
        if (mComponentName == null)
            mComponentName = new ComponentName(context, HabitAppWidget.class);
        mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_habit);
        mRemoteViews.setViewVisibility(R.id.qc_ll_content, View.VISIBLE);
        setViewBitmap(mRemoteViews, R.id.schedule_appwidget_bg_iv, bean, 165, 250);
        // Maps the percentage to an alpha value. For example, 80 gives 80 / 100 × 255 = 204.
        int intTransparency = (int) (transparency / 100f * 255f);
        mRemoteViews.setInt(R.id.schedule_appwidget_bg_iv, "setAlpha", intTransparency);

        mRemoteViews.setTextViewText(R.id.appwidget_common_refresh_name_tv, context.getString(R.string.ios_addwidget_selectPage_habit));
        mRemoteViews.setTextColor(R.id.appwidget_common_refresh_name_tv, Color.parseColor(textColor));

        mRemoteViews.setTextColor(R.id.empty_tv, Color.parseColor(errorColor));
        mRemoteViews.setTextColor(R.id.error_tv, Color.parseColor(errorColor));
        int showThemeId = themeId;
        // With theme 26, a text color of exactly white picks the icons of theme 25, and any other
        // color picks theme 24. If textColor fails to parse, showThemeId stays 26.
        if (themeId==26){//如果主题为26 那么再判断是深色浅色字
            try {
                int white = Color.parseColor("#ffffff");
                int colorInt = Color.parseColor(textColor);
                if (white != colorInt) {
                    showThemeId = 24;
                }else {
                    showThemeId = 25;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mRemoteViews.setImageViewResource(R.id.iv_setting, AppWidgetThemesUtils.getAppwidgetSettingtnDrawableId(showThemeId));

        mRemoteViews.setImageViewResource(R.id.appwidget_calendar_head_sync_iv, AppWidgetThemesUtils.getAppwidgetRefreshBtnDrawableId(showThemeId));

        // Each title-bar element is shown or hidden separately, using settings keyed by this
        // class's simple name.
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_head_logo, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "Logo") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_common_refresh_name_tv, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "title") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_head_sync_iv, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "refresh") ? View.VISIBLE : View.GONE);

        //添加跳转
        Intent addIntent = new Intent(context, HabitAppWidget.class);
        addIntent.setAction(ACTION_CLICK);
        addIntent.putExtra("click_action", CLICK_ADD);
        // Distinct request codes keep the add and settings PendingIntents apart. They share an
        // action and differ only in extras, so a shared code with FLAG_UPDATE_CURRENT would make
        // one overwrite the other's click_action.
        PendingIntent addSchedulePendingIntent = PendingIntent.getBroadcast(context, 200, addIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_add_schedule, addSchedulePendingIntent);

        //设置界面
        Intent settingIntent = new Intent(context, HabitAppWidget.class);
        settingIntent.setAction(ACTION_CLICK);
        settingIntent.putExtra("click_action", CLICK_SETTING);
        PendingIntent settingPendingIntent = PendingIntent.getBroadcast(context, 201, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_setting, settingPendingIntent);
        //刷新数据
        Intent refreshTodoDataIntent = new Intent(context, HabitAppWidget.class);
        refreshTodoDataIntent.setAction(ACTION_UPDATE_BY_REFRESH_CLICK);
        // This reuses request code 200 but with a different action, so it stays separate from the
        // add intent. The two refresh intents match each other and resolve to the same
        // PendingIntent.
        PendingIntent refreshTodoPendingIntent = PendingIntent.getBroadcast(context,
                200, refreshTodoDataIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_refresh_tododata_tv, refreshTodoPendingIntent);
        Intent appwidget_refresh_tododata_tv_Intent = new Intent(context, HabitAppWidget.class);
        appwidget_refresh_tododata_tv_Intent.setAction(ACTION_UPDATE_BY_REFRESH_CLICK);
        PendingIntent appwidget_refresh_tododata_tv_PendingIntent = PendingIntent.getBroadcast(context, 200,
                appwidget_refresh_tododata_tv_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_sync_iv, appwidget_refresh_tododata_tv_PendingIntent);
        //标题栏点击
        Intent title_bar_intent = new Intent(context, HabitAppWidget.class);
        // This intent has no action, so none of onReceive's branches match. A tap on the title bar
        // does nothing beyond the theme reload at the top of onReceive.
        PendingIntent title_bar_PendingIntent = PendingIntent.getBroadcast(context, 206, title_bar_intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.title_bar, title_bar_PendingIntent);
        //跳转到App
        Intent to_Home_Intent = new Intent(context, HabitAppWidget.class);
        to_Home_Intent.setAction(ACTION_CLICK);
        to_Home_Intent.putExtra("click_action", CLICK_TO_HOME);
        PendingIntent logoPendingIntent = PendingIntent.getBroadcast(context, 207, to_Home_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_logo, logoPendingIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_common_refresh_name_tv, logoPendingIntent);

        // list view
        Intent intent = new Intent(context, HabitGridViewService.class);
        // The list rows come from HabitGridViewService, which reads listData through
        // getCurLisViewData.
        mRemoteViews.setRemoteAdapter(R.id.lv_countdown, intent);

        Intent clickIntent = new Intent(context, HabitAppWidget.class);
        clickIntent.setAction(ACTION_CLICK);
        // Template shared by all rows. Each row adds its own extras, which arrive in the
        // ACTION_CLICK branch of onReceive.
        PendingIntent listPendingIntent = PendingIntent.getBroadcast(context, -1, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setPendingIntentTemplate(R.id.lv_countdown, listPendingIntent);

        // Three mutually exclusive displays: the login tip when logged out, the loading or
        // network-error tip, or the list itself.
        boolean isLogin = LoginUtils.isLoginNoJumpActivity(context);
        if (!isLogin) {
            mRemoteViews.setViewVisibility(R.id.lv_countdown, View.GONE);
            mRemoteViews.setViewVisibility(R.id.empty_tv, View.GONE);
            updateTipsContainer(mRemoteViews, showThemeId, false, false, true);
        } else {
            if (isLoading || showNetworkErrorTips) {
                mRemoteViews.setViewVisibility(R.id.lv_countdown, View.GONE);
                mRemoteViews.setViewVisibility(R.id.empty_tv, View.GONE);
                updateTipsContainer(mRemoteViews, showThemeId, isLoading, showNetworkErrorTips, false);
            } else {
                mRemoteViews.setViewVisibility(R.id.lv_countdown, View.VISIBLE);
                // empty_tv is shown only when a logged-in, non-loading draw finds listData empty.
                mRemoteViews.setViewVisibility(R.id.empty_tv, listData.size() == 0 ? View.VISIBLE : View.GONE);
                updateTipsContainer(mRemoteViews, showThemeId, false, false, false);
            }
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
        appWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
        // updateAppWidget alone does not make the collection re-query its adapter. This call makes
        // the service read listData again, so rows reflect the latest fetch.
        AppWidgetManager.getInstance(mContext).notifyAppWidgetViewDataChanged(AppWidgetManager.getInstance(mContext).getAppWidgetIds(mComponentName), R.id.lv_countdown);
    }

    private void updateCurListData() {
        // The loading state is drawn before the request, so the tip shows while the fetch runs.
        updateRemoteViews(mContext, true);
            HomeWidgetRequestBean homeWidgetRequestBean = new HomeWidgetRequestBean("54", "v1", "");
            WidgetDetailUtil.getWidgetDetailById( mContext,
                    homeWidgetRequestBean, false,
                    new AppWidgetCacheSubscriber<BaseResult<WidgetDetailListBean>>("54"){
                        @Override
                        public void onNext(BaseResult<WidgetDetailListBean> t) {
                            super.onNext(t);
                            // Only a successful response clears and refills listData and redraws.
                            // Just the first detail row is used, and its example flag is copied to
                            // every habit so finishHabit can reject demo rows.
                            if (t.isSuccessful()) {
                                listData.clear();

                                if (t.getData() != null && t.getData().getRows() != null && t.getData().getRows().size() > 0) {
                                    WidgetDetailBean widgetDetailBean = t.getData().getRows().get(0);
                                    List<HabitBean> actualTypeList = WidgetDetailUtil.getActualTypeList(widgetDetailBean.getAppletDatas(), new TypeToken<List<HabitBean>>() {
                                    }.getType());
                                    if (actualTypeList != null && !actualTypeList.isEmpty()) {
                                        for (HabitBean habitBean : actualTypeList) {
                                            habitBean.exampleData = widgetDetailBean.isExampleData();
                                        }
                                        listData.addAll(actualTypeList);
                                    }
                                }

                                updateRemoteViews(mContext);
                            }

                        }
                    });
    }

    /**
     * Returns the live shared list itself, so later clears and refills are visible to the caller.
     */
    public static List<HabitBean> getCurLisViewData() {
        return listData;
    }

    @Override
    public void refreshWithTimeChange() {
        // Runs a refresh at most once per calendar day. An empty stored value, or one that differs
        // from today's yyyyMMdd string, counts as a new day. Today's date is stored before the
        // delayed refresh is posted, so a second call the same day does nothing. The refresh runs
        // on the main looper after the delay from getAppwidgetRefreshRandom.
        String habitWidgetRefreshTime= UserInfoPref.getInstance().getAppWidgetRefreshTime(HabitAppWidget.class.getSimpleName());
        String nowTimeYYYYMMDD = DateTime.now().toString("yyyyMMdd");
        if(TextUtils.isEmpty(habitWidgetRefreshTime)||!nowTimeYYYYMMDD.equals(habitWidgetRefreshTime)) {
            UserInfoPref.getInstance().putAppWidgetRefreshTime(HabitAppWidget.class.getSimpleName(), DateTime.now().toString("yyyyMMdd"));
            new Handler(Looper.getMainLooper()).postDelayed(
                    this::refresh,
                    AppWidgetUtils.getAppwidgetRefreshRandom());
        }
    }
}
