package com.calvovo.lib_qccommon.perf;

import android.content.Context;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.PreferenceOpenHelper;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Accessors over the preferences of PreferenceOpenHelper, one fixed or composed key per setting.
 * Each getter's default applies only while its key has never been stored. The music setters return
 * this so calls can be chained; the other setters return nothing.
 */
public class UserInfoPref extends PreferenceOpenHelper {

    //音乐 相关信息的key值
    public UserInfoPref putMedicineMusic(String music) {
        putString("MUSIC_KEY_MEDICINE", music);
        return this;
    }

    // 默认使用本地提示音
    public String getWaterMusic() {
        // The fallback bean is built and serialized on every call, even when a stored value exists
        // and is returned. It is a local sound of type "1" whose title comes from a string
        // resource.
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        // The stored JSON string is returned as-is. Only the fallback is generated here, so its
        // shape must stay readable by whatever parses stored values.
        return getString("MUSIC_KEY_WATER", GsonUtils.getInstance().getGson().toJson(bean));
    }

    public UserInfoPref putWaterMusic(String music) {
        putString("MUSIC_KEY_WATER", music);
        return this;
    }

    /**
     * Returns an empty modifiable map when nothing is stored yet, so callers need no null check
     * for that case. Otherwise the stored JSON is parsed as url to Boolean.
     */
    public Map<String,Boolean> getAppUpdateShowDialogMap() {
        String content = getAppUpdateShowDialog();
        Map<String,Boolean> map = null;
        // TextUtils.isEmpty treats both null and "" as absent, so either one yields the empty map.
        if (TextUtils.isEmpty(content)){
           map = new HashMap<>();
        }else {
             Type type = new TypeToken<HashMap<String, Boolean>>(){}.getType();
             map =   GsonUtils.getInstance().getGson().fromJson(content, type);
        }
        return map;
    }

    /**
     * Read-modify-write of the whole JSON map. Two callers running this at once can each load the
     * old map, and the later write drops the other's url.
     */
    public void putAppUpdateShowDialog(Context context,String url) {
        String content = getAppUpdateShowDialog();
        Map<String,Boolean> map = null;
        if (TextUtils.isEmpty(content)){
            //存个空对象
            map = new HashMap<>();
        }else {
            Type type = new TypeToken<HashMap<String, Boolean>>(){}.getType();
            map =   GsonUtils.getInstance().getGson().fromJson(content, type);
        }
        // The url is the map key, so repeating a url overwrites its entry and does not add a
        // second one. This class only ever stores true.
        map.put(url,true);
        putString("key_app_update_show_dialog", GsonUtils.getInstance().getGson().toJson(map));
    }

    /**
     * 获取 首次是否进入生日界面 弹出一次性重要日期弹窗
     */
    public boolean getImporantDialogCanShow() {
        // One-shot read. The first call on a fresh install returns true and every later call
        // returns false, until setImportDialogCanShow(true) re-arms it. Calling this only to
        // inspect the flag consumes it.
        boolean state = getBoolean("KEY_BIRTHDAY_IMPORTANT_CAN_SHOW", true);
        // The flag is cleared even when it was already false, so this runs on every call, not just
        // the first.
        putBoolean("KEY_BIRTHDAY_IMPORTANT_CAN_SHOW", false);
        return state;
    }

    public void setImportDialogCanShow(boolean state){
        putBoolean("KEY_BIRTHDAY_IMPORTANT_CAN_SHOW", state);
    }

    public boolean getMemoryGuideHasShow() {
        return getBoolean("KEY_MEMORY_GUIDE_HAS_SHOWN", false);
    }

    public void putMemoryGuideHasShow(boolean state) {
        putBoolean("KEY_MEMORY_GUIDE_HAS_SHOWN", state);
    }


    /**
     * 记录闹钟定时的时间戳
     *
     * @param timeMillis
     */
    public void putSleepStartTime(String timeMillis) {
        putString("sleep_start_time", timeMillis);
    }

    public String getSleepStartTime() {
        return getString("sleep_start_time","");
    }

    public void putSleepMusicPlayTime(int time) {
        putInt("SLEEPING_MUSCI_PLAY_TIME", time);
    }

    /**
     * 默认不限时播放。
     */
    public int getSleepingMusicPlayTime() {
        // Any stored value replaces 999, including 0.
        return getInt("SLEEPING_MUSCI_PLAY_TIME", 999);
    }

