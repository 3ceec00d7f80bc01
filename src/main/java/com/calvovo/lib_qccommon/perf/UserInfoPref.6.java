package com.calvovo.lib_qccommon.perf;

import android.text.TextUtils;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.PreferenceOpenHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Typed accessors over one preference store. Each getter passes the value returned when nothing
 * has been saved yet, and the key literal is what identifies the stored value. Changing a literal
 * leaves values saved under the old key unreachable, and this includes irregular spellings such as
 * KEY_WEIIXN_OPEN_NOTIFICATION or key_subtitle_classift. A getter and its setter must keep using
 * the same literal.
 */
public class UserInfoPref extends PreferenceOpenHelper {

    /**
     * 健康饮食--身体测量--添加身高体重
     *
     * @param healthDataBodyType 身体数据类型
     * @return 未保存时为 -1
     */
    public float getFoodBodyAddSize(String healthDataBodyType) {
        // -1 means nothing was saved for this type and must not be read as a size. The type is
        // appended to the key, so each body data type keeps its own value. For example, a type of
        // "weight" is stored under KEY_FOOD_BODY_ADD_SIZE_weight. A null type becomes the suffix
        // "null" through string concatenation.
        float defaultFoodBodySize = -1;
        return getFloat("KEY_FOOD_BODY_ADD_SIZE_" + healthDataBodyType, defaultFoodBodySize);
    }

    /**
     * 不显示通知提示
     *
     * @param isHide
     */
    public void putHideNotification(boolean isHide) {
        putBoolean("key_is_hide_notification", isHide);
    }

    /**
     * 不显示通知提示
     *
     * @return 默认是false
     */
    public boolean isHideNotification() {
        return getBoolean("key_is_hide_notification", false);
    }

    public boolean getHabitHideFinish() {
        return getBoolean("KEY_HABIT_HIDE_FINISH", false);
    }

    public void putHabitHideFinish(boolean hideFinish) {
        putBoolean("KEY_HABIT_HIDE_FINISH", hideFinish);
    }


    /**
     * This defaults to true, so the guide counts as pending until false is stored. The other guide
     * flags that default to true follow the same rule.
     */
    public boolean isShowPostDayGuide() {
        return getBoolean("key_postday_guide", true);
    }

    public void setPostDayGuideShow(boolean isShow) {
        putBoolean("key_postday_guide", isShow);
    }

    public boolean isFourMobileIntroduceSHow() {
        return getBoolean("KEY_FOUR_MOBILE_NOTIFACATION_SHOW", false);
    }

    public void setFourMobileIntroduceShow(boolean isShow) {
        putBoolean("KEY_FOUR_MOBILE_NOTIFACATION_SHOW", isShow);
    }

    public void putImportantDayListData(String importantDayListData) {
        putString("KEY_IMPORTANT_DAY_LIST_DATA", importantDayListData);
    }

    public String getImportantDayListData() {
        return getString("KEY_IMPORTANT_DAY_LIST_DATA", "");
    }

    public void putDrinkWaterHomeWidgetCacheClassifyId(String classifyId) {
        putString("KEY_DRINK_WATER_HOME_WIDGET_CACHE_CLASSIFY_ID", classifyId);
    }

    public String getDrinkWaterHomeWidgetCacheClassifyId() {
        return getString("KEY_DRINK_WATER_HOME_WIDGET_CACHE_CLASSIFY_ID", "");
    }

    public void putKEY_BOOK_MARK_DATA(String json) {
        putString("KEY_BOOK_MARK_DATA", json);
    }

    public String getKEY_BOOK_MARK_DATA() {
        return getString("KEY_BOOK_MARK_DATA", "");
    }

    public void putNeedDrinkWaterRecordGuide(boolean need) {
        putBoolean("KEY_DRINK_WATER_RECORD_GUIDE", need);
    }

    public boolean getNeedDrinkWaterRecordGuide() {
        return getBoolean("KEY_DRINK_WATER_RECORD_GUIDE", true);
    }

