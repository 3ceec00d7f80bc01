package com.calvovo.lib_qccommon.perf;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.PreferenceOpenHelper;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Wraps one preference store. Each getter and setter pair must use the identical key string. The
 * getter's second argument is only returned while nothing is stored under that key.
 */
public class UserInfoPref extends PreferenceOpenHelper {

    /**
     * Defaults to true, so callers see the first-init state until something else writes this key.
     */
    public boolean getExportFirstInit() {
        return getBoolean("export_first_init", true);
    }

    /**
     * Shares "week_view_guide" with getWeekViewGuide. The guide shows while the value is true, the
     * default.
     */
    public void putIsShowWeekGuide(boolean isShow) {
        putBoolean("week_view_guide", isShow);
    }

    public boolean getWeekViewGuide() {
        return getBoolean("week_view_guide", true);
    }

    public void putIsShowPlanHelp(boolean isShow) {
        putBoolean("is_show_plan_help", isShow);
    }

    public boolean getShowPlanHelp() {
        return getBoolean("is_show_plan_help",true);
    }
    /**
     * The boolean goes into "guide_schedule_edit" unchanged. An unset key reads back as true.
     */
    public void putGuideScheduleEdit(boolean isFrist) {
        putBoolean("guide_schedule_edit", isFrist);
    }

    public boolean getGuideScheduleEdit() {
        return getBoolean("guide_schedule_edit", true);
    }
    //第一次清除电量提示
    public void putFirstClearTime(boolean isFrist) {
        putBoolean("first_clear_time", isFrist);
    }

    public boolean isFirstClearTime() {
        return getBoolean("first_clear_time", true);
    }

    //月视图引导显示
    public void putMonthViewGuide(boolean isFrist) {
        putBoolean("month_view_guide", isFrist);
    }

    public boolean getMonthViewGuide() {
        return getBoolean("month_view_guide", true);
    }

    /**
     * The stored value and the default are parsed with "yyyyMMdd", the same pattern
     * putMainShowNoticeDate writes. A value in any other shape makes parseDateTime throw
     * IllegalArgumentException. With nothing stored this returns 1 Jan 2019, e.g. "20190101" gives
     * 2019-01-01 at start of day in the default zone.
     */
    public DateTime getMainShowNoticeDate() {
        String showDate = getString("unfinish_Schedule_show_date", "20190101");
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyyMMdd");
        DateTime dateTime = dtf.parseDateTime(showDate);
        return dateTime;
    }

    /**
     * Only the calendar date is kept, so the time of day and the zone of showDate are lost on
     * read-back. A null showDate throws before anything is stored.
     */
    public void putMainShowNoticeDate(DateTime showDate) {
        putString("unfinish_Schedule_show_date", showDate.toString("yyyyMMdd"));
    }

    public boolean isShowIgnoreDialog() {
        return getBoolean("unfinish_show_ignore_dialog", true);
    }

    public void putUnfinishShowIgnoreDialog(boolean isShow) {
        putBoolean("unfinish_show_ignore_dialog", isShow);
    }


    /**
     * With nothing stored the widget position is 2.
     */
    public int getAppwidgetPosition() {
        return getInt("app_widget_position", 2);
    }

    //习惯日历底部显示的标签，0：根据习惯的时间动态展示  1：周视图  2：月视图
    public void putHabitPosition(int positon) {
        putInt("KEY_HABIT_SHOW_CURRENT",positon);
    }

    /**
     * With nothing stored this returns 0, the first mode listed above.
     */
    public int getHabitPosition() {
        return getInt("KEY_HABIT_SHOW_CURRENT",0);
    }

    public void putAppwidgetPosition(int position) {
        putInt("app_widget_position", position);
    }

    public void putTodayAppWidgetTime(String datetime) {
        putString("today_app_widget_time", datetime);
    }

    /**
     * Returns the string exactly as putTodayAppWidgetTime stored it. No parsing happens here.
     */
    public String getTodayAppWidgetTime() {
        return getString("today_app_widget_time", "");
    }

    public void putAppWidgetThemesListStr(String list) {
        putString("appwidget_theme_list", list);
    }

    public String getAppWidgetThemesListStr() {
        return getString("appwidget_theme_list", "");
    }



    //日历主题
    public void putUserAppWidgetThemesStr(String list) {
        putString("appwidget_user_theme", list);
    }