    public boolean getFirstEnterAccount() {
        return getBoolean("KEY_FIRST_ENTER_ACCOUNT", false);
    }

    public void putFirstEnterAccount(boolean enter) {
        putBoolean("KEY_FIRST_ENTER_ACCOUNT", enter);
    }



    public boolean getBillSortTipVisible() {
        return getBoolean("KEY_FIRST_SORT_ACCOUNT_BOOK", false);
    }

    public void putBillSortTipVisible(boolean visible) {
        putBoolean("KEY_FIRST_SORT_ACCOUNT_BOOK", visible);
    }



    public boolean getTakeMedicineGuide() {
        return getBoolean("KEY_TAKE_MEDICINE_GUIDE", false);
    }

    public void putTakeMedicineGuide(boolean guide) {
        putBoolean("KEY_TAKE_MEDICINE_GUIDE", guide);
    }

    public boolean getDutyGuide() {
        return getBoolean("DUTY_GUIDE", false);
    }

    public void putDutyGuide(boolean has) {
        putBoolean("DUTY_GUIDE", has);
    }

    //晚一点提醒的时间
    public int getLaterRemindSleepTime() {
        return getInt("KEY_CLOCK_LATER_REMIND_SLEEP", 5);
    }

    public void putLaterRemindSleepTime(int sleepLaterTime) {
        putInt("KEY_CLOCK_LATER_REMIND_SLEEP", sleepLaterTime);
    }

    //早起晚一点提醒的时间
    public int getLaterRemindGetUpTime() {
        return getInt("KEY_CLOCK_LATER_REMIND_GETUP", 5);
    }

    public void putLaterRemindGetUpTime(int getUpLaterTime) {
        putInt("KEY_CLOCK_LATER_REMIND_GETUP", getUpLaterTime);
    }

    /**
     * 获取当前提醒、用户点击晚一点的次数
     */
    public int getLaterGetUpCount() {
        // Both snooze counters start at 5 when unset, not at 0.
        return getInt("KEY_CLOCK_LATER_COUNT_GETUP", 5);
    }

    /**
     * 更改当前提醒、用户点击晚一点的次数
     *
     * @param count
     */
    public void putLaterGetUpCount(int count) {
        putInt("KEY_CLOCK_LATER_COUNT_GETUP", count);
    }


    /**
     * 获取当前提醒、用户点击晚一点的次数
     */
    public int getLaterSleepCount() {
        return getInt("KEY_CLOCK_LATER_COUNT_SLEEP", 5);
    }

    /**
     * 更改当前提醒、用户点击晚一点的次数
     * @param count
     */
    public void putLaterSleepCount(int count) {
        putInt("KEY_CLOCK_LATER_COUNT_SLEEP", count);
    }

    public void putCurrentWeek(int current) {
        putInt("key_current_week", current);
    }

    public int getCurrentWeek() {
        // Weeks start at 1 when nothing is stored.
        return getInt("key_current_week", 1);
    }



    public int getClockViewDayWakeUp() {
        return getInt("key_clock_view_day_get_up", 7);
    }

    public void putClockViewDayWakeUp(int day) {
        putInt("key_clock_view_day_get_up", day);
    }

    public int getClockViewDaySleep() {
        return getInt("key_clock_view_day_sleep", 7);
    }

    public void putClockViewDaySleep(int day) {
        putInt("key_clock_view_day_sleep", day);
    }



    public String getLifeDayData() {
        return getString("KEY_LIFE_DAY_DATA", "");
    }

    public void putLifeDayData(String data) {
        putString("KEY_LIFE_DAY_DATA", data);
    }



    /**
     * 记录当前用户是否Init到数据库
     */
    public boolean getIsDrinkWaterInit() {
        return getBoolean("KEY_DRINK_WATER_IS_INIT", false);
    }

    public void putIsDrinkWaterInit(boolean isInit) {
        putBoolean("KEY_DRINK_WATER_IS_INIT", isInit);
    }


    /**
     * 首页引导缓存
     */
    public boolean getHomeGuideSHow() {
        return getBoolean("HOME_GUIDE_SHOW", false);
    }

    public void putHomeGuideSHow(boolean state) {
        putBoolean("HOME_GUIDE_SHOW", state);
    }

    /**
     * 主页计时结束是否需要隐藏
     */
    public boolean getCountDownFinishHide() {
        // Defaults to true, so the countdown is hidden on finish unless it has been turned off.
        return getBoolean("COUNTDOWN_FINISH_HIDE", true);
    }

