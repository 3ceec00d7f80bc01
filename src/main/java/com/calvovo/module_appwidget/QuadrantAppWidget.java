/*
 * Draws a four-quadrant home-screen widget that groups the signed-in user's items by importance
 * and keeps them in step with the server. Every broadcast first reloads the theme into static
 * fields in onReceive and then dispatches on the action. Refresh and update-by-other broadcasts
 * lead to updateByServer, which posts a filter built from user preferences and regroups the
 * returned rows into the static listData map; updateWidgetView then pushes visibility changes and
 * data-changed notifications to the four list views. updateRemoteViews rebuilds the whole
 * RemoteViews and wires click PendingIntents that come back into onReceive as ACTION_LIST_CLICK,
 * which listClick routes by the click_action extra. listData and the theme fields are static and
 * outlive any one instance, while mRemoteViews, mComponentName and endTime belong to the instance.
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
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.DeviceScreenManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.AppWidgetLogicActivity;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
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
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

@Route(path = "/appwidget/quadrant")
public class QuadrantAppWidget extends BaseScheduleWidget {
    /**
     * Both actions are prefixed with the application package name and compared by equals in
     * onReceive; exit() sends ACTION_EXIT_LOGIN to this provider.
     */
    public static final String ACTION_CHANGE_DAY = BaseApplication.getInstance().getPackageName() + ".appwidget.ACTION_CHANGE_DAY";
    public static final String ACTION_EXIT_LOGIN = BaseApplication.getInstance().getPackageName() + ".appwidget.ACTION_EXIT_LOGIN";
    /**
     * Set only at the end of updateRemoteViews and stays null until then; every later
     * updateAppWidget and getAppWidgetIds call in this class targets it, so views must be built
     * once before those calls.
     */
    private ComponentName mComponentName;
    /**
     * updateRemoteViews replaces this object with a fresh one each time, while updateWidgetView
     * and the logout branch of onReceive change visibilities on the existing object in place.
     */
    private RemoteViews mRemoteViews;

    /**
     * These values travel in the "click_action" extra of ACTION_LIST_CLICK intents; listClick
     * falls back to CLICK_DETAIL when the extra is absent.
     */
    public static final int CLICK_DETAIL = 0;
    public static final int CLICK_FINISH = 1;
    public static final int CLICK_ADD = 2;
    public static final int CLICK_SETTING = 3;
    public static final int CLICK_TO_HOME = 4;
    public static final int CLICK_TIMESET = 5;

    /**
     * Time in milliseconds of the previous enableRefresh call. It starts at 0, so the first call
     * always takes the full update path, because the current time minus 0 is far above 1000.
     */
    private long endTime = 0;

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        LogUtils.d("onDeleted");
        TrackerProvider openAPI = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (openAPI != null) {
            Map appletSwitchs = new HashMap();
            appletSwitchs.put("matter",false);
            Map<String, Object> values = new HashMap<>();
            values.put("appletSwitchs", appletSwitchs);
            values.put("switchType","open_system_widget");
            openAPI.updateTracherSetSwitchEvent("open_system_widget", values,"/system_widget/open_system_widget");
        }
    }

    @Override
    public void enableRefresh() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - endTime < 1000 && !isForceUpdate() ) {
            updateAppWidgetByCache();
            LogUtils.d("in 1000 not updateScheduleAppWidget");
        } else {
            com.calvovo.widget.timetable.utilits.LogUtils.i("test", "refresh()");
            LogUtils.d("updateScheduleAppWidget");
            updateScheduleAppWidget();
        }

        setForceUpdate(false);
        endTime = currentTime;
    }

    /**
     * With no cached rows it falls back to the broadcast path. Otherwise it calls
     * updateCurListData(false, true), which still queries the server whenever a token is stored.
     */
    private void updateAppWidgetByCache() {
        if (listData.isEmpty()) {
            updateScheduleAppWidget();
        } else {
            updateCurListData(false, true);
        }
    }

    /**
     * Setting the component makes the broadcast explicit, so only this provider receives
     * ACTION_UPDATE_BY_OTHER. It then takes the forced server-refresh branch in onReceive.
     */
    private void updateScheduleAppWidget() {
        Intent intent = new Intent(ACTION_UPDATE_BY_OTHER);
        ComponentName who = new ComponentName(BaseApplication.getInstance().getApplicationContext(), QuadrantAppWidget.class);
        intent.setComponent(who);
        BaseApplication.getInstance().sendBroadcast(intent);

    }

    /**
     * Fetches the user's saved quadrant theme only when a token exists and stores the returned
     * "customValue" in preferences. Nothing is redrawn here; the new theme is applied the next
     * time updateTheme finds a non-empty stored string.
     */
    private void loadUserAppWidgetTheme() {
        String token = UserInfoPref.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("customType", "quadrantComponentTheme");
        HttpUtils.createRetrofit(getmContext(), AppWidgetApi.class)
                .loadCustomGet(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String, String>> b) {
                        // A failed result, an empty result or a blank customValue leaves the
                        // stored theme untouched.
                        if (b.isSuccessful()) {
                            if (b.isResultNoEmpty()) {
                                String value = b.getData().get("customValue");
                                if (!TextUtils.isEmpty(value)) {
                                    UserInfoPref.getInstance().putQuadrantAppWidgetThemesStr(value);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogUtils.d("onUpdate");
        updateCurListData();
        updateRemoteViews(context);
        appWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        DeviceScreenManager.getInstance().register();
        LogUtils.d("onReceive:" + intent.getAction());
        updateTheme();
        if (ACTION_CHANGE_DAY.equals(intent.getAction())) {
            updateCurDayList(context);
        } else if (ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction()) || ACTION_UPDATE_BY_OTHER.equals(intent.getAction())) {
            // Only a refresh-button click checks the network and the login state;
            // ACTION_UPDATE_BY_OTHER goes straight to the forced update.
            if (ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction())) {
                if (!isNetworkAvailable()) {
                    ToastUtils.show(getmContext().getString(R.string.network_error));
                    return ;
                }


                if (!LoginUtils.isLogin(context)) {
                    // Rebuilding the views while no token is stored shows the four empty texts
                    // instead of the lists, as set near the end of updateRemoteViews.
                    updateRemoteViews(context,false) ;
                    return ;
                }

            }
            // The force flag is read by enableRefresh, which skips its one-second cache window
            // while the flag is set and clears it afterwards.
            setForceUpdate(true);
            updateAction();

        } else if (ACTION_LIST_CLICK.equals(intent.getAction())) {
            listClick(intent, context);
        } else if (ACTION_EXIT_LOGIN.equals(intent.getAction())) {
            // On logout the cached rows are dropped and all four quadrants switch to their empty
            // texts. Views are built first when this instance has none, because the visibility
            // calls below need a non-null mRemoteViews.
            listData.clear();
            if (null == mRemoteViews) {
                updateRemoteViews(context);
            }
            mRemoteViews.setViewVisibility(R.id.fl_content, View.VISIBLE) ;
            mRemoteViews.setViewVisibility(R.id.lv_quadrant_one, View.GONE) ;
            mRemoteViews.setViewVisibility(R.id.tv_empty_one, View.VISIBLE) ;
            mRemoteViews.setViewVisibility(R.id.lv_quadrant_two, View.GONE) ;
            mRemoteViews.setViewVisibility(R.id.tv_empty_two, View.VISIBLE) ;
            mRemoteViews.setViewVisibility(R.id.lv_quadrant_three, View.GONE) ;
            mRemoteViews.setViewVisibility(R.id.tv_empty_three, View.VISIBLE) ;
            mRemoteViews.setViewVisibility(R.id.lv_quadrant_four, View.GONE) ;
            mRemoteViews.setViewVisibility(R.id.tv_empty_four, View.VISIBLE) ;

            AppWidgetManager.getInstance(getmContext()).updateAppWidget(mComponentName, mRemoteViews);
            // Each list view is notified separately so that its remote adapter reloads against the
            // now-empty listData.
            AppWidgetManager.getInstance(getmContext()).notifyAppWidgetViewDataChanged
                    (AppWidgetManager.getInstance(getmContext()).getAppWidgetIds(mComponentName), R.id.lv_quadrant_one);
            AppWidgetManager.getInstance(getmContext()).notifyAppWidgetViewDataChanged
                    (AppWidgetManager.getInstance(getmContext()).getAppWidgetIds(mComponentName), R.id.lv_quadrant_two);
            AppWidgetManager.getInstance(getmContext()).notifyAppWidgetViewDataChanged
                    (AppWidgetManager.getInstance(getmContext()).getAppWidgetIds(mComponentName), R.id.lv_quadrant_three);
            AppWidgetManager.getInstance(getmContext()).notifyAppWidgetViewDataChanged
                    (AppWidgetManager.getInstance(getmContext()).getAppWidgetIds(mComponentName), R.id.lv_quadrant_four);
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            updateCurDayList(context);
        }
    }

    /**
     * Two families of clicks arrive here. Item clicks carry a "thing_bean" and are handled only
     * for CLICK_DETAIL and CLICK_FINISH. Header clicks carry no bean and open screens only when
     * the user is logged in. A CLICK_ADD intent that also carries a bean does nothing, because the
     * bean branch handles just the two item types.
     */
    public void listClick(Intent intent, Context context) {
        TrackerProvider iOpenAPI = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (iOpenAPI != null){
            iOpenAPI.updateTracherClickFunctionEvent( "click_system_widget", "matter","/system_widget/click_system_widget");
        }
        // A missing "click_action" extra is read as CLICK_DETAIL.
        int type = intent.getIntExtra("click_action", CLICK_DETAIL);
        AppwidgetEverythingBean.RowsBean scheduleBean = (AppwidgetEverythingBean.RowsBean) intent.getSerializableExtra("thing_bean");
        if (null != scheduleBean) {
            if (type == CLICK_DETAIL) {
                TrackerProvider openAPI = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (iOpenAPI != null) {
                    Map<String, Object> values = new HashMap<>();
                    values.put("first", UserInfoPref.getInstance().getIsNewUser());
                    openAPI.updateTracherInfoV2("ApplicationStartEvent",  "app_start", values, "/start/app_start");
                }
                AppwidgetScheduleDayBean.ViewDataBean.TodosBean bean = new AppwidgetScheduleDayBean.ViewDataBean.TodosBean();
                bean.setTodoType(scheduleBean.getTodoType());
                bean.setId(scheduleBean.getId());
                bean.setTodoTime(scheduleBean.getTodoTime());

                Bundle b = new Bundle();
                b.putSerializable("BASE_BEAN", bean);
                b.putString("appletId", "49");
                startActivity(AppWidgetJumpDetailActivity.class, b);
            } else if (type == CLICK_FINISH) {
                // Rows flagged as local cannot be completed; a centered toast is shown and no
                // request is sent.
                if (scheduleBean.isLocal()){
                    com.calvovo.widget.toast.ToastUtils.showCenter(context.getResources().getString(R.string.android_unuploadedCannotCompleted));
                    return;
                }
                // A finish state of 0 is passed as false and any other value as true. When
                // compomentSign returns null, the click has no effect.
                NetObservable<BaseResult> o = ComponentSignUtil.compomentSign(getmContext(), scheduleBean.getId(),
                        scheduleBean.getTodoTime(), scheduleBean.getFinishState() == 0 ? false : true,
                        String.valueOf(scheduleBean.getTodoType()));
                if (null != o) {
                    o.subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onNext(BaseResult r) {
                            if (r.isSuccessful()) {
                                PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                                updateCurDayList(getmContext());

                                EventActionBean bean = new EventActionBean();
                                bean.setAction_key("event_key_todo_update");
                                EventBus.getDefault().post(bean);

                                if ("32".equals(String.valueOf(scheduleBean.getTodoType()))){
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_MEDICINE_WIDGET");
                                }

                                Http2CXXHelper.getInstance().syncData();
                                AppWidgetUtils.refreshAppWidgetSchedule();
                            } else if ("5002010".equals(r.getCode()) || "5001005".equals(r.getCode())) {
                                ToastUtils.show(TimeStrUtils.getString(R.string.android_desktopWidget_myDay_cancelingTheTasks));
                            } else {
                                ToastUtils.show(context.getString(R.string.android_operationFailed));
                            }
                        }
                    });
                }

            }
        } else if (CLICK_ADD == type) {
            if (LoginUtils.isLogin(context)) {
                Bundle bundle = new Bundle();
                bundle.putString("Tracker", "system_widget");
                bundle.putString("Tracker2", "system_widget_matter");
                startActivity(AddScheduleActivity.class, bundle);
            }
        } else if (CLICK_SETTING == type) {
            if (LoginUtils.isLogin(context)) {
                Bundle bundle = new Bundle();
                bundle.putString("className", getClass().getSimpleName());
                bundle.putSerializable("appwidget_type_key", RecordAppWidgetSettingActivity.THEME_QUADRANT_TYPE);
                startActivity(RecordAppWidgetSettingActivity.class, bundle);
            }
        } else if (CLICK_TO_HOME == type) {
            // Nothing happens while PushNoticeUtils.isFoucesOn() returns true. Otherwise, if the
            // schedule tab is on the home bar, it is selected and the main activity opens; if not,
            // the jump activity opens with auto_jump_app set.
            if (PushNoticeUtils.isFoucesOn()) return;
            if (LoginUtils.isLogin(context)) {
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

        }else if (CLICK_TIMESET == type){
            // Opens the logic activity with the schedule-time action; the app id is passed as the
            // string "0" through putSerializable.
            if (LoginUtils.isLogin(context)){
                Bundle bundle = new Bundle();
                bundle.putSerializable("app_id", "0");
                bundle.putSerializable("KEY_ACTION", "LOGIC_ACTION_SCHEDULE_TIME");
                startActivity(AppWidgetLogicActivity.class, bundle);
            }

        }

    }

    /**
     * Defaults used until updateTheme loads a saved theme. They are static, so every instance
     * shares them and updateTheme overwrites them for all. transparency is a percentage that
     * updateRemoteViews turns into an alpha value.
     */
    public static Integer themeId = 25 ;
    public static Integer transparency = 80 ;
    public static String textColor = "#ffffff" ;
    public static String bgColor = "#232323" ;
    public static String errorColor = "#99FFFFFF" ;
    public static String textColorGray = "#CCFFFFFF" ;
    public static String pageSizeColor = "#FFFFFF" ;
    public static String selectTextColor = "#29FFFFFF" ;
    private static String titleBarColor = "#00000000" ;
    public static String bgimageName = "widget_bg_img_0" ;
    private static String titleQuadrantColor1 = "#7C4848";
    private static String titleQuadrantColor2 = "#7F5C47";
    private static String titleQuadrantColor3 = "#236053";
    private static String titleQuadrantColor4 = "#2D547A";
    /**
     * When no theme string is stored, it starts the server fetch and keeps the current values, so
     * the fetched theme appears only on a later broadcast. When one is stored, it parses the
     * string and copies each field into the statics, keeping the parsed object in bean for the
     * background bitmap.
     */
    private void updateTheme() {
        String themeStr = UserInfoPref.getInstance().getQuadrantAppWidgetThemesStr();
        if (TextUtils.isEmpty(themeStr)) {
            loadUserAppWidgetTheme();
        } else {
            bean = AppWidgetThemesUtils.getAppwidgetThemeBean(themeStr) ;
            themeId = bean.themeId ;
            transparency = bean.transparency ;
            textColor = bean.textColor ;
            bgColor = bean.bgColor ;
            errorColor = bean.networkErrorColor ;
            textColorGray = bean.textcolor_gray ;
            titleBarColor = bean.titleBarColor ;
            bgimageName = bean.bgImgName ;
            pageSizeColor = bean.pageSizeColor ;
            selectTextColor = bean.selectTextColor ;
            titleQuadrantColor1 = bean.titleQuadrantColor1 ;
            titleQuadrantColor2 = bean.titleQuadrantColor2 ;
            titleQuadrantColor3 = bean.titleQuadrantColor3 ;
            titleQuadrantColor4 = bean.titleQuadrantColor4 ;
        }
    }

    /**
     * Maps an importance value to its rows, in the order the server returned them. Only a
     * successful, non-empty server response replaces the contents, and logout empties the map.
     * getCurLisViewData returns null for an importance value that has no rows.
     */
    private static HashMap<Integer, List<AppwidgetEverythingBean.RowsBean>> listData = new HashMap<Integer, List<AppwidgetEverythingBean.RowsBean>>(4);

    /**
     * Passes true as isFromRefreshClick, so the views are rebuilt in their refreshing form before
     * the request is sent.
     */
    private void updateAction() {
        String token = UserInfoPref.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        updateCurListData(true, false);
    }

    /**
     * The request is asynchronous, so the views rebuilt here still show the previous listData;
     * fresh rows arrive later through updateWidgetView.
     */
    private void updateCurDayList(Context context) {
        updateCurListData();
        updateRemoteViews(context);
    }

    @Override
    public void exit() {
        Intent intent = new Intent(ACTION_EXIT_LOGIN);
        ComponentName who = new ComponentName(BaseApplication.getInstance().getApplicationContext(), QuadrantAppWidget.class);
        intent.setComponent(who);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Parsed theme shared by all instances; updateTheme replaces it and updateRemoteViews passes
     * it to setViewBitmap for the background image.
     */
    static AppwidgetThemeBean bean = new AppwidgetThemeBean();
    /**
     * Returns without a request when no token is stored. A refresh click first rebuilds the views
     * with isRefreshWidget set to true, and then the server is queried.
     */
    private void updateCurListData(boolean isFromRefreshClick, boolean isFromOtherCache) {
        String token = UserInfoPref.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (isFromRefreshClick) {
            updateRemoteViews(getmContext(), true) ;
        }

        updateByServer();
    }

    /**
     * Builds the query from user preferences and requests only the first page of 400 rows. Every
     * successful non-empty answer rebuilds listData from scratch before the views update.
     */
    private void updateByServer(

    ) {
        Map<String, Object> values = new HashMap<String, Object>();
        String keyId = getKeyId();
        values.put("currentPage", 1);
        values.put("pageSize", 400);
        values.put("isAllInfo", false);
        values.put("keyword", getKeyWord());
        // A null keyId is left out of the request entirely rather than sent as null.
        if (null != keyId) {
            values.put("keyId", keyId);
        }
        values.put("dateScopeType", getDateScropeType());
        // The current local time is sent as a 14-digit year-to-second string, which anchors date
        // scopes such as TODAY or THIS_WEEK.
        values.put("theDateTime", DateUtils.formatDate(new Date(), "yyyyMMddHHmmss"));
        // The show-finished preference is inverted, so showing finished items means sending
        // isFilterFinished false.
        values.put("isFilterFinished", !UserInfoPref.getInstance().getRecordShowFinish());
        values.put("importancePerCount", 100);
        int sortType = UserInfoPref.getInstance().getAllRecordSortType();
        String sortTypeStr = "";
        // The sort preference maps 1 to CREATE_TIME, 2 to CLASSIFY and 3 to IMPORTANCE; any other
        // value, 0 included, maps to TIME_AXIS.
        if (sortType == 1) {
            sortTypeStr = "CREATE_TIME";
        } else if (sortType == 2) {
            sortTypeStr = "CLASSIFY";
        } else if (sortType == 3) {
            sortTypeStr = "IMPORTANCE";
        } else {
            sortTypeStr = "TIME_AXIS";
        }
        values.put("sortType", sortTypeStr);
        Map<String, Object> subTitleCustom = new HashMap<>();
        subTitleCustom.put("showImportance", UserInfoPref.getInstance().isSubTitleImportanceShow());
        subTitleCustom.put("showTodoType", UserInfoPref.getInstance().isSubTitleClassifyShow());
        subTitleCustom.put("showDetail", UserInfoPref.getInstance().isSubTitleDetailShow());
        values.put("subTitleCustom", subTitleCustom);

        HttpUtils.createRetrofit(getmContext(), AppWidgetApi.class)
                .importantViewload(GsonUtils.createJsonRequestBody(values))
                .subscribe(new AppWidgetSubscriber<BaseResult<AppwidgetEverythingBean>>() {
                    @Override
                    public void onNext(BaseResult<AppwidgetEverythingBean> b) {
                        // A success with an empty result leaves listData and the views as they
                        // were, while a failure shows the server's message as a toast.
                        if (b.isSuccessful()) {
                            if (b.isResultNoEmpty()) {
                                listData.clear();
                                List<AppwidgetEverythingBean.RowsBean> data = b.getData().getRows();
                                // A null row list is treated as empty, so the map is cleared and
                                // the views still update.
                                if (null == data) {
                                    data = new ArrayList<>();
                                }
                                if (null != data && !data.isEmpty()) {
                                    // Groups rows by importance. For example, rows a, b and c with
                                    // importance 1, 3 and 1 give {1: [a, c], 3: [b]}, and
                                    // importance values with no rows get no key.
                                    for (AppwidgetEverythingBean.RowsBean r : data) {
                                        List<AppwidgetEverythingBean.RowsBean> row = listData.get(r.getImportance());
                                        if (null == row) {
                                            row = new ArrayList<>();
                                            listData.put(r.getImportance(), row);
                                        }
                                        row.add(r);
                                    }

                                }

                                updateWidgetView();
                            }
                        } else {
                            ToastUtils.show(b.getMsg());
                        }
                    }
                });
    }

    /**
     * With existing views, it shows the four lists, hides the empty texts, pushes the views and
     * notifies each list so its adapter reloads. With no views yet, it builds them with
     * updateRemoteViews, which sends no data-changed notifications.
     */
    private void updateWidgetView() {
        if (null != mRemoteViews) {
            mRemoteViews.setViewVisibility(R.id.fl_content, View.VISIBLE) ;
            mRemoteViews.setViewVisibility(R.id.lv_quadrant_one, View.VISIBLE) ;
            mRemoteViews.setViewVisibility(R.id.tv_empty_one, View.GONE) ;
            mRemoteViews.setViewVisibility(R.id.lv_quadrant_two, View.VISIBLE) ;
            mRemoteViews.setViewVisibility(R.id.tv_empty_two, View.GONE) ;
            mRemoteViews.setViewVisibility(R.id.lv_quadrant_three, View.VISIBLE) ;
            mRemoteViews.setViewVisibility(R.id.tv_empty_three, View.GONE) ;
            mRemoteViews.setViewVisibility(R.id.lv_quadrant_four, View.VISIBLE) ;
            mRemoteViews.setViewVisibility(R.id.tv_empty_four, View.GONE) ;
            // Calls the base updateing with false for the content frame, the counterpart of the
            // true passed when a refresh click rebuilds the views.
            updateing(mRemoteViews,false,new int[]{R.id.fl_content},-1) ;
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getmContext()) ;
            appWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
            AppWidgetManager.getInstance(getmContext()).notifyAppWidgetViewDataChanged
                    (appWidgetManager.getAppWidgetIds(mComponentName), R.id.lv_quadrant_one);
            AppWidgetManager.getInstance(getmContext()).notifyAppWidgetViewDataChanged
                    (appWidgetManager.getAppWidgetIds(mComponentName), R.id.lv_quadrant_two);
            AppWidgetManager.getInstance(getmContext()).notifyAppWidgetViewDataChanged
                    (appWidgetManager.getAppWidgetIds(mComponentName), R.id.lv_quadrant_three);
            AppWidgetManager.getInstance(getmContext()).notifyAppWidgetViewDataChanged
                    (appWidgetManager.getAppWidgetIds(mComponentName), R.id.lv_quadrant_four);
        }else{
            updateRemoteViews(getmContext()) ;
        }

    }

    private void updateCurListData() {
        updateCurListData(false, false);
    }

    /**
     * Only record type 6 produces a key: SCHEDULE_SHOW_TODO gives "-2" and SCHEDULE_SHOW_REPEAT
     * gives "-1". SCHEDULE_SHOW_SCHEDULE, any other setting or any other record type gives null,
     * which keeps keyId out of the request.
     */
    private String getKeyId() {
        if (UserInfoPref.getInstance().getRecordType() == 6) {
            String mainRecordShow = UserInfoPref.getInstance().getMainRecordShow();
            if ("SCHEDULE_SHOW_SCHEDULE".equals(mainRecordShow)) {
                return null;
            } else if ("SCHEDULE_SHOW_TODO".equals(mainRecordShow)) {
                return "-2";
            } else if ("SCHEDULE_SHOW_REPEAT".equals(mainRecordShow)) {
                return "-1";
            }
        }
        return null;

    }

    @Override
    protected void updateRemoteViews(Context context,boolean isRefreshWidget) {
        mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_quadrant);
        setViewBitmap(mRemoteViews, R.id.schedule_appwidget_bg_iv,
                bean, 250, 500);
        UIAdapter.setAdapterWidgetTextSize(mRemoteViews, R.id.tv_quadrant_one, 12);
        UIAdapter.setAdapterWidgetTextSize(mRemoteViews, R.id.tv_quadrant_two, 12);
        UIAdapter.setAdapterWidgetTextSize(mRemoteViews, R.id.tv_quadrant_three, 12);
        UIAdapter.setAdapterWidgetTextSize(mRemoteViews, R.id.tv_quadrant_four, 12);
        // Turns the percentage into a 0–255 alpha: 80 gives 0.8 × 255 = 204.0, cast to 204, and
        // 100 gives 255.
        int alpha = (int) ((transparency / 100f) * 255);
        mRemoteViews.setInt(R.id.schedule_appwidget_bg_iv, "setAlpha", alpha);
        mRemoteViews.setTextViewText(R.id.appwidget_quadrant_name_tv, context.getString(R.string.fourQuadrantWidget));
        // Color.parseColor throws IllegalArgumentException on a malformed string, so every theme
        // color must be a valid #RRGGBB or #AARRGGBB value.
        mRemoteViews.setTextColor(R.id.appwidget_quadrant_name_tv, Color.parseColor(textColor));
        mRemoteViews.setTextColor(R.id.tv_empty_one, Color.parseColor(textColor));
        mRemoteViews.setTextColor(R.id.tv_empty_three, Color.parseColor(textColor));
        mRemoteViews.setTextColor(R.id.tv_empty_two, Color.parseColor(textColor));
        mRemoteViews.setTextColor(R.id.tv_empty_four, Color.parseColor(textColor));
        mRemoteViews.setTextColor(R.id.error_tv, Color.parseColor(errorColor));
        mRemoteViews.setInt(R.id.tv_quadrant_one,"setBackgroundColor",Color.parseColor(titleQuadrantColor1)) ;
        mRemoteViews.setInt(R.id.tv_quadrant_two,"setBackgroundColor",Color.parseColor(titleQuadrantColor2)) ;
        mRemoteViews.setInt(R.id.tv_quadrant_three,"setBackgroundColor",Color.parseColor(titleQuadrantColor3)) ;
        mRemoteViews.setInt(R.id.tv_quadrant_four,"setBackgroundColor",Color.parseColor(titleQuadrantColor4)) ;

        // Theme 26 keeps its own icon set only when its text color parses to white. For example, a
        // textColor of "#000000" makes tempThemeId 24, and a parse failure leaves it at 26.
        Integer tempThemeId = themeId ;
        if (themeId == 26){
            try {
                int themeTextColorInt = Color.parseColor("#ffffff");
                int refreshTextColorInt = Color.parseColor(textColor) ;
                if (themeTextColorInt != refreshTextColorInt){
                    tempThemeId = 24 ;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        updateing(mRemoteViews,isRefreshWidget,new int[]{R.id.fl_content},tempThemeId) ;
        mRemoteViews.setImageViewResource(R.id.iv_add_schedule,AppWidgetThemesUtils.getAppwidgetAddBtnDrawableId(tempThemeId)) ;
        mRemoteViews.setImageViewResource(R.id.iv_setting,AppWidgetThemesUtils.getAppwidgetSettingtnDrawableId(tempThemeId)) ;
        mRemoteViews.setImageViewResource(R.id.appwidget_calendar_head_sync_iv,AppWidgetThemesUtils.getAppwidgetRefreshBtnDrawableId(tempThemeId)) ;
        mRemoteViews.setImageViewResource(R.id.appwidget_record_head_time_iv,AppWidgetThemesUtils.getAppwidgetTimeDrawableId(tempThemeId)) ;

        // Each title-bar item is shown or hidden by a per-widget setting looked up under this
        // class's simple name and an item key.
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_head_logo,AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(), "Logo") ? View.VISIBLE : View.GONE) ;
        mRemoteViews.setViewVisibility(R.id.appwidget_quadrant_name_tv,AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(),"title") ? View.VISIBLE : View.GONE) ;
        mRemoteViews.setViewVisibility(R.id.iv_add_schedule,AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(),"add") ? View.VISIBLE : View.GONE) ;
        mRemoteViews.setViewVisibility(R.id.appwidget_record_head_time_iv,AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(),"date") ? View.VISIBLE : View.GONE) ;
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_head_sync_iv,AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(getClass().getSimpleName(),"refresh") ? View.VISIBLE : View.GONE) ;

        Intent addIntent = new Intent(context, QuadrantAppWidget.class);
        addIntent.setAction(ACTION_LIST_CLICK);
        addIntent.putExtra("click_action", CLICK_ADD);
        // Request codes separate the PendingIntents. With FLAG_UPDATE_CURRENT, an intent that is
        // equal in action, component and data and has the same code reuses one PendingIntent and
        // has its extras replaced; the add and refresh intents both use 200 but stay distinct
        // because their actions differ.
        PendingIntent addPendingIntent = PendingIntent.getBroadcast(context, 200,
                addIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_add_schedule, addPendingIntent);

        Intent setIntent = new Intent(context, QuadrantAppWidget.class);
        setIntent.setAction(ACTION_LIST_CLICK);
        setIntent.putExtra("click_action", CLICK_SETTING);
        PendingIntent setPendingIntent = PendingIntent.getBroadcast(context, 201,
                setIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_setting, setPendingIntent);

        Intent updateIntent = new Intent(context, QuadrantAppWidget.class);
        updateIntent.setAction(ACTION_UPDATE_BY_REFRESH_CLICK);
        PendingIntent updateBtnIntent = PendingIntent.getBroadcast(context, 200,
                updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_sync_iv, updateBtnIntent);


        // This intent has no action, so a title-bar tap reaches onReceive without matching any
        // branch and only reloads the theme.
        Intent titileIntent = new Intent(context, QuadrantAppWidget.class);
        PendingIntent mRecordTypePendingIntent = PendingIntent.getBroadcast(context, 206,
                titileIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.title_bar, mRecordTypePendingIntent);

        Intent textIntent = new Intent(context, QuadrantAppWidget.class);
        textIntent.setAction(ACTION_LIST_CLICK);
        textIntent.putExtra("click_action", CLICK_TO_HOME);
        PendingIntent textPendingIntent = PendingIntent.getBroadcast(context, 207,
                textIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_logo, textPendingIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_quadrant_name_tv, textPendingIntent);

        Intent timeSetIntent = new Intent(context, QuadrantAppWidget.class);
        timeSetIntent.setAction(ACTION_LIST_CLICK);
        timeSetIntent.putExtra("click_action", CLICK_TIMESET);
        PendingIntent timeSetPendingIntent = PendingIntent.getBroadcast(context, 208,
                timeSetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_record_head_time_iv, timeSetPendingIntent);

        // Each quadrant list gets its own service through setRemoteAdapter, and setEmptyView shows
        // the quadrant's empty text whenever that adapter has no items.
        Intent serviceLTIntent = new Intent(context, QuadrantListViewLTService.class);
        serviceLTIntent.setAction(ACTION_LIST_CLICK);
        mRemoteViews.setRemoteAdapter(R.id.lv_quadrant_one, serviceLTIntent);
        mRemoteViews.setEmptyView(R.id.lv_quadrant_one, R.id.tv_empty_one);

        Intent serviceRTIntent = new Intent(context, QuadrantListViewRTService.class);
        serviceRTIntent.setAction(ACTION_LIST_CLICK);
        mRemoteViews.setRemoteAdapter(R.id.lv_quadrant_two, serviceRTIntent);
        mRemoteViews.setEmptyView(R.id.lv_quadrant_two, R.id.tv_empty_two);

        Intent serviceLBIntent = new Intent(context, QuadrantListViewLBService.class);
        serviceLBIntent.setAction(ACTION_LIST_CLICK);
        mRemoteViews.setRemoteAdapter(R.id.lv_quadrant_three, serviceLBIntent);
        mRemoteViews.setEmptyView(R.id.lv_quadrant_three, R.id.tv_empty_three);

        Intent serviceRBIntent = new Intent(context, QuadrantListViewRBService.class);
        serviceRBIntent.setAction(ACTION_LIST_CLICK);
        mRemoteViews.setRemoteAdapter(R.id.lv_quadrant_four, serviceRBIntent);
        mRemoteViews.setEmptyView(R.id.lv_quadrant_four, R.id.tv_empty_four);

        // A single template serves all four lists. Any fill-in intent an item sets is merged into
        // it on click, so item extras such as click_action and thing_bean reach listClick under
        // ACTION_LIST_CLICK.
        Intent templateTentent = new Intent(context, QuadrantAppWidget.class);
        templateTentent.setAction(ACTION_LIST_CLICK);
        PendingIntent pendingIntentTemplate = PendingIntent.getBroadcast(context, -1,
                templateTentent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setPendingIntentTemplate(R.id.lv_quadrant_one, pendingIntentTemplate);
        mRemoteViews.setPendingIntentTemplate(R.id.lv_quadrant_two, pendingIntentTemplate);
        mRemoteViews.setPendingIntentTemplate(R.id.lv_quadrant_three, pendingIntentTemplate);
        mRemoteViews.setPendingIntentTemplate(R.id.lv_quadrant_four, pendingIntentTemplate);


        // Without a token the lists are hidden and the empty texts shown, whatever listData holds.
        String token = UserInfoPref.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            if (null != mRemoteViews) {
                mRemoteViews.setViewVisibility(R.id.fl_content, View.VISIBLE) ;
                mRemoteViews.setViewVisibility(R.id.lv_quadrant_one, View.GONE) ;
                mRemoteViews.setViewVisibility(R.id.tv_empty_one, View.VISIBLE) ;
                mRemoteViews.setViewVisibility(R.id.lv_quadrant_two, View.GONE) ;
                mRemoteViews.setViewVisibility(R.id.tv_empty_two, View.VISIBLE) ;
                mRemoteViews.setViewVisibility(R.id.lv_quadrant_three, View.GONE) ;
                mRemoteViews.setViewVisibility(R.id.tv_empty_three, View.VISIBLE) ;
                mRemoteViews.setViewVisibility(R.id.lv_quadrant_four, View.GONE) ;
                mRemoteViews.setViewVisibility(R.id.tv_empty_four, View.VISIBLE) ;
            }

        }

        // The component name is assigned here, before the push, and the later calls in this class
        // reuse it to address every widget of this provider.
        mComponentName = new ComponentName(context, QuadrantAppWidget.class);
        AppWidgetManager.getInstance(getmContext()).updateAppWidget(mComponentName, mRemoteViews);
    }

    /**
     * Returns the rows for one importance value, or null when the last server response held none
     * with that value.
     */
    public static List<AppwidgetEverythingBean.RowsBean> getCurLisViewData(int data) {
        return listData.get(data) ;

    }

    /**
     * Maps the quadrant filter preference to the server's date scope, ignoring case. An unknown,
     * empty or null setting gives "ALL", because equalsIgnoreCase returns false for null.
     */
    private String getDateScropeType() {
        String filterTag = UserInfoPref.getInstance().getQuadrantFilter() ;
        if ("today".equalsIgnoreCase(filterTag)){
            return "TODAY" ;
        }else if ("tomorrow".equalsIgnoreCase(filterTag)){
            return "TOMORROW" ;
        } else if ("week".equalsIgnoreCase(filterTag)){
            return "THIS_WEEK" ;
        }else if ("month".equalsIgnoreCase(filterTag)){
            return "THIS_MONTH" ;
        }else if ("three_day".equalsIgnoreCase(filterTag)){
            return "RECENT_3_DAY" ;
        }else{
            return "ALL" ;
        }
    }

    @Override
    public void refreshWithTimeChange() {
        String lastRefreshTime = UserInfoPref.getInstance().getAppWidgetRefreshTime(QuadrantAppWidget.class.getSimpleName());
        String nowTime = DateTime.now().toString("yyyyMMdd");
        if (TextUtils.isEmpty(lastRefreshTime)||!nowTime.equals(lastRefreshTime)){
            UserInfoPref.getInstance().putAppWidgetRefreshTime(QuadrantAppWidget.class.getSimpleName(), DateTime.now().toString("yyyyMMdd"));
        }else{
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::refresh, AppWidgetUtils.getAppwidgetRefreshRandom());
    }

    /**
     * The request always sends the fixed keyword "all".
     */
    private String getKeyWord() {
        return "all" ;
    }
}
