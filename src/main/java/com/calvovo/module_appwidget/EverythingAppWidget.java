/*
 * Drives a home-screen widget that lists the signed-in user's records, fetched from the server
 * with the current bookmark, date scope, sort and type filters. Every refresh path ends in
 * updateCurListData and updateByServer, whose response becomes listData: one header row counting
 * finished items, then the rows, with system calendar events optionally spliced in. onReceive
 * reloads the stored bookmark and theme on each broadcast, then dispatches on the action. Theme
 * colours, listData and bookMarkData are static and shared with every instance; getCurLisViewData
 * exposes listData to other classes. endTime throttles refresh requests that arrive less than one
 * second apart.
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
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.impl.UserImpl;
import com.calvovo.lib_qccommon.manager.DeviceScreenManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.AppWidgetLogicActivity;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.CalendarEventHelper;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkData;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_appwidget.api.AppWidgetApi;
import com.calvovo.module_appwidget.bean.AppwidgetEverythingBean;
import com.calvovo.module_appwidget.bean.AppwidgetScheduleDayBean;
import com.calvovo.module_appwidget.bean.AppwidgetThemeBean;
import com.calvovo.module_appwidget.detail.AppWidgetJumpDetailActivity;
import com.calvovo.module_appwidget.utils.AppWidgetShowUtils;
import com.calvovo.module_appwidget.utils.AppWidgetThemesUtils;
import com.calvovo.module_appwidget.utils.ComponentSignUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleActivity;
import com.calvovo.ui.dialogfragment.bean.ClassesData;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Func1;

/**
 * Registered as an ARouter route, so other modules can obtain this widget by path. It is also the
 * broadcast receiver for every PendingIntent it builds in updateRemoteViews.
 */
@Route(path = "/appwidget/everything")
public class EverythingAppWidget extends BaseScheduleWidget {

    /**
     * The package name is prefixed to each custom action, so the action string is unique to the
     * installed app. Each of these actions is handled by a branch in onReceive.
     */
    public static final String ACTION_CHANGE_DAY = BaseApplication.getInstance().getPackageName()+".appwidget.ACTION_CHANGE_DAY";
    public static final String ACTION_EXIT_LOGIN = BaseApplication.getInstance().getPackageName()+".appwidget.ACTION_EXIT_LOGIN";
    public static final String ACTION_UPDATE_CLASSIFY = BaseApplication.getInstance().getPackageName()+".appwidget.EVERYTHING_UPDATE_CLASSIFY";
    public static final String ACTION_UPDATE_TIME = BaseApplication.getInstance().getPackageName()+".appwidget.EVERYTHING_UPDATE_TIME";
    /**
     * Default theme values. updateTheme overwrites all of them whenever a theme string is stored
     * in preferences. Theme 26 is resolved to 25 or 24 in updateRemoteViews.
     */
    public static Integer themeId = 25;
    /**
     * Background opacity as a percentage, from 0 to 100. It is converted to a 0–255 alpha in
     * updateRemoteViews, so the default 80 gives 204.
     */
    public static Integer transparency = 80;
    public static String textColor = "#ffffff";
    public static String bgColor = "#232323";
    public static String errorColor = "#99FFFFFF";
    public static String textColorGray = "#99FFFFFF";
    public static String pageSizeColor = "#FFFFFF";
    public static String selectTextColor = "#29FFFFFF";
    /**
     * Assigned by updateTheme but not read anywhere in this class.
     */
    private static String titleBarColor = "#00000000";

    /**
     * Active bookmark or classify filter; null means no filter. It is reloaded from preferences at
     * the start of each onReceive, but only when a stored value exists. It is passed to
     * AppWidgetShowUtils to derive the request keyId and keyword and the empty-page title.
     */
    public static BookMarkData bookMarkData;
    /**
     * Click codes are sent in the "click_action" extra and dispatched in listClick. CLICK_DETAIL
     * is the default when the extra is missing.
     */
    public static final int CLICK_ADD = 2;
    public static String bgimageName = "widget_bg_img_0";
    public static final int CLICK_TIMESET = 4;//时间设置点击
    public static final int CLICK_CLASSIFY = 5;//归类点击
    public static final int CLICK_SETTING = 3;//设置点击
    public static final int CLICK_DETAIL = 0;
    public static final int CLICK_FINISH = 1;
    public static final int CLICK_TO_HOME = 6;//跳转到安排主页
    /**
     * Rows currently shown. Index 0 is always the synthetic header built in updateByServer, so a
     * size greater than 1 means at least one real row. That is the test used to hide the empty
     * view. The list is static so it outlives the short-lived receiver instances.
     */
    private static List<AppwidgetEverythingBean.RowsBean> listData = new ArrayList<>();
    /**
     * Copy of the last server response without the header row. It is refilled on every successful
     * fetch.
     */
    private static List<AppwidgetEverythingBean.RowsBean> cacheRows = new ArrayList<>();
    /**
     * Theme bean used to draw the background bitmap. It is replaced by updateTheme when a stored
     * theme string exists.
     */
    static AppwidgetThemeBean bean = new AppwidgetThemeBean();


