package com.calvovo.lib_qccommon.perf;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.HomeTabBean;
import com.calvovo.lib_qccommon.sort.bean.HomeTabSortBean;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.PreferenceOpenHelper;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Getters and setters for stored user preferences: first-run flags, home and record tab state,
 * red-point and guide flags, floating view position, birthday data, and the
 * per-category music settings.
 */
public class UserInfoPref extends PreferenceOpenHelper {

    public boolean putFirstEnterShowTodayShow(boolean isFirestly) {
        return putBoolean("KEY_FIRST_ENTER_TODAY_SHOW", isFirestly);
    }

    public boolean getFirstEnterShowTodayShow() {
        // This flag defaults to false, while most first-entry flags below default to true, so
        // callers must read its meaning accordingly.
        return getBoolean("KEY_FIRST_ENTER_TODAY_SHOW", false);
    }

    // clock_show拉起服务数据唤醒保存
    public void putClockShowDataWakeup(String date) {
        putString("KEY_CLOCK_SHOW_DATA_WAKEUP", date);
    }

    // clock_show拉起服务数据
    public String getClockShowDataWakeup() {
        // "" is returned until putClockShowDataWakeup stores a value.
        return getString("KEY_CLOCK_SHOW_DATA_WAKEUP", "");
    }

    // clock_show拉起服务数据休眠保存
    public void putClockShowDataSleep(String date) {
        putString("KEY_CLOCK_SHOW_DATA_SLEEP", date);
    }

    // clock_show拉起服务数据
    public String getClockShowDataSleep() {
        // "" is returned until putClockShowDataSleep stores a value.
        return getString("KEY_CLOCK_SHOW_DATA_SLEEP", "");
    }

    // 用来标记第一进入编辑任务页面是否显示引导页
    public boolean getFirstEnterEditDaySchedule() {
        return getBoolean("KEY_FIRST_ENTER_EDIT_DAY_SCHEDULE", false);
    }

    public boolean putFirstEnterEditDaySchedule(boolean isFirst) {
        return putBoolean("KEY_FIRST_ENTER_EDIT_DAY_SCHEDULE", isFirst);
    }

    // 用来标记第一进入周视图引导页
    public boolean getFirstEnterWeekView() {
        // Defaults to true, so the guide counts as not yet shown until false is stored.
        return getBoolean("KEY_FIRST_ENTER_WEEK_VIEW", true);
    }

    public boolean putFirstEnterWeekView(boolean isFirst) {
        return putBoolean("KEY_FIRST_ENTER_WEEK_VIEW", isFirst);
    }

    // 标记第一次进入四象限的小卡
    public boolean getFirstFourView() {
        return getBoolean("KEY_FIRST_FOUR_VIEW", true);
    }

    public boolean putFirstFourView(boolean isFirst) {
        return putBoolean("KEY_FIRST_FOUR_VIEW", isFirst);
    }

    public boolean getFirstFourSingleView() {
        return getBoolean("KEY_FIRST_FOUR_SINGLE_VIEW", true);
    }

    public boolean putFirstFourSingleView(boolean isFirst) {
        return putBoolean("KEY_FIRST_FOUR_SINGLE_VIEW", isFirst);
    }

    public boolean getFirstEnterHome() {
        // The key literal must stay exactly as written, or flags already saved on devices are no
        // longer read.
        return getBoolean("KEY_FIRST_ENTER_HONE", true);
    }

    public boolean putFirstEnterHome(boolean isFirst) {
        return putBoolean("KEY_FIRST_ENTER_HONE", isFirst);
    }

    public boolean getFirstRecordGuide() {
        return getBoolean("KEY_FIRST_RECORD_GUIDE", true);
    }

    public boolean putFirstRecordGuide(boolean isFirst) {
        return putBoolean("KEY_FIRST_RECORD_GUIDE", isFirst);
    }

    // 主页面的type和其他页面type
    public void putMainPageType(int position) {
        putInt("KEY_MAIN_PAGE_TYPE", position);
    }