    public void putNeedImportantDayGuide(boolean need) {
        putBoolean("KEY_IMPORTANT_DAY_GUIDE", need);
    }

    public boolean getNeedImportantDayGuide() {
        return getBoolean("KEY_IMPORTANT_DAY_GUIDE", true);
    }

    public boolean getNeedSGXMoreApplicationGuide() {
        return getBoolean("KEY_SGX_MORE_APPLICATION_GUIDE", true);
    }

    public void putNeedSGXMoreApplicationGuide(boolean show) {
        putBoolean("KEY_SGX_MORE_APPLICATION_GUIDE", show);
    }


    /**
     * The float and pull show types are two independent flags with different defaults: false here
     * and true for pull. Nothing in this class keeps exactly one of them selected.
     */
    public boolean getIsApplicationShowTypeFloatSelected() {
        return getBoolean("KEY_APPLICATION_SHOW_TYPE_FLOAT", false);
    }

    public void putIsApplicationShowTypeFloatSelected(boolean isSelected) {
        putBoolean("KEY_APPLICATION_SHOW_TYPE_FLOAT", isSelected);
    }

    public boolean getIsApplicationShowTypePullSelected() {
        return getBoolean("KEY_APPLICATION_SHOW_TYPE_PULL", true);
    }

    public void putIsApplicationShowTypePullSelected(boolean isSelected) {
        putBoolean("KEY_APPLICATION_SHOW_TYPE_PULL", isSelected);
    }

    public boolean getNeedShowHomeAppViewGuide() {
        return getBoolean("KEY_HOME_APP_VIEW_GUIDE", true);
    }

    public void putNeedShowHomeAppViewGuide(boolean show) {
        putBoolean("KEY_HOME_APP_VIEW_GUIDE", show);
    }

    public boolean getNeedShowHomeViewGuide() {
        return getBoolean("KEY_HOME_VIEW_GUIDE", true);
    }

    public void putNeedShowHomeViewGuide(boolean show) {
        putBoolean("KEY_HOME_VIEW_GUIDE", show);
    }

    public boolean getAddScheduleSettingRingShow() {
        return getBoolean("KEY_ADD_SCHEDULE_SETTING_RING", false);
    }

    public void putAddScheduleSettingRingShow(boolean addScheduleSettingRingShow) {
        putBoolean("KEY_ADD_SCHEDULE_SETTING_RING", addScheduleSettingRingShow);
    }


    public boolean getActivitypushRemindSend() {
        return getBoolean("KEY_ACTIVITY_PUSH_REMIND", false);
    }

    public void putActivitypushRemindSend(boolean getActivitypushRemindSend) {
        putBoolean("KEY_ACTIVITY_PUSH_REMIND", getActivitypushRemindSend);
    }

    public boolean getWeixinNotification() {
        return getBoolean("KEY_WEIIXN_OPEN_NOTIFICATION", false);
    }

    public void putWeixinNotification(boolean weixinNotification) {
        putBoolean("KEY_WEIIXN_OPEN_NOTIFICATION", weixinNotification);
    }

    /**
     * 是否首次展示习惯目标完成弹窗
     *
     * @return true  展示
     */
    public boolean isFirstShowHabitTargetFinishDialog() {
        return getBoolean("first_show_habit_target_finish_dialog", true);
    }

    /**
     * This returns the result of putBoolean, unlike most setters here, which discard it.
     */
    public boolean setIsFirstShowHabitTargetFinishDialog(boolean show) {
        return putBoolean("first_show_habit_target_finish_dialog", show);
    }

    public boolean isFirstShowReadNoteNotice() {
        return getBoolean("first_show_read_note_notice", true);
    }

    public boolean setIsFirstShowReadNoteNotice(boolean show) {
        return putBoolean("first_show_read_note_notice", show);
    }

    public void putMemorandumMainShowType(int selClassify) {
        putInt("memorial_main_view_show_type", selClassify);
    }