    /**
     * Besides the base cleanup, records a switch event marking the "matter" widget as turned off.
     * The tracker is looked up through ARouter and may be null, in which case nothing is recorded.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        TrackerProvider change_tracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (change_tracker != null) {
            Map<String,Object> map = new HashMap<>();
            map.put("matter",false);
            Map<String, Object> changeDetailMap = new HashMap<>();
            changeDetailMap.put("appletSwitchs",map);
            changeDetailMap.put("switchType","open_system_widget");
            change_tracker.updateTracherSetSwitchEvent("open_system_widget", changeDetailMap, "/system_widget/open_system_widget");
        }
    }

    /**
     * Throttles refreshes. A call within 1000 ms of the previous one, without a pending force
     * flag, reuses the cached path; otherwise it broadcasts a full update. For example, calls at 0
     * ms and 400 ms: the second takes the cache path. The force flag is cleared and endTime is
     * stamped on both paths.
     */
    @Override
    public void enableRefresh() {
        long time = System.currentTimeMillis();
        if (time - endTime < 1000 && !isForceUpdate()){
            updateAppWidgetByCache();
            LogUtils.d("refresh() no in 1000");
        }else {
            LogUtils.d("refresh()");
            updateAppWidget();
        }
        clearForce();
        endTime = time;
    }

    /**
     * With no rows in memory there is nothing to reuse, so it falls back to the broadcast update.
     * Otherwise it goes straight to updateCurListData without a loading indicator, bypassing
     * onReceive and its force flag.
     */
    private void updateAppWidgetByCache() {
        if (listData.isEmpty()){
            updateAppWidget();
        }else {
            updateCurListData(false,true);
        }
    }