    /**
     * Each widget theme is kept as a raw JSON string. The literal default is returned only while
     * the key is unset, and stored values are never merged with it. A theme missing a field
     * therefore stays missing.
     */
    public String getUserAppWidgetThemesStr() {
        return getString("appwidget_user_theme", "{\"bgcolor\": \"#000000\",\"networkErrorColor\": \"#99FFFFFF\",\"textcolor\": \"#ffffff\",\"textcolor_gray\": \"#99FFFFFF\",\"themeId\": \"25\",\"transparency\": \"50\",\"pageSizeColor\": \"#FFFFFF\",\"selectTextColor\":\"#29FFFFFF\"}");
    }
    //万年历的主题
    public void putPerpetualAppWidgetThemesStr(String list) {
        putString("APP_WIDGET_PERPETUAL_CALENDER_THEME", list);
    }
    /**
     * This default lists "textcolor" twice. Which value a reader keeps depends on the JSON parser
     * used.
     */
    public String getPerpetualAppWidgetThemesStr() {
        return getString("APP_WIDGET_PERPETUAL_CALENDER_THEME", "{\"bgcolor\": \"#000000\",\"networkErrorColor\": \"#99FFFFFF\",\"textcolor\": \"#ffffff\",\"textcolor_gray\": \"#66FFFFFF\",\"textcolor\": \"#FFFFFF\",\"selectTextColor\": \"#FF000000\", \"selectBgColor\": \"#FFFFFF\",\"themeId\": \"25\",\"transparency\": \"50\",\"pageSizeColor\": \"#FFFFFF\"}");
    }

    //倒计日主题
    public void putImportantDayAppWidgetThemesStr(String list) {
        putString("APP_WIDGET_IMPORTANT_DAY_THEME", list);
    }

    public String getImportantDayAppWidgetThemesStr() {
        return getString("APP_WIDGET_IMPORTANT_DAY_THEME", "{\"bgcolor\": \"#000000\",\"networkErrorColor\": \"#99FFFFFF\",\"textcolor\": \"#ffffff\",\"textcolor_gray\": \"#99FFFFFF\",\"themeId\": \"25\",\"transparency\": \"50\",\"pageSizeColor\": \"#FFFFFF\",\"selectTextColor\":\"#29FFFFFF\"}");
    }

    public void putTodoUserAppWidgetThemesStr(String list) {
        putString("appwidget_todo_user_theme", list);
    }

    //月视图主题
    public String getMonthWidgetThemesStr() {
        return getString("appwidget_moth_theme", "{\"bgcolor\": \"#000000\",\"networkErrorColor\": \"#99FFFFFF\",\"textcolor\": \"#ffffff\",\"textcolor_gray\": \"#99FFFFFF\",\"themeId\": \"25\",\"transparency\": \"50\",\"pageSizeColor\": \"#FFFFFF\",\"selectTextColor\":\"#29FFFFFF\"}");
    }

    public void putMonthAppWidgetThemesStr(String list) {
        putString("appwidget_moth_theme", list);
    }

    /**
     * This default holds only five fields, fewer than the other theme defaults.
     */
    public String getTodoUserAppWidgetThemesStr() {
        return getString("appwidget_todo_user_theme", "{\"themeId\":\"25\",\"transparency\":\"50\",\"textcolor\":\"#ffffff\",\"bgcolor\":\"#000000\",\"titleBarColor\":\"#00000000\"}");
    }
    public void putCountDownUserAppWidgetThemesStr(String list) {
        putString("appwidget_countdown_user_theme", list);
    }

