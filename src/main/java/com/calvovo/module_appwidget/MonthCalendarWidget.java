/*
 * Drives a home-screen month calendar widget: broadcasts arrive in onReceive, which reloads the
 * cached theme and then dispatches on the intent action or the click_action extra. A data refresh
 * goes through updateCurListData, which draws a loading state, requests the displayed month's
 * schedules, holidays and rest days, and merges in system calendar events. The merged data goes
 * through getCalendar and getweek into the static listData grid, and updateRemoteViews redraws the
 * widget from it. The displayed month (curDateTime), the grid list and the theme values are
 * static, so they outlive a single receiver object while the process lives.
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
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.DeviceScreenManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.CalendarEventHelper;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.module_appwidget.api.AppWidgetApi;
import com.calvovo.module_appwidget.bean.AppwidgetScheduleDayBean;
import com.calvovo.module_appwidget.bean.AppwidgetThemeBean;
import com.calvovo.module_appwidget.bean.MothCalendarWidgetBean;
import com.calvovo.module_appwidget.utils.AppWidgetShowUtils;
import com.calvovo.module_appwidget.utils.AppWidgetThemesUtils;
import com.calvovo.module_appwidget.utils.SpecialCalendar;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleActivity;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.model.Lunar;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.model.festival.RestdayBean;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Registered as an ARouter route; its actions, click codes and grid data are exposed as public
 * static members.
 */
@Route(path = "/appwidget/calendar")
public class MonthCalendarWidget extends BaseAppWidget {
    /**
     * Each action string is prefixed with the application's package name, so it is built when the
     * class loads and needs BaseApplication's instance to exist by then.
     */
    public static final String ACTION_CHANGE_DAY = BaseApplication.getInstance().getPackageName() + ".appwidget.ACTION_CHANGE_DAY";
    public static final String ACTION_UPDATE = BaseApplication.getInstance().getPackageName() + ".appwidget.ACTION_UPDATE";
    public static final String ACTION_EXIT_LOGIN = BaseApplication.getInstance().getPackageName() + ".appwidget.ACTION_EXIT_LOGIN";
    public static final String ACTION_CLICK = BaseApplication.getInstance().getPackageName() + ".appwidget.CLICK";
    /**
     * Click codes travel as the "click_action" int extra of ACTION_CLICK broadcasts; a missing
     * extra reads as 0, which is CLICK_DETAIL.
     */
    public static final int CLICK_DETAIL = 0;  //点击查看详情
    public static final int CLICK_FINISH = 1;//点击完成任务
    public static final int CLICK_ADD = 2;//点击添加
    public static final int CLICK_SETTING = 3;//点击设置
    public static final int CLICK_LEFT_MONTH = 4;//点击左侧
    public static final int CLICK_RIGHT_MONTH = 5;//点击右侧

    public static final int CLICK_TO_HOME = 6;//点击logo title 跳转小组件
    public static final int CLICK_TO_TODAY = 7;//点击顶部年份 本月

    /**
     * Rebuilt from the layout on every updateRemoteViews call and pushed to all widget instances.
     */
    private RemoteViews mRemoteViews;
    /**
     * Assigned only at the end of updateRemoteViews, so code that pushes mRemoteViews under this
     * name needs a redraw to have run first.
     */
    private ComponentName mComponentName;
    private boolean isLeapyear = false;  //是否为闰年
    private int daysOfMonth = 0;      //某月的天数
    private int dayOfWeek = 0;       //具体某一天是星期几
    private int lastDaysOfMonth = 0;  //上一月的总天数


    private int COUNT =  42;

    /**
     * Theme defaults used until onReceive copies in values from the cached theme JSON.
     */
    public static Integer themeId = 25; // 默认主题
    public static Integer transparency = 80; // 默认透明度
    public static String textColor = "#ffffff"; // 默认前景色
    public static String errorColor = "#99FFFFFF"; // 默认网络错误背景颜色
    public static String bgColor = "#232323"; // 默认背景颜色
    public static String numColor = "#FFFFFF";
    public static String textColorGray = "#29FFFFFF";
    public static String bgimageName = "widget_bg_img_0";

    /**
     * One entry per grid cell of the displayed month; cleared before each rebuild, and getweek
     * relies on it being empty so that cell index i is also list index i.
     */
    private static List<MothCalendarWidgetBean> listData = new ArrayList<>();

    private static  String titleBarColor = "#00000000";

    public static String pageSizeColor = "#66FFFFFF";
    public static String selectTextColor = "#29FFFFFF"; //选中的文案的颜色

    /**
     * Month shown by the widget; only its year and month pick the grid, while the full value is
     * also sent as "theDay" in the request.
     */
    private static DateTime curDateTime= DateTime.now(); //当前要刷新的

    /**
     * Parsed theme bean, kept for the background bitmap drawn in updateRemoteViews.
     */
    static AppwidgetThemeBean bean = new AppwidgetThemeBean();