    private void refreshList() {

        updateAppWidget();
    }
    /**
     * Sends ACTION_UPDATE_BY_OTHER as an explicit broadcast to this class, so onReceive takes the
     * forced-update branch without the network and login checks. Naming the component lets the
     * broadcast reach a manifest-registered receiver, which implicit broadcasts do not on newer
     * Android versions.
     */
    private void updateAppWidget() {
        Intent intent = new Intent(ACTION_UPDATE_BY_OTHER);
        intent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(), EverythingAppWidget.class));
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Fetches the user's saved widget theme and stores it in preferences only. It does not change
     * the static colours now; the next updateTheme call reads the stored string. Skipped without a
     * token, since the request is user-specific.
     */
    private void loadUserAppWidgetTheme() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        Map<String, Object> pram = new HashMap<>();
        pram.put("customType", "recordComponentTheme");
        HttpUtils.createRetrofit(getmContext(), AppWidgetApi.class)
                .loadCustomGet(GsonUtils.createJsonRequestBody(pram))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {

                    @Override
                    public void onNext(BaseResult<Map<String, String>> stringBaseResult) {
                        if (stringBaseResult.isSuccessful() && stringBaseResult.isResultNoEmpty()) {
                            Map<String, String> data = stringBaseResult.getData();
                            String value = data.get("customValue");
                            if (!TextUtils.isEmpty(value)) {
                                UserInfoPref.getInstance().putEveryThingUserAppWidgetThemesStr(value);
                            }
                        }
                    }

                });
    }

    /**
     * Rebuilds and pushes the views first so the widget shows something at once, then starts the
     * asynchronous fetch. The fetch pushes its own update when the rows arrive. The final
     * updateAppWidget call repeats the push already done inside updateRemoteViews.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        mContext = context;
        updateRemoteViews(context);
        updateCurListData();
        appWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base receiver runs first. Then the context, screen manager, bookmark and theme are
        // refreshed before dispatching, so every branch below renders with current state.
        super.onReceive(context, intent);
        setmContext(context);
        DeviceScreenManager.getInstance().register();

        //获取点击的书签
        String bookMarkDataStr = UserInfoPref.getInstance().getKEY_BOOK_MARK_DATA();
        // An empty stored string leaves bookMarkData at its previous static value rather than
        // clearing it.
        if (!TextUtils.isEmpty(bookMarkDataStr)) {
            bookMarkData = GsonUtils.getInstance().getGson().fromJson(bookMarkDataStr, new TypeToken<BookMarkData>() {
            }.getType());
        }
        //更新主题
        updateTheme();
        // Date changes, system updates, classify changes and time changes all reload through
        // updateCurDayList, with no loading indicator and no force flag.
        if (ACTION_CHANGE_DAY.equals(intent.getAction())) {//日期改变
            updateCurDayList(context);
        } else if (ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction()) || ACTION_UPDATE_BY_OTHER.equals(intent.getAction())) {
            if (ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction())){
                if (!isNetworkAvailable()) {
                    ToastUtils.show(getmContext().getString(R.string.network_error));
                    return;
                }
                if (!LoginUtils.isLogin(context)) {
                    // When logged out, the views are rebuilt without loading. Because
                    // updateRemoteViews hides the list when there is no token, the empty view is
                    // what remains.
                    updateRemoteViews(context, false);
                    return;
                }
            }
            setForceUpdate(true);
            updateAction(ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction()));
        } else if (ACTION_LIST_CLICK.equals(intent.getAction())) {//点击列表动作
            listClick(intent, context);
        } else if (ACTION_EXIT_LOGIN.equals(intent.getAction())) {//退出登录
            // On logout, the rows are dropped and the list is hidden at once. mRemoteViews may
            // still be null in a fresh receiver instance, so the views are built first; that build
            // also sets mComponentName, which the updates below need.
            listData.clear();

            if (mRemoteViews == null) {
                updateRemoteViews(context);
            }
            mRemoteViews.setViewVisibility(R.id.lv_countdown, View.GONE);
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, View.VISIBLE);
            AppWidgetManager.getInstance(mContext).updateAppWidget(mComponentName, mRemoteViews);
            AppWidgetManager.getInstance(mContext).notifyAppWidgetViewDataChanged(
                    AppWidgetManager.getInstance(mContext).getAppWidgetIds(mComponentName),
                    R.id.lv_countdown);
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            updateCurDayList(context);
        }else if (ACTION_UPDATE_CLASSIFY.equals(intent.getAction())){
            // Only ClassifyList.ListBean selections are handled; other ClassesData types are
            // ignored. The id "-1" clears the filter. Any other id becomes a bookmark holding its
            // id, title and classify type. The result is persisted so the next onReceive reloads
            // it.
            ClassesData classesData = intent.getParcelableExtra("classify");
            if (classesData instanceof ClassifyList.ListBean){
                ClassifyList.ListBean bean = (ClassifyList.ListBean) classesData;
                if ("-1".equals(classesData.getId())) {
                    bookMarkData = null;
                } else {
                    bookMarkData = new BookMarkData();
                    bookMarkData.setValue(classesData.getId());
                    bookMarkData.setName(classesData.getTitle());
                    bookMarkData.setType((bean.getClassifyType()));
                }
                UserInfoPref.getInstance().putKEY_BOOK_MARK_DATA(GsonUtils.getInstance().toJson(bookMarkData));
                updateCurDayList(context);
            }
        }else if (ACTION_UPDATE_TIME.equals(intent.getAction())){
            updateCurDayList(context);
        }
    }

    /**
     * @param intent
     * @param context 列表item的点击事件
     */
    private void listClick(Intent intent, Context context) {
        TrackerProvider change_tracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (change_tracker != null) {
            change_tracker.updateTracherClickFunctionEvent("click_system_widget", "matter", "/system_widget/click_system_widget");
        }
        int clickType = intent.getIntExtra("click_action", CLICK_DETAIL);
        AppwidgetEverythingBean.RowsBean scheduleBean = (AppwidgetEverythingBean.RowsBean) intent.getSerializableExtra("thing_bean");
        LogUtils.d("clickType:" + clickType);
        if (scheduleBean != null) {
            if (clickType == CLICK_DETAIL) {
                new ClickDetail(context, change_tracker, scheduleBean).invoke();
            } else if (clickType == CLICK_FINISH) {
                // Rows not yet uploaded have no server record to update, so completing them is
                // refused with a toast.
                if (scheduleBean.isLocal()) {
                    com.calvovo.widget.toast.ToastUtils.showCenter(context.getResources().getString(R.string.android_unuploadedCannotCompleted));
                    return;
                }
                NetObservable<BaseResult> compomentSign = ComponentSignUtil.compomentSign(mContext, scheduleBean.getId(), scheduleBean.getTodoTime(), scheduleBean.getFinishState() == 0 ? false : true, String.valueOf(scheduleBean.getTodoType()));
                if (compomentSign != null) {
                    compomentSign.subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onNext(BaseResult result) {
                            // On success, any playing reminder sound stops, the list reloads, and
                            // app-wide listeners are told via EventBus. Type 32 rows also trigger
                            // a medicine-widget refresh event. Finally native data sync runs.
                            if (result.isSuccessful()) {
                                PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                                updateCurDayList(mContext);

                                EventActionBean eventActionBean = new EventActionBean();
                                eventActionBean.setAction_key("event_key_todo_update");
                                EventBus.getDefault().post(eventActionBean);

                                if ("32".equals(String.valueOf(scheduleBean.getTodoType()))){
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_MEDICINE_WIDGET");
                                }

                                Http2CXXHelper.getInstance();
                                Http2CXXHelper.syncData();
                            } else if ("5002010".equals(result.getCode())||"5001005".equals(result.getCode())) {
                                ToastUtils.show(context.getString(R.string.android_desktopWidget_myDay_cancelingTheTasks));
                            } else {
                                ToastUtils.show(context.getString(R.string.android_operationFailed));
                            }
                        }
                    });
                }
            }
        } else {
            if (CLICK_ADD == clickType) {//添加动作
                if (PushNoticeUtils.isFoucesOn()) {//如果是持有来看
                    return;
                }
                // The add, setting, time, classify and home actions all do nothing unless the user
                // is logged in.
                if (LoginUtils.isLogin(context)) {
                    Intent intent1 = new Intent(context, AddScheduleActivity.class);
                    intent1.putExtra("Tracker", "system_widget");
                    intent1.putExtra("Tracker2", "system_widget_matter");
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
            } else if (CLICK_SETTING == clickType) {//设置动作
                if (LoginUtils.isLogin(context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("className", getClass().getSimpleName());
                    // The simple class name lets the settings screen know which widget's
                    // preferences to edit, together with the everything-theme type.
                    bundle.putSerializable("appwidget_type_key", RecordAppWidgetSettingActivity.THEME_EVERYTHING_TYPE);
                    startActivity(RecordAppWidgetSettingActivity.class, bundle);
                }
            } else if (CLICK_TIMESET == clickType) {
                if (LoginUtils.isLogin(context)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("app_id", "0");
                    bundle.putSerializable("KEY_ACTION", "LOGIC_ACTION_SCHEDULE_TIME");
                    startActivity(AppWidgetLogicActivity.class, bundle);
                }
            } else if (CLICK_CLASSIFY == clickType) {
                if (LoginUtils.isLogin(context)) {
                    // With no cached classify data, the picker cannot be filled. So the list is
                    // fetched and cached first, and the picker opens from the callback.
                    if(TextUtils.isEmpty(UserInfoPref.getInstance().getMineFolderAndClassifyData())){
                        loadMyClassifyListAndPop(context);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("app_id", "0");
                        bundle.putSerializable("KEY_ACTION", "LOGIC_ACTION_SCHEDULE_CLASSIFY");
                        startActivity(AppWidgetLogicActivity.class, bundle);
                    }
                }
            } else if (CLICK_TO_HOME == clickType) {
                if (PushNoticeUtils.isFoucesOn()) {//如果是持有来看
                    return;
                }
                if (LoginUtils.isLogin(context)) {
                    // If the schedule tab is on the home bar, that tab is selected and the main
                    // activity opened. Otherwise a jump-detail screen is opened with appletId 49
                    // and auto-jump enabled.
                    if (CustomTabUtil.isOnHomeTab(HomeTab.APP_SCHEDULE.appId)) {
                        CustomTabUtil.putHomeTabById(HomeTab.APP_SCHEDULE.appId);
                        ARouter.getInstance().build("/main/activity").navigation(context);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("auto_jump_app", true);
                        bundle.putString("appletId", "49");
                        startActivity(AppWidgetJumpDetailActivity.class, bundle);
                    }
                }
            }
        }
    }

    /**
     * Fetches the user's classify list, caches it as JSON, passes it to
     * ScheduleUtilsNew.checkTodoClassifyId, then opens the classify picker. A null result, null
     * data or null list stops before opening. Errors are swallowed, so a failed load shows
     * nothing.
     */
    public void loadMyClassifyListAndPop(Context context) {
        ((UserImpl.ClassifyApi) ARouter.getInstance().build("/schedule/classfiy")
                .navigation())
                .loadMyClassifyList(context)
                .subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
                    @Override
                    public void onNext(BaseResult<ClassifyList> stringBaseResult) {
                        if(stringBaseResult!=null){
                            ClassifyList data = stringBaseResult.getData();
                            if(data == null || data.getList() == null){return;}
                            UserInfoPref.getInstance().putMineClassifyData(GsonUtils.getInstance().getGson().toJson(data.getList()));
                            ScheduleUtilsNew.checkTodoClassifyId(data.getList());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("app_id", "0");
                            bundle.putSerializable("KEY_ACTION", "LOGIC_ACTION_SCHEDULE_CLASSIFY");
                            EverythingAppWidget.this.startActivity(AppWidgetLogicActivity.class, bundle);
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    /**
     * 更新主题
     */
    private void updateTheme() {
        String userAppWidgetThemesStr = UserInfoPref.getInstance().getEveryThingUserAppWidgetThemesStr();
        if (TextUtils.isEmpty(userAppWidgetThemesStr)) {
            loadUserAppWidgetTheme();
        } else {
            bean = AppWidgetThemesUtils.getAppwidgetThemeBean(userAppWidgetThemesStr);
            themeId = bean.themeId;
            transparency = bean.transparency;
            textColor = bean.textColor;
            bgColor = bean.bgColor;
            errorColor = bean.networkErrorColor;
            textColorGray = bean.textcolor_gray;
            titleBarColor = bean.titleBarColor;
            bgimageName = bean.bgImgName;
            pageSizeColor = bean.pageSizeColor;
            selectTextColor = bean.selectTextColor;
        }
    }

    /**
     * Receivers may arrive before mContext is set, so the application context is used as a
     * fallback before fetching.
     */
    private void updateAction(boolean isShowLoading) {

        if (mContext == null) {
            mContext = BaseApplication.getInstance().getApplicationContext();
        }
        updateCurListData(isShowLoading);
    }

    /**
     * 点击日期默认来的方法
     */
    private void updateCurDayList(Context context) {
        updateCurListData(false);
    }

    /**
     * Requests the logout rendering by broadcasting ACTION_EXIT_LOGIN explicitly to this class, so
     * the work runs in onReceive.
     */
    @Override
    public void exit() {
        Intent intent = new Intent(ACTION_EXIT_LOGIN);
        intent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(), EverythingAppWidget.class));
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Time in milliseconds of the last enableRefresh or refresh(BookMarkData) call. Both throttles
     * share it.
     */
    private long endTime = 0;

    /**
     * Applies the new bookmark and refreshes only if at least 1000 ms have passed since the last
     * call. endTime is stamped even when the call is skipped, so calls at 0, 600 and 1200 ms run
     * only the first.
     */
    @Override
    public void refresh(BookMarkData bookMarkData) {
        com.calvovo.widget.timetable.utilits.LogUtils.i("test", "refresh(BookMarkData)");
        long current = System.currentTimeMillis();
        if (current - endTime >= 1000) {
            EverythingAppWidget.bookMarkData = bookMarkData;
            refreshList();
        }
        endTime = current;
    }

    private void updateCurListData() {
        updateCurListData(false);
    }

    private void updateCurListData(boolean showLoading) {
        updateCurListData(showLoading,false);
    }

    /**
     * A missing token means there is nothing to fetch, so logged-out views are shown and the
     * method stops. The loading views are drawn before the request only when asked. noCheck is not
     * read here.
     */
    private void updateCurListData(boolean showLoading,boolean noCheck) {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            updateRemoteViews(getmContext(), false);
            return;
        }
        if (showLoading) {
            updateRemoteViews(getmContext(), true);
        }
        updateByServer();
    }

    /**
     * Builds the list request from preferences and the bookmark: page 1 with at most 100 server
     * rows, the current time as yyyyMMddHHmmss, and a flag to filter finished rows unless the user
     * shows them. The response then becomes listData.
     */
    private void updateByServer() {
        Map<String, Object> pram = new HashMap<>();
        String keyId = AppWidgetShowUtils.getKeyId(getmContext(), bookMarkData);
        pram.put("currentPage", 1);
        pram.put("pageSize", 100);
        pram.put("isAllInfo", false);
        String keyWord = AppWidgetShowUtils.getKeyWord(bookMarkData);
        pram.put("keyword", keyWord);
        // keyId is sent only when the bookmark yields one.
        if (keyId != null) {
            pram.put("keyId", keyId);
        }
        pram.put("dateScopeType", AppWidgetShowUtils.getDateScropeType());
        pram.put("theDateTime", DateUtils.formatDate(new Date(), "yyyyMMddHHmmss"));
        pram.put("isFilterFinished", !UserInfoPref.getInstance().getRecordShowFinish());
        int allRecordSortType = UserInfoPref.getInstance().getAllRecordSortType();
        // Sort preference mapping: 1 is CREATE_TIME, 2 is CLASSIFY, 3 is IMPORTANCE, and any other
        // value, such as 0 or 4, is TIME_AXIS.
        pram.put("sortType", allRecordSortType == 1 ? "CREATE_TIME" : allRecordSortType == 2 ? "CLASSIFY" : allRecordSortType == 3 ? "IMPORTANCE" : "TIME_AXIS");

        Map<String, Object> subTitleMap = new HashMap<>();
        subTitleMap.put("showImportance", UserInfoPref.getInstance().isSubTitleImportanceShow());
        subTitleMap.put("showTodoType", UserInfoPref.getInstance().isSubTitleClassifyShow());
        subTitleMap.put("showDetail", UserInfoPref.getInstance().isSubTitleDetailShow());
        pram.put("subTitleCustom", subTitleMap);
        if ("all".equals(keyWord) || "classifyFolder".equals(keyWord)) {
            List<String> scheduleTypeList = new ArrayList<String>();
            List<Integer> list = UserInfoPref.getInstance().getScheduleFilterType();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == 1) {
                    scheduleTypeList.add("todo");
                } else if (list.get(i) == 2) {
                    scheduleTypeList.add("repeatType");
                } else if (list.get(i) == 3) {
                    scheduleTypeList.add("checklist");
                }
            }
            if (scheduleTypeList.size() > 0) {
                pram.put("keywords", scheduleTypeList);
            }
        }

        // The server result is turned into a plain row list. A failed result shows its message and
        // yields an empty list. A successful but empty result also yields an empty list, which
        // renders as the header alone.
        Observable<List<AppwidgetEverythingBean.RowsBean>> everythingList = HttpUtils.createRetrofit(getmContext(), AppWidgetApi.class)
                .getEverythingList(GsonUtils.createJsonRequestBody(pram)).getObservable()
                .flatMap(new Func1<BaseResult<AppwidgetEverythingBean>, Observable<List<AppwidgetEverythingBean.RowsBean>>>() {
                    @Override
                    public Observable<List<AppwidgetEverythingBean.RowsBean>> call(BaseResult<AppwidgetEverythingBean> appwidgetEverythingBeanBaseResult) {
                        List<AppwidgetEverythingBean.RowsBean> everyList = new ArrayList<>();
                        if (appwidgetEverythingBeanBaseResult.isSuccessful()) {
                            if (appwidgetEverythingBeanBaseResult.isResultNoEmpty()) {
                                everyList = appwidgetEverythingBeanBaseResult.getData().getRows();
                                List<Integer> list = UserInfoPref.getInstance().getScheduleFilterType();
                                if ("all".equals(AppWidgetShowUtils.getKeyWord(bookMarkData)) && list.contains(1)) {
                                    List<ScheduleEntity> syschedules = CalendarEventHelper.querySystemScheduleByTimeScope(BaseApplication.getInstance());
                                    int index = searchInsertIndex(everyList);
                                    List<AppwidgetEverythingBean.RowsBean> syslists = new ArrayList<>();
                                    for (ScheduleEntity schedule : syschedules) {
                                        AppwidgetEverythingBean.RowsBean rowsBean = AppWidgetShowUtils.ScheduleEntity2RowsBean(schedule,true);
                                        syslists.add(rowsBean);
                                    }
                                    everyList.addAll(index, syslists);

                                }
                            }
                        } else {
                            ToastUtils.show(appwidgetEverythingBeanBaseResult.getMsg());
                        }

                        return Observable.just(everyList);
                    }
                });

        everythingList
                .subscribe(new BaseAppWidget.AppWidgetSubscriber<List<AppwidgetEverythingBean.RowsBean>>() {
                    @Override
                    public void onNext(List<AppwidgetEverythingBean.RowsBean> rowsBeanList) {
                        // A null list keeps the previous rows. Otherwise listData is rebuilt as
                        // header plus rows. For example, 5 rows with 2 at finishState 1 give a
                        // header with finishCount 2 and allCount 5, and listData size 6. allCount
                        // includes any merged system events.
                        if (rowsBeanList != null) {
                            listData.clear();
                            cacheRows.clear();
                            cacheRows.addAll(rowsBeanList);
                            int finishCount = 0;
                            if (!rowsBeanList.isEmpty()){
                                for (AppwidgetEverythingBean.RowsBean rowsBean : rowsBeanList) {
                                    if (rowsBean.getFinishState() == 1){
                                        finishCount++;
                                    }
                                }
                            }
                            // 列表首项为统计完成数量的头部
                            AppwidgetEverythingBean.RowsBean headBean = new AppwidgetEverythingBean.RowsBean();
                            headBean.setUiType(1);
                            headBean.setFinishCount(finishCount);
                            headBean.setAllCount(rowsBeanList.size());
                            listData.add(headBean);
                            listData.addAll(rowsBeanList);
                            updateWidgetView();
                        }
                    }
                });
    }

    /**
     * Pushes new rows into existing views. The empty view shows when only the header is present.
     * notifyAppWidgetViewDataChanged makes the list adapter reload its items. Without views yet, a
     * full build is done instead, which also pushes and notifies.
     */
    private void updateWidgetView() {
        if (mRemoteViews != null) {
            mRemoteViews.setViewVisibility(R.id.lv_countdown, View.VISIBLE);
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, listData.size() > 1 ? View.GONE : View.VISIBLE);
            updateing(mRemoteViews, false, -1);
            AppWidgetManager.getInstance(getmContext()).updateAppWidget(mComponentName, mRemoteViews);
            AppWidgetManager.getInstance(getmContext()).notifyAppWidgetViewDataChanged(
                    AppWidgetManager.getInstance(getmContext()).getAppWidgetIds(mComponentName),
                    R.id.lv_countdown);
        }else {
            updateRemoteViews(getmContext());
        }
    }

    /**
     * Rebuilds the whole layout from scratch on each call, so every colour, visibility, icon and
     * click target must be set here. It ends by pushing the views and notifying the list adapter.
     */
    @Override
    protected void updateRemoteViews(Context context, boolean isShowLoading) {
        mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_recordlist);
        setViewBitmap(mRemoteViews, R.id.schedule_appwidget_bg_iv, bean, 250, 250);
        //背景透明度
        int alpha = (int) (((float) transparency / 100) * 255);
        mRemoteViews.setInt(R.id.schedule_appwidget_bg_iv, "setAlpha", alpha);
        mRemoteViews.setTextViewText(R.id.appwidget_record_head_name, context.getString(R.string.matter));//标题
        mRemoteViews.setTextColor(R.id.appwidget_record_head_name, Color.parseColor(textColor));
        mRemoteViews.setTextViewText(R.id.empty_tv, context.getString(R.string.fourQuadrant_noContentTemporarily));
        mRemoteViews.setViewVisibility(R.id.ll_empty_title,View.VISIBLE);
        //空页面更新
        String scheduleShowName = AppWidgetShowUtils.getRecordShowName();
        if (!TextUtils.isEmpty(scheduleShowName)){
            mRemoteViews.setTextViewText(R.id.tv_empty_title,scheduleShowName);//查询条件空页面
        }else{
            if (TextUtils.isEmpty(AppWidgetShowUtils.getDateScropeName())){
                mRemoteViews.setTextViewText(R.id.tv_empty_title,AppWidgetShowUtils.getBookMarkName(bookMarkData));//查询子条件空页面
            }else{
                mRemoteViews.setTextViewText(R.id.tv_empty_title, AppWidgetShowUtils.getDateScropeName()+"-"+ AppWidgetShowUtils.getBookMarkName(bookMarkData) );//查询子条件空页面
            }
        }
        mRemoteViews.setTextColor(R.id.tv_empty_title,Color.parseColor(pageSizeColor));
        mRemoteViews.setTextColor(R.id.tv_empty_count,Color.parseColor(pageSizeColor));
        mRemoteViews.setTextColor(R.id.tv_empty_unfinish,Color.parseColor(pageSizeColor));
        mRemoteViews.setTextColor(R.id.empty_tv, Color.parseColor(errorColor));
        mRemoteViews.setTextColor(R.id.error_tv, Color.parseColor(errorColor));

        // Theme 26 is resolved from the text colour: white text uses the icon set for 25, and any
        // other colour uses 24. For example, "#333333" gives 24. If textColor cannot be parsed,
        // tempId stays 26.
        int tempId = themeId;
        if (tempId == 26) {
            try {
                int white = Color.parseColor("#ffffff");
                int textColorInt = Color.parseColor(textColor);
                tempId = white == textColorInt ? 25 : 24;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a token, the list is hidden and updateing is not called. With one, the empty
        // view follows the header-only rule.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            mRemoteViews.setViewVisibility(R.id.lv_countdown, View.GONE);
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, View.VISIBLE);
        } else {
            mRemoteViews.setViewVisibility(R.id.lv_countdown, View.VISIBLE);
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, listData.size() > 1 ? View.GONE : View.VISIBLE);
            updateing(mRemoteViews, isShowLoading, tempId);
        }

        // Title-bar icons are picked per resolved theme id, so theme 26 gets the light or dark set
        // chosen above.
        mRemoteViews.setImageViewResource(R.id.iv_add_schedule, AppWidgetThemesUtils.getAppwidgetAddBtnDrawableId(tempId));
        mRemoteViews.setImageViewResource(R.id.iv_setting, AppWidgetThemesUtils.getAppwidgetSettingtnDrawableId(tempId));
        mRemoteViews.setImageViewResource(R.id.appwidget_record_head_sync_iv, AppWidgetThemesUtils.getAppwidgetRefreshBtnDrawableId(tempId));
        mRemoteViews.setImageViewResource(R.id.appwidget_record_head_time_iv, AppWidgetThemesUtils.getAppwidgetTimeDrawableId(tempId));
        mRemoteViews.setImageViewResource(R.id.appwidget_record_head_classify_iv, AppWidgetThemesUtils.getAppwidgetClassifyDrawableId(tempId));

        // Each title-bar element is shown or hidden according to the settings stored under this
        // class's simple name.
        mRemoteViews.setViewVisibility(R.id.appwidget_record_head_logo, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "Logo") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_record_head_name, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "title") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.iv_add_schedule, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "add") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_record_head_classify_iv, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "classify") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_record_head_time_iv, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "date") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_record_head_sync_iv, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "refresh") ? View.VISIBLE : View.GONE);

        //添加打开app
        Intent addIntent = new Intent(context, EverythingAppWidget.class);
        addIntent.setAction(ACTION_LIST_CLICK);
        addIntent.putExtra("click_action", CLICK_ADD);
        // PendingIntents are told apart by request code plus action, component and data, not by
        // extras. The ACTION_LIST_CLICK intents below therefore need distinct codes so their
        // click_action extras are not overwritten. Code 200 is reused safely for refresh because
        // its action differs.
        PendingIntent addPendingIntent = PendingIntent.getBroadcast(context, 200, addIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_add_schedule, addPendingIntent);
        //设置点击
        Intent settingIntent = new Intent(context, EverythingAppWidget.class);
        settingIntent.setAction(ACTION_LIST_CLICK);
        settingIntent.putExtra("click_action", CLICK_SETTING);
        PendingIntent settingPendingIntent = PendingIntent.getBroadcast(context, 201, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_setting, settingPendingIntent);
        //设置刷新点击事件
        Intent clickIntentTemplate = new Intent(context, EverythingAppWidget.class);
        clickIntentTemplate.setAction(ACTION_UPDATE_BY_REFRESH_CLICK);
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 200, clickIntentTemplate,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_record_head_sync_iv, refreshPendingIntent);
        //设置日期变动点击事件
        Intent timeSetIntent = new Intent(context, EverythingAppWidget.class);
        timeSetIntent.setAction(ACTION_LIST_CLICK);
        timeSetIntent.putExtra("click_action", CLICK_TIMESET);
        PendingIntent timeSetPendingIntent = PendingIntent.getBroadcast(context,202,timeSetIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_record_head_time_iv,timeSetPendingIntent);
        //分类点击
        Intent classifyIntent = new Intent(context, EverythingAppWidget.class);
        classifyIntent.setAction(ACTION_LIST_CLICK);
        classifyIntent.putExtra("click_action", CLICK_CLASSIFY);
        PendingIntent classifyPendingIntent = PendingIntent.getBroadcast(context,203,classifyIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_record_head_classify_iv,classifyPendingIntent);
        //头部点击事件
        Intent titleClickIntentTemplate = new Intent(context, EverythingAppWidget.class);
        // This intent has no action, so none of this class's onReceive branches match it.
        PendingIntent titlePending = PendingIntent.getBroadcast(context, 206, titleClickIntentTemplate,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.title_bar, titlePending);
        //点击logo或者文字跳转首页
        Intent logoClick = new Intent(context, EverythingAppWidget.class);
        logoClick.setAction(ACTION_LIST_CLICK);
        logoClick.putExtra("click_action", CLICK_TO_HOME);
        PendingIntent logoClickPending = PendingIntent.getBroadcast(context, 207, logoClick, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_record_head_logo,logoClickPending);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_record_head_name,logoClickPending);
        //设置列表adapter
        Intent localIntent = new Intent(context, EverythingListViewService.class);
        localIntent.setAction(ACTION_LIST_CLICK);
        mRemoteViews.setRemoteAdapter(R.id.lv_countdown, localIntent);
        mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, listData.size() > 1 ? View.GONE : View.VISIBLE);

        //设置item点击事件
        Intent templateIntent = new Intent(context, EverythingAppWidget.class);
        templateIntent.setAction(ACTION_LIST_CLICK);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, -1, templateIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setPendingIntentTemplate(R.id.lv_countdown, pendingIntent);

        // mComponentName is assigned here. updateWidgetView and the logout branch rely on a prior
        // call to this method to have set it.
        mComponentName = new ComponentName(context, EverythingAppWidget.class);
        AppWidgetManager.getInstance(getmContext()).updateAppWidget(mComponentName, mRemoteViews);
        AppWidgetManager.getInstance(getmContext()).notifyAppWidgetViewDataChanged(
                AppWidgetManager.getInstance(getmContext()).getAppWidgetIds(mComponentName),
                R.id.lv_countdown);
    }

    @Override
    protected void updateRemoteViews(Context context) {
        updateRemoteViews(context, false);
    }

    /**
     * Opens the right detail screen for one clicked row. Rows from the system calendar open in the
     * calendar app; other rows open the in-app detail screen.
     */
    private class ClickDetail {
        private Context context;
        private TrackerProvider trackerProvider;
        private AppwidgetEverythingBean.RowsBean scheduleBean;

        public ClickDetail(Context context, TrackerProvider trackerProvider, AppwidgetEverythingBean.RowsBean scheduleBean) {
            this.context = context;
            this.trackerProvider = trackerProvider;
            this.scheduleBean = scheduleBean;
        }

        public void invoke() {
            TrackerProvider start_tracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            // When a tracker was passed in, records an app-start event carrying the new-user flag.
            if (trackerProvider != null) {
                Map<String, Object> changeDetailMap = new HashMap<>();
                changeDetailMap.put("first", UserInfoPref.getInstance().getIsNewUser());
                start_tracker.updateTracherInfoV2("ApplicationStartEvent", "app_start", changeDetailMap, "/start/app_start");
            }
            if (scheduleBean.isSystem()){
                CalendarEventHelper.jump2SystemCalendar(context,scheduleBean.getId(),Long.parseLong(scheduleBean.getTodoTime()),scheduleBean.getSysEndTime());
                return;
            }
            // Other rows are repacked into the schedule-day bean shape with type, id and time.
            // They are then sent to the jump-detail screen with appletId 49.
            AppwidgetScheduleDayBean.ViewDataBean.TodosBean todosBean = new AppwidgetScheduleDayBean.ViewDataBean.TodosBean();
            todosBean.setTodoType(scheduleBean.getTodoType());
            todosBean.setId(scheduleBean.getId());
            todosBean.setTodoTime(scheduleBean.getTodoTime());
            Bundle bundle = new Bundle();
            bundle.putSerializable("BASE_BEAN", todosBean);
            bundle.putString("appletId", "49");
            EverythingAppWidget.this.startActivity(AppWidgetJumpDetailActivity.class, bundle);
        }
    }

    /**
     * Returns the live static list, header at index 0, not a snapshot. Later fetches clear and
     * refill this same list.
     */
    public static List<AppwidgetEverythingBean.RowsBean> getCurLisViewData() {
        return listData;
    }

    /**
     * Refreshes at most once per calendar day for this widget class. The day is compared as
     * yyyyMMdd and saved before the refresh is scheduled. The refresh runs on the main thread
     * after a random delay from AppWidgetUtils.
     */
    @Override
    public void refreshWithTimeChange() {
        String refreshDate = UserInfoPref.getInstance().getAppWidgetRefreshTime(EverythingAppWidget.class.getSimpleName());
        String curDate = DateTime.now().toString("yyyyMMdd");
        if (TextUtils.isEmpty(refreshDate) || !curDate.equals(refreshDate)) {
            UserInfoPref.getInstance().putAppWidgetRefreshTime(EverythingAppWidget.class.getSimpleName(), DateTime.now().toString("yyyyMMdd"));
            new Handler(Looper.getMainLooper()).postDelayed(this::refresh, AppWidgetUtils.getAppwidgetRefreshRandom());

        }
    }

    /**
     * Returns the index of the first finished row, assuming unfinished rows (state 0) come before
     * finished ones (state 1). This is where merged system events are inserted.
     */
    public static int searchInsertIndex(List<AppwidgetEverythingBean.RowsBean> rows) {

        // An empty or null list inserts at 0. A list whose last row is unfinished has no finished
        // rows, so the insert goes at the end. A list whose first row is finished inserts at 0.
        if (rows == null || rows.size() == 0 )
            return 0;
        if (rows.get(rows.size()-1).getFinishState()==0)
            return rows.size();
        if ( 1==rows.get(0).getFinishState())
            return 0;
        // Short lists use a linear scan. If no row has state 1 there, control falls through to the
        // binary search.
        if (rows.size()<10){
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).getFinishState()==1)
                    return i;
            }
        }
        // Binary search for the boundary where an unfinished row is followed by a finished one.
        // For example, 12 rows with the first 3 unfinished: mid 5 is finished and row 4 is
        // finished, so high becomes 4. Then mid 2 is unfinished and row 3 is finished, so it
        // returns 3.
        int low = 0;
        int high = rows.size() - 1;
        while (low <= high) {
            //无符号右移操作
            int mid = (low + high) >>> 1;
            // These checks stop the neighbour reads below, mid-1 and mid+1, from leaving the list.
            if(mid==0)
                return 0;
            if(mid==rows.size()-1)
                return rows.size();
            if (rows.get(mid).getFinishState()==0) {
                if (1==rows.get(mid+1).getFinishState())
                    return mid + 1;
                low = mid + 1;
            } else {
                if (rows.get(mid-1).getFinishState()==0)
                    return mid;
                high = mid - 1;
            }

        }
            // Reached only if the search exits without finding a boundary; the insert then goes at
            // the start.
            return 0;

    }
}