    public int getMainPageType() {
        // 111 is returned until a value is stored, not 0 like the other page indexes.
        return getInt("KEY_MAIN_PAGE_TYPE", 111);
    }
    // 主页面 index
    public void putMainPageIndex(int position) {
        putInt("KEY_MAIN_PAGE_INDEX", position);
    }

    public int getMainPageIndex() {
        return getInt("KEY_MAIN_PAGE_INDEX", 0);
    }

    // 主页面头部 四象限index
    public void putMainTopPageIndex(int position) {
        putInt("KEY_MAIN_TOP_PAGE_INDEX", position);
    }

    public int getMainTopPageIndex() {
        return getInt("KEY_MAIN_TOP_PAGE_INDEX", 0);
    }

    // 记录模块中打开时的主页index
    public void putRecordMainIndex(int position) {
        putInt("KEY_RECORD_MAIN_PAGE_INDEX", position);
    }

    public int getRecordMainIndex() {
        return getInt("KEY_RECORD_MAIN_PAGE_INDEX", 0);
    }

    public void putRecordFourViewIsShow(boolean isShow) {
        putBoolean("KEY_FOUR_VIEW_IS_SHOW", isShow);
    }

    // 记录模块四象限是否已打开
    public boolean getRecordFourViewIsShow() {
        // Defaults to false until putRecordFourViewIsShow stores true.
        return getBoolean("KEY_FOUR_VIEW_IS_SHOW", false);
    }

    // 记录模块 抽屉四象限是否已打开 小组件弹窗是否打开
    public void putMyAllAppPopupWindowIsShow(boolean isShow) {
        // getMyAllAppPopupWindowIsShow reads this exact key literal, so the two must stay in step.
        putBoolean("KEY_ALL_APP_POPUS_WINDOWS_IS_SHOW", isShow);
    }

    public void putRecordDrawerFourViewIsShow(boolean isShow) {
        putBoolean("KEY_DRAWER_FOUR_VIEW_IS_SHOW", isShow);
    }
    // 记录模块 抽屉四象限 是否已经显示
    public boolean getRecordDrawerFourViewIsShow() {
        // Defaults to false until putRecordDrawerFourViewIsShow stores true.
        return getBoolean("KEY_DRAWER_FOUR_VIEW_IS_SHOW", false);
    }
    // 记录模块 全部小组件弹窗是否已经被显示
    public boolean getMyAllAppPopupWindowIsShow() {
        return getBoolean("KEY_ALL_APP_POPUS_WINDOWS_IS_SHOW", false);
    }

    // 用户选择看的天数
    public void putClockViewDay(String date) {
        putString("key_clockview_day", date);
    }

    // 获取用户选择看的天数，默认7天
    public String getClockViewDay() {
        // The day count is stored as a String, so callers parse it. "7" is returned until set.
        return getString("key_clockview_day", "7");
    }

    public int getPushRequestCode() {
        return getInt("KEY_PUSH_REQ_CODE", 0);
    }

    public void setPushRequestCode(int requestCode) {
        putInt("KEY_PUSH_REQ_CODE", requestCode);
    }

    // 存储推送选择的时间的位置
    public int getNotificationPosition() {
        return getInt("key_notification_position", 0);
    }

    public void putNotificationPosition(int position) {
        putInt("key_notification_position", position);
    }

    // 通知栏快捷内容框是否显示
    public boolean getNotificationShow() {
        return getBoolean("KEY_NOTIFICATION_SHOW", false);
    }

    public void putNotificationShow(boolean show) {
        putBoolean("KEY_NOTIFICATION_SHOW", show);
    }

    public boolean getAddFloatviewShow() {
        return getBoolean("KEY_ADD_FLOATVIEW_SHOW", false);
    }

    public void putAddFloatviewShow(boolean show) {
        putBoolean("KEY_ADD_FLOATVIEW_SHOW", show);
    }

    // 记录类型
    public void putRecordType(int recordType) {
        putInt("KEY_RECORD_TYPE", recordType);
    }

    public int getRecordType() {
        // 1 is returned until a record type is saved.
        return getInt("KEY_RECORD_TYPE", 1);
    }


    // 控制记录popupwindow是否显示
    public boolean getRecordShowFinish() {
        return getBoolean("KEY_RECORD_SHOW_FINISH", true);
    }