    @Override
    public void onReceive(Context mContext, Intent intent) {
        super.onReceive(mContext, intent);
        // Stored before any branch runs because the refresh and redraw helpers read the instance
        // context, not the parameter.
        this.mContext = mContext;
        DeviceScreenManager.getInstance().register();
        // When no theme is cached, the fetch only stores JSON in preferences for later broadcasts,
        // so this broadcast still draws with the current static values.
        String appwidgetThemesStr = UserInfoPref.getInstance().getCalendarAppWidgetThemesStr();
        if (TextUtils.isEmpty(appwidgetThemesStr)) {
            loadUserAppWidgetTheme();
        } else {
            bean = AppWidgetThemesUtils.getAppwidgetThemeBean(appwidgetThemesStr);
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
        if (ACTION_CHANGE_DAY.equals(intent.getAction())) {
            updateCurDayList(mContext);
        } else if (ACTION_UPDATE.equals(intent.getAction()) || ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction())) {
            if (ACTION_UPDATE_BY_REFRESH_CLICK.equals(intent.getAction())) {
                if (!isNetworkAvailable()) {
                    ToastUtils.show(getmContext().getString(R.string.network_error));
                    return;
                }
                if (!LoginUtils.isLogin(mContext)) {
                    // A logged-out redraw shows the tips state chosen by
                    // updateContentContainerVisibility instead of starting a request that would
                    // stop at the token check anyway.
                    updateRemoteViews(mContext);
                    return;
                }
            }
            updateCurListData(curDateTime);
        } else if (ACTION_EXIT_LOGIN.equals(intent.getAction())) {
            // Emptying the shared list and notifying the grid makes the grid reload with no cells
            // after logout.
            listData.clear();
            // A new receiver object has no views yet, so updateCurDayList builds them and sets
            // mComponentName before the push below.
            if (mRemoteViews == null) updateCurDayList(mContext);
            AppWidgetManager.getInstance(mContext).updateAppWidget(mComponentName, mRemoteViews);
            AppWidgetManager.getInstance(mContext).notifyAppWidgetViewDataChanged(AppWidgetManager.getInstance(mContext).getAppWidgetIds(mComponentName), R.id.gridview);
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            updateCurDayList(mContext);
        } else if (ACTION_CLICK.equals((intent.getAction()))) {
            // Every widget click reports a tracker event first, whatever the click code.
            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (trackerProvider != null) {
                trackerProvider.updateTracherClickFunctionEvent("click_system_widget", "my_month", "/system_widget/click_system_widget");
            }
            int clickAction = intent.getIntExtra("click_action", 0);
            if (CLICK_DETAIL == clickAction) {
                if (LoginUtils.isLogin(mContext)) {
                    // When CustomTabUtil.isOnHomeTab reports the APP_VIEW tab id, that id is
                    // stored through putHomeTabById before the jump.
                    if (CustomTabUtil.isOnHomeTab(HomeTab.APP_VIEW.appId)) {
                        CustomTabUtil.putHomeTabById(HomeTab.APP_VIEW.appId);
                    }
                    PushNoticeUtils.jumpHomeOrFoucesActivity();
                }
            } else if (CLICK_ADD == clickAction) {
                if (LoginUtils.isLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    // The new schedule defaults to the start of today, converted by DateUtils into
                    // the long form AddScheduleActivity reads from "extra_content".
                    DateTime addDatetime = DateTime.now().withTimeAtStartOfDay();
                    bundle.putLong("extra_content",  DateUtils.transformDate2YYYYMMddHHmm(addDatetime));
                    bundle.putString("Tracker",   "system_widget");
                    bundle.putString("Tracker2", "system_widget_matter");
                    startActivity(AddScheduleActivity.class, bundle);
                }
            } else if (CLICK_SETTING == clickAction) {  //设置
                if (LoginUtils.isLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("appwidget_type_key", AppWidgetSettingActivity.THEME_CALENDAR_TYPE);
                    startActivity(MonthAppWidgetSettingActivity.class, bundle);
                }
            } else if (CLICK_LEFT_MONTH == clickAction) {
                // Month paging silently does nothing offline or when logged out; curDateTime is
                // changed only after the range check passes.
                if (!isNetworkAvailable()) {
                    return;
                }
                if (LoginUtils.isLogin(mContext)) {
                    DateTime nextTime = curDateTime.plusMonths(-1);
                    // The lower bound is on the year: paging back stops once the previous month
                    // would fall before 1970.
                    if ( nextTime.getYear() < 1970 ) return;      //限定上一月
                    curDateTime = nextTime;
                    updateCurListData(curDateTime);
                }
            } else  if (CLICK_RIGHT_MONTH == clickAction) {
                if (!isNetworkAvailable()) {
                    return;
                }
                if (LoginUtils.isLogin(mContext)) {
                    DateTime nextTime = curDateTime.plusMonths(1);
                    // Paging forward is allowed through December of next year; if the current year
                    // is Y, a month in Y+2 is refused.
                    if ( nextTime.getYear() > DateTime.now().plusYears(1).getYear()) return; //限定下一年
                    curDateTime = nextTime;
                    updateCurListData(curDateTime);
                }
            } else if (CLICK_TO_TODAY == clickAction) {     //顶部返回本日
                if (!isNetworkAvailable()) {
                    return;
                }
                if (LoginUtils.isLogin(mContext)) {
                    // Any day of the current month works, since the grid and request range depend
                    // only on year and month.
                    curDateTime = DateTime.now();               //这个月的任何一天均可
                    updateCurListData(curDateTime);
                }
            } else if (CLICK_TO_HOME == clickAction) {
                // When PushNoticeUtils.isFoucesOn() is true, the logo or title click does nothing.
                if (PushNoticeUtils.isFoucesOn()) return;
                if (LoginUtils.isLogin(mContext)) {
                    if (CustomTabUtil.isOnHomeTab(HomeTab.APP_VIEW.appId)) {
                        CustomTabUtil.putHomeTabById(HomeTab.APP_VIEW.appId);
                    }
                    ARouter.getInstance().build("/main/activity").navigation(mContext);
                }

            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Removing the widget reports the "my_month" switch as false under an "open_system_widget"
        // switch event.
        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update")
                .navigation();
        if (trackerProvider != null) {
            Map<String,Boolean> appletSwitchsDtos = new HashMap<>();
            appletSwitchsDtos.put( "my_month", false);
            Map<String,Object> maps = new HashMap<>();
            maps.put( "switchType", "open_system_widget");
            maps.put( "appletSwitchs", appletSwitchsDtos);
            trackerProvider.updateTracherSetSwitchEvent("open_system_widget", maps,  "/system_widget/open_system_widget");
        }
    }

    /**
     * Starts the asynchronous fetch, then redraws in the non-loading state right away, replacing
     * the loading state drawn inside updateCurListData until the response's own redraw arrives.
     */
    private void updateCurDayList(Context mContext) {
        updateCurListData(curDateTime);
        updateRemoteViews(mContext);
        AppWidgetManager.getInstance(mContext).updateAppWidget(mComponentName, mRemoteViews);
        AppWidgetManager.getInstance(mContext).notifyAppWidgetViewDataChanged(AppWidgetManager.getInstance(mContext).getAppWidgetIds(mComponentName), R.id.gridview);
    }

    /**
     * Fills the month fields from SpecialCalendar and logs them; the grid itself is built by
     * getweek from the calendar library, not from these fields.
     */
    public void getCalendar(int year, int month, List<AppwidgetScheduleDayBean.ViewDataBean> viewDataBeans, List<HolidayBean> festivalBeans, List<RestdayBean> restdayBeans) {
        isLeapyear = SpecialCalendar.isLeapYear(year); //是否为闰年
        daysOfMonth = SpecialCalendar.getDaysOfMonth(isLeapyear, month);  //某月的总天数
        dayOfWeek = SpecialCalendar.getWeekdayOfMonth(year, month);
        // A weekday value of 0 is stored as 7.
        if (dayOfWeek == 0) dayOfWeek = 7;
        lastDaysOfMonth = SpecialCalendar.getDaysOfMonth(isLeapyear, month - 1);  //上一个月的总天数
        LogUtils.d(isLeapyear + " ======  " + daysOfMonth + "  ============  " + dayOfWeek + "  =========   " + lastDaysOfMonth);
        getweek(year, month, viewDataBeans, festivalBeans, restdayBeans);
    }

    private void getweek(int year, int month, List<AppwidgetScheduleDayBean.ViewDataBean> viewDataBeans, List<HolidayBean> festivalBeans, List<RestdayBean> restdayBeans) {
        // Local variable that shadows the static curDateTime; it is the first day of the requested
        // month.
        DateTime curDateTime = new DateTime(year, month, 1,0,0,0);
        int weekTimeSelectStart = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        // Writes the library's shared first-day setting from the same preference updateRemoteViews
        // uses for the weekday header, so grid columns line up with the header labels.
        Attrs.firstDayOfWeek = weekTimeSelectStart;
        Utils.NCalendar nCalendar = Utils.getMonthCalendarByType(curDateTime,Attrs.firstDayOfWeek);
        // The lunar list is read by the same index as the date list, so each cell's lunar text
        // matches its date.
        List<Lunar> lunarBeanList = nCalendar.lunarList;
        List<DateTime> dateTimeList =nCalendar.dateTimeList;

        String printStr = "";
        for (int i = 0; i < dateTimeList.size(); i++) {
            DateTime dateTime = dateTimeList.get(i);
            Lunar lunarBean = lunarBeanList.get(i);
            // Appends the new cell and then addresses it as listData.get(i), which is correct only
            // because onNext cleared the list before this call.
            listData.add(new MothCalendarWidgetBean());
            int currentMonth = dateTime.getDayOfMonth();
            listData.get(i).dateNum = dateTime.getDayOfMonth() + "";
            listData.get(i).dateLunarNum = lunarBean.getLunarDayShow();
            listData.get(i).dateTime = dateTime;
            // Marks today's cell by comparing year, month and day with the current time; cells
            // from the neighbouring months can match too.
            if (DateTime.now().getYear() == dateTime.getYear() && DateTime.now().getMonthOfYear() == dateTime.getMonthOfYear()
                    && DateTime.now().getDayOfMonth() == currentMonth) {
                listData.get(i).isToday = true;
            }
            if (viewDataBeans != null && !viewDataBeans.isEmpty()) {
                for (int j = 0; j < viewDataBeans.size(); j++) {
                    AppwidgetScheduleDayBean.ViewDataBean widgetWeekViewBean = viewDataBeans.get(j);
                    if (widgetWeekViewBean == null) continue;
                    String yearMonthDay = widgetWeekViewBean.getTheDay();
                    // Only an 8-character "theDay" is parsed: characters 0–3 give the year, 4–5
                    // the month and 6–7 the day; other shapes are skipped.
                    if (!TextUtils.isEmpty(yearMonthDay) && yearMonthDay.length() == 8) {
                        DateTime _dateTime = new DateTime(StringUtils.parseInt(yearMonthDay.substring(0, 4)), StringUtils.parseInt(yearMonthDay.substring(4, 6)), StringUtils.parseInt(yearMonthDay.substring(6)), 0, 0, 0);
                        DateTime nowDateTime = DateTime.now();
                        if (
                                _dateTime.getYear() == dateTime.getYear() && _dateTime.getMonthOfYear() == dateTime.getMonthOfYear() && _dateTime.getDayOfMonth() == dateTime.getDayOfMonth()) {
                            // Each schedule entry is compared with each cell, and when several
                            // entries share a day the last one in the list wins.
                            listData.get(i).widgetSchedule = widgetWeekViewBean;
                        }
                    }
                }
            }
            if (festivalBeans != null && !festivalBeans.isEmpty()) {
                for (int j = 0; j < festivalBeans.size(); j++) {
                    HolidayBean holidayBean = festivalBeans.get(j);
                    if (holidayBean == null) continue;
                    DateTime _dateTime = DateUtils.transformYYYYMMdd2Date(holidayBean.getFestivalDate());
                    if (_dateTime.getYear() == dateTime.getYear() && _dateTime.getMonthOfYear() == dateTime.getMonthOfYear() && _dateTime.getDayOfMonth() == dateTime.getDayOfMonth()) {
                        // Holiday and rest-day lists are matched the same way by calendar day,
                        // again with the last match winning.
                        listData.get(i).holidayBean = holidayBean;
                    }
                }
            }
            if (restdayBeans != null && !restdayBeans.isEmpty()) {
                for (int j = 0; j < restdayBeans.size(); j++) {
                    RestdayBean restdayBean = restdayBeans.get(j);
                    if (restdayBean == null) continue;
                    DateTime _dateTime = DateUtils.transformYYYYMMdd2Date(restdayBean.getFestivalDate());
                    if (_dateTime.getYear() == dateTime.getYear() && _dateTime.getMonthOfYear() == dateTime.getMonthOfYear() && _dateTime.getDayOfMonth() == dateTime.getDayOfMonth()) {
                        listData.get(i).restdayBean = restdayBean;
                    }
                }
            }
        }
        for ( int i = 0; i < listData.size(); i ++ ) {
            printStr = printStr + listData.get(i).dateNum + ":";
        }
    }

    /**
     * Draws the loading state, then requests one month plus six days on each side so the leading
     * and trailing cells of the grid also get data.
     */
    private void updateCurListData(DateTime dateTime) {
        if( TextUtils.isEmpty(UserInfoPref.getInstance()
                .getToken())) {
            // Without a token no request is made; the redraw shows the logged-out tips.
            updateRemoteViews(mContext);
            return;
        }
        if ( dateTime == null ) return;
        updateRemoteViews(mContext, true);
        Map<String, Object> requestParamsMap = new HashMap<>();
        DateTime firstRequestDateTime = dateTime.withTimeAtStartOfDay();
        DateTime startDateTime = new DateTime(firstRequestDateTime.getYear(),firstRequestDateTime.getMonthOfYear(),1,0,0);
        // The window starts six days before the first of the month and, below, ends at the last
        // millisecond of the month plus six days, so a 31-day month spans 6 + 31 + 6 = 43 days.
        DateTime dtStart = startDateTime.plusDays(-6);
        DateTime dtEnd = firstRequestDateTime.plusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay();
        // Subtracting one millisecond from the next month's first day lands on the month's last
        // day before the six days are added.
        DateTime endDateTime = dtEnd.plusMillis(-1).plusDays(6);
        requestParamsMap.put("startDate", dtStart.toString("yyyyMMdd"));
        requestParamsMap.put("endDate", endDateTime.toString("yyyyMMdd"));
        requestParamsMap.put("theDay", dateTime.toString("yyyyMMdd"));
        requestParamsMap.put("dataVersion", "SGX_V19");
        requestParamsMap.put("hasSubTask", UserInfoPref.isShowScheduleTask());
        requestParamsMap.put("isFilterFinished", !UserInfoPref.getInstance().getShowCompleteInMonthView());
        // The response callback rebuilds listData and redraws; both the success and the empty or
        // failed result produce a grid, the latter with dates only.
        HttpUtils.createRetrofit(mContext,AppWidgetApi.class).getScheduleMothList(GsonUtils.createJsonRequestBody(requestParamsMap)).subscribe(new AppWidgetSubscriber<BaseResult<AppwidgetScheduleDayBean>>() {
            @Override
            public void onNext(BaseResult<AppwidgetScheduleDayBean> appwidgetWeekViewBeanBaseResult) {
                // Clearing the inherited error flag makes updateContentContainerVisibility show
                // content or the empty view instead of the network error tips.
                showNetworkErrorTips = false;
                listData.clear();
                if (appwidgetWeekViewBeanBaseResult.isSuccessful() && appwidgetWeekViewBeanBaseResult.isResultNoEmpty()) {
                    List<AppwidgetScheduleDayBean.ViewDataBean> viewDataBeans = appwidgetWeekViewBeanBaseResult.getData().getViewData();
                    List<HolidayBean> festivalBeans = appwidgetWeekViewBeanBaseResult.getData().getFestivalList();
                    List<RestdayBean> restdayBeans = appwidgetWeekViewBeanBaseResult.getData().getRestDayList();
                    if ( viewDataBeans != null && viewDataBeans.size() > 0 && viewDataBeans.get(0) != null ) {
                        if ( viewDataBeans.get(0).getTodos() != null && viewDataBeans.get(0).getTodos().size() > 0 ) {
                            for ( AppwidgetScheduleDayBean.ViewDataBean.TodosBean todosBean: viewDataBeans.get(0).getTodos() ) {
                                todosBean.getFinishState();
                            }
                        }
                    }

                    if ( viewDataBeans != null && viewDataBeans.size() > 0 ) {
                        for ( AppwidgetScheduleDayBean.ViewDataBean viewDataBean: viewDataBeans ) {
                            try {
                                // The eight-digit day is multiplied by 1,000,000, which appends
                                // six zero digits, and that value is the start bound passed to the
                                // system calendar query.
                                long sRT = Long.parseLong(viewDataBean.getTheDay()) * 1000000L;
                                long lastDay =DateUtils.transformYYYYMMddHHmm2Date(sRT).plusDays(1).getMillis();
                                // The end bound is the start of the following day converted by
                                // DateUtils to the same long form as sRT.
                                long eRT = DateUtils.tranformSystemToSGXDate(lastDay);
                                List<ScheduleEntity> scheduleEntityList = CalendarEventHelper.querySystemScheduleByTimeInterval(BaseApplication.getInstance(),sRT,eRT);
                                for ( ScheduleEntity scheduleEntity: scheduleEntityList) {
                                    AppwidgetScheduleDayBean.ViewDataBean.TodosBean todosBean = new AppwidgetScheduleDayBean.ViewDataBean.TodosBean();
                                    todosBean.setId(scheduleEntity.getFromId());
                                    todosBean.setWidgetSubTitle(scheduleEntity.getViewRemark());
                                    todosBean.setShortTitle( scheduleEntity.getTitle());
                                    todosBean.setTodoTime(  scheduleEntity.getTodotime()  + "");
                                    todosBean.setTodoType(scheduleEntity.getType());
                                    todosBean.setTodoClassifyId("");
                                    todosBean.setSystem(true);
                                    viewDataBean.getTodos().add(todosBean);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Uses the requested date, not curDateTime, so the grid matches the month this
                    // request was made for.
                    getCalendar(dateTime.getYear(), dateTime.getMonthOfYear(), viewDataBeans, festivalBeans, restdayBeans);
                } else {
                    getCalendar(dateTime.getYear(), dateTime.getMonthOfYear(), null, null, null);
                }
                updateRemoteViews(mContext);
            }
        });
    }

    @Override
    public void onUpdate(Context mContext, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Set before the redraw because updateRemoteViews reads this.mContext when notifying the
        // grid.
        this.mContext = mContext;
        updateRemoteViews(mContext);
        // Any month the user paged to is dropped; a system update always returns to the current
        // month.
        curDateTime = DateTime.now();
        updateCurListData(curDateTime);
        appWidgetManager.updateAppWidget(mComponentName, mRemoteViews);
    }

    @Override
    protected void updateRemoteViews(Context mContext) {
        updateRemoteViews(mContext, false);
    }

    /**
     * 更新RemoteViews
     *
     * @param mContext    Context类
     * @param isLoading   是否加载中
     */
    @Override
    protected void updateRemoteViews(Context mContext, boolean isLoading) {
        // A fresh RemoteViews drops every setting from the previous draw, so each call below has
        // to run on every redraw.
        mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.app_widget_calendar);

        //设置背景
        setViewBitmap(mRemoteViews,R.id.schedule_appwidget_bg_iv,bean,250,500);

        //设置透明度
        int bgAlpha = (int)(transparency.intValue() / 100f * 255f);
        // The percent transparency maps to an alpha of 0 to 255; the default 80 gives (int)(0.8 ×
        // 255) = 204.
        mRemoteViews.setInt(R.id.schedule_appwidget_bg_iv,"setAlpha",bgAlpha);

        mRemoteViews.setTextColor(R.id.tv_month, Color.parseColor(textColor));
        mRemoteViews.setTextColor(R.id.tv1, Color.parseColor(textColorGray));
        mRemoteViews.setTextColor(R.id.tv2, Color.parseColor(textColorGray));
        mRemoteViews.setTextColor(R.id.tv3, Color.parseColor(textColorGray));
        mRemoteViews.setTextColor(R.id.tv4, Color.parseColor(textColorGray));
        mRemoteViews.setTextColor(R.id.tv5, Color.parseColor(textColorGray));
        mRemoteViews.setTextColor(R.id.tv6, Color.parseColor(textColorGray));
        mRemoteViews.setTextColor(R.id.tv7, Color.parseColor(textColorGray));

        int weekTimeSelectStart = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
            // A preference of 0 puts Sunday first, 2 puts Saturday first and any other value
            // Monday first.
            if(weekTimeSelectStart == 0){
                mRemoteViews.setTextViewText(R.id.tv1, mContext.getString(R.string.editRepetition_everyWeek_sun));
                mRemoteViews.setTextViewText(R.id.tv2, mContext.getString(R.string.editRepetition_everyWeek_mon));
                mRemoteViews.setTextViewText(R.id.tv3, mContext.getString(R.string.editRepetition_everyWeek_tues));
                mRemoteViews.setTextViewText(R.id.tv4, mContext.getString(R.string.editRepetition_everyWeek_wed));
                mRemoteViews.setTextViewText(R.id.tv5, mContext.getString(R.string.editRepetition_everyWeek_thur));
                mRemoteViews.setTextViewText(R.id.tv6, mContext.getString(R.string.editRepetition_everyWeek_fri));
                mRemoteViews.setTextViewText(R.id.tv7, mContext.getString(R.string.editRepetition_everyWeek_sat));
            }else if(weekTimeSelectStart == 2){
                mRemoteViews.setTextViewText(R.id.tv1, mContext.getString(R.string.editRepetition_everyWeek_sat));
                mRemoteViews.setTextViewText(R.id.tv2, mContext.getString(R.string.editRepetition_everyWeek_sun));
                mRemoteViews.setTextViewText(R.id.tv3, mContext.getString(R.string.editRepetition_everyWeek_mon));
                mRemoteViews.setTextViewText(R.id.tv4, mContext.getString(R.string.editRepetition_everyWeek_tues));
                mRemoteViews.setTextViewText(R.id.tv5, mContext.getString(R.string.editRepetition_everyWeek_wed));
                mRemoteViews.setTextViewText(R.id.tv6, mContext.getString(R.string.editRepetition_everyWeek_thur));
                mRemoteViews.setTextViewText(R.id.tv7, mContext.getString(R.string.editRepetition_everyWeek_fri));
            }else{
                mRemoteViews.setTextViewText(R.id.tv1, mContext.getString(R.string.editRepetition_everyWeek_mon));
                mRemoteViews.setTextViewText(R.id.tv2, mContext.getString(R.string.editRepetition_everyWeek_tues));
                mRemoteViews.setTextViewText(R.id.tv3, mContext.getString(R.string.editRepetition_everyWeek_wed));
                mRemoteViews.setTextViewText(R.id.tv4, mContext.getString(R.string.editRepetition_everyWeek_thur));
                mRemoteViews.setTextViewText(R.id.tv5, mContext.getString(R.string.editRepetition_everyWeek_fri));
                mRemoteViews.setTextViewText(R.id.tv6, mContext.getString(R.string.editRepetition_everyWeek_sat));
                mRemoteViews.setTextViewText(R.id.tv7, mContext.getString(R.string.editRepetition_everyWeek_sun));
            }

        mRemoteViews.setTextViewText(R.id.appwidget_calendar_widgetname_tv, mContext.getString(R.string.planPage_myMonth_2));
        mRemoteViews.setTextColor(R.id.appwidget_calendar_widgetname_tv, Color.parseColor(textColor));

        // The adjusted theme id is used only for the button icons and the tips container; themeId
        // itself keeps its value.
        int finalThemeId = themeId;
        if (themeId == 26) {
            //镂空配色：前景色不是白色时改用 24 号主题的按钮图标
            try {
                int wColor = Color.parseColor("#ffffff");
                int color  = Color.parseColor(textColor);
                if (wColor != color) {
                    finalThemeId = 24;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mRemoteViews.setImageViewResource(R.id.iv_add_schedule, AppWidgetThemesUtils.getAppwidgetAddBtnDrawableId(finalThemeId));

        mRemoteViews.setImageViewResource(R.id.iv_setting, AppWidgetThemesUtils.getAppwidgetSettingtnDrawableId(finalThemeId));


        mRemoteViews.setImageViewResource(R.id.appwidget_calendar_head_sync_iv, AppWidgetThemesUtils.getAppwidgetRefreshBtnDrawableId(finalThemeId));
        mRemoteViews.setImageViewResource(R.id.appwidget_calendar_head_left_iv,AppWidgetThemesUtils.getAppwidgetLeftBtnDrawableId(finalThemeId));
        mRemoteViews.setImageViewResource(R.id.appwidget_calendar_head_right_iv,AppWidgetThemesUtils.getAppwidgetRightBtnDrawableId(finalThemeId));

        mRemoteViews.setViewVisibility(R.id.iv_add_schedule, View.VISIBLE);
        // Each title-bar part's visibility comes from AppWidgetShowUtils, keyed by this class's
        // simple name and a part name.
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_head_logo, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "Logo") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_widgetname_tv, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "title") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_date_ll, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "date") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.iv_add_schedule, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "add") ? View.VISIBLE : View.GONE);
        mRemoteViews.setViewVisibility(R.id.appwidget_calendar_head_sync_iv, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(this.getClass().getSimpleName(), "refresh") ? View.VISIBLE : View.GONE );

        // Within the current year the title shows the month name from TimeStrUtils.months; other
        // years show "yyyy/MM".
        if (curDateTime.getYear() == DateTime.now().getYear()) {
            mRemoteViews.setTextViewText(R.id.tv_month, TimeStrUtils.months[curDateTime.getMonthOfYear() - 1]);
        } else {
            mRemoteViews.setTextViewText(R.id.tv_month, curDateTime.toString("yyyy/MM"));
        }

        Intent clickIntentNewSchedules = new Intent(mContext, MonthCalendarWidget.class);
        clickIntentNewSchedules.setAction(ACTION_CLICK);
        clickIntentNewSchedules.putExtra("click_action", CLICK_ADD);
        // Intents differing only in extras count as one PendingIntent, so each click code gets its
        // own request code to keep FLAG_UPDATE_CURRENT from replacing another button's extra.
        PendingIntent newTasksPendingIntent = PendingIntent.getBroadcast(mContext, 200, clickIntentNewSchedules, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_add_schedule, newTasksPendingIntent);

        Intent clickIntentNewSetting = new Intent(mContext, MonthCalendarWidget.class);
        clickIntentNewSetting.setAction(ACTION_CLICK);
        clickIntentNewSetting.putExtra("click_action", CLICK_SETTING); //设置
        PendingIntent settingPendingIntent = PendingIntent.getBroadcast(mContext, 201, clickIntentNewSetting, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.iv_setting, settingPendingIntent);

        Intent leftMonthIntent = new Intent(mContext, MonthCalendarWidget.class);
        leftMonthIntent.setAction(ACTION_CLICK);
        leftMonthIntent.putExtra("click_action", CLICK_LEFT_MONTH);
        PendingIntent leftMonthPendingIntent = PendingIntent.getBroadcast(mContext, 202, leftMonthIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_left_iv, leftMonthPendingIntent);

        Intent rightMonthIntent = new Intent(mContext, MonthCalendarWidget.class);
        rightMonthIntent.setAction(ACTION_CLICK);
        rightMonthIntent.putExtra("click_action", CLICK_RIGHT_MONTH);
        PendingIntent rightMonthPendingIntent = PendingIntent.getBroadcast(mContext, 203, rightMonthIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_right_iv, rightMonthPendingIntent);

        Intent syncIntent = new Intent(mContext, MonthCalendarWidget.class);
        syncIntent.setAction(ACTION_UPDATE_BY_REFRESH_CLICK);
        // Shares request code 200 with the add button but has a different action, so the two
        // PendingIntents stay separate.
        PendingIntent syncPendingIntent = PendingIntent.getBroadcast(mContext, 200, syncIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_sync_iv, syncPendingIntent);

        Intent toHomeIntent = new Intent(mContext, MonthCalendarWidget.class);
        // This intent has no action, so in onReceive it matches none of the action branches.
        PendingIntent toHomePending = PendingIntent.getBroadcast(mContext, 206, toHomeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.title_bar, toHomePending);

        Intent titleClick = new Intent(mContext, MonthCalendarWidget.class);
        titleClick.setAction(ACTION_CLICK);
        titleClick.putExtra("click_action", CLICK_TO_HOME);
        PendingIntent titleClickPending = PendingIntent.getBroadcast(mContext, 207, titleClick, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_head_logo, titleClickPending);
        // Logo and title share one PendingIntent, so both send CLICK_TO_HOME.
        mRemoteViews.setOnClickPendingIntent(R.id.appwidget_calendar_widgetname_tv, titleClickPending);

        Intent yearClickIntent = new Intent(mContext, MonthCalendarWidget.class);
        yearClickIntent.setAction(ACTION_CLICK);
        yearClickIntent.putExtra("click_action", CLICK_TO_TODAY);
        PendingIntent yearClickPending = PendingIntent.getBroadcast(mContext, 208, yearClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.tv_month, yearClickPending);

        Intent grideServiceIntent = new Intent(mContext, MonthCalendarGridViewService.class);
        // The grid's cells come from MonthCalendarGridViewService; the notify call at the end of
        // this method makes it reload.
        mRemoteViews.setRemoteAdapter(R.id.gridview, grideServiceIntent);

        //设置Intent模板
        Intent itemClickIntent = new Intent(mContext, MonthCalendarWidget.class);
        itemClickIntent.setAction(ACTION_CLICK);
        PendingIntent itemClickPending = PendingIntent.getBroadcast(mContext, -1, itemClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Fill-in intents from grid cells are merged into this template, so cell clicks arrive as
        // ACTION_CLICK, and without a click_action extra they read as CLICK_DETAIL.
        mRemoteViews.setPendingIntentTemplate(R.id.gridview, itemClickPending);

        updateContentContainerVisibility(isLoading, finalThemeId);

        // Built here so the EXIT_LOGIN branch and updateCurDayList can push the same views to the
        // same widget instances.
        mComponentName = new ComponentName(mContext,MonthCalendarWidget.class);
        AppWidgetManager.getInstance(mContext).updateAppWidget(mComponentName, mRemoteViews);
        AppWidgetManager.getInstance(this.mContext).notifyAppWidgetViewDataChanged(AppWidgetManager.getInstance(this.mContext).getAppWidgetIds(mComponentName), R.id.gridview);
    }

    /**
     * Chooses among logged-out tips, network-error tips and the loading, content or empty state.
     */
    private void updateContentContainerVisibility(boolean isLoading, int finalThemeId) {
        if (null == mRemoteViews) {
            return;
        }
        // The token check comes first, so a logged-out user sees the logged-out tips even when
        // offline.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            updateTipsContainer(mRemoteViews, finalThemeId, false, false, true);
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, View.GONE);
        } else if (showNetworkErrorTips || !isNetworkAvailable()) {
            updateTipsContainer(mRemoteViews, finalThemeId, false, true, false);
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, View.GONE);
        } else {
            //加载中或已加载
            updateTipsContainer(mRemoteViews, finalThemeId, isLoading, false, false);
            // While loading, both the content and the empty view are hidden; afterwards exactly
            // one of them shows, depending on whether listData has cells.
            mRemoteViews.setViewVisibility(R.id.qc_ll_content, !isLoading && listData.size() > 0 ? View.VISIBLE: View.GONE);
            mRemoteViews.setViewVisibility(R.id.appwidget_empty_view, !isLoading && listData.size() <= 0 ? View.VISIBLE: View.GONE);
        }
    }

    @Override
    public void refreshWithTimeChange() {
        // Compares the stored day string with today's "yyyyMMdd", so the refresh runs at most once
        // per calendar day.
        String lastRefresTime = UserInfoPref.getInstance().getAppWidgetRefreshTime(MonthCalendarWidget.class.getSimpleName());
        String currentTime = DateTime.now().toString("yyyyMMdd");
        if (TextUtils.isEmpty(lastRefresTime) || !currentTime.equals(lastRefresTime)) {
            // Today is stored before the delayed post, so further calls on the same day schedule
            // nothing more.
            UserInfoPref.getInstance().putAppWidgetRefreshTime(MonthCalendarWidget.class.getSimpleName(),DateTime.now().toString("yyyyMMdd"));
            //随机延迟后刷新
            new Handler(Looper.getMainLooper()).postDelayed(this::refresh, AppWidgetUtils.getAppwidgetRefreshRandom());
        }
    }

    @Override
    public void enableRefresh() {
        // Sends an explicit ACTION_UPDATE broadcast, which onReceive handles by refetching the
        // displayed month.
        updateScheduleAppWidget();
    }

    @Override
    public void exit() {
        Intent intent = new Intent(ACTION_EXIT_LOGIN);
        // Setting the component makes the broadcast explicit, so only this provider receives it.
        intent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(), MonthCalendarWidget.class));
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    private void updateScheduleAppWidget() {
        Intent updateIntent = new Intent(ACTION_UPDATE);
        updateIntent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(), MonthCalendarWidget.class));
        BaseApplication.getInstance().sendBroadcast(updateIntent);
    }

    /**
     * Returns without a request when logged out; on success a non-empty "customValue" is cached,
     * and the next broadcast's onReceive parses and applies it.
     */
    private void loadUserAppWidgetTheme() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        Map<String, Object> requestParamsMap = new HashMap<>();
        requestParamsMap.put("customType", "myMonthComponentTheme");
        HttpUtils.createRetrofit(mContext,AppWidgetApi.class).loadCustomGet(GsonUtils.createJsonRequestBody(requestParamsMap))
                .subscribe(new BaseSubscriber<BaseResult<Map<String,String>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String,String>> baseResult) {
                        if (baseResult.isSuccessful() && baseResult.isResultNoEmpty()) {
                            String themeJson = baseResult.getData().get("customValue");
                            if (!TextUtils.isEmpty(themeJson)) {
                                UserInfoPref.getInstance().putCalendarAppWidgetThemesStr(themeJson);
                            }
                        }
                    }
                });
    }

    /**
     * Returns the live static list, not a copy, so later clears and rebuilds are visible through
     * the returned reference.
     */
    public static List<MothCalendarWidgetBean> getCurLisViewData() {
        return  listData;
    }
}