    public int getMemorandumMainShowType() {
        // An unsaved show type reads as 0.
        return this.getInt("memorial_main_view_show_type", 0);
    }

    public boolean getDrinkWaterRingEnable() {
        return getBoolean("KEY_DRINK_WATER_RING_ENABLE", true);
    }

    public void putDrinkWaterRingEnable(boolean putDrinkWaterRingEnable) {
        putBoolean("KEY_DRINK_WATER_RING_ENABLE", putDrinkWaterRingEnable);
    }

    public String getDrinkWaterRing() {
        return getString("KEY_DRINK_WATER_RING", "");
    }

    public void putDrinkWaterRing(String ring) {
        putString("KEY_DRINK_WATER_RING", ring);
    }

    public void putDrinkWaterNeedLongPressGuide(boolean need) {
        this.putBoolean("KEY_DRINK_WATER_LONG_PRESS_GUIDE", need);
    }

    public boolean getDrinkWaterNeedLongPressGuide() {
        return this.getBoolean("KEY_DRINK_WATER_LONG_PRESS_GUIDE", true);
    }

    public void putThirdMobileShowRing(boolean thirdMobileShowRing) {
        putBoolean("KEY_THIRD_MOBILE_SHOW_RING", thirdMobileShowRing);
    }

    public boolean getThirdMobileShowRing() {
        return getBoolean("KEY_THIRD_MOBILE_SHOW_RING", true);
    }

    public void putScheduleIntroduceDialogShow(boolean scheduleIntroduceDialogShow) {
        putBoolean("KEY_SCHEDULE_INTRODUCE_DIALOG_SHOW", scheduleIntroduceDialogShow);
    }

    public boolean getScheduleIntroduceDialogShow() {
        return getBoolean("KEY_SCHEDULE_INTRODUCE_DIALOG_SHOW", false);
    }

    /**
     * One refresh time is kept per widget type. For example, widgetType "list" writes
     * key_appwidget_refresh_time_list. The getter returns "" for a type that was never written.
     */
    public void putAppWidgetRefreshTime(String widgetType, String param1) {
        putString("key_appwidget_refresh_time_" + widgetType, param1);
    }

    public String getAppWidgetRefreshTime(String widgetType) {
        return getString("key_appwidget_refresh_time_" + widgetType, "");
    }

    public void putRecordConfigClassify(String recordConfigClassify) {
        putString("key_record_default_config_classify", recordConfigClassify);
    }

    public String getRecordConfigClassify() {
        // With no saved value, this returns the string "-1", not an empty string. Callers compare
        // against that text.
        return getString("key_record_default_config_classify", "-1");
    }

    public void putRecordConfigImportance(String recordConfigImportance) {
        putString("key_record_default_config_importance", recordConfigImportance);
    }

    public String getRecordConfigImportance() {
        // As with the classify config, an unsaved importance reads as the string "-1".
        return getString("key_record_default_config_importance", "-1");
    }

    public void putRecordConfigAutoPostponed(boolean recordConfigAutoPostponed) {
        putBoolean("key_record_default_config_isAutoPostponed", recordConfigAutoPostponed);
    }

    public boolean getRecordConfigAutoPostponed() {
        return getBoolean("key_record_default_config_isAutoPostponed", false);
    }

    public boolean getIsNeedShowImportantDayTypeGuideDialog() {
        return getBoolean("KEY_IMPORTANT_DAY_TYPE_GUIDE", true);
    }

    public void putIsNeedShowImportantDayTypeGuideDialog(boolean isNeedShowImportantDayTypeGuideDialog) {
        putBoolean("KEY_IMPORTANT_DAY_TYPE_GUIDE", isNeedShowImportantDayTypeGuideDialog);
    }

    public boolean getFoucesFullScreenNotice() {
        return getBoolean("KEY_FOUCES_FULL_SCREEN_NOTICE", false);
    }