    public void putCountDownFinishHide(boolean state) {
        putBoolean("COUNTDOWN_FINISH_HIDE", state);
    }

    /**
     * 记录用于提示今日饮水情况Tips列表
     */
    public String getDrinkWaterTipsList() {
        // Unlike most string getters here, this one defaults to null, not "", so callers must
        // handle null.
        return getString("KEY_DRINK_WATER_TIPS_LIST_v2", null);
    }

    public void putDrinkWaterTipsList(String drinkWaterTipsList) {
        putString("KEY_DRINK_WATER_TIPS_LIST_v2", drinkWaterTipsList);
    }


    //穿搭引导
    public boolean getDressGuide() {
        return getBoolean("GUIDE_KEY_DRESS", false);
    }

    public void putDressGuide(boolean state) {
        putBoolean("GUIDE_KEY_DRESS", state);
    }

    //首页穿搭引导
    public boolean getHomeDressGuide() {
        return getBoolean("DRESS_HOME_GUIDE_SHOW", false);
    }

    public void putHomeDressGuide(boolean state) {
        putBoolean("DRESS_HOME_GUIDE_SHOW", state);
    }


    //首次添加可互换折叠
    public boolean getDutyFirstAddChange() {
        return getBoolean("DUTY_FIRST_ADD_CHANGE_DUTY", true);
    }

    public void putDutyFirstAddChange(boolean alwaysShow) {
        putBoolean("DUTY_FIRST_ADD_CHANGE_DUTY", alwaysShow);
    }

    //未来信引导弹窗缓存
    public boolean getMyTargetFutureLetterGuideShow() {
        return getBoolean("MY_TARGET_FUTURE_LETTER_GUIDE", true);
    }

    public void putMyTargetFutureLetterGuideShow(boolean show) {
        putBoolean("MY_TARGET_FUTURE_LETTER_GUIDE", show);
    }


    //新建日程子弹窗不在重复提醒
    public boolean getRepeatNoticeDIalogShow() {
        return getBoolean("REPEAT_NOTICE_DIALOG_SHOW", true);
    }

    public void putRepeatNoticeDIalogShow(boolean show) {
        putBoolean("REPEAT_NOTICE_DIALOG_SHOW", show);
    }

    //日程模块是否展示过了
    public boolean getScheduleModuleShow(String module) {
        // The module string is appended as-is. A null module becomes the literal suffix "null", so
        // all null modules share one flag.
        return getBoolean("SCHEDULE_MODULE_IN_"+module, false);
    }

    public void putScheduleModuleShow(boolean show, String module) {
        putBoolean("SCHEDULE_MODULE_IN_" + module, show);
    }


    //周视图月视图保存的功能
    public void putWeekMonthAppletList(String data) {
        putString("week_month_appletlist", data);
    }

    public String getWeekMonthAppletList() {
        // The default enables applets 1, 2 and 10, each with reminded false and state true. Once
        // anything is stored, this default is never seen again.
        return getString("week_month_appletlist", "[{\"appletId\":1,\"reminded\":false,\"state\":true},{\"appletId\":2,\"reminded\":false,\"state\":true},{\"appletId\":10,\"reminded\":false,\"state\":true}]");
    }


    //保存食物身体大小数据
    public void putFoodWeightCacheList(String data) {
        putString("FOOD_WEIGHT_CACHE_NUM", data);
    }

    public String getFoodWeightCacheList() {
        return getString("FOOD_WEIGHT_CACHE_NUM", "");
    }


    //饮食首页一周总结
    public void putDaySummuryFold(String res) {
        putString("DAY_SUMARY_FOLDER", res);
    }

    public String getDaySummuryFold() {
        return getString("DAY_SUMARY_FOLDER", "");
    }

    //日视图是否展示已完成
    public void putShowCompleteInDayView(boolean res) {
        putBoolean("SHOW_COMPLETE_IN_DAY_VIEW", res);
    }

    public boolean getShowCompleteInDayView() {
        return getBoolean("SHOW_COMPLETE_IN_DAY_VIEW", true);
    }

    //现在拖动日程表，更新二级菜单入口的提醒弹窗
    public void putShowTableDialog(boolean res) {
        putBoolean("KEY_TABLE_DIALOG_NOTICE", res);
    }

    public boolean getShowTableDialog() {
        return getBoolean("KEY_TABLE_DIALOG_NOTICE", true);
    }