    public void putRecordShowFinish(boolean show) {
        putBoolean("KEY_RECORD_SHOW_FINISH", show);
    }

    // 顶部tab选择的index
    public void putTopIndex(int topIndex) {
        putInt("KEY_TOP_PAGE_INDEX", topIndex);
    }

    public int getTopIndex() {
        return getInt("KEY_TOP_PAGE_INDEX", 0);
    }

    // 备忘录文件夹id
    public void putMemoFolderId(String folderId) {
        putString("KEY_MEMO_FOLDER_ID", folderId);
    }

    public String getMemoFolderId() {
        // "" is returned when no folder id has been stored.
        return getString("KEY_MEMO_FOLDER_ID", "");
    }

    public void putRecordTab(int tab) {
        putInt("KEY_RECORD_TAB", tab);
    }

    public int getRecordTab() {
        return getInt("KEY_RECORD_TAB", 0);
    }

    public void setRecordSortCache(int tab, String cache) {
        // Each tab has its own key. For example, tab 3 is stored under "KEY_RECORD_SORT_CACHE_3".
        // The setter and getter must build the key the same way or cached sorts are lost.
        String cacheKey = "KEY_RECORD_SORT_CACHE_" + tab;
        putString(cacheKey, cache);
    }

    public String getRecordSortCache(int tab) {
        String cacheKey = "KEY_RECORD_SORT_CACHE_" + tab;
        return getString(cacheKey, "");
    }

    public void putCountDownFilter(String orderTypeCache) {
        putString("KEY_COUNT_DOWN_FILTER_TYPE", orderTypeCache);
    }

    public String getCountDownFilter() {
        // Stored as one comma-separated string. The default is returned as-is until
        // putCountDownFilter writes a value.
        return getString("KEY_COUNT_DOWN_FILTER_TYPE", "1,2,13,4,12,11,9,5");
    }

    // 提醒编辑界面输入框缓存
    public void putRemindListJson(String cache) {
        putString("key_remind_cache", cache);
    }

    public String getRemindListJson() {
        return getString("key_remind_cache", "");
    }

    // 添加界面输入框的缓存
    public void putAddContentCache(String cache) {
        putString("key_add_content_cache", cache);
    }

    public String getAddContentCache() {
        return getString("key_add_content_cache", "");
    }

    // 首页健康信息是否显示
    public void putTodayHealthyShow(String key, boolean isShow) {
        // The key comes from the caller and shares the store with every fixed key in this class,
        // so it must not reuse any of them.
        putBoolean(key, isShow);
    }

    public boolean getTodayHealthyShow(String key) {
        return getBoolean(key, false);
    }

    // 首页健康信息是否显示 总开关
    public void putTodayHealthySwitch(boolean isShow){putBoolean("KEY_TODAY_HEALTHY_SWITCH",isShow);}
    /**
     * The master switch defaults to false and is stored apart from the per-key flags of
     * putTodayHealthyShow.
     */
    public boolean getTodayHealthySwitch() { return getBoolean("KEY_TODAY_HEALTHY_SWITCH",false);}

    /**
     * 默认首页
     */
    public String getInitTabIndex() {
        // Stored as a String. "1" is returned until putInitTabIndex writes a value.
        return getString("KEY_INIT_TAB", "1");
    }

    /**
     * 是否显示底部导航
     */
    public void putBottomTabShow(boolean isShow) {
        putBoolean("KEY_BOTTOM_TAB_SHOW", isShow);
    }

    public boolean getBottomTabShow() {
        // The bottom tab defaults to hidden until putBottomTabShow stores true.
        return getBoolean("KEY_BOTTOM_TAB_SHOW", false);
    }

    public void putInitTabIndex(String index) {
        putString("KEY_INIT_TAB", index);
    }

    // 倒数日引导页是否已经显示
    public boolean getCountdownGuide() {
        return getBoolean("KEY_COUNTDOWN_GUIDE_SHOW", false);
    }

    public void putCountdownGuide(boolean show) {
        putBoolean("KEY_COUNTDOWN_GUIDE_SHOW", show);
    }