    public void putFoucesFullScreenNotice(boolean focusFullScreenNotice) {
        putBoolean("KEY_FOUCES_FULL_SCREEN_NOTICE", focusFullScreenNotice);
    }

    public void putDiaryShowType(String diaryShowType) {
        putString("KEY_DIARY_SHOW_TYPE", diaryShowType);
    }

    public String getDiaryShowType() {
        // An unsaved diary show type reads as "list".
        return getString("KEY_DIARY_SHOW_TYPE", "list");
    }

    public boolean isFirstAddDiary() {
        return getBoolean("diary_first_add", true);
    }

    public void setFirstAddDiary(boolean readSuggestionForCreate) {
        putBoolean("diary_first_add", readSuggestionForCreate);
    }

    public void putSuggestionHotKey(int suggestionHotKey) {
        putInt("KEY_SUGGESTION_HOT_KEY", suggestionHotKey);
    }

    public int getSuggestionHotKey() {
        // With no saved value, the hot key reads as 1, not 0.
        return getInt("KEY_SUGGESTION_HOT_KEY", 1);
    }

    public void putNeedShowSuggestionGuide(boolean showSuggestionGuide) {
        putBoolean("KEY_SUGGESTION_GUIDE", showSuggestionGuide);
    }

    public boolean getNeedShowSuggestionGuide() {
        return getBoolean("KEY_SUGGESTION_GUIDE", true);
    }

    public void putSuggestionInput(String suggestionInput) {
        putString("KEY_SUGGESTION_CACHE_INPUT", suggestionInput);
    }

    public String getSuggestionInput() {
        return getString("KEY_SUGGESTION_CACHE_INPUT", "");
    }

    public void putFoucesTomotoSet(String tomotoSet) {
        putString("KEY_FOCUS_TOMOTO_SET", tomotoSet);
    }

    public String getFoucesTomotoSet() {
        return getString("KEY_FOCUS_TOMOTO_SET", "");
    }

    public void putFoucesCache(String foucesCacheData) {
        putString("KEY_FOUCES_CACHE", foucesCacheData);
    }

    public String getFoucesCache() {
        return getString("KEY_FOUCES_CACHE", "");
    }

    public boolean getIsScheduleDeleteLineEnable() {
        return getBoolean("KEY_SCHEDULE_DELETE_LINE_ENABLE", false);
    }

    public void putIsScheduleDeleteLineEnable(boolean isScheduleDeleteLineEnable) {
        putBoolean("KEY_SCHEDULE_DELETE_LINE_ENABLE", isScheduleDeleteLineEnable);
    }
    /**
     * 获取是否显示子任务
     */
    public static boolean isShowScheduleTask() {
        // Unlike the other accessors, this one is static and goes through getInstance(). The key
        // keeps its trailing underscore, and the setter below must match it.
        return getInstance().getBoolean("show_child_task_", false);
    }

    /**
     * 设置子任务展示
     *
     * @param showChildTask 是否展示
     */
    public static void putIsShowScheduleTask(boolean showChildTask) {
        getInstance().putBoolean("show_child_task_", showChildTask);
    }

    public void setSubTitleImportanceShow(boolean isShow) {
        this.putBoolean("key_subtitle_importance", isShow);
    }

    public boolean isSubTitleImportanceShow() {
        return this.getBoolean("key_subtitle_importance", true);
    }

    public void setSubTitleClassify(boolean isShow) {
        this.putBoolean("key_subtitle_classift", isShow);
    }

    public boolean isSubTitleClassifyShow() {
        return this.getBoolean("key_subtitle_classift", true);
    }

    public void setSubTitleDetail(boolean isShow) {
        this.putBoolean("key_subtitle_detail", isShow);
    }

    public boolean isSubTitleDetailShow() {
        return this.getBoolean("key_subtitle_detail", true);
    }

    public void putDailySummaryFastOpAdd(boolean add) {
        putBoolean("KEY_DAILY_SUMMARY_FAST_OP_ADD", add);
    }