    //sgx记录当前的导入数据时间
    public void putSgxImportDataTime(long res) {
        putLong("KEY_SGX_IMPORT_DATA_TIME", res);
    }

    public long getSgxImportDataTime() {
        return getLong("KEY_SGX_IMPORT_DATA_TIME", 0);
    }


    //周视图是否展示已完成
    public void putShowCompleteInWeekView(boolean res) {
        putBoolean("SHOW_COMPLETE_IN_WEEK_VIEW", res);
    }

    public boolean getShowCompleteInWeekView() {
        return getBoolean("SHOW_COMPLETE_IN_WEEK_VIEW", true);
    }

    //月视图是否展示已完成
    public void putShowCompleteInMonthView(boolean res) {
        putBoolean("SHOW_COMPLETE_IN_MONTH_VIEW", res);
    }

    public boolean getShowCompleteInMonthView() {
        return getBoolean("SHOW_COMPLETE_IN_MONTH_VIEW", true);
    }

    //年视图是否展示已完成
    public void putShowCompleteInYearView(boolean res) {
        putBoolean("SHOW_COMPLETE_IN_YEAR_VIEW", res);
    }

    public boolean getShowCompleteInYearView() {
        return getBoolean("SHOW_COMPLETE_IN_YEAR_VIEW", true);
    }


    //桌面日程小组件展示默认的数量
    public void putScheduleAllWidgetShowCount(int type, int num) {
        putInt("SCHEDULE_ALL_WIDGET_SHOW_COUNT" + type, num);
    }

    public int getScheduleAllWidgetShowCount(int type) {
        // Defaults to 5 for types 49, 50 and 55, and 8 for any other type. Integer.parseInt("55")
        // is just 55. Each type gets its own key, so type 49 reads
        // "SCHEDULE_ALL_WIDGET_SHOW_COUNT49".
        return getInt("SCHEDULE_ALL_WIDGET_SHOW_COUNT" + type, type == 49 || type == 50 ||
                type == Integer.parseInt("55") ? 5 : 8);
    }



    //保存用户自定义的目标背景
    public int getTargetBgIndex() {
        return getInt("TARGET_BG_INDEX", 0);
    }

    public void putTargetBgIndex(int idx) {
        putInt("TARGET_BG_INDEX", idx);
    }


    // 保存日记本受记图书标题位置
    public int getDiaryCollectionIndex() {
        return getInt("KEY_DIARY_COLLECTION_POSITION", 0);
    }

    public void putDiaryCollectionIndex(int index) {
        putInt("KEY_DIARY_COLLECTION_POSITION", index);
    }

    public void putFoucesTimeLong(int time){
        putInt("FOUCES_TIME", time);
    }
    public int getFoucesTimeLong(){
        // Returns -1 until a value is stored. The countdown, tomato and lock durations default to
        // 25, 25 and 10 instead.
        return getInt("FOUCES_TIME", -1);
    }

    public void putFoucesTimeLongCountDown(int time){
        putInt("FOUCES_TIME_COUNTDOWN", time);
    }
    public int getFoucesTimeLongCountDown(){
        return getInt("FOUCES_TIME_COUNTDOWN", 25);
    }

    public void putFoucesTimeLongTomoto(int time){
        putInt("FOUCES_TIME_TOMOTO", time);
    }
    public int getFoucesTimeLongTomoto(){
        return getInt("FOUCES_TIME_TOMOTO", 25);
    }

    public void putFoucesTimeLongLock(int time){
        putInt("FOUCES_TIME_LOCK", time);
    }
    public int getFoucesTimeLongLock(){
        return getInt("FOUCES_TIME_LOCK", 10);
    }

    public void putFoucesType(int time){
        putInt("FOUCES_TYPE", time);
    }

    public int getFoucesType(){
        return getInt("FOUCES_TYPE", 1);
    }

    public void putFoucesIntervalLong(int time){
        putInt("FOUCES_INTERVAL_TIME", time);
    }
    public int getFoucesIntervalLong(){
        return getInt("FOUCES_INTERVAL_TIME", 0);
    }



    public boolean getDayNewsFinishState(String date){
        // One key per date string. Callers must pass the same date format for reads and writes, or
        // the flag will not be found.
        return getBoolean("TODAY_DAY_NEWS" + date, false);
    }
    public void putDayNewsFinishState(String date, boolean finish){
        putBoolean("TODAY_DAY_NEWS" + date, finish);
    }