    public boolean getFoucesTitleGuide() {
        return getBoolean("key_fouces_title", false);
    }

    public void putFoucesTitleGuide(boolean show) {
        putBoolean("key_fouces_title", show);
    }

    public boolean getFoucesTimeGuide() {
        return getBoolean("key_fouces_time", false);
    }

    public void putFoucesTimeGuide(boolean show) {
        putBoolean("key_fouces_time", show);
    }

    public boolean getFoucesGuideNotNotice() {
        return getBoolean("key_fouces_guilde_not_notice", false);
    }

    public void putFoucesGuideNotNotice(boolean show) {
        putBoolean("key_fouces_guilde_not_notice", show);
    }

    // 首次弹带隐私协议的
    public void putPrivacyDialogShow(String show) {
        putString("KEY_DIALOG_PRIVACY", show);
    }

    public String getIsShowPrivacyDialog() {
        return getString("KEY_DIALOG_PRIVACY", "");
    }

    // 首次弹带隐私协议的
    public void putPrivacyDialogShowV2(int show) {
        // Kept under a separate key from the String-valued KEY_DIALOG_PRIVACY. The two values are
        // independent, and this one reads 0 until set.
        putInt("KEY_DIALOG_PRIVACY_V2", show);
    }

    public int getIsShowPrivacyDialogV2() {
        return getInt("KEY_DIALOG_PRIVACY_V2", 0);
    }

    // 日红点状态
    public boolean getDayRedPointState() {
        // Red points default to true, so they show until a put stores false.
        return getBoolean("KEY_DAY_RED_POINT", true);
    }

    public void putDayRedPointState(boolean show) {
        putBoolean("KEY_DAY_RED_POINT", show);
    }

    // 周红点状态
    public boolean getWeekRedPointState() {
        return getBoolean("KEY_WEEK_RED_POINT", true);
    }

    public void putWeekRedPointState(boolean show) {
        putBoolean("KEY_WEEK_RED_POINT", show);
    }

    // 月红点状态
    public boolean getMonthRedPointState() {
        return getBoolean("KEY_MONTH_RED_POINT", true);
    }

    public void putMonthRedPointState(boolean show) {
        putBoolean("KEY_MONTH_RED_POINT", show);
    }

    // 倒数日红点
    public boolean getCountdownPointState() {
        return getBoolean("KEY_COUNTDOWN_POINT", true);
    }

    public void putCountdownPointState(boolean show) {
        putBoolean("KEY_COUNTDOWN_POINT", show);
    }

    // 添加界面摘要字体大小
    public int getAddSummaryFontSize() {
        // 16 is returned until a size is saved.
        return getInt("KEY_ADD_SUMMARY_FONT_SIZE", 16);
    }

    public void putAddSummaryFontSize(int fontSize) {
        putInt("KEY_ADD_SUMMARY_FONT_SIZE", fontSize);
    }

    // 悬浮按钮 YLocation
    public void putFloatviewYLocation(int yLocation) {
        // 0 is returned for either coordinate until a position is saved.
        putInt("key_floatview_y_location", yLocation);
    }

    public int getFloatViewYLocation() {
        return getInt("key_floatview_y_location", 0);
    }

    // 悬浮按钮 XLocation
    public void putFloatviewXLocation(int xLocation) {
        putInt("key_floatview_x_location", xLocation);
    }

    public int getFloatViewXLocation() {
        return getInt("key_floatview_x_location", 0);
    }

    // 生日弹窗是否已经显示过
    public void putHasShownBirthdayGuide(boolean hasShown) {
        putBoolean("KEY_BIRTHDAY_GUIDE", hasShown);
    }

    public boolean getHasShownBirthdayGuide() {
        return getBoolean("KEY_BIRTHDAY_GUIDE", false);
    }

    // 生日的id列表
    public String getBirthdayIds() {
        // The ids are kept as one string, "" until putBirthdayIds writes a value.
        return getString("KEY_BIRTHDAY_IDS", "");
    }

    public void putBirthdayIds(String ids) {
        putString("KEY_BIRTHDAY_IDS", ids);
    }