    public boolean getDailySummaryFastOpAdd() {
        return getBoolean("KEY_DAILY_SUMMARY_FAST_OP_ADD", true);
    }

    public void putDailySummaryFastOpRecord(boolean record) {
        putBoolean("KEY_DAILY_SUMMARY_FAST_OP_RECORD", record);
    }

    public boolean getDailySummaryFastOpRecord() {
        return getBoolean("KEY_DAILY_SUMMARY_FAST_OP_RECORD", true);
    }

    public void putDailySummaryFastOpTakePic(boolean takePic) {
        putBoolean("KEY_DAILY_SUMMARY_FAST_OP_TAKE_PIC", takePic);
    }

    public boolean getDailySummaryFastOpTakePic() {
        return getBoolean("KEY_DAILY_SUMMARY_FAST_OP_TAKE_PIC", true);
    }

    /**
     * 保存专注白名单
     */
    public void putFocusWhiteList(List<String> whiteList) {
        // The list is stored as a JSON string under the same key that getFocusWhiteList parses
        // back.
        putString("key_focus_white_list", GsonUtils.getInstance().toJson(whiteList));
    }

    /**
     * Returns the focus whitelist with this app's own package always present. A missing or empty
     * saved string gives a new list holding only that package. A saved list that lacks the package
     * gets it appended at the end, so the saved order of the other entries is kept. The added
     * entry is only in the returned list; nothing is written back here.
     */
    public List<String> getFocusWhiteList() {
        String list = getString("key_focus_white_list", "");
        if (TextUtils.isEmpty(list)) {
            ArrayList<String> strings = new ArrayList<>();
            strings.add(BaseApplication.getInstance().getPackageName());
            return strings;
        } else {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> fromList = GsonUtils.getInstance().fromJson(list, type);
            // A parse result that is null or has no entries falls back to the same single
            // own-package list as an empty saved string.
            if (fromList == null || fromList.size() == 0) {
                fromList = new ArrayList<>();
                fromList.add(BaseApplication.getInstance().getPackageName());
            }else {
                // contains is an exact string match, so the own package is added only when that
                // identical name is absent, and a duplicate is never added.
                if(!fromList.contains(BaseApplication.getInstance().getPackageName())){
                    fromList.add(BaseApplication.getInstance().getPackageName());
                }
            }
            return fromList;
        }
    }

    //是否显示专注首次锁屏提示,为false不在显示
    public boolean showFocusLockPhoneGuide() {
        return getBoolean("key_focus_lock_guide", true);
    }

    public void putFocusLockPhoneGuide(boolean showGuide) {
        putBoolean("key_focus_lock_guide", showGuide);
    }

    /**
     * Title bar JSON is kept per widget under KEY_APPWIDGET_TITLEBAR_ plus the widget string. The
     * getter must be given the same string the setter used.
     */
    public void putAppwidgetTitleBarJson(String widget,String jsonData) {
        putString("KEY_APPWIDGET_TITLEBAR_" + widget,jsonData);
    }

    public String getAppwidgetTitleBarJson(String widget ) {
        return getString("KEY_APPWIDGET_TITLEBAR_" + widget, "");
    }


    public String getDailyLoadingContentType() {
        // With no saved value, this returns the literal "DEFAULT".
        return getString("KEY_DAILY_LOADING_CONTENT_TYPE", "DEFAULT");
    }

    public void putDailyLoadingContentType(String dailyLoadingContentType) {
        putString("KEY_DAILY_LOADING_CONTENT_TYPE", dailyLoadingContentType);
    }

    //专注是否打开严格模式
    public void putFocusStrict(boolean strict) {
        // This value is only consulted by isFocusStrictOpen while KEY_FOCUS_MULTI is false.
        putBoolean("key_focus_open_strict", strict);
    }

    public boolean getBillShowMoney() {
        return getBoolean("KEY_BILL_SHOW_MONEY", true);
    }