    //水滴 本轮水滴是否还需要展示
    public boolean getDrinkWaterDropClicked() {
        return getBoolean("DRINK_WATER_DROP_CLICKED", false);
    }

    public void putDrinkWaterDropClicked(boolean state) {
        putBoolean("DRINK_WATER_DROP_CLICKED", state);
    }



    //保存快捷应用管理引导弹窗是否展示过了
    public boolean getFastApplicationNotice() {
        return getBoolean("FAST_APPLICATION_MANAGER_NOTICE", false);
    }

    public void putFastApplicationNotice(boolean state) {
        putBoolean("FAST_APPLICATION_MANAGER_NOTICE", state);
    }


    /**
     * Returns 0 when no start time has been stored.
     */
    public Long getUserStartAppTime() {
        return getLong("KEY_USER_START_APP_TIME", 0);
    }

    public void putUserStartAppTime(Long currentTime) {
        // The Long is unboxed for storage, so passing null throws NullPointerException.
        putLong("KEY_USER_START_APP_TIME", currentTime);
    }


    public boolean getIsNewUser() {
        return getBoolean("KEY_IS_NEW_USER", true);
    }

    public void putIsNewUser(boolean isNew) {
        putBoolean("KEY_IS_NEW_USER", isNew);
    }


    /**
     * Keyed per uid, so each user keeps a separate cache. The same applies to the important-day
     * and private-pass caches below.
     */
    public String getHomeWidgetCache(String uid){
        return getString("KEY_HOME_WIDGET_CACHE"+uid,"");
    }

    public void putHomeWidgetCache(String uid,String json){
        putString("KEY_HOME_WIDGET_CACHE"+uid,json);
    }


    //重要日期用于保存所有关系
    public void putAllBirthdayRelation(String json){
        putString("KEY_BIRTHDAY_ALL_RELATION",json);
    }
    public String getAllBirthdayRelation(){
        return getString("KEY_BIRTHDAY_ALL_RELATION","");
    }



    //习惯引导弹窗是否展示
    public void putHabitGuideShow(boolean state) {
        putBoolean("KEY_HABIT_GUIDE_SHOW", state);
    }

    public boolean getHabitGuideShow() {
        return getBoolean("KEY_HABIT_GUIDE_SHOW", false);
    }


    //重要日期用于保存记录选择的类型
    public void putImportantDaySelectedType(String selectedType){
        putString("KEY_IMPORTANT_DAY_SELECTED_TYPE",selectedType);
    }
    public String getImportantDaySelectedType(){
        // Defaults to the type string "55", the same value that gets the smaller widget count
        // above.
        return getString("KEY_IMPORTANT_DAY_SELECTED_TYPE","55");
    }


    //重要日期用于保存记录列表的时候布局状态
    public boolean getIsImportantDayListViewByAppId(String appId) {
        return getBoolean("KEY_IMPORTANT_DAY_IS_LIST_VIEW_" + appId, true);
    }

    public void putIsImportantDayListViewByAppId(String appId, boolean isListView) {
        putBoolean("KEY_IMPORTANT_DAY_IS_LIST_VIEW_" + appId, isListView);
    }


    //桌面是否可以拖拽
    public void putMyDayIsDragSort(boolean state) {
        putBoolean("key_myday_can_drag", state);
    }

    public boolean getMyDayCanDragSort() {
        return getBoolean("key_myday_can_drag", false);
    }

    //全部记录中是否可以拖拽排序
    @Deprecated
    public void putAllRecordIsDragSort(boolean state) {
        putBoolean("key_record_all_can_drag", state);
    }
    @Deprecated
    public boolean getAllRecordIsDragSort() {
        return getBoolean("key_record_all_can_drag", true);
    }




    //全部记录中是拖拽排序、四象限排序、还是默认
    public void putAllRecordSortType(int state) {
        putInt("key_record_all_sort_type", state);
    }
    public int getAllRecordSortType() {
        // With no stored sort type, the default comes from the older drag flag: true gives 1 and
        // false gives 0. That flag itself defaults to true, so a user with neither key stored gets
        // 1.
        return getInt("key_record_all_sort_type", getAllRecordIsDragSort()?1:0);
    }



    //主页记录中展示的内容
    public void putMainRecordShow(String state) {
        putString("key_record_main_show", state);
    }

    public String getMainRecordShow() {
        return getString("key_record_main_show", "");
    }