    // 应用更新的dialog
    public String getAppUpdateShowDialog() {
        return getString("key_app_update_show_dialog", "");
    }

    // 存储看书的开始时间
    public void putStartReadBookTime(String startTime) {
        // getStartReadBookTime reads this same key literal, so both must change together.
        putString("KYE_TIME_READ_BOOK_START", startTime);
    }

    public String getDressLocationInfo() {
        return getString("LOCATION_INFO_DRESS", "");
    }

    /**
     * Stored under LOCATION_INFO_DRESS, separate from LOCATION_ADCODE written by
     * putLocationAdcodeInfo. Writing one does not update the other.
     */
    public void putDressLocationInfo(String adcode) {
        putString("LOCATION_INFO_DRESS", adcode);
    }

    public String getLocationAdcodeInfo() {
        return getString("LOCATION_ADCODE", "");
    }

    public void putLocationAdcodeInfo(String adcode) {
        putString("LOCATION_ADCODE", adcode);
    }


    public String getStartReadBookTime() {
        return getString("KYE_TIME_READ_BOOK_START", "");
    }

    // 还款方式
    public void putRepaymentType(String type) {
        putString("KEY_REPAYMENT_TYPE", type);
    }

    public String getRepaymentType() {
        return getString("KEY_REPAYMENT_TYPE", "");
    }

    /**
     * 获取Home页面排序，未保存时使用默认排序
     */
    public List<HomeTabSortBean> getHomeTabSortList() {
        String homeSort = getString("KEY_HOME_TAB_SORT2", "");
        // An empty stored string counts as unset. In that case the default list is serialized and
        // then parsed back below, so both paths return a newly built list through the same Gson
        // conversion.
        if (TextUtils.isEmpty(homeSort))
            homeSort = GsonUtils.getInstance().toJson(HomeTabSortBean.getDefault());
        Type type = new TypeToken<List<HomeTabSortBean>>() {
        }.getType();
        return GsonUtils.getInstance().fromJson(homeSort, type);
    }

    public String getHomeTabSortListJson() {
        // Returns the raw stored JSON, or "" when unset. Unlike getHomeTabSortList, it does not
        // fall back to the default order, so callers must handle the empty case.
        String homeSort = getString("KEY_HOME_TAB_SORT2", "");
        return homeSort;
    }

    public void putHomeTabSortList(String sortListJson) {
        putString("KEY_HOME_TAB_SORT2", sortListJson);
    }

    /**
     * 首页的tab，未保存时按应用id取默认值
     */
    public List<HomeTabBean> getHomeTabBeansByAppId(String applicationid) {
        String foldTabJsons = getString("KEY_HOME_TAB2", "");
        // An empty stored value falls back to the per-application default directly, without the
        // JSON round trip used for the sort list. Once tabs are saved, applicationid has no effect
        // on the result.
        if (TextUtils.isEmpty(foldTabJsons)) {
            return HomeTabBean.getDefaultByApplicationId(applicationid);
        }
        Type type = new TypeToken<List<HomeTabBean>>() {
        }.getType();
        return GsonUtils.getInstance().fromJson(foldTabJsons, type);
    }

    public void putHomeTabBeans(String sortListJson) {
        putString("KEY_HOME_TAB2", sortListJson);
    }


    public String getFocusMusic() {
        // Every music getter builds the same default: type "1", the common_default title, local
        // resource "push_notice" and code "individuation_basic". Changing one getter's default
        // without the others makes categories disagree on a fresh install.
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        // The default JSON is used only when MUSIC_KEY_FOCUS has never been written. It is rebuilt
        // on every call, so the resource string lookup runs even when a stored value exists.
        // Callers get a JSON string, not a bean, and must parse it themselves.
        String musicInfo = getString("MUSIC_KEY_FOCUS", GsonUtils.getInstance().getGson().toJson(bean));
        return musicInfo;
    }

    public UserInfoPref putFocusMusic(String musicInfo) {
        // Returns this so several music settings can be chained.
        putString("MUSIC_KEY_FOCUS", musicInfo);
        return this;
    }