    public void putBillShowMoney(boolean billShowMoney) {
        putBoolean("KEY_BILL_SHOW_MONEY", billShowMoney);
    }

    public boolean getBillWalletShowMore() {
        return getBoolean("KEY_BILL_WALLET_SHOW_MORE", true);
    }

    public void putBillWalletShowMore(boolean billWalletShowMore) {
        putBoolean("KEY_BILL_WALLET_SHOW_MORE", billWalletShowMore);
    }

    public boolean getBillWalletShowUsermoney() {
        return getBoolean("KEY_BILL_WALLET_SHOW_USER_MONEY", false);
    }

    public void putBillWalletShowUsermoney(boolean billWalletShowUsermoney) {
        putBoolean("KEY_BILL_WALLET_SHOW_USER_MONEY", billWalletShowUsermoney);
    }

    public boolean getFoucesFloatShow() {
        return getBoolean("KEY_FOCUES_FLOAT_SHOW", false);
    }

    public void putFoucesFloatShow(boolean show) {
        putBoolean("KEY_FOCUES_FLOAT_SHOW", show);
    }

    public String getBillStatisticsWeekSwitch() {
        return getString("KEY_BILL_STATISTICS_LINE_WEEK","");
    }
    public void putBillStatisticsWeekSwitch(String billStatisticsWeekSwitch) {
        putString("KEY_BILL_STATISTICS_LINE_WEEK", billStatisticsWeekSwitch);
    }

    public String getBillStatisticsMonthSwitch() {
        return getString("KEY_BILL_STATISTICS_LINE_MONTH","");
    }
    public void putBillStatisticsMonthSwitch(String billStatisticsMonthSwitch) {
        putString("KEY_BILL_STATISTICS_LINE_MONTH", billStatisticsMonthSwitch);
    }

    public String getBillStatisticsYearSwitch() {
        return getString("KEY_BILL_STATISTICS_LINE_YEAR","");
    }
    public void putBillStatisticsYearSwitch(String billStatisticsYearSwitch) {
        putString("KEY_BILL_STATISTICS_LINE_YEAR", billStatisticsYearSwitch);
    }

    public String getBillStatisticsAllSwitch() {
        return getString("KEY_BILL_STATISTICS_LINE_ALL","");
    }
    public void putBillStatisticsAllSwitch(String billStatisticsAllSwitch) {
        putString("KEY_BILL_STATISTICS_LINE_ALL", billStatisticsAllSwitch);
    }

    /**
     * Strict mode is read from one of two keys. When KEY_FOCUS_MULTI is true the answer comes from
     * KEY_FOCUS_MULTI_STRICT. Otherwise it comes from key_focus_open_strict, the key
     * putFocusStrict writes. Both fall back to false.
     */
    public boolean isFocusStrictOpen(){
        boolean focusMultiSelect =getBoolean("KEY_FOCUS_MULTI", false);
        if(focusMultiSelect){
            return  getBoolean("KEY_FOCUS_MULTI_STRICT", false);
        }
        return getBoolean("key_focus_open_strict",false);
    }

    public void putBillBorrowFilterType(String type) {
        putString("KEY_BILL_BORROW_FILTER_TYPE", type);
    }

    public String getBillBorrowFilterType() {
        // An unsaved borrow filter reads as "all", and so does the loan filter below.
        return getString("KEY_BILL_BORROW_FILTER_TYPE", "all");
    }

    public void putBillLoanFilterType(String type) {
        putString("KEY_BILL_LOAN_FILTER_TYPE", type);
    }

    public String getBillLoanFilterType() {
        return getString("KEY_BILL_LOAN_FILTER_TYPE", "all");
    }

    public String getHomeWidgetListCache() {
        return getString("KEY_HOME_WIDGET_LIST_CACHE", "");
    }

    public void putHomeWidgetListCache(String widgetListCache) {
        putString("KEY_HOME_WIDGET_LIST_CACHE", widgetListCache);
    }