    //日程中重要日设置是否发出提醒声音
    public boolean getImportantDaySoundEnable() {
        return getBoolean("KEY_IMPORTANT_DAY_ENABLE_SOUND", true);
    }

    public void putImportantDaySoundEnable(boolean state) {
        putBoolean("KEY_IMPORTANT_DAY_ENABLE_SOUND", state);
    }

    //全部记录中隐藏才是记录的名额
    public void putHomeViewIsShowAllApp(boolean state) {
        putBoolean("KEY_HOME_VIEW_IS_SHOW_ALL_APP", state);
    }

    public boolean getHomeViewIsShowAllApp() {
        return getBoolean("KEY_HOME_VIEW_IS_SHOW_ALL_APP", true);
    }



    //全部记录中是否展示未完成
    public void putUnFinishTipsShow(boolean state) {
        putBoolean("key_record_unfinish_tips_show", state);
    }

    public boolean getUnFinishTipsShow() {
        return getBoolean("key_record_unfinish_tips_show", true);
    }


    //全部记录中是否展示停用
    public void putStopTipsShow(boolean state) {
        putBoolean("key_record_stop_tips_show", state);
    }

    public boolean getStopTipsShow() {
        return getBoolean("key_record_stop_tips_show", true);
    }


    //全部记录中是否展示四象限顶部筛选
    public void putQuadrantFilter(String state) {
        putString("key_quadrant_filter_show", state);
    }

    public String getQuadrantFilter() {
        return getString("key_quadrant_filter_show", "");
    }


    public void putDailyLoadingType(int state) {
        putInt("KEY_DAILY_LOADING_TYPE", state);
    }

    public int getDailyLoadingType() {
        return getInt("KEY_DAILY_LOADING_TYPE", 2);
    }

    /**
     * Keeps a JSON set of days as yyyyMMdd strings. Adding the same day more than once still
     * leaves a single entry.
     */
    public void putDailyLoadingDayOnceDateCache(DateTime time){
        String content = getDailyLoadingDayOnceDateCache();
        HashSet<String> dates = null;
        // Empty or missing content starts a new set. A parse that yields null also falls through
        // to the new set below.
        if (!TextUtils.isEmpty(content)){
            dates = (HashSet<String>) GsonUtils.getInstance().fromJson(content, new TypeToken<HashSet<String>>(){}.getType());
        }
        if (dates == null){
            dates = new HashSet<>();
        }
        // The day is formatted in the DateTime's own zone, so one instant can map to different
        // days depending on the zone it carries.
        dates.add(time.toString("yyyyMMdd"));
        putString("KEY_DAILY_LOADING_DAY_ONCE_DATE_CACHE", GsonUtils.getInstance().toJson(dates));
    }
    public String getDailyLoadingDayOnceDateCache(){
        return getString("KEY_DAILY_LOADING_DAY_ONCE_DATE_CACHE", "");
    }


    public void putNeedShowDailyLoadingCollectTip(boolean state) {
        putBoolean("KEY_DAILY_LOADING_COLLECT_TIP", state);
    }

    public boolean getNeedShowDailyLoadingCollectTip() {
        return getBoolean("KEY_DAILY_LOADING_COLLECT_TIP", true);
    }

    public void putDailyLoadingCache(String json){
        putString("KEY_DAILY_LOADING_CACHE", json);
    }

    public String getDailyLoadingCache(){
        return getString("KEY_DAILY_LOADING_CACHE","");
    }

    public void putAddImportCache(String jsonData,String uid){
        putString("KEY_ADD_IMPORTANT_DAY_CACHE_"+uid,jsonData);
    }

    public String getAddImportCache(String uid){
        return getString("KEY_ADD_IMPORTANT_DAY_CACHE_"+uid,"");
    }




    public void putPrivatePassEnterCache(boolean jsonData,String uid){
        putBoolean("KEY_PRIVATE_PASS_ENTER_KEY_"+uid,jsonData);
    }

    public boolean getPrivatePassEnterCache(String uid){
        return getBoolean("KEY_PRIVATE_PASS_ENTER_KEY_"+uid,false);
    }



    /**
     * One float key per addTime string, so repeated calls with the same addTime overwrite the
     * earlier value.
     */
    public void putFoodBodyAddSize(float data, String addTime){
        putFloat("KEY_FOOD_BODY_ADD_SIZE_"+addTime,data);
    }




}