    public String getMemorialMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        // Same default as the other music getters, used only when MUSIC_KEY_MEMORIAL is unset.
        String musicInfo = getString("MUSIC_KEY_MEMORIAL", GsonUtils.getInstance().getGson().toJson(bean));
        return musicInfo;
    }

    public UserInfoPref putMemorialMusic(String musicInfo) {
        putString("MUSIC_KEY_MEMORIAL", musicInfo);
        return this;
    }

    public String getBirthdayMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        String musicInfo = getString("MUSIC_KEY_BIRTHDAY", GsonUtils.getInstance().getGson().toJson(bean));
        return musicInfo;
    }

    public UserInfoPref putBirthdayMusic(String musicInfo) {
        putString("MUSIC_KEY_BIRTHDAY", musicInfo);
        return this;
    }

    public String getCountDownMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        String musicInfo = getString("MUSIC_KEY_COUNTDOWN", GsonUtils.getInstance().getGson().toJson(bean));
        return musicInfo;
    }

    public UserInfoPref putCountDownMusic(String musicInfo) {
        putString("MUSIC_KEY_COUNTDOWN", musicInfo);
        return this;
    }

    public String getFestivalMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        String musicInfo = getString("MUSIC_KEY_FESTIVAL", GsonUtils.getInstance().getGson().toJson(bean));
        return musicInfo;
    }

    public UserInfoPref putFestivalMusic(String musicInfo) {
        putString("MUSIC_KEY_FESTIVAL", musicInfo);
        return this;
    }

    public String getHealthMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        String musicInfo = getString("MUSIC_KEY_HEALTH", GsonUtils.getInstance().getGson().toJson(bean));
        return musicInfo;
    }

    public UserInfoPref putHealthMusic(String musicInfo) {
        putString("MUSIC_KEY_HEALTH", musicInfo);
        return this;
    }

    public String getMenseseMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        String musicInfo = getString("MUSIC_KEY_MENSESE", GsonUtils.getInstance().getGson().toJson(bean));
        return musicInfo;
    }

    public UserInfoPref putMenseseMusic(String musicInfo) {
        putString("MUSIC_KEY_MENSESE", musicInfo);
        return this;
    }

    public String getCreditcardMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        String musicInfo = getString("MUSIC_KEY_CREDITCARD", GsonUtils.getInstance().getGson().toJson(bean));
        return musicInfo;
    }

    public UserInfoPref putCreditcardMusic(String musicInfo) {
        putString("MUSIC_KEY_CREDITCARD", musicInfo);
        return this;
    }

    public String getAccountMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        String musicInfo = getString("MUSIC_KEY_ACCOUNT", GsonUtils.getInstance().getGson().toJson(bean));
        return musicInfo;
    }

    public UserInfoPref putAccountMusic(String musicInfo) {
        putString("MUSIC_KEY_ACCOUNT", musicInfo);
        return this;
    }

    public String getUserInfo() {
        // The fallback here is null, not "" as in the other string getters, so callers must
        // null-check before parsing.
        String userInfo = getString("KEY_USER_INFO", null);
        return userInfo;
    }

    public UserInfoPref putUserInfo(String userInfo) {
        putString("KEY_USER_INFO", userInfo);
        return this;
    }

    public String getSyllabusMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        String musicInfo = getString("MUSIC_KEY_SYLLABUS", GsonUtils.getInstance().getGson().toJson(bean));
        return musicInfo;
    }

    public UserInfoPref putSyllabusMusic(String musicInfo) {
        putString("MUSIC_KEY_SYLLABUS", musicInfo);
        return this;
    }

    public String getRecordMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        // Same default as the other music getters, used only when MUSIC_KEY_RECORD is unset.
        String musicInfo = getString("MUSIC_KEY_RECORD", GsonUtils.getInstance().getGson().toJson(bean));
        return musicInfo;
    }

    public UserInfoPref putRecordMusic(String musicInfo) {
        putString("MUSIC_KEY_RECORD", musicInfo);
        return this;
    }

    public String getMedicineMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        String musicInfo = getString("MUSIC_KEY_MEDICINE", GsonUtils.getInstance().getGson().toJson(bean));
        return musicInfo;
    }

}