    /**
     * 写入日记贴图保存数据
     * @param data 缓存json 数据
     */
    public void putDiaryStickerList(String data) {
        putString("key_diary_sticker_list", data);
    }

    public String  getDiaryStickerListJson(){
        return getString("key_diary_sticker_list", "");
    }

    public void putBillStatisticsType(String billStatisticsType) {
        putString("KEY_BILL_STATISTICS_TYPE", billStatisticsType);
    }

    public String getBillStatisticsType() {
        // With no saved value, statistics open on "TYPE_CLASSIFY".
        return getString("KEY_BILL_STATISTICS_TYPE", "TYPE_CLASSIFY");
    }

    /**
     * The data type is remembered per date string, so every distinct date value adds its own key.
     * For example, "2" and "02" would be separate entries. The caller's defaultIndex applies to
     * any date not yet saved.
     */
    public void putBillStatisticsDataType(String date, int dataType) {
        putInt("KEY_BILL_STATISTICS_DATA_TYPE_" + date, dataType);
    }

    public int getBillStatisticsDataType(String date, int defaultIndex) {
        return getInt("KEY_BILL_STATISTICS_DATA_TYPE_" + date, defaultIndex);
    }

    /**
     * Any date without a saved choice reads as "expend".
     */
    public String getBillStatisticsClassifyIncomeOutcomeType(String date) {
        return getString("KEY_BILL_STATISTICS_CLASSIFY_INCOME_OUTCOME_TYPE_" + date, "expend");
    }

    public void putBillStatisticsClassifyIncomeOutcomeType(String date, String dataType) {
        putString("KEY_BILL_STATISTICS_CLASSIFY_INCOME_OUTCOME_TYPE_" + date, dataType);
    }

    public void putAppwidgetGuideShow(boolean guideShow) {
        putBoolean("key_appwidget_guide_show", guideShow);
    }

    public boolean getAppwidgetGuideShow() {
        return getBoolean("key_appwidget_guide_show", false);
    }

    public boolean getCustomAppBgGuideShow() {
        return getBoolean("KEY_CUSTOM_APP_BG_GUIDE", true);
    }

    public void putCustomAppBgGuideShow(boolean guideShow) {
        putBoolean("KEY_CUSTOM_APP_BG_GUIDE", guideShow);
    }

    public boolean getCustomAppThemeGuideShow() {
        return getBoolean("KEY_CUSTOM_APP_THEME_GUIDE", true);
    }

    public void putCustomAppThemeGuideShow(boolean guideShow) {
        putBoolean("KEY_CUSTOM_APP_THEME_GUIDE", guideShow);
    }

    public void putScheduleCHildSort(boolean childSort) {
        putBoolean("KEY_SCHEDULE_CHILD_SORT", childSort);
    }

    public boolean getScheduleCHildSort() {
        return getBoolean("KEY_SCHEDULE_CHILD_SORT", false);
    }

    public void putSmartSwitchButton(boolean isSmartSwitchButton) {
        putBoolean("KEY_MY_SMART_SWITCH_BUTTON", isSmartSwitchButton);
    }

    public boolean getSmartSwitchButton() {
        return getBoolean("KEY_MY_SMART_SWITCH_BUTTON", false);
    }

    public void putReadCacheData(String readCacheData) {
        putString("read_book_cache_data", readCacheData);
    }

    public String getReadCacheData() {
        return getString("read_book_cache_data", "");
    }

    public void putMemorandumSelectedPos(String pos) {
        this.putString("memorandum_selected_pos", pos);
    }

    public String getMemorandumSelectedPos() {
        return getString("memorandum_selected_pos", "");
    }


    //判断专注是否为多选
    public boolean isFocusMultiSelected(){
        // KEY_FOCUS_MULTI_SELECTED is a separate key from the KEY_FOCUS_MULTI that
        // isFocusStrictOpen checks. A value stored under one is not seen through the other.
        return getBooleanValue("KEY_FOCUS_MULTI_SELECTED");
    }
}