    public String getCountDownUserAppWidgetThemesStr() {
        return getString("appwidget_countdown_user_theme", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#29FFFFFF\",\"countdownNumberColor\":\"#FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }
    public void putEveryThingUserAppWidgetThemesStr(String list) {
        putString("appwidget_everything_user_theme", list);
    }

    public String getEveryThingUserAppWidgetThemesStr() {
        return getString("appwidget_everything_user_theme", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }
    public void putCalendarAppWidgetThemesStr(String list) {
        putString("appwidget_calendar_user_theme", list);
    }

    public void putHabitAppWidgetThemesStr(String list) {
        putString("appwidget_habit_theme", list);
    }

    public void putWeatherAppWidgetThemesStr(String list) {
        putString("appwidget_weather_theme", list);
    }


    public String getCalendarAppWidgetThemesStr() {
        return getString("appwidget_calendar_user_theme", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }

    public String getHabitAppWidgetThemesStr() {
        return getString("appwidget_habit_theme", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }

    public String getWeatherAppWidgetThemesStr() {
        return getString("appwidget_weather_theme", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }



    public void putDrinkWaterAppWidgetThemesStr(String list) {
        putString("APP_WIDGET_DRINK_WATER_THEME", list);
    }

    public String getDrinkWaterAppWidgetThemesStr() {
        return getString("APP_WIDGET_DRINK_WATER_THEME", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }
    public void putClassScheduleAppWidgetThemesStr(String list) {
        putString("APP_WIDGET_CLASS_SCHEDULE_THEME", list);
    }

    public String getClassScheduleAppWidgetThemesStr() {
        return getString("APP_WIDGET_CLASS_SCHEDULE_THEME", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }

    public void putKeepAccountAppWidgetThemesStr(String list) {
        putString("APP_WIDGET_KEEP_ACCOUNT_THEME", list);
    }

    public void putKeepAccountSimpleAppWidgetThemesStr(String list) {
        putString("APP_WIDGET_KEEP_ACCOUNT_SIMPLE_THEME", list);
    }

    public void putMyTargetAppWidgetThemesStr(String list) {
        putString("APP_WIDGET_MY_TARGET_THEME", list);
    }

    public String getKeepAccountAppWidgetThemesStr() {
        return getString("APP_WIDGET_KEEP_ACCOUNT_THEME", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }

    public String getKeepAccountSimpleAppWidgetThemesStr() {
        return getString("APP_WIDGET_KEEP_ACCOUNT_SIMPLE_THEME", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }

    public String getMyTargetAppWidgetThemesStr() {
        return getString("APP_WIDGET_MY_TARGET_THEME", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }
    /**
     * Unlike the other theme defaults, this one uses "#232323" as its background.
     */
    public String getFoucesAppWidgetThemesStr() {
        return getString("APP_WIDGET_FOUCES_THEME", "{\"bgcolor\": \"#232323\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }

    public void putFoucesAppWidgetThemesStr(String list) {
        putString("APP_WIDGET_FOUCES_THEME", list);
    }

    public void putDailySummaryListAppWidgetThemesStr(String list) {
        putString("APP_WIDGET_DAILY_SUMMARY_LIST_THEME", list);
    }

    public String getDailySummaryListAppWidgetThemesStr() {
        return getString("APP_WIDGET_DAILY_SUMMARY_LIST_THEME", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }

    public void putDailySummaryGridAppWidgetThemesStr(String list) {
        putString("APP_WIDGET_DAILY_SUMMARY_GRID_THEME", list);
    }

    public String getDailySummaryGridAppWidgetThemesStr() {
        return getString("APP_WIDGET_DAILY_SUMMARY_GRID_THEME", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }

    public void putQuadrantAppWidgetThemesStr(String list) {
        putString("APP_WIDGET_QUADRANT_THEME", list);
    }

    public String getQuadrantAppWidgetThemesStr() {
        return getString("APP_WIDGET_QUADRANT_THEME", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }

    public String getHealthAppWidgetThemesStr() {
        return getString("APP_WIDGET_HEALTH_THEME", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }

    public void putHealthAppWidgetThemesStr(String list) {
        putString("APP_WIDGET_HEALTH_THEME", list);
    }

    /**
     * A fresh default bean is built and serialised with Gson on every call, even when a value is
     * already stored. Its title comes from a string resource, so the default JSON follows the
     * current app language.
     */
    public String getToSleepingSelelctMusic() {
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.common_default));
        foucesRingBean.setLocalUrlResource("ring_weac_alarm_clock_default");
        foucesRingBean.setCode("individuation_basic");
        return getString("sleeping_clock_ring", GsonUtils.getInstance().getGson().toJson(foucesRingBean));
    }

    /**
     * Returns this so several ring setters can be chained.
     */
    public UserInfoPref putToSleepingSelectMusic(String ring) {
        putString("sleeping_clock_ring", ring);
        return this;
    }

    public String getGetUpSelelctMusic() {
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.common_default));
        foucesRingBean.setLocalUrlResource("ring_weac_alarm_clock_default");
        foucesRingBean.setCode("individuation_basic");
        return getString("getup_clock_ring", GsonUtils.getInstance().getGson().toJson(foucesRingBean));
    }

    public UserInfoPref putGetUpSelectMusic(String ring) {
        putString("getup_clock_ring", ring);
        return this;
    }

    /**
     * Every date string gets its own key, e.g. "20240101" reads
     * "custom_getup_clock_ring_20240101". A null date is concatenated as the text "null". Each key
     * falls back to the default bean on its own.
     */
    public String getGetUpCustomSelelctMusic(String date) {
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.common_default));
        foucesRingBean.setLocalUrlResource("ring_weac_alarm_clock_default");
        foucesRingBean.setCode("individuation_basic");
        return getString("custom_getup_clock_ring_"+date, GsonUtils.getInstance().getGson().toJson(foucesRingBean));
    }

    /**
     * The date must be formatted exactly as in getGetUpCustomSelelctMusic, or the read falls back
     * to the default.
     */
    public UserInfoPref putGetUpCustomSelectMusic(String date,String ring) {
        putString("custom_getup_clock_ring_"+date, ring);
        return this;
    }



    /**
     * Unlike the other ring getters, this one has no default bean, so an unset key yields the
     * empty literal.
     */
    public String getSleepingMusic() {
        return getString("sleeping_music_ring", "");
    }

    public UserInfoPref putSleepingMusic(String ring) {
        putString("sleeping_music_ring", ring);
        return this;
    }


    public String getReadMusic() {
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.common_default));
        foucesRingBean.setLocalUrlResource("push_notice");
        foucesRingBean.setCode("individuation_basic");
        return getString("READ_MUSIC_RING", GsonUtils.getInstance().getGson().toJson(foucesRingBean));
    }

    public UserInfoPref putReadMusic(String ring) {
        putString("READ_MUSIC_RING", ring);
        return this;
    }
    /**
     * The default here is the "blue_sky" ring rather than the "individuation_basic" default used
     * by the other read ring.
     */
    public String getReadMusic2() {
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.common_blue_sky));
        foucesRingBean.setCode("blue_sky");
        foucesRingBean.setLocalUrlResource("blue_sky");
        return getString("READ_MUSIC_RING2", GsonUtils.getInstance().getGson().toJson(foucesRingBean));
    }

    public UserInfoPref putReadMusic2(String ring) {
        putString("READ_MUSIC_RING2", ring);
        return this;
    }
    /**
     * The summary argument does not take part in the key. All callers share "OTHER_MUSIC_RING".
     */
    public String getOtherMusic(String summary) {
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.common_default));
        foucesRingBean.setLocalUrlResource("push_notice");
        foucesRingBean.setCode("individuation_basic");
        return getString("OTHER_MUSIC_RING", GsonUtils.getInstance().getGson().toJson(foucesRingBean));
    }

    /**
     * The key is "UNITIVE_RING", the same key putUnitiveMusic writes, even though the method name
     * is spelled differently.
     */
    public String getUnitiverMusic() {
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.common_default));
        foucesRingBean.setLocalUrlResource("push_notice");
        foucesRingBean.setCode("individuation_basic");
        return getString("UNITIVE_RING", GsonUtils.getInstance().getGson().toJson(foucesRingBean));
    }

    /**
     * Writes "OTHER_MUSIC_RING" only. The summary argument has no effect on the stored value.
     */
    public UserInfoPref putOtherMusic(String ring, String summary) {
        putString("OTHER_MUSIC_RING", ring);
        return this;
    }

    public UserInfoPref putUnitiveMusic(String ring) {
        putString("UNITIVE_RING", ring);
        return this;
    }
    public void putTodoSortData(String sortDate) {
        putString("todo_sort_data", sortDate);
    }

    public String getTodoSortData() {
        return getString("todo_sort_data", "");
    }

    public void putTodoSortRequestData(String requestData) {
        putString("todo_sort_request_data", requestData);
    }

    public String getTodoSortRequestData() {
        return getString("todo_sort_request_data", "");
    }

    //是否默认预览纪念日
    public boolean isPreviewMemorial() {
        return getBoolean("is_preview_memorial", true);
    }

    /**
     * Passes on whatever putBoolean returns for this write.
     */
    public boolean putPreviewMemorial(boolean is) {
        return putBoolean("is_preview_memorial", is);
    }

    //是否开启日视图显示月视图的按钮
    public boolean putDayMonthShowSwitch(boolean flag) {
        return putBoolean("KEY_DAY_MONTH_SHOW_SWITCH", flag);
    }

    /**
     * Defaults to false, the only boolean flag here that starts off.
     */
    public boolean getDayMonthShowSwitch() {
        return getBoolean("KEY_DAY_MONTH_SHOW_SWITCH",false);
    }
}
