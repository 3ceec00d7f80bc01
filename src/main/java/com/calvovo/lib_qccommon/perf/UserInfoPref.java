/*
 * Stores the app's settings and per-user state as typed key/value pairs through the
 * PreferenceOpenHelper base, with a getter and a putter for each setting so callers use named
 * methods instead of raw key strings. Most callers go through one lazily created instance bound to
 * the preference file named "user", while getAgreementSP keeps a separate cached instance for the
 * agreement file and getInstance(String) opens any other file without caching it. Each getter
 * supplies the fallback used when its key is unset, several build that fallback from a
 * Gson-serialized bean or embedded JSON, and a few decode stored JSON into lists, maps or beans.
 * clearUserInfo resets the login-bound values by writing explicit values rather than deleting
 * keys, and the nested Keys interface gathers key strings as constants.
 */
package com.calvovo.lib_qccommon.perf;

import android.content.Context;
import android.content.SharedPreferences;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.adapter.HomeLittleProgramAdapter;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.PreferenceOpenHelper;
import com.calvovo.module_schedule.bean.edit.FoucesRingBean;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import android.text.TextUtils;
import com.calvovo.lib_qccommon.model.AheaderOffset;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.List;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import com.calvovo.lib_qccommon.model.HomeTabBean;
import com.calvovo.lib_qccommon.sort.bean.HomeTabSortBean;
import java.util.HashSet;
import java.util.ArrayList;
import com.calvovo.lib_qccommon.model.AppletStyle;
import com.calvovo.lib_qccommon.model.FocusTimingLockBean;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.TimezoneBean;
import java.util.UUID;

/**
 * Desc：用户信息
 */
public class UserInfoPref extends PreferenceOpenHelper {
    /**
     * Key for putImportAccoutLearnUrl and getImportAccoutLearnUrl; the getter falls back to an
     * empty string when nothing has been stored.
     */
    private static final String KEY_IMPORT_ACCOUT_LEARN_URL = "import_accout_learn_url";
    /**
     * Name of the separate preference file handed out by getAgreementSP; the same string is that
     * instance's key in caches.
     */
    private static final String agreementName = "sp_agreement";
    /**
     * Shared instance for the "user" file, created by whichever no-name getInstance overload runs
     * first; both overloads are static synchronized, so they lock the same class object and cannot
     * both create it.
     */
    private static UserInfoPref mUserPref;
    private static Context context;

    public static void init(Context context) {
        UserInfoPref.context = context;
    }

    /**
     * Private so instances come only from the static factories; name selects which preference file
     * the base helper opens.
     */
    private UserInfoPref(Context context, String name) {
        super(context, name);
    }

    /**
     * Synchronized HashMap of instances keyed by file name; in this class only getAgreementSP
     * reads or writes it.
     */
    private static Map<String, UserInfoPref> caches = Collections.synchronizedMap(new HashMap<String, UserInfoPref>());

    /**
     * Returns the cached agreement-file instance, creating and caching it on the first call; once
     * it exists, the context passed on later calls is not used.
     */
    public static UserInfoPref getAgreementSP(Context context) {
        if (caches.get(agreementName) != null) {
            return caches.get(agreementName);
        }
        UserInfoPref sp = new UserInfoPref(context, agreementName);
        caches.put(agreementName, sp);
        return sp;
    }


    /**
     * Lazily creates the shared "user" instance from the given context; later calls return that
     * same object whatever context they pass, and getInstance() returns it as well because both
     * overloads assign mUserPref.
     */
    public static synchronized UserInfoPref getInstance(Context context) {
        if (mUserPref == null) {
            mUserPref = new UserInfoPref(context, "user");
        }
        return mUserPref;
    }

    // Returns a fresh, uncached preference file with the given name.
    public static synchronized UserInfoPref getInstance(String name) {
        return new UserInfoPref(BaseApplication.getInstance().getApplicationContext(), name);
    }


    /**
     * Same lazy singleton as getInstance(Context), but takes the application context from
     * BaseApplication, so it can be called where no Context is at hand;
     * BaseApplication.getInstance() must already return the application on the first call.
     */
    public static synchronized UserInfoPref getInstance() {
        if (mUserPref == null) {
            mUserPref = new UserInfoPref(BaseApplication.getInstance().getApplicationContext(), "user");
        }
        return mUserPref;
    }

    /**
     * Thin wrapper over the base putBoolean; paired with getBooleanValue, whose unset value is
     * false.
     */
    public void putBooleanValue(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * Unset keys read false here, so setters that go through putBooleanValue and getters that use
     * it, such as the diary title switch and KEY_FOCUS_MULTI_SELECTED, start out false.
     */
    public boolean getBooleanValue(String key) {
        return getBoolean(key, false);
    }

    /**
     * Resets the logged-in user's state by writing replacement values, not by removing keys, so
     * later getters return what is written here rather than their own fallbacks. For example
     * putDefaultAheadtype(null) stores "[]" under both ahead keys, so getDefaultAheadtype then
     * returns "[]" instead of its single zero-offset entry, and putLaterSleepCount(0) makes
     * getLaterSleepCount return 0 instead of its fallback 5.
     */
    public void clearUserInfo() {
        // Password, nickname and both tokens become empty strings; their getters also fall back to
        // empty, so a blanked value and a never-stored one read the same.
        putPassword("");
        putNickName("");
        putToken("");
        putTokenAccessCredebtial("");
        // putuserId also passes the empty id to UserInfoSp.setUserid, so that holder is reset in
        // the same step as this file.
        putuserId("");
        putHomeLab("");
        putPushToken("");
        // Restores the built-in classify list: a JSON array of five entries whose grade runs from
        // 0 to 4, each with background and color ids under extParams; getMineClassifyData returns
        // this text until something else is stored.
        putMineClassifyData("[{\"classifyBgId\":\"20002\",\"classifyColorId\":\"10055\",\"classifyIcon\":1002,\"classifyId\":\"5584463537939418040\",\"classifyName\":\"工作\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"工作\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1002.jpg\",\"id\":\"20002\",\"index\":\"20002_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A9D7FE\",\"defaultColor\":\"#4A8CF1\",\"id\":\"10055\",\"index\":\"10055_49_3\",\"version\":\"3\"}},\"grade\":0},{\"classifyBgId\":\"20005\",\"classifyColorId\":\"10011\",\"classifyIcon\":1005,\"classifyId\":\"5584463537939418041\",\"classifyName\":\"学习\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"学习\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1005.jpg\",\"id\":\"20005\",\"index\":\"20005_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A4DFBD\",\"defaultColor\":\"#1BAF59\",\"id\":\"10011\",\"index\":\"10011_49_3\",\"version\":\"3\"}},\"grade\":1},{\"classifyBgId\":\"20001\",\"classifyColorId\":\"10006\",\"classifyIcon\":1001,\"classifyId\":\"5584463537939418042\",\"classifyName\":\"私事\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"私事\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1001.jpg\",\"id\":\"20001\",\"index\":\"20001_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#FCD2B3\",\"defaultColor\":\"#F78D3F\",\"id\":\"10006\",\"index\":\"10006_49_3\",\"version\":\"3\"}},\"grade\":2},{\"classifyBgId\":\"20003\",\"classifyColorId\":\"10001\",\"classifyIcon\":1003,\"classifyId\":\"5584463537939418043\",\"classifyName\":\"健康\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"健康\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1003.jpg\",\"id\":\"20003\",\"index\":\"20003_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#F5AFAF\",\"defaultColor\":\"#E63737\",\"id\":\"10001\",\"index\":\"10001_49_3\",\"version\":\"3\"}},\"grade\":3},{\"classifyBgId\":\"20004\",\"classifyColorId\":\"10052\",\"classifyIcon\":1004,\"classifyId\":\"5584463537939418044\",\"classifyName\":\"娱乐\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"娱乐\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1004.jpg\",\"id\":\"20004\",\"index\":\"20004_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#DFB9ED\",\"defaultColor\":\"#AD50D0\",\"id\":\"10052\",\"index\":\"10052_49_3\",\"version\":\"3\"}},\"grade\":4}]");
        putUserMessage("");
        putDefaultAheadtype(null);
        putUsercode("");
        // The finish notice type 3, push notice time 0 and VIP flag false written here equal their
        // getters' fallbacks, so these read as if never set.
        putFinishNoticeType(3);
        putPushNoticeTime(0);
        putIsVip(false);
        // true equals getDayScheduleShowFinish's own fallback.
        putDayScheduleShowFinish(true);
        putPushNotice("");
        putFoucesCache("");
        putWeixinNoticeTotal(0);
        putWeixinNotice("");


        putInitDb(false);
        // Writes 0 although getFoucesNoticeType falls back to 2, so after a reset that getter
        // returns 0.
        putFoucesNoticeType(0);
        // Stores a freshly serialized copy of HomeLittleProgramAdapter.initalizeData(), the same
        // JSON that getLittleProgram builds as its fallback.
        putLittleProgram(GsonUtils.getInstance().getGson().toJson(HomeLittleProgramAdapter.initalizeData()).toString());
        putSynchronize(true);
        putTodayHealthySwitch(false);
        // Same filter text that getCountDownFilter returns when nothing is stored.
        putCountDownFilter("1,2,13,4,12,11,9,5");
        putInitTabIndex("1");
        putLaterSleepCount(0);
        putLaterGetUpCount(0);
        // 999 is also getSleepingMusicPlayTime's fallback.
        putSleepMusicPlayTime(999);
        putIsDrinkWaterInit(false);
        putLifeDayData(null);
        putDressLocationInfo("");
        putMyTargetFutureLetterGuideShow(true);
        // Goes through getInstance() rather than this, so it writes the shared "user" file even
        // when clearUserInfo runs on another instance; type 50 gets 5, which is also that type's
        // fallback in getScheduleAllWidgetShowCount.
        getInstance().putScheduleAllWidgetShowCount(50, 5);
        putMainPageIndex(0);

        putMemorialPaper("");
        // "55" matches getImportantDaySelectedType's fallback.
        putImportantDaySelectedType("55");
        putDefaultClassifyId(0);
        putFirst2Food(true);
        putFirst2Menses(true);
        putFirst2ClassSchedule(true);
        // Blanks the value stored under KEY_DYNAMIC_TAB_APPLICATION_ID_SGX, so
        // getDynamicHomeTab("APPLICATION_ID_SGX") returns null afterwards.
        putDynamicHomeTab("APPLICATION_ID_SGX", "");
        // Skin caches held outside this file are cleared in the same call, after the preference
        // writes above.
        SkinDynamicUtil.clearAllCache();
        SkinCacheLogicUtil.clearCache();
        putMineFolderAndClassifyData("");
    }

    /**
     * Overrides only to call the base implementation; it adds no behavior of its own.
     */
    @Override
    public SharedPreferences.Editor getEditor() {
        return super.getEditor();
    }

    public void putMemorandumSortType(String type) {
        putString("memorandum_sort_type", type);
    }

    /**
     * Falls back to "edit" when no sort type has been stored.
     */
    public String getMemorandumSortType() {
        return getString("memorandum_sort_type", "edit");
    }

    public void putImportAccoutLearnUrl(String accoutUrl) {
        putString(KEY_IMPORT_ACCOUT_LEARN_URL, accoutUrl);
    }


    public String getImportAccoutLearnUrl() {
        return getString(KEY_IMPORT_ACCOUT_LEARN_URL, "");
    }


    /**
     * Reads "memorandum_type_type" through getBooleanValue, so it is false until
     * putMemorandumTayShowType(true) is stored.
     */
    public boolean getMemorandumTayShowType() {
        return getBooleanValue("memorandum_type_type");
    }

    public void putMemorandumTayShowType(boolean type) {
        putBooleanValue("memorandum_type_type", type);
    }

    /**
     * This pair reads and writes the same "memorandum_type_type" key as the memorandum pair above,
     * so a change through either pair is seen by both.
     */
    public boolean getDiaryMainShowType() {
        return getBooleanValue("memorandum_type_type");
    }

    public void putDiaryMainShowType(boolean type) {
        putBooleanValue("memorandum_type_type", type);
    }

    /**
     * Reads true until setShowMemorialTempFileListTips(false) is stored; the setter goes through
     * putBooleanValue but writes the same key.
     */
    public boolean isShowMemorialTempFileListTips() {
        return getBoolean("show_memorial_temp_file_list_tips", true);
    }

    public void setShowMemorialTempFileListTips(boolean isShowTips) {
        putBooleanValue("show_memorial_temp_file_list_tips", isShowTips);
    }

    /**
     * This flag and the diary and bill flags below read true on a fresh file and stay true until
     * their setter stores false.
     */
    public boolean isFirstOpenMemo() {
        return getBoolean("first_memo_show", true);
    }

    public void setFirstOpenMemo(boolean isShow) {
        putBoolean("first_memo_show", isShow);
    }

    public boolean isFirstOpenDiary() {
        return getBoolean("first_diary_show", true);
    }

    public void setFirstOpenDiary(boolean isShow) {
        putBoolean("first_diary_show", isShow);
    }

    public boolean isFirstOpenBill() {
        return getBoolean("first_Bill_show", true);
    }

    public void setFirstOpenBill(boolean isShow) {
        putBoolean("first_Bill_show", isShow);
    }

    /**
     * Empty when unset; clearUserInfo also writes an empty string here.
     */
    public String getMemorialPaper() {
        return getString("memorial_paper", "");
    }

    public void putMemorialPaper(String type) {
        putString("memorial_paper", type);
    }

    public boolean isFirstDailyShow() {
        return getBoolean("first_daily_show", true);
    }

    public void setFirstDailyShow(boolean isShow) {
        putBoolean("first_daily_show", isShow);
    }

    /**
     * Falls back to "ALL" when no type has been stored.
     */
    public String getReadMainShowType() {
        return getString("read_main_show_type", "ALL");
    }

    public void setReadMainShowType(String type) {
        putString("read_main_show_type", type);
    }


    /**
     * False on a fresh file and again after clearUserInfo, which writes false explicitly.
     */
    public boolean isInitDb() {
        return getBoolean("is_db_init", false);
    }

    public void putInitDb(boolean isInit) {
        putBoolean("is_db_init", isInit);
    }

    /**
     * Reads 0 until a count is stored.
     */
    public int getErrorCount() {
        return getInt("error_count", 0);
    }

    public void putErrorCount(int count) {
        putInt("error_count", count);
    }

    /**
     * Returns this so writes can be chained, as with the other putters that return UserInfoPref.
     */
    public UserInfoPref putEmail(String email) {
        putString("email", email);
        return this;
    }

    public String getEmail() {
        return getString("email", "");
    }


    /**
     * Updates UserInfoSp before writing this file so both carry the same id; the value is stored
     * as given, including the empty string clearUserInfo passes.
     */
    public UserInfoPref putuserId(String userId) {
        UserInfoSp.setUserid(userId);
        putString("user_id", userId);
        return this;
    }

    public String getuserId() {
        return getString("user_id", "");
    }

    public UserInfoPref putOldMobile(String userId) {
        putString("old_mobile", userId);
        return this;
    }

    /**
     * Reads true until putShowClassTableGuid(false) is stored; the overall-add guide below has the
     * same fallback.
     */
    public boolean getShowClassTableGuid() {
        return getBoolean("show_class_table_guid", true);
    }

    public boolean getShowOverallAddGuid() {
        return getBoolean("show_overall_add_guid", true);
    }

    public void putShowOverallAddGuid(boolean isShow) {
        putBoolean("show_overall_add_guid", isShow);
    }

    public void putShowClassTableGuid(boolean isShow) {
        putBoolean("show_class_table_guid", isShow);
    }

    public String getOldMobile() {
        return getString("old_mobile", "");
    }

    public UserInfoPref putNickName(String userId) {
        putString("nick_name", userId);
        return this;
    }

    public String getNickName() {
        return getString("nick_name", "");
    }

    public UserInfoPref putUserImage(String userId) {
        putString("user_image", userId);
        return this;
    }

    public String getUserImage() {
        return getString("user_image", "");
    }

    public UserInfoPref putPushToken(String token) {
        putString("push_token", token);
        return this;
    }

    public String getPushToken() {
        return getString("push_token", "");
    }

    public UserInfoPref putPassword(String token) {
        putString("pass_word", token);
        return this;
    }

    /**
     * Stored as an int under "memorial_type"; getMemorialViewType falls back to 0.
     */
    public UserInfoPref putMemorialViewType(int type) {
        putInt("memorial_type", type);
        return this;
    }

    public UserInfoPref putRunResumeData(String jsonData) {
        putString("run_resume_data", jsonData);
        return this;
    }

    public String getRunResumeData() {
        return getString("run_resume_data", "");
    }

    public int getMemorialViewType() {
        return getInt("memorial_type", 0);
    }

    /**
     * Stored under "birth_type"; getBirthdayViewType falls back to 1, unlike the memorial view
     * type's 0.
     */
    public UserInfoPref putBirthDayViewType(int type) {
        putInt("birth_type", type);
        return this;
    }

    public int getBirthdayViewType() {
        return getInt("birth_type", 1);
    }


    public String getPassword() {
        return getString("pass_word", "");
    }

    public UserInfoPref putToken(String token) {
        putString("token_v3", token);
        return this;
    }

    public String getToken() {
        return getString("token_v3", "");
    }

    public UserInfoPref putTokenAccessCredebtial(String token) {
        putString("token_access_v2", token);
        return this;
    }

    /**
     * Pairs with getReadBookCache, whose fallback is null.
     */
    public UserInfoPref putReadBookCache(String json) {
        putString("read_book_add_cache", json);
        return this;
    }

    /**
     * Unlike most string getters here this falls back to null, so callers must check for null
     * rather than for an empty string.
     */
    public String getReadBookCache() {
        return getString("read_book_add_cache", null);
    }

    /**
     * The key is code followed directly by "common_class_info" with no separator: code "A" gives
     * "Acommon_class_info".
     */
    public UserInfoPref putCommonClassInfo(String code, String json) {
        putString(code+"common_class_info", json);
        return this;
    }

    /**
     * Builds the same key as putCommonClassInfo and falls back to null when nothing is stored for
     * that code.
     */
    public String getCommonClassInfo(String code) {
        return getString(code+"common_class_info", null);
    }

    public UserInfoPref putHabitCache(String json) {
        putString("habit_add_cache", json);
        return this;
    }

    /**
     * Falls back to null, like getReadBookCache.
     */
    public String getHabitCache() {
        return getString("habit_add_cache", null);
    }

    public String getTokenAccessCredebtial() {
        return getString("token_access_v2", "");
    }

    /**
     * Takes and returns the Boolean wrapper; unset reads true.
     */
    public UserInfoPref putIsFirstIn(Boolean isfirst) {
        putBoolean("is_first_in_new", isfirst);
        return this;
    }

    public Boolean getIsFirstIn() {
        return getBoolean("is_first_in_new", true);
    }

    /**
     * Written under "uuid"; read back by getUuid, which falls back to an empty string.
     */
    public UserInfoPref putUuidd(String uuid) {
        putString("uuid", uuid);
        return this;
    }

    public String getSafeCenterBean() {
        return getString("safe_center_bean", "");
    }

    public UserInfoPref putSafeCenterBean(String bean) {

        putString("safe_center_bean", bean);
        return this;
    }

    /**
     * Stored under "classify_list_v4", a different key from the mine classify list below, and not
     * reset by clearUserInfo.
     */
    public String getClassifyData() {
        return getString("classify_list_v4", "");
    }

    public UserInfoPref putClassifyData(String data) {
        putString("classify_list_v4", data);
        return this;
    }

    /**
     * Empty only before anything is written; clearUserInfo stores the built-in five-entry list
     * here.
     */
    public String getMineClassifyData() {
        return getString("mine_classify_list_v3", "");
    }

    /**
     * clearUserInfo writes an empty string here.
     */
    public void putMineFolderAndClassifyData(String data) {
        putString("MINE_FOLDER_AND_CLASSIFFY_LIST", data);
    }

    public String getMineFolderAndClassifyData() {
        return getString("MINE_FOLDER_AND_CLASSIFFY_LIST", "");
    }

    public UserInfoPref putMineClassifyData(String data) {
        putString("mine_classify_list_v3", data);
        return this;
    }

    /**
     * Stored as a long; the getter falls back to 0, and clearUserInfo writes 0.
     */
    public void putDefaultClassifyId(long id){
        putLong("default_classify_id",id);
    }

    public long getDefaultClassifyId() {
        return getLong("default_classify_id", 0);
    }

    /**
     * The getter falls back to 3 when nothing has been stored.
     */
    public void putDefaultImportantId(int id) {
        putInt("default_important_id", id);
    }

    public int getDefaultImportantId() {
        return getInt("default_important_id", 3);
    }

    public String getTodoListTipsJson() {
        return getString("TodoListTips", "");
    }

    public void putTodoListTips(String data) {
        putString("TodoListTips", data);
    }


    /**
     * This and the wakeup and sleep voice pairs below store raw strings with empty fallbacks;
     * Keys.SLEEPING_VOICE_DATA holds the same text as Keys.SLEEP_VOICE_DATA.
     */
    public String getRingDownLoadData() {
        return getString("RING_DOWN_LOAD_DATA", "");
    }

    public void putRingDownLoadData(String data) {
        putString("RING_DOWN_LOAD_DATA", data);
    }

    public String getWakeupVoiceData() {
        return getString("WAKEUP_VOICE_DATA", "");
    }

    public void putWakeupVoiceData(String data) {
        putString("WAKEUP_VOICE_DATA", data);
    }

    public String getSleepVoiceData() {
        return getString("SLEEP_VOICE_DATA", "");
    }

    public void putSleepVoiceData(String data) {
        putString("SLEEP_VOICE_DATA", data);
    }

    /**
     * Reads what putUuidd stored, or an empty string.
     */
    public String getUuid() {
        return getString("uuid", "");
    }


    /**
     * Written under "sound_vibrate"; getVibrate reads true when unset.
     */
    public UserInfoPref putVibrate(boolean vibrat) {
        putBoolean("sound_vibrate", vibrat);
        return this;
    }

    public boolean getVibrate() {
        return getBoolean("sound_vibrate", true);
    }

    /**
     * Written under "no_sound_vibrate", separate from the vibrate key; getSound also reads true
     * when unset.
     */
    public UserInfoPref putSound(boolean vibrat) {
        putBoolean("no_sound_vibrate", vibrat);
        return this;
    }

    public UserInfoPref putRunGuid(boolean flag) {
        putBoolean("run_guid", flag);
        return this;
    }

    public boolean getRunGuid() {
        return getBoolean("run_guid", false);
    }

    public boolean getSound() {
        return getBoolean("no_sound_vibrate", true);
    }

    public UserInfoPref putFirstSettingClock(boolean vibrat) {
        putBoolean("first_setting_clock", vibrat);
        return this;
    }

    public boolean getFirstSettingClock() {
        return getBoolean("first_setting_clock", true);
    }

    public UserInfoPref putSleepingClockShowNotice(boolean isShow) {
        putBoolean("sleeping_clock_show_notice", isShow);
        return this;
    }

    public boolean getSleepingClockShowNotice() {
        return getBoolean("sleeping_clock_show_notice", true);
    }


    /**
     * Unset reads true, and clearUserInfo writes true, so a reset leaves this on.
     */
    public UserInfoPref putSynchronize(boolean synchronize) {
        putBoolean("synchronize", synchronize);
        return this;
    }

    public boolean getSynchronize() {
        return getBoolean("synchronize", true);
    }

    public UserInfoPref putLastClipboardContent(String lastClipboardContent) {
        putString("last_clipboard_content", lastClipboardContent);
        return this;
    }

    public String getLastClipboardContent() {
        return getString("last_clipboard_content", "");
    }

    /**
     * Pairs with getLittleProgram; clearUserInfo writes the serialized default list here.
     */
    public UserInfoPref putLittleProgram(String littleProgram) {
        putString("little_program_v4", littleProgram);
        return this;
    }

    /**
     * The fallback JSON is rebuilt from HomeLittleProgramAdapter.initalizeData() on every call,
     * because Java evaluates the argument before the lookup; a stored value is returned instead
     * when present.
     */
    public String getLittleProgram() {
        return getString("little_program_v4",
                GsonUtils.getInstance().getGson().toJson(HomeLittleProgramAdapter.initalizeData())
                        .toString());
    }

    public UserInfoPref putHomeLab(String label) {
        putString("home_lab", label);
        return this;
    }

    public String getPushNotice() {
        return getString("push_notice", "");
    }

    public UserInfoPref putPushNotice(String notice) {
        putString("push_notice", notice);
        return this;
    }

    public String getWeixinNotice() {
        return getString("weixin_notice", "");
    }

    public UserInfoPref putWeixinNotice(String notice) {
        putString("weixin_notice", notice);
        return this;
    }

    public String getLongmaoEnterTimes() {
        return getString("longmao_enter_times", "");
    }

    public UserInfoPref putLongmaoEnterTimes(String times) {
        putString("longmao_enter_times", times);
        return this;
    }

    /**
     * Both pass error counters fall back to 0 and are stored under separate keys, so gesture and
     * number errors count independently.
     */
    public int getGesturePassErrorCount() {
        return getInt("KEY_GESTURN_PASS_ERROR", 0);
    }

    public UserInfoPref putGesturePassErrorCount(int count) {
        putInt("KEY_GESTURN_PASS_ERROR", count);
        return this;
    }

    public int getNumberPassErrorCount() {
        return getInt("KEY_NUMBER_PASS_ERROR", 0);
    }

    public UserInfoPref putNumberPassErrorCount(int count) {
        putInt("KEY_NUMBER_PASS_ERROR", count);
        return this;
    }


    public UserInfoPref putFirstGuideRecordId(String id) {
        putString("KEY_GUIDE_FIRST_RECORD_ID", id);
        return this;
    }

    public String getFirstGuideRecordId() {
        return getString("KEY_GUIDE_FIRST_RECORD_ID", "");
    }

    /**
     * Builds the built-in ring bean (type "1", code "blue_sky", with raw and drawable resources)
     * and stores its Gson JSON as the selected focus music, replacing any earlier choice.
     */
    public void putFoucsBasictMusic() {
        FoucesRingBean ringBean = new FoucesRingBean();
        ringBean.setType("1");
        ringBean.setTitle(BaseApplication.getStr(R.string.common_blue_sky));
        ringBean.setCode("blue_sky");
        ringBean.setLocalUrlResource("blue_sky");
        ringBean.setLocalUrl(R.raw.blue_sky);
        ringBean.setLocalBackImg(R.drawable.focus_icon_starry_nor);
        ringBean.setLocalBlueImg(R.drawable.focus_icon_starry_sel);
        String bean = GsonUtils.getInstance().getGson().toJson(ringBean);
        putFoucsSelectMusic(bean);

    }

    /**
     * The fallback bean is built and serialized on each call before the lookup; a string stored by
     * putFoucsSelectMusic or putFoucsBasictMusic is returned instead when present.
     */
    public String getFoucsSelelctMusic() {
        FoucesRingBean ringBean = new FoucesRingBean();
        ringBean.setType("1");
        ringBean.setTitle(BaseApplication.getStr(R.string.focus_focusing_music2));
        ringBean.setCode("blue_sky");
        ringBean.setLocalUrlResource("blue_sky");
        ringBean.setLocalUrl(R.raw.blue_sky);
        ringBean.setLocalBackImg(R.drawable.focus_icon_starry_nor);
        ringBean.setLocalBlueImg(R.drawable.focus_icon_starry_sel);
        String bean = GsonUtils.getInstance().getGson().toJson(ringBean);
        return getString("fouces_notice_music", bean);
    }

    public UserInfoPref putFoucsSelectMusic(String musicjson) {
        putString("fouces_notice_music", musicjson);
        return this;
    }

    public String getFoucsmusiclist() {
        return getString("fouces_notice_list", "");
    }

    public UserInfoPref putFoucsMusiclist(String musiclist) {
        putString("fouces_notice_list", musiclist);
        return this;
    }


    /**
     * Writes the same bean that getPushSelelctMusic serializes as its fallback, so after this call
     * the stored value and the fallback agree.
     */
    public void putPushBasictMusic() {
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.common_default));
        foucesRingBean.setLocalUrlResource("push_notice");
        foucesRingBean.setCode("individuation_basic");
        putPushSelectMusic(GsonUtils.getInstance().getGson().toJson(foucesRingBean));
    }


    /**
     * 日程提醒
     *
     * @return
     */
    public String getPushSelelctMusic() {


        // Fallback bean: type "1", common_default title, local resource "push_notice" and code
        // "individuation_basic".
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.common_default));
        foucesRingBean.setLocalUrlResource("push_notice");
        foucesRingBean.setCode("individuation_basic");

        return getString("push_notice_music", GsonUtils.getInstance().getGson().toJson(foucesRingBean));
    }


    public UserInfoPref putPushSelectMusic(String selectMusic) {
        putString("push_notice_music", selectMusic);
        return this;
    }

    /**
     * 完成声音
     *
     * @return
     */
    public String getFinishSelelctMusic() {
        // Fallback differs from the push one only in its local resource, "schedule_finish".
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.common_default));
        foucesRingBean.setLocalUrlResource("schedule_finish");
        foucesRingBean.setCode("individuation_basic");

        return getString("finish_notice_music", GsonUtils.getInstance().getGson().toJson(foucesRingBean));
    }


    public UserInfoPref putFinishSelectMusic(String selectMusic) {
        putString("finish_notice_music", selectMusic);
        return this;
    }

    /**
     * 转注完成声音
     *
     * @return
     */
    public String getFoucesFinishSelelctMusic() {
        // Fallback takes its title from customizeApp_default instead of common_default and uses
        // local resource "fouces_finish".
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.customizeApp_default));
        foucesRingBean.setLocalUrlResource("fouces_finish");
        foucesRingBean.setCode("individuation_basic");

        return getString("focues_finish_notice_music", GsonUtils.getInstance().getGson().toJson(foucesRingBean));

    }

    public UserInfoPref putFoucesFinishSelectMusic(String selectMusic) {
        putString("focues_finish_notice_music", selectMusic);
        return this;
    }


    public String getUserMessage() {
        return getString("user_message_login", "");
    }

    /**
     * Reads the JSON through getInstance(), the shared "user" file, not through this object; an
     * empty or unset value returns null, otherwise Gson builds a LoginMessage from the stored
     * text.
     */
    public LoginMessage getLoginMessage() {
        String userMessage = UserInfoPref.getInstance().getUserMessage();
        if (!TextUtils.isEmpty(userMessage)) {
            Type type = new TypeToken<LoginMessage>() {
            }.getType();
            return GsonUtils.getInstance().getGson().fromJson(userMessage, type);
        }
        return null;
    }


    public UserInfoPref putUserMessage(String usercode) {
        putString("user_message_login", usercode);
        return this;
    }


    //-----------------------为Fouces初始化数据---------------------------

    public String getFoucsTitle() {
        // Empty until putFoucesTitle stores a title.
        return getString("fouces_notice_title", "");
    }

    public UserInfoPref putFoucesTitle(String foucesTitle) {
        putString("fouces_notice_title", foucesTitle);
        return this;
    }

    /**
     * Stored as a long; 0 when unset, and clearUserInfo writes 0.
     */
    public long getPushNoticeTime() {
        return getLong("push_notice_time", 0);
    }


    public UserInfoPref putPushNoticeTime(long time) {
        putLong("push_notice_time", time);
        return this;
    }

    //------------------------------------------微信需要的数据-----------------------------

    public int getWeixinNoticeTotal() {
        // Falls back to 0; clearUserInfo writes 0 as well.
        return getInt("weixin_notice_total", 0);
    }

    public UserInfoPref putWeixinNoticeTotal(int noticeType) {
        putInt("weixin_notice_total", noticeType);
        return this;
    }

    /**
     * Falls back to -1, unlike the 0 used by most int getters here, so an unset login type can be
     * told apart from a stored 0.
     */
    public int getWeixinLoginType() {
        return getInt("weixin_login_type", -1);
    }

    public UserInfoPref putWeixinLoginType(int loginType) {
        putInt("weixin_login_type", loginType);
        return this;
    }

    /**
     * Falls back to 2, but clearUserInfo writes 0, so after a reset this returns 0.
     */
    public int getFoucesNoticeType() {
        return getInt("fouces_notice_type", 2);
    }

    public UserInfoPref putFoucesNoticeType(int typeStr) {
        putInt("fouces_notice_type", typeStr);
        return this;
    }

    /**
     * Reads the "home_lab" key written by putHomeLab; clearUserInfo blanks it.
     */
    public String getHomelab() {
        return getString("home_lab", "");
    }

    public UserInfoPref putIsAdded(boolean isdone) {
        putBoolean("is_added", isdone);
        return this;
    }

    public boolean getIsAdded() {
        return getBoolean("is_added", false);
    }

    /**
     * Reads true until putFoucesDialogShow(false) is stored.
     */
    public UserInfoPref putFoucesDialogShow(boolean isShow) {
        putBoolean("fouces_notice_dialog_show", isShow);
        return this;
    }

    public boolean getFoucesDialogShow() {
        return getBoolean("fouces_notice_dialog_show", true);
    }

    public UserInfoPref putWeekGuideShow(boolean isShow) {
        putBoolean("week_guide", isShow);
        return this;
    }

    //-----------------------记录软键盘的高度--------------------------------

    public UserInfoPref putSoftKeyBoardHeight(int height) {
        // Reads 0 until a height has been stored.
        putInt("user_soft_keyboard_height_new", height);
        return this;
    }

    public int getSoftKeyBoardHeight() {
        return getInt("user_soft_keyboard_height_new", 0);
    }


    /**
     * Falls back to false, so nothing is recorded until putAddFirstGuideShowToday(true) is called.
     */
    public UserInfoPref putAddFirstGuideShowToday(boolean isShow) {
        putBoolean("ADD_FIRST_GUIDE_SHOW_TODAY", isShow);
        return this;
    }

    public boolean getAddFirstGuideShowToday() {
        return getBoolean("ADD_FIRST_GUIDE_SHOW_TODAY", false);
    }

    /**
     * Writes the key that getDayScheduleShowFinish reads; that getter falls back to true.
     */
    public UserInfoPref putDayScheduleShowFinish(boolean isShow) {
        putBoolean("day_schedule_hide_finish", isShow);
        return this;
    }

    /**
     * Pairs with getYearScheduleShowFinish, which also falls back to true.
     */
    public UserInfoPref putYearScheduleShowFinish(boolean isShow) {
        putBoolean("YEAR_SCHEDULE_HIDE_FINISH", isShow);
        return this;
    }

    /**
     * 用于判断是否该弹出权限申请的页面
     */
    public boolean getOpenPermissionsGuideShowToday() {
        return getBoolean("KEY_OPEN_PERMISSION_NOTICE", true);
    }

    /**
     * Writes the same key that getOpenPermissionsGuideShowToday reads with a fallback of true.
     */
    public UserInfoPref putOpenPermissionsShowFinish(boolean isShow) {
        putBoolean("KEY_OPEN_PERMISSION_NOTICE", isShow);
        return this;
    }


    /**
     * Unset reads true; clearUserInfo also writes true here.
     */
    public boolean getDayScheduleShowFinish() {
        return getBoolean("day_schedule_hide_finish", true);
    }

    public boolean getYearScheduleShowFinish() {
        return getBoolean("YEAR_SCHEDULE_HIDE_FINISH", true);
    }

    public UserInfoPref putInputHistory(String input) {
        putString("input_history", input);
        return this;
    }

    public String getInputHistory() {
        return getString("input_history", "");
    }


    public UserInfoPref putDayScheduleList(String list) {
        putString("day_schedule_list_new", list);
        return this;
    }

    public String getDayScheduleList() {
        return getString("day_schedule_list_new", "");
    }

    public UserInfoPref putFinishRingList(String list) {
        putString("finish_ring_list", list);
        return this;
    }

    public String getFinishRingList() {
        return getString("finish_ring_list", "");
    }

    //睡眠提醒

    public UserInfoPref putSleepingRingSaveList(String list) {
        // Raw string stored as given; the getter falls back to empty.
        putString("sleeping_ring_save_list", list);
        return this;
    }

    public String getSleepingRingRingSaveList() {
        return getString("sleeping_ring_save_list", "");
    }

    //起床提醒

    public UserInfoPref putGetUpRingSaveList(String list) {
        // Kept under its own key, separate from the sleeping ring list above.
        putString("get_up_ring_save_list", list);
        return this;
    }

    public String getGetUpRingRingSaveList() {
        return getString("get_up_ring_save_list", "");
    }


    //是否打开了同步系统日历

    public UserInfoPref putIsSyncSystemCalendar(boolean flag) {
        // Falls back to false, so calendar sync stays off until true is stored.
        putBoolean("is_sync_system_calendar", flag);
        return this;
    }

    public boolean getIsSyncSystemCalendar() {
        return getBoolean("is_sync_system_calendar", false);
    }

    //是否进行首次同步

    public UserInfoPref putIsFirstSyncSystemCalendar(boolean flag) {
        // Falls back to true, so the first-sync flag is set on a fresh file until false is stored.
        putBoolean("first_sync_system_calendar", flag);
        return this;
    }

    public boolean getIsFirstSyncSystemCalendar() {
        return getBoolean("first_sync_system_calendar", true);
    }

    //曾经登录过的用户名

    public String getUserEverLoginName() {
        // clearUserInfo does not write this key, so the stored name survives a reset.
        return getString("user_ever_login_name", "");
    }

    public UserInfoPref putUserEverLoginName(String name) {
        putString("user_ever_login_name", name);
        return this;
    }


    /**
     * 围绕象限需要一系列的值
     */

    public boolean getIsQuadrant() {
        // Falls back to true.
        return getBoolean("is_show_quadrant", true);
    }

    public void putIsQuadrant(boolean isQuadrant) {
        putBoolean("is_show_quadrant", isQuadrant);
    }

    //月度计划是否显示
    public boolean getMonthRepeatIsshow() {
        return getBoolean("month_repeat_isshow", true);
    }

    /**
     * Writes "month_repeat_isshow", the key getMonthRepeatIsshow reads with a fallback of true.
     */
    public void putMonthRepeatIsshow(boolean isShow) {
        putBoolean("month_repeat_isshow", isShow);
    }

    /**
     * Same "month_repeat_isshow" key as the month repeat pair, as the Keys constants
     * MONTH_PLAN_CURRENT_ISSHOW and MONTH_REPEAT_ISSHOW also note, so both pairs share one value.
     */
    public boolean getMonthPlanIsshow() {
        return getBoolean("month_repeat_isshow", true);
    }

    public void putMonthPlanIsshow(boolean isShow) {
        putBoolean("month_repeat_isshow", isShow);
    }

    //程序是否在前台
    public boolean getIsAtFront() {
        // Falls back to false until putIsAtFront(true) is stored.
        return getBoolean("is_at_front", false);
    }

    public void putIsAtFront(boolean isAtFront) {
        putBoolean("is_at_front", isAtFront);
    }

    /**
     * Falls back to false, so no pass is required until true is stored.
     */
    public boolean getAppNeedPass() {
        return getBoolean("key_app_need_pass", false);
    }

    public void putAppNeedPass(boolean isAtFront) {
        putBoolean("key_app_need_pass", isAtFront);
    }

    /**
     * 设置是否显示节日
     *
     * @param isShow
     */
    public void putIsshowFestival(boolean isShow) {
        putBoolean("isshow_festival", isShow);
    }


    /**
     * Falls back to false.
     */
    public boolean getIsshowGuessYouAdd() {
        return getBoolean("isshow_guess_add_schedule", false);
    }

    public void putIsshowGuessYouAdd(boolean isShow) {
        putBoolean("isshow_guess_add_schedule", isShow);
    }

    /**
     * 存储象限界面是否处于最大化的状态
     *
     * @param uniqueId
     * @param isMax
     */
    public void putQuadrantMax(String uniqueId, boolean isMax) {
        // The caller's uniqueId is the whole key, with no prefix, so ids passed here must differ
        // from every other key in this file.
        putBoolean(uniqueId, isMax);
    }

    /**
     * Reads true for any uniqueId that has not been stored.
     */
    public boolean getQuadrantMax(String uniqueId) {
        return getBoolean(uniqueId, true);
    }


    //---------------------------------弹出框使用----------------------------------
    //---------------------------------添加日程弹窗----------------------------------

    public void putNeedShowDailyDialog(boolean need) {
        // This and the weekly, monthly, yearly and repeat pairs below each keep one key per dialog
        // and read true until false is stored.
        putBoolean("pop_insert_schedule_daily_dialog", need);
    }

    public boolean getNeedShowDailyDialog() {
        return getBoolean("pop_insert_schedule_daily_dialog", true);
    }

    public void putNeedShowWeeklyDialog(boolean need) {
        putBoolean("pop_insert_schedule_weekly_dialog", need);
    }

    public boolean getNeedShowWeeklyDialog() {
        return getBoolean("pop_insert_schedule_weekly_dialog", true);
    }

    public void putNeedShowMonthlyDialog(boolean need) {
        putBoolean("pop_insert_schedule_monthly_dialog", need);
    }

    public boolean getNeedShowMonthlyDialog() {
        return getBoolean("pop_insert_schedule_monthly_dialog", true);
    }

    public void putNeedShowYearlyDialog(boolean need) {
        putBoolean("pop_insert_schedule_yearly_dialog", need);
    }

    public boolean getNeedShowYearlyDialog() {
        return getBoolean("pop_insert_schedule_yearly_dialog", true);
    }


    public void putNeedShowRepeatDialog(boolean need) {
        putBoolean("pop_insert_schedule_repeat_dialog", need);
    }

    public boolean getNeedShowRepeatDialog() {
        return getBoolean("pop_insert_schedule_repeat_dialog", true);
    }


    //---------------------------------频度----------------------------------

    public void putChangeFrequencyNotice(boolean need) {
        // Reads back through getChangeFrequencyNotice, which falls back to true.
        putBoolean("frequency_change_notice", need);
    }

    public boolean getChangeFrequencyNotice() {
        return getBoolean("frequency_change_notice", true);
    }

    /**
     * Pairs with getCustomFreqencyDialogNotice, which falls back to true.
     */
    public void putCustomFreqencyDialogNotice(boolean need) {
        putBoolean("custom_frequency_dialog_notice", need);
    }

    public boolean getCustomFreqencyDialogNotice() {
        return getBoolean("custom_frequency_dialog_notice", true);
    }


    //转注

    public void putZuanzhuSwitchButtonStatus(boolean status) {
        // Pairs with getZuanzhuSwitchButtonStatus, which falls back to false.
        putBoolean("zhuanzhu_switch_button", status);
    }

    public boolean getZuanzhuSwitchButtonStatus() {
        return getBoolean("zhuanzhu_switch_button", false);
    }

    /**
     * Stores the int that getZuanzhuModeStatus returns only while KEY_FOCUS_MULTI is false.
     */
    public void putZuanzhuModeStatus(int status) {
        putInt("zhuanzhu_mode_button", status);
    }

    /**
     * 开启多模式时按模式字段返回：learn 为 2，flap 为 1，其余为 0
     *
     * @return
     */
    public int getZuanzhuModeStatus() {
        // With KEY_FOCUS_MULTI false, the result is the int from putZuanzhuModeStatus, or 0 if
        // unset. With multi on, putFocusMultiMode(2) stores "learn" and this returns 2, while
        // putFocusMultiMode(0) stores "light", which reads as 0.
        boolean isMulti = getBoolean("KEY_FOCUS_MULTI", false);
        if (isMulti) {
            String mode = getString("KEY_FOCUS_MULTI_MODE", "");
            if ("learn".equals(mode)) return 2;
            if ("flap".equals(mode)) return 1;
            return 0;
        }
        return getInt("zhuanzhu_mode_button", 0);
    }

    /**
     * Pairs with getPlanEditGuideShow, which falls back to false.
     */
    public void putPlanEditGuideShow(boolean show) {
        putBoolean("PLAN_EDIT_GUIDE_SHOW", show);
    }

    public boolean getPlanEditGuideShow() {
        return getBoolean("PLAN_EDIT_GUIDE_SHOW", false);
    }

    /**
     * Pairs with getFirstBandWeixinShow, which falls back to true.
     */
    public void putFirstBandWeixinShow(boolean show) {
        putBoolean("FIRST_BAND_WEIXIN_DIALOG", show);
    }

    public boolean getFirstBandWeixinShow() {
        return getBoolean("FIRST_BAND_WEIXIN_DIALOG", true);
    }


    public void putPlanDetailGuideShow(boolean show) {
        putBoolean("PLAN_DETAIL_GUIDE_SHOW", show);
    }

    public boolean getPlanDetailGuideShow() {
        return getBoolean("PLAN_DETAIL_GUIDE_SHOW", true);
    }


    //是否关闭当前的小程序码
    public void putLittleProgramClose(boolean close) {
        // getLittleProgramClose reads true when unset.
        putBoolean("LITTLE_PROGRAM_CLOSE", close);
    }

    public boolean getLittleProgramClose() {
        return getBoolean("LITTLE_PROGRAM_CLOSE", true);
    }

    /**
     * 是否已知晓小程序码的功能
     *
     * @param isknow
     */
    public void putLittleProgramIfKnow(boolean isknow) {
        // getLittleProgramIfKnow reads false when unset.
        putBoolean("LITTLE_PROGRAM_IF_KNOW", isknow);
    }

    public boolean getLittleProgramIfKnow() {
        return getBoolean("LITTLE_PROGRAM_IF_KNOW", false);
    }

    /**
     * Same pattern as the little program pair: the close flag reads true and the know flag below
     * reads false when unset.
     */
    public void putTodayScheduleClose(boolean close) {
        putBoolean("TODAY_SCHEDULE_CLOSE", close);
    }

    public boolean getTodayScheduleClose() {
        return getBoolean("TODAY_SCHEDULE_CLOSE", true);
    }

    public void putTodyScheduleIfKnow(boolean close) {
        putBoolean("TODAY_SCHEDULE_IF_KNOW", close);
    }

    public boolean getTodyScheduleIfKnow() {
        return getBoolean("TODAY_SCHEDULE_IF_KNOW", false);
    }

    /**
     * The list notice close flag reads true and its know flag below reads false when unset.
     */
    public void putQingdanNoticeClose(boolean close) {
        putBoolean("QINGDAN_NOTICE_CLOSE", close);
    }

    public boolean getQingdanNoticeClose() {
        return getBoolean("QINGDAN_NOTICE_CLOSE", true);
    }

    public void putQingdanDialogIfKnow(boolean ifknow) {
        putBoolean("QINGDAN_DIALOG_IF_KNOW", ifknow);
    }

    public boolean getQingdanDialogIfKnow() {
        return getBoolean("QINGDAN_DIALOG_IF_KNOW", false);
    }

    /**
     * Pairs with getDaySummaryDialogIfKnow, which reads false when unset.
     */
    public void putDaySummaryDialogIfKnow(boolean ifknow) {
        putBoolean("DAY_SUMMARY_DIALOG_IF_KNOW", ifknow);
    }

    public boolean getDaySummaryDialogIfKnow() {
        return getBoolean("DAY_SUMMARY_DIALOG_IF_KNOW", false);
    }

    /**
     * 落幕二维码是否关闭
     *
     * @param close
     */
    public void putDaySummaryDialogClose(boolean close) {
        // Stored under "DAY_SUMMARY_IS_SHOW_FINISH"; getDaySummaryDialogClose reads true when
        // unset.
        putBoolean("DAY_SUMMARY_IS_SHOW_FINISH", close);
    }

    public boolean getDaySummaryDialogClose() {
        return getBoolean("DAY_SUMMARY_IS_SHOW_FINISH", true);
    }

    /**
     * 是否需要提示弹窗
     *
     * @param isShow
     */
    public void putDeleteShowNotice(boolean isShow) {
        // getDeleteShowNotice reads true when unset.
        putBoolean("DELETE_SHOW_NOTICE", isShow);
    }

    public boolean getDeleteShowNotice() {
        return getBoolean("DELETE_SHOW_NOTICE", true);
    }

    /**
     * 保存日程完成类型
     *
     * @param noticeType
     */
    public void putFinishNoticeType(int noticeType) {
        // getFinishNoticeType falls back to 3, and clearUserInfo writes 3, so a reset matches the
        // fallback.
        putInt("FINISH_RING_TYPE", noticeType);
    }

    public int getFinishNoticeType() {
        return getInt("FINISH_RING_TYPE", 3);
    }

    /**
     * 提前时间的类型提醒----是单一的 老数据
     */

    public void putScheduleNoticeType(int noticeType) {
        // Stores the single old-style value under "RING_SCHEDULE_NOTICE_TYPE"; the getter falls
        // back to 3.
        putInt("RING_SCHEDULE_NOTICE_TYPE", noticeType);
    }

    /**
     * 提前时间的类型提醒----是单一的 老数据
     *
     * @return
     */

    public int getScheduleNoticeType() {
        return getInt("RING_SCHEDULE_NOTICE_TYPE", 3);
    }


    /**
     * Stores under "RING_SCHEDULE_NOTICE_TYPE_v2", separate from the single-value key above; its
     * getter also falls back to 3.
     */
    public void putScheduleNoticeType(String key, int noticeType) {
        putInt("RING_SCHEDULE_NOTICE_TYPE_v2", noticeType);
    }


    public int getScheduleNoticeType(String key) {
        return getInt("RING_SCHEDULE_NOTICE_TYPE_v2", 3);
    }

    /**
     * clearUserInfo blanks this value.
     */
    public void putUsercode(String usercode) {
        putString("usercode", usercode);
    }

    public String getUsercode() {
        return getString("usercode", "");
    }

    /**
     * String.format with "0" yields [{"offset":"0"}], the same text getDefaultAheadtypeCode falls
     * back to.
     */
    public String getDefaultAheadtype() {
        return getString("ahead_type_v2", String.format("[{\"offset\":\"%s\"}]", "0"));
    }


    /**
     * Returns the caller's original input stored by putDefaultAheadtype, without the factor of 60.
     */
    public String getDefaultAheadtypeCode() {
        return getString("ahead_type_code_v2", "[{\"offset\":\"0\"}]");
    }

    /**
     * 原始数据存入 ahead_type_code_v2，offset 乘以 60 后存入 ahead_type_v2
     */

    public void putDefaultAheadtype(String type) {
        // Empty or null input stores "[]" in both keys. For input [{"offset":5}] the loop sets
        // offset to 300, that list is re-serialized into ahead_type_v2, and the unchanged input
        // string goes to ahead_type_code_v2.
        if (TextUtils.isEmpty(type)) {
            putString("ahead_type_v2", "[]");
            putString("ahead_type_code_v2", "[]");
        } else {
            // A TypeToken subclass is needed to carry the generic List<AheaderOffset> type to Gson
            // at runtime.
            Type mtype = new TypeToken<List<AheaderOffset>>() {
            }.getType();
            List<AheaderOffset> aheaderOffsets = com.calvovo.library.utils.GsonUtils.getInstance().getGson().fromJson(type, mtype);
            for (AheaderOffset offsetBean : aheaderOffsets) {
                offsetBean.setOffset(offsetBean.getOffset() * 60);
            }
            // Serializes the scaled list, not the original input, so only ahead_type_v2 carries
            // the multiplied offsets.
            String string = com.calvovo.library.utils.GsonUtils.getInstance().toJson(aheaderOffsets);
            putString("ahead_type_v2", string);
            putString("ahead_type_code_v2", type);
        }
    }

    /**
     * Falls back to false until putDefaultAheadtypeRemind(true) is stored.
     */
    public boolean getDefaultAheadtypeRemind() {
        return getBoolean("ahead_type_is_remind", false);
    }

    public void putDefaultAheadtypeRemind(boolean type) {
        putBoolean("ahead_type_is_remind", type);

    }


    /**
     * -----------------------------计划需要----------------------------------------------
     */

    public void putPlanFirstFinish(boolean typeisFirst) {
        // Pairs with getPlanFirstFinish, which reads true when unset.
        putBoolean("plan_first_finish", typeisFirst);
    }

    /**
     * Falls back to true.
     */
    public boolean getCanNotCancelCheck() {
        return getBoolean("CAN_NOT_CANCEL_CHECK", true);
    }

    public void putCanNotCancelCheck(boolean checked) {
        putBoolean("CAN_NOT_CANCEL_CHECK", checked);
    }

    /**
     * 计划是否首次完成
     */

    public boolean getPlanFirstFinish() {
        return getBoolean("plan_first_finish", true);
    }


    /**
     * Pairs with getFirstAddTodoData, which reads false when unset.
     */
    public void putFirstAddTodoData(boolean typeisFirst) {
        putBoolean("FIRST_ADD_TODODATA", typeisFirst);
    }

    public boolean getFirstAddTodoData() {
        return getBoolean("FIRST_ADD_TODODATA", false);
    }


    //------指引
    public void putGuideBillMain(boolean typeisFirst) {
        // This and the guide flags below, for menses, quadrant, container and quadrant sub, each
        // read true until false is stored; the quadrant finish flag after them reads false.
        putBoolean("guide_bill_main", typeisFirst);
    }


    public boolean getGuideBillMain() {
        return getBoolean("guide_bill_main", true);
    }


    public void putGuideMensesMain(boolean typeisFirst) {
        putBoolean("guide_menses_main", typeisFirst);
    }


    public boolean getGuideMensesMain() {
        return getBoolean("guide_menses_main", true);
    }


    public void putGuideQuadrantMain(boolean typeisFirst) {
        putBoolean("guide_quadrant_main", typeisFirst);
    }


    public boolean getGuideQuadrantMain() {
        return getBoolean("guide_quadrant_main", true);
    }

    public void putGuideQuadrant(boolean typeisFirst) {
        putBoolean("guide_quadrant_main_new", typeisFirst);
    }


    public boolean getGuideQuadrant() {
        return getBoolean("guide_quadrant_main_new", true);
    }

    public void putContainGuide(boolean typeisFirst) {
        putBoolean("contain_activity_guide", typeisFirst);
    }


    public boolean getContainGuide() {
        return getBoolean("contain_activity_guide", true);
    }


    public void putGuideQuadrantSub(boolean typeisFirst) {
        putBoolean("guide_quadrant_sub", typeisFirst);
    }


    public boolean getGuideQuadrantSub() {
        return getBoolean("guide_quadrant_sub", true);
    }


    public void putQuadrantIsShowFinish(boolean isShow) {
        putBoolean("quadrant_is_show_finish", isShow);
    }


    public boolean getQuadrantIsShowFinish() {
        return getBoolean("quadrant_is_show_finish", false);
    }

    /**
     * 设置默认的顺序
     */

    public void putDefaultSortStr(String sortStr) {
        // Overrides the built-in order that getDefaultSort otherwise returns.
        putString("default_appsort_array", sortStr);
    }

    /**
     * Returns stored text or the built-in JSON object of numeric-string keys and values as is;
     * nothing is parsed here.
     */
    public String getDefaultSort() {
        String defaultSort = getString("default_appsort_array",
                "{\"1\":140,\"2\":150,\"3\":160,\"4\":30,\"5\":40,\"6\":200,\"7\":210,\"8\":60,\"9\":70,\"10\":170,\"11\":50,\"12\":20,\"13\":10,\"14\":90,\"15\":100,\"30\":220,\"31\":180,\"32\":240,\"34\":110,\"35\":230,\"37\":190,\"41\":250,\"51\":120,\"54\":80,\"58\":41,\"99\":130,\"2001\":\"141\",\"3001\":\"161\"}");

        return defaultSort;
    }

    /**
     * 倒数日添加提示弹窗是否显示
     **/
    public void putCountDownaddShow(boolean isShow) {
        // getCountDownaddShow reads false when unset.
        putBoolean("COUNTDOWM_ADD_SHOW_NOTICE", isShow);
    }

    public boolean getCountDownaddShow() {
        return getBoolean("COUNTDOWM_ADD_SHOW_NOTICE", false);
    }

    //----记录健康指引是否已显示-----
    public void putHealthGuideShow(boolean isShow) {
        // Stored under "HEALTH_GUIDE_v3"; getHealthGuideShow reads false when unset.
        putBoolean("HEALTH_GUIDE_v3", isShow);
    }

    public boolean getHealthGuideShow() {
        return getBoolean("HEALTH_GUIDE_v3", false);
    }

    //----------------------记录首页代办是否有隐藏过已完成项-------------------------------------
    /**
     * 记录是否在主页上隐藏过已完成
     *
     *
     * @param isHided
     */
    public void putHomeHideFinishTodo(boolean isHided) {
        // getHomeHideFinishTodo reads false when unset.
        putBoolean("HOME_HIDE_FINISH_TODO", isHided);
    }

    public boolean getHomeHideFinishTodo() {
        return getBoolean("HOME_HIDE_FINISH_TODO", false);
    }

    /**
     * Pairs with getExportFirstInit, which reads true when unset.
     */
    public void putExportFirstInit(boolean needFirstInit) {
        putBoolean("export_first_init", needFirstInit);
    }



    public boolean getExportFirstInit() {
        return getBoolean("export_first_init", true);
    }

    /**
     * Writes "week_view_guide", read by getWeekViewGuide with a fallback of true; this is a
     * different key from the "week_guide" written by putWeekGuideShow.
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
     * Each of the guide flags from here to the month view guide reads true until its putter stores
     * false.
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
     * The stored text is yyyyMMdd and is parsed back with Joda to the start of that day in the
     * default time zone; with nothing stored a built-in fallback string is parsed. Stored text in
     * any other shape makes parseDateTime throw.
     */
    public DateTime getMainShowNoticeDate() {
        String showDate = getString("unfinish_Schedule_show_date", "20190101");
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyyMMdd");
        return dtf.parseDateTime(showDate);
    }

    /**
     * Only the calendar day survives: the yyyyMMdd format drops the time of day in showDate.
     */
    public void putMainShowNoticeDate(DateTime showDate) {
        putString("unfinish_Schedule_show_date", showDate.toString("yyyyMMdd"));
    }

    /**
     * Reads true until putUnfinishShowIgnoreDialog(false) is stored.
     */
    public boolean isShowIgnoreDialog() {
        return getBoolean("unfinish_show_ignore_dialog", true);
    }

    public void putUnfinishShowIgnoreDialog(boolean isShow) {
        putBoolean("unfinish_show_ignore_dialog", isShow);
    }


    /**
     * Falls back to 2.
     */
    public int getAppwidgetPosition() {
        return getInt("app_widget_position", 2);
    }

    //习惯日历底部显示的标签，0：根据习惯的时间动态展示  1：周视图  2：月视图
    public void putHabitPosition(int positon) {
        // The stored int follows the meanings in the comment above; getHabitPosition falls back to
        // 0.
        putInt("KEY_HABIT_SHOW_CURRENT",positon);
    }

    public int getHabitPosition() {
        return getInt("KEY_HABIT_SHOW_CURRENT",0);
    }

    public void putAppwidgetPosition(int position) {
        putInt("app_widget_position", position);
    }

    /**
     * Raw string stored as given; the getter falls back to empty.
     */
    public void putTodayAppWidgetTime(String datetime) {
        putString("today_app_widget_time", datetime);
    }

    public String getTodayAppWidgetTime() {
        return getString("today_app_widget_time", "");
    }

    /**
     * Raw theme list text; the getter falls back to empty, not to a built-in list.
     */
    public void putAppWidgetThemesListStr(String list) {
        putString("appwidget_theme_list", list);
    }

    public String getAppWidgetThemesListStr() {
        return getString("appwidget_theme_list", "");
    }



    //日历主题
    public void putUserAppWidgetThemesStr(String list) {
        // From here on, each widget theme getter returns stored JSON text or its own built-in
        // object; the fallbacks share themeId "25" and transparency "50" and differ only in their
        // color fields, and none of them is parsed here.
        putString("appwidget_user_theme", list);
    }

    public String getUserAppWidgetThemesStr() {
        return getString("appwidget_user_theme", "{\"bgcolor\": \"#000000\",\"networkErrorColor\": \"#99FFFFFF\",\"textcolor\": \"#ffffff\",\"textcolor_gray\": \"#99FFFFFF\",\"themeId\": \"25\",\"transparency\": \"50\",\"pageSizeColor\": \"#FFFFFF\",\"selectTextColor\":\"#29FFFFFF\"}");
    }
    //万年历的主题
    public void putPerpetualAppWidgetThemesStr(String list) {
        // Stored under "APP_WIDGET_PERPETUAL_CALENDER_THEME", which Keys also lists.
        putString("APP_WIDGET_PERPETUAL_CALENDER_THEME", list);
    }
    public String getPerpetualAppWidgetThemesStr() {
        return getString("APP_WIDGET_PERPETUAL_CALENDER_THEME", "{\"bgcolor\": \"#000000\",\"networkErrorColor\": \"#99FFFFFF\",\"textcolor\": \"#ffffff\",\"textcolor_gray\": \"#66FFFFFF\",\"textcolor\": \"#FFFFFF\",\"selectTextColor\": \"#FF000000\", \"selectBgColor\": \"#FFFFFF\",\"themeId\": \"25\",\"transparency\": \"50\",\"pageSizeColor\": \"#FFFFFF\"}");
    }

    //倒计日主题
    public void putImportantDayAppWidgetThemesStr(String list) {
        // Its getter's fallback has the same fields and values as the user theme fallback.
        putString("APP_WIDGET_IMPORTANT_DAY_THEME", list);
    }

    public String getImportantDayAppWidgetThemesStr() {
        return getString("APP_WIDGET_IMPORTANT_DAY_THEME", "{\"bgcolor\": \"#000000\",\"networkErrorColor\": \"#99FFFFFF\",\"textcolor\": \"#ffffff\",\"textcolor_gray\": \"#99FFFFFF\",\"themeId\": \"25\",\"transparency\": \"50\",\"pageSizeColor\": \"#FFFFFF\",\"selectTextColor\":\"#29FFFFFF\"}");
    }

    /**
     * Pairs with getTodoUserAppWidgetThemesStr further down.
     */
    public void putTodoUserAppWidgetThemesStr(String list) {
        putString("appwidget_todo_user_theme", list);
    }

    //月视图主题
    public String getMonthWidgetThemesStr() {
        // Uses the "appwidget_moth_theme" key, spelled as in Keys.APPWIDGET_MOTH_THEME.
        return getString("appwidget_moth_theme", "{\"bgcolor\": \"#000000\",\"networkErrorColor\": \"#99FFFFFF\",\"textcolor\": \"#ffffff\",\"textcolor_gray\": \"#99FFFFFF\",\"themeId\": \"25\",\"transparency\": \"50\",\"pageSizeColor\": \"#FFFFFF\",\"selectTextColor\":\"#29FFFFFF\"}");
    }

    public void putMonthAppWidgetThemesStr(String list) {
        putString("appwidget_moth_theme", list);
    }

    /**
     * This fallback is smaller than the others: only themeId, transparency, textcolor, bgcolor and
     * titleBarColor.
     */
    public String getTodoUserAppWidgetThemesStr() {
        return getString("appwidget_todo_user_theme", "{\"themeId\":\"25\",\"transparency\":\"50\",\"textcolor\":\"#ffffff\",\"bgcolor\":\"#000000\",\"titleBarColor\":\"#00000000\"}");
    }
    public void putCountDownUserAppWidgetThemesStr(String list) {
        putString("appwidget_countdown_user_theme", list);
    }

    /**
     * The only fallback carrying countdownNumberColor.
     */
    public String getCountDownUserAppWidgetThemesStr() {
        return getString("appwidget_countdown_user_theme", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#29FFFFFF\",\"countdownNumberColor\":\"#FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }
    public void putEveryThingUserAppWidgetThemesStr(String list) {
        putString("appwidget_everything_user_theme", list);
    }

    /**
     * Same shape as the calendar and habit fallbacks, except that pageSizeColor here is fully
     * opaque white.
     */
    public String getEveryThingUserAppWidgetThemesStr() {
        return getString("appwidget_everything_user_theme", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }
    /**
     * This and the habit and weather putters write the keys read by the getters that follow them.
     */
    public void putCalendarAppWidgetThemesStr(String list) {
        putString("appwidget_calendar_user_theme", list);
    }

    public void putHabitAppWidgetThemesStr(String list) {
        putString("appwidget_habit_theme", list);
    }

    public void putWeatherAppWidgetThemesStr(String list) {
        putString("appwidget_weather_theme", list);
    }


    /**
     * The calendar, habit and weather fallbacks are identical text stored under three separate
     * keys, so each widget type can be changed independently.
     */
    public String getCalendarAppWidgetThemesStr() {
        return getString("appwidget_calendar_user_theme", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }

    public String getHabitAppWidgetThemesStr() {
        return getString("appwidget_habit_theme", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }

    public String getWeatherAppWidgetThemesStr() {
        return getString("appwidget_weather_theme", "{\"bgcolor\": \"#000000\",\"textcolor\": \"#ffffff\",\"themeId\": \"25\",\"transparency\": \"50\",\"networkErrorColor\":\"#99FFFFFF\",\"textcolor_gray\":\"#99FFFFFF\",\"pageSizeColor\":\"#66FFFFFF\",\"selectTextColor\":\"#29FFFFFF\",\"titleBarColor\":\"#00000000\"}");
    }



    /**
     * The drink water, class schedule, keep account and target fallbacks below repeat the same
     * JSON under their own keys.
     */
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
     * The only fallback with a dark grey background, #232323, instead of #000000.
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
     * Fallback bean uses local resource "ring_weac_alarm_clock_default", serialized on each call;
     * the get-up getter below has the same fallback but its own key.
     */
    public String getToSleepingSelelctMusic() {
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.common_default));
        foucesRingBean.setLocalUrlResource("ring_weac_alarm_clock_default");
        foucesRingBean.setCode("individuation_basic");
        return getString("sleeping_clock_ring", GsonUtils.getInstance().getGson().toJson(foucesRingBean));
    }

    public UserInfoPref putToSleepingSelectMusic(String ring) {
        putString("sleeping_clock_ring", ring);
        return this;
    }

    /**
     * Same fallback as the sleeping ring, kept under "getup_clock_ring".
     */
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
     * The key is "custom_getup_clock_ring_" plus date, so each date string has its own ring; with
     * none stored it returns the same default as getGetUpSelelctMusic.
     * Keys.GET_UP_CUSTOM_CLOCK_RING holds the prefix without the trailing underscore.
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
     * Must be given the same date string the getter will use, because the date becomes part of the
     * key.
     */
    public UserInfoPref putGetUpCustomSelectMusic(String date,String ring) {
        putString("custom_getup_clock_ring_"+date, ring);
        return this;
    }



    /**
     * Falls back to an empty string, unlike the other music getters, which fall back to a
     * serialized default bean.
     */
    public String getSleepingMusic() {
        return getString("sleeping_music_ring", "");
    }

    public UserInfoPref putSleepingMusic(String ring) {
        putString("sleeping_music_ring", ring);
        return this;
    }


    /**
     * Fallback is the push_notice default bean, stored under "READ_MUSIC_RING".
     */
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
     * Fallback uses the blue_sky code and title but, unlike putFoucsBasictMusic, sets no raw or
     * drawable resource ids.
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
     * Stored under "OTHER_MUSIC_RING" with the push_notice default bean as fallback.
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
     * Stored under "UNITIVE_RING"; written by putUnitiveMusic.
     */
    public String getUnitiverMusic() {
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.common_default));
        foucesRingBean.setLocalUrlResource("push_notice");
        foucesRingBean.setCode("individuation_basic");
        return getString("UNITIVE_RING", GsonUtils.getInstance().getGson().toJson(foucesRingBean));
    }

    public UserInfoPref putOtherMusic(String ring, String summary) {
        putString("OTHER_MUSIC_RING", ring);
        return this;
    }

    public UserInfoPref putUnitiveMusic(String ring) {
        putString("UNITIVE_RING", ring);
        return this;
    }
    /**
     * This and the request data pair store raw strings with empty fallbacks.
     */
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
        // Reads true until putPreviewMemorial(false) is stored.
        return getBoolean("is_preview_memorial", true);
    }

    /**
     * Returns whatever the base putBoolean returns.
     */
    public boolean putPreviewMemorial(boolean is) {
        return putBoolean("is_preview_memorial", is);
    }

    //是否开启日视图显示月视图的按钮
    public boolean putDayMonthShowSwitch(boolean flag) {
        // getDayMonthShowSwitch reads false when unset.
        return putBoolean("KEY_DAY_MONTH_SHOW_SWITCH", flag);
    }

    public boolean getDayMonthShowSwitch() {
        return getBoolean("KEY_DAY_MONTH_SHOW_SWITCH",false);
    }

    /*
     * Getters and setters for stored user preferences: first-run flags, home and record tab state,
     * red-point and guide flags, floating view position, birthday data, and the
     * per-category music settings.
     */

    public boolean putFirstEnterShowTodayShow(boolean isFirestly) {
        // getFirstEnterShowTodayShow reads false when unset, the opposite of most first-enter
        // flags below.
        return putBoolean("KEY_FIRST_ENTER_TODAY_SHOW", isFirestly);
    }

    public boolean getFirstEnterShowTodayShow() {
        return getBoolean("KEY_FIRST_ENTER_TODAY_SHOW", false);
    }

    // clock_show拉起服务数据唤醒保存
    public void putClockShowDataWakeup(String date) {
        // The wakeup and sleep values are stored under separate keys, each with an empty fallback.
        putString("KEY_CLOCK_SHOW_DATA_WAKEUP", date);
    }

    // clock_show拉起服务数据
    public String getClockShowDataWakeup() {
        return getString("KEY_CLOCK_SHOW_DATA_WAKEUP", "");
    }

    // clock_show拉起服务数据休眠保存
    public void putClockShowDataSleep(String date) {
        putString("KEY_CLOCK_SHOW_DATA_SLEEP", date);
    }

    // clock_show拉起服务数据
    public String getClockShowDataSleep() {
        return getString("KEY_CLOCK_SHOW_DATA_SLEEP", "");
    }

    // 用来标记第一进入编辑任务页面是否显示引导页
    public boolean getFirstEnterEditDaySchedule() {
        // Reads false when unset, unlike the week view and quadrant first-enter flags below, which
        // read true.
        return getBoolean("KEY_FIRST_ENTER_EDIT_DAY_SCHEDULE", false);
    }

    public boolean putFirstEnterEditDaySchedule(boolean isFirst) {
        return putBoolean("KEY_FIRST_ENTER_EDIT_DAY_SCHEDULE", isFirst);
    }

    // 用来标记第一进入周视图引导页
    public boolean getFirstEnterWeekView() {
        // This flag and the quadrant, home and record guide flags below read true until false is
        // stored.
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

    /**
     * Stored under "KEY_FIRST_ENTER_HONE", spelled as in Keys.KEY_FIRST_ENTER_HONE.
     */
    public boolean getFirstEnterHome() {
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
        // getMainPageType falls back to 111 when nothing has been stored.
        putInt("KEY_MAIN_PAGE_TYPE", position);
    }

    public int getMainPageType() {
        return getInt("KEY_MAIN_PAGE_TYPE", 111);
    }
    // 主页面 index
    public void putMainPageIndex(int position) {
        // clearUserInfo writes 0, the same as getMainPageIndex's fallback.
        putInt("KEY_MAIN_PAGE_INDEX", position);
    }

    public int getMainPageIndex() {
        return getInt("KEY_MAIN_PAGE_INDEX", 0);
    }

    // 主页面头部 四象限index
    public void putMainTopPageIndex(int position) {
        // getMainTopPageIndex falls back to 0.
        putInt("KEY_MAIN_TOP_PAGE_INDEX", position);
    }

    public int getMainTopPageIndex() {
        return getInt("KEY_MAIN_TOP_PAGE_INDEX", 0);
    }

    // 记录模块中打开时的主页index
    public void putRecordMainIndex(int position) {
        // getRecordMainIndex falls back to 0.
        putInt("KEY_RECORD_MAIN_PAGE_INDEX", position);
    }

    public int getRecordMainIndex() {
        return getInt("KEY_RECORD_MAIN_PAGE_INDEX", 0);
    }

    /**
     * All four view flags in this group read false when unset.
     */
    public void putRecordFourViewIsShow(boolean isShow) {
        putBoolean("KEY_FOUR_VIEW_IS_SHOW", isShow);
    }

    // 记录模块四象限是否已打开
    public boolean getRecordFourViewIsShow() {
        return getBoolean("KEY_FOUR_VIEW_IS_SHOW", false);
    }

    // 记录模块 抽屉四象限是否已打开 小组件弹窗是否打开
    public void putMyAllAppPopupWindowIsShow(boolean isShow) {
        // Stored under "KEY_ALL_APP_POPUS_WINDOWS_IS_SHOW"; read back by
        // getMyAllAppPopupWindowIsShow.
        putBoolean("KEY_ALL_APP_POPUS_WINDOWS_IS_SHOW", isShow);
    }

    public void putRecordDrawerFourViewIsShow(boolean isShow) {
        putBoolean("KEY_DRAWER_FOUR_VIEW_IS_SHOW", isShow);
    }
    // 记录模块 抽屉四象限 是否已经显示
    public boolean getRecordDrawerFourViewIsShow() {
        return getBoolean("KEY_DRAWER_FOUR_VIEW_IS_SHOW", false);
    }
    // 记录模块 全部小组件弹窗是否已经被显示
    public boolean getMyAllAppPopupWindowIsShow() {
        return getBoolean("KEY_ALL_APP_POPUS_WINDOWS_IS_SHOW", false);
    }

    // 用户选择看的天数
    public void putClockViewDay(String date) {
        // Stored as a string; getClockViewDay falls back to "7", separate from the int keys read
        // by getClockViewDayWakeUp and getClockViewDaySleep.
        putString("key_clockview_day", date);
    }

    // 获取用户选择看的天数，默认7天
    public String getClockViewDay() {
        return getString("key_clockview_day", "7");
    }

    /**
     * Falls back to 0 until a request code is stored.
     */
    public int getPushRequestCode() {
        return getInt("KEY_PUSH_REQ_CODE", 0);
    }

    public void setPushRequestCode(int requestCode) {
        putInt("KEY_PUSH_REQ_CODE", requestCode);
    }

    // 存储推送选择的时间的位置
    public int getNotificationPosition() {
        // getNotificationPosition falls back to 0.
        return getInt("key_notification_position", 0);
    }

    public void putNotificationPosition(int position) {
        putInt("key_notification_position", position);
    }

    // 通知栏快捷内容框是否显示
    public boolean getNotificationShow() {
        // Both the notification and float view flags read false when unset.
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
        // getRecordType falls back to 1.
        putInt("KEY_RECORD_TYPE", recordType);
    }

    public int getRecordType() {
        return getInt("KEY_RECORD_TYPE", 1);
    }


    // 控制记录popupwindow是否显示
    public boolean getRecordShowFinish() {
        // Reads true until putRecordShowFinish(false) is stored.
        return getBoolean("KEY_RECORD_SHOW_FINISH", true);
    }

    public void putRecordShowFinish(boolean show) {
        putBoolean("KEY_RECORD_SHOW_FINISH", show);
    }

    // 顶部tab选择的index
    public void putTopIndex(int topIndex) {
        // getTopIndex falls back to 0.
        putInt("KEY_TOP_PAGE_INDEX", topIndex);
    }

    public int getTopIndex() {
        return getInt("KEY_TOP_PAGE_INDEX", 0);
    }

    // 备忘录文件夹id
    public void putMemoFolderId(String folderId) {
        // Falls back to an empty folder id.
        putString("KEY_MEMO_FOLDER_ID", folderId);
    }

    public String getMemoFolderId() {
        return getString("KEY_MEMO_FOLDER_ID", "");
    }

    /**
     * getRecordTab falls back to 0.
     */
    public void putRecordTab(int tab) {
        putInt("KEY_RECORD_TAB", tab);
    }

    public int getRecordTab() {
        return getInt("KEY_RECORD_TAB", 0);
    }

    /**
     * One key per tab: tab 2 uses "KEY_RECORD_SORT_CACHE_2".
     */
    public void setRecordSortCache(int tab, String cache) {
        String cacheKey = "KEY_RECORD_SORT_CACHE_" + tab;
        putString(cacheKey, cache);
    }

    /**
     * Builds the same key as setRecordSortCache and falls back to an empty string for a tab with
     * no cache.
     */
    public String getRecordSortCache(int tab) {
        String cacheKey = "KEY_RECORD_SORT_CACHE_" + tab;
        return getString(cacheKey, "");
    }

    /**
     * getCountDownFilter falls back to the same text clearUserInfo writes.
     */
    public void putCountDownFilter(String orderTypeCache) {
        putString("KEY_COUNT_DOWN_FILTER_TYPE", orderTypeCache);
    }

    public String getCountDownFilter() {
        return getString("KEY_COUNT_DOWN_FILTER_TYPE", "1,2,13,4,12,11,9,5");
    }

    // 提醒编辑界面输入框缓存
    public void putRemindListJson(String cache) {
        // Raw cache text; getRemindListJson falls back to empty.
        putString("key_remind_cache", cache);
    }

    public String getRemindListJson() {
        return getString("key_remind_cache", "");
    }

    // 添加界面输入框的缓存
    public void putAddContentCache(String cache) {
        // Raw cache text; getAddContentCache falls back to empty.
        putString("key_add_content_cache", cache);
    }

    public String getAddContentCache() {
        return getString("key_add_content_cache", "");
    }

    // 首页健康信息是否显示
    public void putTodayHealthyShow(String key, boolean isShow) {
        // The caller's key is used with no prefix, so it must differ from every other key in this
        // file; the getter reads false when unset.
        putBoolean(key, isShow);
    }

    public boolean getTodayHealthyShow(String key) {
        return getBoolean(key, false);
    }

    // 首页健康信息是否显示 总开关
    public void putTodayHealthySwitch(boolean isShow){putBoolean("KEY_TODAY_HEALTHY_SWITCH",isShow);}
    /**
     * clearUserInfo writes false, the same as this fallback.
     */
    public boolean getTodayHealthySwitch() { return getBoolean("KEY_TODAY_HEALTHY_SWITCH",false);}

    /**
     * 默认首页
     */
    public String getInitTabIndex() {
        // Falls back to "1"; clearUserInfo writes "1" too.
        return getString("KEY_INIT_TAB", "1");
    }

    /**
     * 是否显示底部导航
     */
    public void putBottomTabShow(boolean isShow) {
        // getBottomTabShow falls back to false.
        putBoolean("KEY_BOTTOM_TAB_SHOW", isShow);
    }

    public boolean getBottomTabShow() {
        return getBoolean("KEY_BOTTOM_TAB_SHOW", false);
    }

    /**
     * Writes the "KEY_INIT_TAB" text that getInitTabIndex reads.
     */
    public void putInitTabIndex(String index) {
        putString("KEY_INIT_TAB", index);
    }

    // 倒数日引导页是否已经显示
    public boolean getCountdownGuide() {
        // The countdown guide and the three focus guide flags below all read false when unset.
        return getBoolean("KEY_COUNTDOWN_GUIDE_SHOW", false);
    }

    public void putCountdownGuide(boolean show) {
        putBoolean("KEY_COUNTDOWN_GUIDE_SHOW", show);
    }

    /**
     * Stored under "key_fouces_title", separate from the focus time guide key below.
     */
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
        // Stored as a string with an empty fallback; the V2 pair below stores an int with fallback
        // 0 under its own key.
        putString("KEY_DIALOG_PRIVACY", show);
    }

    public String getIsShowPrivacyDialog() {
        return getString("KEY_DIALOG_PRIVACY", "");
    }

    // 首次弹带隐私协议的
    public void putPrivacyDialogShowV2(int show) {
        putInt("KEY_DIALOG_PRIVACY_V2", show);
    }

    public int getIsShowPrivacyDialogV2() {
        return getInt("KEY_DIALOG_PRIVACY_V2", 0);
    }

    // 日红点状态
    public boolean getDayRedPointState() {
        // The day, week, month and countdown red point flags all read true until false is stored.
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
        // Falls back to 16.
        return getInt("KEY_ADD_SUMMARY_FONT_SIZE", 16);
    }

    public void putAddSummaryFontSize(int fontSize) {
        putInt("KEY_ADD_SUMMARY_FONT_SIZE", fontSize);
    }

    // 悬浮按钮 YLocation
    public void putFloatviewYLocation(int yLocation) {
        // Both floating view coordinates fall back to 0.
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
        // getHasShownBirthdayGuide reads false when unset.
        putBoolean("KEY_BIRTHDAY_GUIDE", hasShown);
    }

    public boolean getHasShownBirthdayGuide() {
        return getBoolean("KEY_BIRTHDAY_GUIDE", false);
    }

    // 生日的id列表
    public String getBirthdayIds() {
        // Raw id list text; empty when unset.
        return getString("KEY_BIRTHDAY_IDS", "");
    }

    public void putBirthdayIds(String ids) {
        putString("KEY_BIRTHDAY_IDS", ids);
    }

    // 应用更新的dialog
    public String getAppUpdateShowDialog() {
        // Raw JSON text of the map that getAppUpdateShowDialogMap decodes; empty when unset.
        return getString("key_app_update_show_dialog", "");
    }

    // 存储看书的开始时间
    public void putStartReadBookTime(String startTime) {
        // Stored under "KYE_TIME_READ_BOOK_START", spelled as in Keys.
        putString("KYE_TIME_READ_BOOK_START", startTime);
    }

    /**
     * clearUserInfo blanks this value, but not the adcode value below.
     */
    public String getDressLocationInfo() {
        return getString("LOCATION_INFO_DRESS", "");
    }

    public void putDressLocationInfo(String adcode) {
        putString("LOCATION_INFO_DRESS", adcode);
    }

    /**
     * Falls back to empty; clearUserInfo leaves this key untouched.
     */
    public String getLocationAdcodeInfo() {
        return getString("LOCATION_ADCODE", "");
    }

    public void putLocationAdcodeInfo(String adcode) {
        putString("LOCATION_ADCODE", adcode);
    }


    /**
     * Reads the text written by putStartReadBookTime, or empty.
     */
    public String getStartReadBookTime() {
        return getString("KYE_TIME_READ_BOOK_START", "");
    }

    // 还款方式
    public void putRepaymentType(String type) {
        // getRepaymentType falls back to empty.
        putString("KEY_REPAYMENT_TYPE", type);
    }

    public String getRepaymentType() {
        return getString("KEY_REPAYMENT_TYPE", "");
    }

    /**
     * 获取Home页面排序，未保存时使用默认排序
     */
    public List<HomeTabSortBean> getHomeTabSortList() {
        // When nothing is stored, HomeTabSortBean.getDefault() is serialized and then parsed back,
        // so the fallback goes through the same Gson path as stored data and each call yields a
        // new list.
        String homeSort = getString("KEY_HOME_TAB_SORT2", "");
        if (TextUtils.isEmpty(homeSort))
            homeSort = GsonUtils.getInstance().toJson(HomeTabSortBean.getDefault());
        Type type = new TypeToken<List<HomeTabSortBean>>() {
        }.getType();
        return GsonUtils.getInstance().fromJson(homeSort, type);
    }

    /**
     * Returns the raw text without the default, so an empty result means no order has been stored.
     */
    public String getHomeTabSortListJson() {
        return getString("KEY_HOME_TAB_SORT2", "");
    }

    public void putHomeTabSortList(String sortListJson) {
        putString("KEY_HOME_TAB_SORT2", sortListJson);
    }

    /**
     * 首页的tab，未保存时按应用id取默认值
     */
    public List<HomeTabBean> getHomeTabBeansByAppId(String applicationid) {
        // Only the fallback depends on applicationid; a stored list is returned whatever id is
        // passed.
        String foldTabJsons = getString("KEY_HOME_TAB2", "");
        if (TextUtils.isEmpty(foldTabJsons)) {
            return HomeTabBean.getDefaultByApplicationId(applicationid);
        }
        Type type = new TypeToken<List<HomeTabBean>>() {
        }.getType();
        return GsonUtils.getInstance().fromJson(foldTabJsons, type);
    }

    /**
     * The text must be a JSON array that Gson can read as List<HomeTabBean>, since
     * getHomeTabBeansByAppId parses it that way.
     */
    public void putHomeTabBeans(String sortListJson) {
        putString("KEY_HOME_TAB2", sortListJson);
    }


    /**
     * This and the category music getters below share one fallback: a type "1" bean with the
     * common_default title, local resource "push_notice" and code "individuation_basic",
     * serialized on each call; each category has its own MUSIC_KEY_ key.
     */
    public String getFocusMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        return getString("MUSIC_KEY_FOCUS", GsonUtils.getInstance().getGson().toJson(bean));
    }

    public UserInfoPref putFocusMusic(String musicInfo) {
        putString("MUSIC_KEY_FOCUS", musicInfo);
        return this;
    }

    public String getMemorialMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        return getString("MUSIC_KEY_MEMORIAL", GsonUtils.getInstance().getGson().toJson(bean));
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
        return getString("MUSIC_KEY_BIRTHDAY", GsonUtils.getInstance().getGson().toJson(bean));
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
        return getString("MUSIC_KEY_COUNTDOWN", GsonUtils.getInstance().getGson().toJson(bean));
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
        return getString("MUSIC_KEY_FESTIVAL", GsonUtils.getInstance().getGson().toJson(bean));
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
        return getString("MUSIC_KEY_HEALTH", GsonUtils.getInstance().getGson().toJson(bean));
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
        return getString("MUSIC_KEY_MENSESE", GsonUtils.getInstance().getGson().toJson(bean));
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
        return getString("MUSIC_KEY_CREDITCARD", GsonUtils.getInstance().getGson().toJson(bean));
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
        return getString("MUSIC_KEY_ACCOUNT", GsonUtils.getInstance().getGson().toJson(bean));
    }

    public UserInfoPref putAccountMusic(String musicInfo) {
        putString("MUSIC_KEY_ACCOUNT", musicInfo);
        return this;
    }

    /**
     * Falls back to null, so callers must check for null.
     */
    public String getUserInfo() {
        return getString("KEY_USER_INFO", null);
    }

    public UserInfoPref putUserInfo(String userInfo) {
        putString("KEY_USER_INFO", userInfo);
        return this;
    }

    /**
     * Same push_notice fallback as the other category music getters, under "MUSIC_KEY_SYLLABUS".
     */
    public String getSyllabusMusic() {
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        return getString("MUSIC_KEY_SYLLABUS", GsonUtils.getInstance().getGson().toJson(bean));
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
        return getString("MUSIC_KEY_RECORD", GsonUtils.getInstance().getGson().toJson(bean));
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
        return getString("MUSIC_KEY_MEDICINE", GsonUtils.getInstance().getGson().toJson(bean));
    }



    //音乐 相关信息的key值
    public UserInfoPref putMedicineMusic(String music) {
        putString("MUSIC_KEY_MEDICINE", music);
        return this;
    }

    // 默认使用本地提示音
    public String getWaterMusic() {
        // Same push_notice fallback as the other category music getters, under "MUSIC_KEY_WATER".
        FoucesRingBean bean = new FoucesRingBean();
        bean.setType("1");
        bean.setTitle(BaseApplication.getStr(R.string.common_default));
        bean.setLocalUrlResource("push_notice");
        bean.setCode("individuation_basic");
        return getString("MUSIC_KEY_WATER", GsonUtils.getInstance().getGson().toJson(bean));
    }

    public UserInfoPref putWaterMusic(String music) {
        putString("MUSIC_KEY_WATER", music);
        return this;
    }

    /**
     * Empty or unset text yields a new empty HashMap; otherwise Gson parses the stored object into
     * the key-to-Boolean entries that putAppUpdateShowDialog wrote.
     */
    public Map<String,Boolean> getAppUpdateShowDialogMap() {
        String content = getAppUpdateShowDialog();
        Map<String,Boolean> map = null;
        if (TextUtils.isEmpty(content)){
           map = new HashMap<>();
        }else {
             Type type = new TypeToken<HashMap<String, Boolean>>(){}.getType();
             map =   GsonUtils.getInstance().getGson().fromJson(content, type);
        }
        return map;
    }

    /**
     * Read-modify-write: loads the map the same way as getAppUpdateShowDialogMap, sets url to true
     * and stores the whole map again. Marking "a" then "b" leaves {"a":true,"b":true}; marking "a"
     * twice keeps one entry.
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
        // Map keys are unique, so repeating a url only overwrites its existing true.
        map.put(url,true);
        putString("key_app_update_show_dialog", GsonUtils.getInstance().getGson().toJson(map));
    }

    /**
     * 获取 首次是否进入生日界面 弹出一次性重要日期弹窗
     */
    public boolean getImporantDialogCanShow() {
        // Read-and-clear: returns the stored flag, which is true when unset, and writes false
        // before returning. The first call on a fresh file gives true and later calls give false
        // until setImportDialogCanShow(true) is stored.
        boolean state = getBoolean("KEY_BIRTHDAY_IMPORTANT_CAN_SHOW", true);
        putBoolean("KEY_BIRTHDAY_IMPORTANT_CAN_SHOW", false);
        return state;
    }

    /**
     * Re-arms the one-shot flag that getImporantDialogCanShow consumes.
     */
    public void setImportDialogCanShow(boolean state){
        putBoolean("KEY_BIRTHDAY_IMPORTANT_CAN_SHOW", state);
    }

    /**
     * Reads false until putMemoryGuideHasShow(true) is stored.
     */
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
        // Raw string stored as given; the getter falls back to empty.
        putString("sleep_start_time", timeMillis);
    }

    public String getSleepStartTime() {
        return getString("sleep_start_time","");
    }

    /**
     * clearUserInfo writes 999, the same value getSleepingMusicPlayTime falls back to.
     */
    public void putSleepMusicPlayTime(int time) {
        putInt("SLEEPING_MUSCI_PLAY_TIME", time);
    }

    /**
     * 默认不限时播放。
     */
    public int getSleepingMusicPlayTime() {
        return getInt("SLEEPING_MUSCI_PLAY_TIME", 999);
    }

    /**
     * Falls back to false.
     */
    public boolean getFirstEnterAccount() {
        return getBoolean("KEY_FIRST_ENTER_ACCOUNT", false);
    }

    public void putFirstEnterAccount(boolean enter) {
        putBoolean("KEY_FIRST_ENTER_ACCOUNT", enter);
    }



    /**
     * Falls back to false.
     */
    public boolean getBillSortTipVisible() {
        return getBoolean("KEY_FIRST_SORT_ACCOUNT_BOOK", false);
    }

    public void putBillSortTipVisible(boolean visible) {
        putBoolean("KEY_FIRST_SORT_ACCOUNT_BOOK", visible);
    }



    /**
     * The medicine and duty guide flags both fall back to false.
     */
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
        // Both later-remind intervals fall back to 5, one key each for sleep and get-up.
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
        // Falls back to 5, but clearUserInfo writes 0, so after a reset this returns 0.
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
        // Falls back to 5; clearUserInfo writes 0 here as well.
        return getInt("KEY_CLOCK_LATER_COUNT_SLEEP", 5);
    }

    /**
     * 更改当前提醒、用户点击晚一点的次数
     * @param count
     */
    public void putLaterSleepCount(int count) {
        putInt("KEY_CLOCK_LATER_COUNT_SLEEP", count);
    }

    /**
     * getCurrentWeek falls back to 1.
     */
    public void putCurrentWeek(int current) {
        putInt("key_current_week", current);
    }

    public int getCurrentWeek() {
        return getInt("key_current_week", 1);
    }



    /**
     * Int key with fallback 7, separate from the string "key_clockview_day" read by
     * getClockViewDay.
     */
    public int getClockViewDayWakeUp() {
        return getInt("key_clock_view_day_get_up", 7);
    }

    public void putClockViewDayWakeUp(int day) {
        putInt("key_clock_view_day_get_up", day);
    }

    /**
     * Same fallback of 7 under its own sleep key.
     */
    public int getClockViewDaySleep() {
        return getInt("key_clock_view_day_sleep", 7);
    }

    public void putClockViewDaySleep(int day) {
        putInt("key_clock_view_day_sleep", day);
    }



    /**
     * Falls back to empty; clearUserInfo passes null to putLifeDayData for this key.
     */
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
        // clearUserInfo writes false, the same as this fallback.
        return getBoolean("KEY_DRINK_WATER_IS_INIT", false);
    }

    public void putIsDrinkWaterInit(boolean isInit) {
        putBoolean("KEY_DRINK_WATER_IS_INIT", isInit);
    }


    /**
     * 首页引导缓存
     */
    public boolean getHomeGuideSHow() {
        // Falls back to false.
        return getBoolean("HOME_GUIDE_SHOW", false);
    }

    public void putHomeGuideSHow(boolean state) {
        putBoolean("HOME_GUIDE_SHOW", state);
    }

    /**
     * 主页计时结束是否需要隐藏
     */
    public boolean getCountDownFinishHide() {
        // Falls back to true.
        return getBoolean("COUNTDOWN_FINISH_HIDE", true);
    }

    public void putCountDownFinishHide(boolean state) {
        putBoolean("COUNTDOWN_FINISH_HIDE", state);
    }

    /**
     * 记录用于提示今日饮水情况Tips列表
     */
    public String getDrinkWaterTipsList() {
        // Falls back to null, so callers must check for null.
        return getString("KEY_DRINK_WATER_TIPS_LIST_v2", null);
    }

    public void putDrinkWaterTipsList(String drinkWaterTipsList) {
        putString("KEY_DRINK_WATER_TIPS_LIST_v2", drinkWaterTipsList);
    }


    //穿搭引导
    public boolean getDressGuide() {
        // The dress guide and home dress guide flags both fall back to false.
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
        // Falls back to true.
        return getBoolean("DUTY_FIRST_ADD_CHANGE_DUTY", true);
    }

    public void putDutyFirstAddChange(boolean alwaysShow) {
        putBoolean("DUTY_FIRST_ADD_CHANGE_DUTY", alwaysShow);
    }

    //未来信引导弹窗缓存
    public boolean getMyTargetFutureLetterGuideShow() {
        // Falls back to true, and clearUserInfo writes true as well.
        return getBoolean("MY_TARGET_FUTURE_LETTER_GUIDE", true);
    }

    public void putMyTargetFutureLetterGuideShow(boolean show) {
        putBoolean("MY_TARGET_FUTURE_LETTER_GUIDE", show);
    }


    //新建日程子弹窗不在重复提醒
    public boolean getRepeatNoticeDIalogShow() {
        // Falls back to true.
        return getBoolean("REPEAT_NOTICE_DIALOG_SHOW", true);
    }

    public void putRepeatNoticeDIalogShow(boolean show) {
        putBoolean("REPEAT_NOTICE_DIALOG_SHOW", show);
    }

    //日程模块是否展示过了
    public boolean getScheduleModuleShow(String module) {
        // The key is "SCHEDULE_MODULE_IN_" plus module: module "day" reads
        // "SCHEDULE_MODULE_IN_day"; unset reads false.
        return getBoolean("SCHEDULE_MODULE_IN_"+module, false);
    }

    /**
     * Takes the flag first and the module second, the reverse of the order of the per-id putters
     * elsewhere in this class.
     */
    public void putScheduleModuleShow(boolean show, String module) {
        putBoolean("SCHEDULE_MODULE_IN_" + module, show);
    }


    //周视图月视图保存的功能
    public void putWeekMonthAppletList(String data) {
        putString("week_month_appletlist", data);
    }

    /**
     * Fallback is a JSON array of three applets, ids 1, 2 and 10, each with state true and
     * reminded false.
     */
    public String getWeekMonthAppletList() {
        return getString("week_month_appletlist", "[{\"appletId\":1,\"reminded\":false,\"state\":true},{\"appletId\":2,\"reminded\":false,\"state\":true},{\"appletId\":10,\"reminded\":false,\"state\":true}]");
    }


    //保存食物身体大小数据
    public void putFoodWeightCacheList(String data) {
        // Raw cache text; empty when unset.
        putString("FOOD_WEIGHT_CACHE_NUM", data);
    }

    public String getFoodWeightCacheList() {
        return getString("FOOD_WEIGHT_CACHE_NUM", "");
    }


    //饮食首页一周总结
    public void putDaySummuryFold(String res) {
        // Raw text under "DAY_SUMARY_FOLDER"; empty when unset.
        putString("DAY_SUMARY_FOLDER", res);
    }

    public String getDaySummuryFold() {
        return getString("DAY_SUMARY_FOLDER", "");
    }

    //日视图是否展示已完成
    public void putShowCompleteInDayView(boolean res) {
        // The day, week, month and year completion flags each read true until false is stored.
        putBoolean("SHOW_COMPLETE_IN_DAY_VIEW", res);
    }

    public boolean getShowCompleteInDayView() {
        return getBoolean("SHOW_COMPLETE_IN_DAY_VIEW", true);
    }

    //现在拖动日程表，更新二级菜单入口的提醒弹窗
    public void putShowTableDialog(boolean res) {
        // Falls back to true.
        putBoolean("KEY_TABLE_DIALOG_NOTICE", res);
    }

    public boolean getShowTableDialog() {
        return getBoolean("KEY_TABLE_DIALOG_NOTICE", true);
    }


    //sgx记录当前的导入数据时间
    public void putSgxImportDataTime(long res) {
        // Stored as a long; falls back to 0.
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
        // The type number is appended with no separator: type 50 writes
        // "SCHEDULE_ALL_WIDGET_SHOW_COUNT50".
        putInt("SCHEDULE_ALL_WIDGET_SHOW_COUNT" + type, num);
    }

    public int getScheduleAllWidgetShowCount(int type) {
        // Integer.parseInt("55") is 55, so types 49, 50 and 55 fall back to 5 and every other type
        // falls back to 8.
        return getInt("SCHEDULE_ALL_WIDGET_SHOW_COUNT" + type, type == 49 || type == 50 ||
                type == Integer.parseInt("55") ? 5 : 8);
    }



    //保存用户自定义的目标背景
    public int getTargetBgIndex() {
        // Falls back to 0.
        return getInt("TARGET_BG_INDEX", 0);
    }

    public void putTargetBgIndex(int idx) {
        putInt("TARGET_BG_INDEX", idx);
    }


    // 保存日记本受记图书标题位置
    public int getDiaryCollectionIndex() {
        // Falls back to 0.
        return getInt("KEY_DIARY_COLLECTION_POSITION", 0);
    }

    public void putDiaryCollectionIndex(int index) {
        putInt("KEY_DIARY_COLLECTION_POSITION", index);
    }

    /**
     * Stored under "FOUCES_TIME"; read back by getFoucesTimeLong.
     */
    public void putFoucesTimeLong(int time){
        putInt("FOUCES_TIME", time);
    }
    /**
     * Falls back to -1, unlike the countdown, tomato and lock durations below, which fall back to
     * 25, 25 and 10.
     */
    public int getFoucesTimeLong(){
        return getInt("FOUCES_TIME", -1);
    }

    public void putFoucesTimeLongCountDown(int time){
        putInt("FOUCES_TIME_COUNTDOWN", time);
    }
    /**
     * Falls back to 25.
     */
    public int getFoucesTimeLongCountDown(){
        return getInt("FOUCES_TIME_COUNTDOWN", 25);
    }

    public void putFoucesTimeLongTomoto(int time){
        putInt("FOUCES_TIME_TOMOTO", time);
    }
    /**
     * Falls back to 25.
     */
    public int getFoucesTimeLongTomoto(){
        return getInt("FOUCES_TIME_TOMOTO", 25);
    }

    public void putFoucesTimeLongLock(int time){
        putInt("FOUCES_TIME_LOCK", time);
    }
    /**
     * Falls back to 10.
     */
    public int getFoucesTimeLongLock(){
        return getInt("FOUCES_TIME_LOCK", 10);
    }

    public void putFoucesType(int time){
        putInt("FOUCES_TYPE", time);
    }

    /**
     * Falls back to 1.
     */
    public int getFoucesType(){
        return getInt("FOUCES_TYPE", 1);
    }

    public void putFoucesIntervalLong(int time){
        putInt("FOUCES_INTERVAL_TIME", time);
    }
    /**
     * Falls back to 0.
     */
    public int getFoucesIntervalLong(){
        return getInt("FOUCES_INTERVAL_TIME", 0);
    }



    /**
     * The date string is appended with no separator: date "X" reads "TODAY_DAY_NEWSX"; unset reads
     * false.
     */
    public boolean getDayNewsFinishState(String date){
        return getBoolean("TODAY_DAY_NEWS" + date, false);
    }
    public void putDayNewsFinishState(String date, boolean finish){
        putBoolean("TODAY_DAY_NEWS" + date, finish);
    }

    //水滴 本轮水滴是否还需要展示
    public boolean getDrinkWaterDropClicked() {
        // Falls back to false.
        return getBoolean("DRINK_WATER_DROP_CLICKED", false);
    }

    public void putDrinkWaterDropClicked(boolean state) {
        putBoolean("DRINK_WATER_DROP_CLICKED", state);
    }



    //保存快捷应用管理引导弹窗是否展示过了
    public boolean getFastApplicationNotice() {
        // Falls back to false.
        return getBoolean("FAST_APPLICATION_MANAGER_NOTICE", false);
    }

    public void putFastApplicationNotice(boolean state) {
        putBoolean("FAST_APPLICATION_MANAGER_NOTICE", state);
    }


    /**
     * Returns a boxed Long with fallback 0.
     */
    public Long getUserStartAppTime() {
        return getLong("KEY_USER_START_APP_TIME", 0);
    }

    public void putUserStartAppTime(Long currentTime) {
        putLong("KEY_USER_START_APP_TIME", currentTime);
    }


    /**
     * Falls back to true until putIsNewUser(false) is stored.
     */
    public boolean getIsNewUser() {
        return getBoolean("KEY_IS_NEW_USER", true);
    }

    public void putIsNewUser(boolean isNew) {
        putBoolean("KEY_IS_NEW_USER", isNew);
    }


    /**
     * uid is appended with no separator; an unknown uid reads empty.
     */
    public String getHomeWidgetCache(String uid){
        return getString("KEY_HOME_WIDGET_CACHE"+uid,"");
    }

    public void putHomeWidgetCache(String uid,String json){
        putString("KEY_HOME_WIDGET_CACHE"+uid,json);
    }


    //重要日期用于保存所有关系
    public void putAllBirthdayRelation(String json){
        // Raw JSON text with an empty fallback.
        putString("KEY_BIRTHDAY_ALL_RELATION",json);
    }
    public String getAllBirthdayRelation(){
        return getString("KEY_BIRTHDAY_ALL_RELATION","");
    }



    //习惯引导弹窗是否展示
    public void putHabitGuideShow(boolean state) {
        // Falls back to false.
        putBoolean("KEY_HABIT_GUIDE_SHOW", state);
    }

    public boolean getHabitGuideShow() {
        return getBoolean("KEY_HABIT_GUIDE_SHOW", false);
    }


    //重要日期用于保存记录选择的类型
    public void putImportantDaySelectedType(String selectedType){
        putString("KEY_IMPORTANT_DAY_SELECTED_TYPE",selectedType);
    }
    /**
     * Falls back to "55", which clearUserInfo also writes.
     */
    public String getImportantDaySelectedType(){
        return getString("KEY_IMPORTANT_DAY_SELECTED_TYPE","55");
    }


    //重要日期用于保存记录列表的时候布局状态
    public boolean getIsImportantDayListViewByAppId(String appId) {
        // The key is "KEY_IMPORTANT_DAY_IS_LIST_VIEW_" plus appId; unset reads true.
        return getBoolean("KEY_IMPORTANT_DAY_IS_LIST_VIEW_" + appId, true);
    }

    /**
     * appId must match the one passed to the getter, since it is part of the key.
     */
    public void putIsImportantDayListViewByAppId(String appId, boolean isListView) {
        putBoolean("KEY_IMPORTANT_DAY_IS_LIST_VIEW_" + appId, isListView);
    }


    //桌面是否可以拖拽
    public void putMyDayIsDragSort(boolean state) {
        // getMyDayCanDragSort falls back to false.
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
    /**
     * Falls back to true; getAllRecordSortType still reads it to choose its own fallback.
     */
    @Deprecated
    public boolean getAllRecordIsDragSort() {
        return getBoolean("key_record_all_can_drag", true);
    }




    //全部记录中是拖拽排序、四象限排序、还是默认
    public void putAllRecordSortType(int state) {
        putInt("key_record_all_sort_type", state);
    }
    /**
     * When no sort type is stored, the result comes from the drag flag: true, its own fallback,
     * gives 1 and false gives 0.
     */
    public int getAllRecordSortType() {
        return getInt("key_record_all_sort_type", getAllRecordIsDragSort()?1:0);
    }



    //主页记录中展示的内容
    public void putMainRecordShow(String state) {
        // Raw text; empty when unset.
        putString("key_record_main_show", state);
    }

    public String getMainRecordShow() {
        return getString("key_record_main_show", "");
    }



    //日程中重要日设置是否发出提醒声音
    public boolean getImportantDaySoundEnable() {
        // Falls back to true.
        return getBoolean("KEY_IMPORTANT_DAY_ENABLE_SOUND", true);
    }

    public void putImportantDaySoundEnable(boolean state) {
        putBoolean("KEY_IMPORTANT_DAY_ENABLE_SOUND", state);
    }

    //全部记录中隐藏才是记录的名额
    public void putHomeViewIsShowAllApp(boolean state) {
        // Falls back to true.
        putBoolean("KEY_HOME_VIEW_IS_SHOW_ALL_APP", state);
    }

    public boolean getHomeViewIsShowAllApp() {
        return getBoolean("KEY_HOME_VIEW_IS_SHOW_ALL_APP", true);
    }



    //全部记录中是否展示未完成
    public void putUnFinishTipsShow(boolean state) {
        // The unfinished and stopped tips flags both fall back to true.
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
        // Raw text; empty when unset.
        putString("key_quadrant_filter_show", state);
    }

    public String getQuadrantFilter() {
        return getString("key_quadrant_filter_show", "");
    }


    /**
     * getDailyLoadingType falls back to 2.
     */
    public void putDailyLoadingType(int state) {
        putInt("KEY_DAILY_LOADING_TYPE", state);
    }

    public int getDailyLoadingType() {
        return getInt("KEY_DAILY_LOADING_TYPE", 2);
    }

    /**
     * Read-modify-write of a JSON set of yyyyMMdd day strings: loads the set, adds the day of time
     * and stores the whole set again; the time of day is dropped by the format.
     */
    public void putDailyLoadingDayOnceDateCache(DateTime time){
        String content = getDailyLoadingDayOnceDateCache();
        HashSet<String> dates = null;
        // With nothing stored the parse is skipped and the null check below supplies an empty set.
        if (!TextUtils.isEmpty(content)){
            // The cast assumes the parse result is a HashSet, matching the TypeToken type.
            dates = (HashSet<String>) GsonUtils.getInstance().fromJson(content, new TypeToken<HashSet<String>>(){}.getType());
        }
        // Also covers a stored value that parses to null.
        if (dates == null){
            dates = new HashSet<>();
        }
        // Adding a day already present leaves the set unchanged, so each day appears at most once.
        dates.add(time.toString("yyyyMMdd"));
        putString("KEY_DAILY_LOADING_DAY_ONCE_DATE_CACHE", GsonUtils.getInstance().toJson(dates));
    }
    /**
     * Returns the raw JSON set text, or empty when no day has been recorded.
     */
    public String getDailyLoadingDayOnceDateCache(){
        return getString("KEY_DAILY_LOADING_DAY_ONCE_DATE_CACHE", "");
    }


    /**
     * Falls back to true.
     */
    public void putNeedShowDailyLoadingCollectTip(boolean state) {
        putBoolean("KEY_DAILY_LOADING_COLLECT_TIP", state);
    }

    public boolean getNeedShowDailyLoadingCollectTip() {
        return getBoolean("KEY_DAILY_LOADING_COLLECT_TIP", true);
    }

    /**
     * Raw cache text with an empty fallback.
     */
    public void putDailyLoadingCache(String json){
        putString("KEY_DAILY_LOADING_CACHE", json);
    }

    public String getDailyLoadingCache(){
        return getString("KEY_DAILY_LOADING_CACHE","");
    }

    /**
     * Takes the JSON first and the uid second; the key is "KEY_ADD_IMPORTANT_DAY_CACHE_" plus uid.
     */
    public void putAddImportCache(String jsonData,String uid){
        putString("KEY_ADD_IMPORTANT_DAY_CACHE_"+uid,jsonData);
    }

    public String getAddImportCache(String uid){
        return getString("KEY_ADD_IMPORTANT_DAY_CACHE_"+uid,"");
    }




    /**
     * The key is "KEY_PRIVATE_PASS_ENTER_KEY_" plus uid; the getter reads false for an unknown
     * uid.
     */
    public void putPrivatePassEnterCache(boolean jsonData,String uid){
        putBoolean("KEY_PRIVATE_PASS_ENTER_KEY_"+uid,jsonData);
    }

    public boolean getPrivatePassEnterCache(String uid){
        return getBoolean("KEY_PRIVATE_PASS_ENTER_KEY_"+uid,false);
    }



    /**
     * The suffix addTime is appended after "KEY_FOOD_BODY_ADD_SIZE_" and must equal the
     * healthDataBodyType later passed to getFoodBodyAddSize: suffix "x" writes
     * "KEY_FOOD_BODY_ADD_SIZE_x".
     */
    public void putFoodBodyAddSize(float data, String addTime){
        putFloat("KEY_FOOD_BODY_ADD_SIZE_"+addTime,data);
    }






    /**
     * 健康饮食--身体测量--添加身高体重
     *
     * @param healthDataBodyType 身体数据类型
     * @return 未保存时为 -1
     */
    public float getFoodBodyAddSize(String healthDataBodyType) {
        // Builds the same key as putFoodBodyAddSize from its suffix argument.
        float defaultFoodBodySize = -1;
        return getFloat("KEY_FOOD_BODY_ADD_SIZE_" + healthDataBodyType, defaultFoodBodySize);
    }

    /**
     * 不显示通知提示
     *
     * @param isHide
     */
    public void putHideNotification(boolean isHide) {
        // Stored under "key_is_hide_notification".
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

    /**
     * Falls back to false.
     */
    public boolean getHabitHideFinish() {
        return getBoolean("KEY_HABIT_HIDE_FINISH", false);
    }

    public void putHabitHideFinish(boolean hideFinish) {
        putBoolean("KEY_HABIT_HIDE_FINISH", hideFinish);
    }


    /**
     * Falls back to true.
     */
    public boolean isShowPostDayGuide() {
        return getBoolean("key_postday_guide", true);
    }

    public void setPostDayGuideShow(boolean isShow) {
        putBoolean("key_postday_guide", isShow);
    }

    /**
     * Falls back to false.
     */
    public boolean isFourMobileIntroduceSHow() {
        return getBoolean("KEY_FOUR_MOBILE_NOTIFACATION_SHOW", false);
    }

    public void setFourMobileIntroduceShow(boolean isShow) {
        putBoolean("KEY_FOUR_MOBILE_NOTIFACATION_SHOW", isShow);
    }

    /**
     * Raw text with an empty fallback.
     */
    public void putImportantDayListData(String importantDayListData) {
        putString("KEY_IMPORTANT_DAY_LIST_DATA", importantDayListData);
    }

    public String getImportantDayListData() {
        return getString("KEY_IMPORTANT_DAY_LIST_DATA", "");
    }

    /**
     * Raw text with an empty fallback.
     */
    public void putDrinkWaterHomeWidgetCacheClassifyId(String classifyId) {
        putString("KEY_DRINK_WATER_HOME_WIDGET_CACHE_CLASSIFY_ID", classifyId);
    }

    public String getDrinkWaterHomeWidgetCacheClassifyId() {
        return getString("KEY_DRINK_WATER_HOME_WIDGET_CACHE_CLASSIFY_ID", "");
    }

    /**
     * Raw JSON text with an empty fallback.
     */
    public void putKEY_BOOK_MARK_DATA(String json) {
        putString("KEY_BOOK_MARK_DATA", json);
    }

    public String getKEY_BOOK_MARK_DATA() {
        return getString("KEY_BOOK_MARK_DATA", "");
    }

    /**
     * The drink water record, important day and extra application guide flags below all read true
     * until false is stored.
     */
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
     * The float style falls back to false and the pull style below to true, so with neither stored
     * the pull style reads as selected.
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

    /**
     * The home app view and home view guide flags both fall back to true.
     */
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

    /**
     * Falls back to false.
     */
    public boolean getAddScheduleSettingRingShow() {
        return getBoolean("KEY_ADD_SCHEDULE_SETTING_RING", false);
    }

    public void putAddScheduleSettingRingShow(boolean addScheduleSettingRingShow) {
        putBoolean("KEY_ADD_SCHEDULE_SETTING_RING", addScheduleSettingRingShow);
    }


    /**
     * The activity push and notification flags below both fall back to false.
     */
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
     * Returns whatever the base putBoolean returns; the read note pair below does the same.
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

    /**
     * Stored under "memorial_main_view_show_type"; the getter falls back to 0.
     */
    public void putMemorandumMainShowType(int selClassify) {
        putInt("memorial_main_view_show_type", selClassify);
    }

    public int getMemorandumMainShowType() {
        return this.getInt("memorial_main_view_show_type", 0);
    }

    /**
     * Falls back to true; the ring text below falls back to empty.
     */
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

    /**
     * Falls back to true on read.
     */
    public void putDrinkWaterNeedLongPressGuide(boolean need) {
        this.putBoolean("KEY_DRINK_WATER_LONG_PRESS_GUIDE", need);
    }

    public boolean getDrinkWaterNeedLongPressGuide() {
        return this.getBoolean("KEY_DRINK_WATER_LONG_PRESS_GUIDE", true);
    }

    /**
     * getThirdMobileShowRing falls back to true; the schedule introduce flag below falls back to
     * false.
     */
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
     * The key is "key_appwidget_refresh_time_" plus widgetType; an unknown type reads empty.
     */
    public void putAppWidgetRefreshTime(String widgetType, String param1) {
        putString("key_appwidget_refresh_time_" + widgetType, param1);
    }

    public String getAppWidgetRefreshTime(String widgetType) {
        return getString("key_appwidget_refresh_time_" + widgetType, "");
    }

    /**
     * The classify and importance defaults are stored as strings and both fall back to "-1".
     */
    public void putRecordConfigClassify(String recordConfigClassify) {
        putString("key_record_default_config_classify", recordConfigClassify);
    }

    public String getRecordConfigClassify() {
        return getString("key_record_default_config_classify", "-1");
    }

    public void putRecordConfigImportance(String recordConfigImportance) {
        putString("key_record_default_config_importance", recordConfigImportance);
    }

    public String getRecordConfigImportance() {
        return getString("key_record_default_config_importance", "-1");
    }

    /**
     * Falls back to false.
     */
    public void putRecordConfigAutoPostponed(boolean recordConfigAutoPostponed) {
        putBoolean("key_record_default_config_isAutoPostponed", recordConfigAutoPostponed);
    }

    public boolean getRecordConfigAutoPostponed() {
        return getBoolean("key_record_default_config_isAutoPostponed", false);
    }

    /**
     * Falls back to true; the full screen notice flag below falls back to false.
     */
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

    /**
     * getDiaryShowType falls back to "list".
     */
    public void putDiaryShowType(String diaryShowType) {
        putString("KEY_DIARY_SHOW_TYPE", diaryShowType);
    }

    public String getDiaryShowType() {
        return getString("KEY_DIARY_SHOW_TYPE", "list");
    }

    public boolean isFirstAddDiary() {
        return getBoolean("diary_first_add", true);
    }

    public void setFirstAddDiary(boolean readSuggestionForCreate) {
        putBoolean("diary_first_add", readSuggestionForCreate);
    }

    /**
     * getSuggestionHotKey falls back to 1 and the suggestion guide below to true.
     */
    public void putSuggestionHotKey(int suggestionHotKey) {
        putInt("KEY_SUGGESTION_HOT_KEY", suggestionHotKey);
    }

    public int getSuggestionHotKey() {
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

    /**
     * Raw settings text with an empty fallback.
     */
    public void putFoucesTomotoSet(String tomotoSet) {
        putString("KEY_FOCUS_TOMOTO_SET", tomotoSet);
    }

    public String getFoucesTomotoSet() {
        return getString("KEY_FOCUS_TOMOTO_SET", "");
    }

    /**
     * clearUserInfo blanks this cache.
     */
    public void putFoucesCache(String foucesCacheData) {
        putString("KEY_FOUCES_CACHE", foucesCacheData);
    }

    public String getFoucesCache() {
        return getString("KEY_FOUCES_CACHE", "");
    }

    /**
     * Falls back to false.
     */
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
        // Static, so it always goes through getInstance(), the shared "user" file; the key keeps
        // its trailing underscore with nothing appended.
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

    /**
     * The importance, classify and detail subtitle flags each fall back to true.
     */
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

    /**
     * The three fast operation flags each fall back to true.
     */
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
        // Stores the list as given; getFocusWhiteList adds this app's package name on read, not
        // here.
        putString("key_focus_white_list", GsonUtils.getInstance().toJson(whiteList));
    }

    public List<String> getFocusWhiteList() {
        String list = getString("key_focus_white_list", "");
        // Nothing stored gives a one-item list holding this app's package name.
        if (TextUtils.isEmpty(list)) {
            ArrayList<String> strings = new ArrayList<>();
            strings.add(BaseApplication.getInstance().getPackageName());
            return strings;
        } else {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> fromList = GsonUtils.getInstance().fromJson(list, type);
            // A stored list that parses to null or is empty gets the same one-item default.
            if (fromList == null || fromList.size() == 0) {
                fromList = new ArrayList<>();
                fromList.add(BaseApplication.getInstance().getPackageName());
            }else {
                // Otherwise the package name is appended if missing: stored ["com.a"] returns
                // ["com.a", own package]. The added entry is not written back.
                if(!fromList.contains(BaseApplication.getInstance().getPackageName())){
                    fromList.add(BaseApplication.getInstance().getPackageName());
                }
            }
            return fromList;
        }
    }

    //是否显示专注首次锁屏提示,为false不在显示
    public boolean showFocusLockPhoneGuide() {
        // Falls back to true.
        return getBoolean("key_focus_lock_guide", true);
    }

    public void putFocusLockPhoneGuide(boolean showGuide) {
        putBoolean("key_focus_lock_guide", showGuide);
    }

    /**
     * The key is "KEY_APPWIDGET_TITLEBAR_" plus widget; an unknown widget reads empty.
     */
    public void putAppwidgetTitleBarJson(String widget,String jsonData) {
        putString("KEY_APPWIDGET_TITLEBAR_" + widget,jsonData);
    }

    public String getAppwidgetTitleBarJson(String widget ) {
        return getString("KEY_APPWIDGET_TITLEBAR_" + widget, "");
    }


    /**
     * Falls back to "DEFAULT".
     */
    public String getDailyLoadingContentType() {
        return getString("KEY_DAILY_LOADING_CONTENT_TYPE", "DEFAULT");
    }

    public void putDailyLoadingContentType(String dailyLoadingContentType) {
        putString("KEY_DAILY_LOADING_CONTENT_TYPE", dailyLoadingContentType);
    }

    //专注是否打开严格模式
    public void putFocusStrict(boolean strict) {
        // Writes the key that isFocusStrictOpen reads only while KEY_FOCUS_MULTI is false.
        putBoolean("key_focus_open_strict", strict);
    }

    /**
     * Falls back to true; the show-more flag below also falls back to true.
     */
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

    /**
     * Falls back to false.
     */
    public boolean getBillWalletShowUsermoney() {
        return getBoolean("KEY_BILL_WALLET_SHOW_USER_MONEY", false);
    }

    public void putBillWalletShowUsermoney(boolean billWalletShowUsermoney) {
        putBoolean("KEY_BILL_WALLET_SHOW_USER_MONEY", billWalletShowUsermoney);
    }

    /**
     * Falls back to false.
     */
    public boolean getFoucesFloatShow() {
        return getBoolean("KEY_FOCUES_FLOAT_SHOW", false);
    }

    public void putFoucesFloatShow(boolean show) {
        putBoolean("KEY_FOCUES_FLOAT_SHOW", show);
    }

    /**
     * The week, month, year and all switches each store raw text with an empty fallback.
     */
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
     * With KEY_FOCUS_MULTI on, only KEY_FOCUS_MULTI_STRICT counts; with it off, only
     * key_focus_open_strict does. So putFocusMultiMode("learn", true) makes this true even after
     * putFocusStrict(false).
     */
    public boolean isFocusStrictOpen(){
        boolean focusMultiSelect =getBoolean("KEY_FOCUS_MULTI", false);
        if(focusMultiSelect){
            return  getBoolean("KEY_FOCUS_MULTI_STRICT", false);
        }
        return getBoolean("key_focus_open_strict",false);
    }

    /**
     * The borrow and loan filters both fall back to "all".
     */
    public void putBillBorrowFilterType(String type) {
        putString("KEY_BILL_BORROW_FILTER_TYPE", type);
    }

    public String getBillBorrowFilterType() {
        return getString("KEY_BILL_BORROW_FILTER_TYPE", "all");
    }

    public void putBillLoanFilterType(String type) {
        putString("KEY_BILL_LOAN_FILTER_TYPE", type);
    }

    public String getBillLoanFilterType() {
        return getString("KEY_BILL_LOAN_FILTER_TYPE", "all");
    }

    /**
     * Raw cache text with an empty fallback.
     */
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
        // Raw JSON text; the getter falls back to empty.
        putString("key_diary_sticker_list", data);
    }

    public String  getDiaryStickerListJson(){
        return getString("key_diary_sticker_list", "");
    }

    /**
     * Falls back to "TYPE_CLASSIFY".
     */
    public void putBillStatisticsType(String billStatisticsType) {
        putString("KEY_BILL_STATISTICS_TYPE", billStatisticsType);
    }

    public String getBillStatisticsType() {
        return getString("KEY_BILL_STATISTICS_TYPE", "TYPE_CLASSIFY");
    }

    /**
     * The key is "KEY_BILL_STATISTICS_DATA_TYPE_" plus date, so each date string has its own
     * value.
     */
    public void putBillStatisticsDataType(String date, int dataType) {
        putInt("KEY_BILL_STATISTICS_DATA_TYPE_" + date, dataType);
    }

    /**
     * The caller supplies the fallback, so an unknown date returns defaultIndex.
     */
    public int getBillStatisticsDataType(String date, int defaultIndex) {
        return getInt("KEY_BILL_STATISTICS_DATA_TYPE_" + date, defaultIndex);
    }

    /**
     * The key is "KEY_BILL_STATISTICS_CLASSIFY_INCOME_OUTCOME_TYPE_" plus date; an unknown date
     * reads "expend".
     */
    public String getBillStatisticsClassifyIncomeOutcomeType(String date) {
        return getString("KEY_BILL_STATISTICS_CLASSIFY_INCOME_OUTCOME_TYPE_" + date, "expend");
    }

    public void putBillStatisticsClassifyIncomeOutcomeType(String date, String dataType) {
        putString("KEY_BILL_STATISTICS_CLASSIFY_INCOME_OUTCOME_TYPE_" + date, dataType);
    }

    /**
     * Falls back to false.
     */
    public void putAppwidgetGuideShow(boolean guideShow) {
        putBoolean("key_appwidget_guide_show", guideShow);
    }

    public boolean getAppwidgetGuideShow() {
        return getBoolean("key_appwidget_guide_show", false);
    }

    /**
     * The background and theme guide flags both fall back to true.
     */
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

    /**
     * Falls back to false.
     */
    public void putScheduleCHildSort(boolean childSort) {
        putBoolean("KEY_SCHEDULE_CHILD_SORT", childSort);
    }

    public boolean getScheduleCHildSort() {
        return getBoolean("KEY_SCHEDULE_CHILD_SORT", false);
    }

    /**
     * Falls back to false.
     */
    public void putSmartSwitchButton(boolean isSmartSwitchButton) {
        putBoolean("KEY_MY_SMART_SWITCH_BUTTON", isSmartSwitchButton);
    }

    public boolean getSmartSwitchButton() {
        return getBoolean("KEY_MY_SMART_SWITCH_BUTTON", false);
    }

    /**
     * Raw cache text with an empty fallback.
     */
    public void putReadCacheData(String readCacheData) {
        putString("read_book_cache_data", readCacheData);
    }

    public String getReadCacheData() {
        return getString("read_book_cache_data", "");
    }

    /**
     * Raw text with an empty fallback.
     */
    public void putMemorandumSelectedPos(String pos) {
        this.putString("memorandum_selected_pos", pos);
    }

    public String getMemorandumSelectedPos() {
        return getString("memorandum_selected_pos", "");
    }


    //判断专注是否为多选
    public boolean isFocusMultiSelected(){
        // Reads KEY_FOCUS_MULTI_SELECTED, a different key from the KEY_FOCUS_MULTI used by
        // isFocusMulti and isFocusStrictOpen; false when unset.
        return getBooleanValue("KEY_FOCUS_MULTI_SELECTED");
    }

    /**
     * Prefix for the dynamic tab keys: glid "X" gives "KEY_DYNAMIC_TAB_X".
     */
    private static final String TAB_DYNAMIC_ID = "KEY_DYNAMIC_TAB_";
    /**
     * Same text as Keys.KEY_FOCUS_MULTI_SELECTED.
     */
    private static final String KEY_FOCUS_MULTI_SELECTED ="KEY_FOCUS_MULTI_SELECTED";
    private static final String KEY_MAIN_TAB_HAS_SCHEDULE = "KEY_MAIN_TAB_HAS_SCHEDULE";
    private static final String KEY_MAIN_TAB_SCHEDULE_SELECTED = "KEY_MAIN_TAB_SCHEDULE_SELECTED";
    /**
     * The three drawer state keys are written through putBooleanValue but read with a fallback of
     * true.
     */
    private static final String SCHEDULE_MEMU_DRAWER_TYPE_STATE = "SCHEDULE_MEMU_DRAWER_TYPE_STATE";
    private static final String SCHEDULE_MEMU_DRAWER_HISTORY_STATE = "SCHEDULE_MEMU_DRAWER_HISTORY_STATE";
    private static final String SCHEDULE_MEMU_DRAWER_FOLDER_STATE = "SCHEDULE_MEMU_DRAWER_FOLDER_STATE";

    /**
     * Writes through putBooleanValue to the key read by isFocusMultiSelected.
     */
    public void putFocusMultiSelected(boolean selected){
        putBooleanValue(KEY_FOCUS_MULTI_SELECTED,selected);
    }

    /**
     * 主页切换底部tab上次动态选择项
     *
     * @param glid
     * @return
     */
    public List<HomeTab> getDynamicHomeTab(String glid) {
        String json = getString(TAB_DYNAMIC_ID + glid, "");
        // Nothing stored, including the empty string clearUserInfo writes for the SGX entry, skips
        // to the null return below.
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> ids = GsonUtils.getInstance().fromJson(json, type);
            if (ids != null) {
                List<HomeTab> homeTabs = new ArrayList<>(ids.size());
                // Each stored id becomes a HomeTab through HomeTab.getTabByAppId, keeping the
                // stored order.
                for (String id : ids) {
                    HomeTab tab = HomeTab.getTabByAppId(id);
                    homeTabs.add(tab);
                }
                return homeTabs;
            }
        }
        // Null, not an empty list, means no choice is stored, so callers must check for null.
        return null;
    }

    /**
     * 主页切换底部tab动态选择项
     *
     * @param glid
     * @param ids
     */
    public void putDynamicHomeTab(String glid, String ids) {
        // ids must already be JSON array text, because getDynamicHomeTab parses it as
        // List<String>.
        putString(TAB_DYNAMIC_ID + glid,ids);
    }

    /**
     * clearUserInfo writes true for this flag and for the menses and class schedule flags below,
     * matching their fallbacks.
     */
    private static final String IS_1ST2FOOD = "key_isfirst_food";

    public void putFirst2Food(boolean falg) {
        putBoolean(IS_1ST2FOOD, falg);
    }

    public boolean isFirst2Food() {
        return getBoolean(IS_1ST2FOOD, true);
    }

    private static final String IS_FIRST_2_MENS = "key_isfirst_mens";

    public void putFirst2Menses(boolean falg) {
        putBoolean(IS_FIRST_2_MENS, falg);
    }

    public boolean isFirst2Menses() {
        return getBoolean(IS_FIRST_2_MENS, true);
    }

    private static final String IS_FIRST_2_CLASSSCHEDULE = "key_isfirst_class_schedule";

    public void putFirst2ClassSchedule(boolean flag) {
        putBoolean(IS_FIRST_2_CLASSSCHEDULE, flag);
    }

    public boolean isFirst2ClassSchedule() {
        return getBoolean(IS_FIRST_2_CLASSSCHEDULE, true);
    }

    /**
     * The class, memo, diary and record guide flags below each fall back to false.
     */
    private static final String IS_CLASS_NEED_GUIDE = "key_class_need_guide";

    public void putClassNeedGuide(boolean flag) {
        putBoolean(IS_CLASS_NEED_GUIDE, flag);
    }

    public boolean isClassNeedGuide() {
        return getBoolean(IS_CLASS_NEED_GUIDE, false);
    }

    private static final String IS_MEMO_NEED_GUIDE = "key_memo_need_guide";

    public void putMemoNeedGuide(boolean flag) {
        putBoolean(IS_MEMO_NEED_GUIDE, flag);
    }

    public boolean isMemoNeedGuide() {
        return getBoolean(IS_MEMO_NEED_GUIDE, false);
    }

    private static final String IS_DIARY_NEED_GUIDE = "key_diary_need_guide";

    public void putDiaryNeedGuide(boolean flag) {
        putBoolean(IS_DIARY_NEED_GUIDE, flag);
    }

    public boolean isDiaryNeedGuide() {
        return getBoolean(IS_DIARY_NEED_GUIDE, false);
    }

    private static final String IS_RECORD_NEED_GUIDE = "key_record_need_guide";

    public void putRecordNeedGuide(boolean flag) {
        putBoolean(IS_RECORD_NEED_GUIDE, flag);
    }

    public boolean isRecordNeedGuide() {
        return getBoolean(IS_RECORD_NEED_GUIDE, false);
    }

    /**
     * Falls back to true.
     */
    private static final String IS_1ST_370_VERSION = "key_isfirst_370_version";

    public void putFirst370Version(boolean flag) {
        putBoolean(IS_1ST_370_VERSION, flag);
    }

    public boolean isFirst370Version() {
        return getBoolean(IS_1ST_370_VERSION, true);
    }

    /**
     * clearUserInfo writes false, matching this fallback.
     */
    private static final String IS_VIP = "key_is_vip";

    public boolean isVip() {
        return getBoolean(IS_VIP, false);
    }

    public void putIsVip(boolean flag) {
        putBoolean(IS_VIP, flag);
    }

    /**
     * Raw list text with an empty fallback.
     */
    private static final String USER_AD_LIST = "KEY_USER_AD_LIST";

    public String getUserAdList() {
        return getString(USER_AD_LIST, "");
    }

    public void putUserAdList(String param) {
        putString(USER_AD_LIST, param);
    }

    /**
     * Falls back to true.
     */
    private static final String IS_VIP_DIALOG_SHOW = "key_vip_dialog_show";

    /**
     * vip对话框 今天是否显示了
     *
     * @return
     */
    public boolean isVipDialogShow() {
        return getBoolean(IS_VIP_DIALOG_SHOW, true);
    }

    /**
     * vip对话框 今天是否显示了
     *
     * @param isShow
     */
    public void putVipDialogShow(boolean isShow) {
        putBoolean(IS_VIP_DIALOG_SHOW, isShow);
    }

    /**
     * Falls back to true on read; the guide voice flag below falls back to false.
     */
    private static final String KEY_VIP_VIP_VIDIO_VIOCE = "KEY_VIP_VIP_VIDIO_VIOCE";

    /**
     * vip视频声音是否初始抗
     */
    public boolean isKEY_VIP_VIP_VIDIO_VIOCEShow() {
        return getBoolean(KEY_VIP_VIP_VIDIO_VIOCE, true);
    }

    /**
     * vip视频声音是否初始抗
     */
    public void putKEY_VIP_VIP_VIDIO_VIOCE(boolean isShow) {
        putBoolean(KEY_VIP_VIP_VIDIO_VIOCE, isShow);
    }

    private static final String KEY_VIP_VIP_VIDIO_GUIDE_VIOCE = "KEY_VIP_VIP_VIDIO_GUIDE_VIOCE";

    /**
     * vip引导页视频是否初始抗
     */
    public boolean isKEY_VIP_VIP_VIDIO_GUIDE_VIOCE() {
        return getBoolean(KEY_VIP_VIP_VIDIO_GUIDE_VIOCE, false);
    }

    /**
     * vip引导页声音是否初始抗
     */
    public void putKEY_VIP_VIP_VIDIO_GUIDE_VIOCE(boolean isShow) {
        putBoolean(KEY_VIP_VIP_VIDIO_GUIDE_VIOCE, isShow);
    }


    /**
     * Holds raw text in the format the putter's comment describes; nothing here parses it.
     */
    private static final String KEY_VIP_DIALOG_SHOW_TIMES = "key_vip_dialog_show_times";

    /**
     * 获取vip对话框显示次数 key存储是string
     *
     * @return
     */
    public String getVipDialogShowTimes( ) {
        return getString(KEY_VIP_DIALOG_SHOW_TIMES, "");
    }

    /**
     * 保存vip对话框显示次数 key存储是string
     *
     * @param times key存放的是vip对话框显示次数跟时间组合  次数为key  时间为key后面  用：分割
     */
    public UserInfoPref putVipDialogShowTimes( String times) {
        putString(KEY_VIP_DIALOG_SHOW_TIMES, times);
        return this;
    }

    /**
     * Raw text with an empty fallback.
     */
    private static final String VIP_FLOAT_CLICK = "KEY_VIP_FLOAT_CLICK";

    /**
     * 获取记录vip点击悬浮图标时间
     * <p>
     * @return <p>

     */
    public String getVipFloatClickMapString( ) {
        return getString(VIP_FLOAT_CLICK, "");
    }

    /**
     * 保存记录vip点击悬浮图标时间
     *
     *
     * @param times 记录vip点击悬浮图标的所有时间
     */
    public UserInfoPref putVipFloatClickMapString( String times) {
        putString(VIP_FLOAT_CLICK, times);
        return this;
    }
    //bill
    private static final String KEY_BILL_PROGRAM_TYPE = "KEY_BILL_PROGRAM_TYPE_";

    /**
     * 获取专项的账单类型
     * <p>
     * @param breakId 专项id
     * @return <p>

     */
    public String getBillProgramBilType( String breakId) {
        // The prefix ends in an underscore: breakId "7" reads "KEY_BILL_PROGRAM_TYPE_7".
        // Keys.KEY_BILL_PROGRAM_TYPE holds the same text without the underscore.
        return getString(KEY_BILL_PROGRAM_TYPE + breakId, "");
    }

    /**
     * 保存专项的账单类型
     *
     * @param breakId 专项id
     * @param data 账单类型
     */
    public UserInfoPref putBillProgramBilType( String breakId, String data) {
        putString(KEY_BILL_PROGRAM_TYPE + breakId, data);
        return this;
    }

    /**
     * A value stored by putVIPFunctionsJson replaces the built-in list.
     */
    private static final String KEY_VIP_FUNCATION_LIST = "key_vip_funcation_list";

    public void putVIPFunctionsJson(String json) {
        putString(KEY_VIP_FUNCATION_LIST, json);
    }

    public String getVIPFunctionJson( ) {
        // Fallback is a JSON array of eight feature entries whose sort values are 1 and then 11 to
        // 71 in steps of 10.
        return getString(KEY_VIP_FUNCATION_LIST, "[{\"description\":\"去除开屏广告，启动快人一步\",\"detailTitle\":\"无广告\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_001.mp4\",\"deviceType\":\"-1\",\"id\":\"1\",\"listTitle\":\"无广告\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_ad.png\",\"sort\":1,\"status\":\"on\"},{\"description\":\"多种主题、背景换肤、字体大小\",\"detailTitle\":\"主题换肤\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_003_android(1).mp4\",\"deviceType\":\"1\",\"id\":\"3\",\"listTitle\":\"主题换肤\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_theme.png\",\"sort\":11,\"status\":\"on\"},{\"description\":\"下版本预告：智能助手\",\"detailTitle\":\"智能助手\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_009_x264.mp4\",\"deviceType\":\"-1\",\"id\":\"10\",\"listTitle\":\"智能助手\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_ip.png\",\"sort\":21,\"status\":\"on\"},{\"description\":\"定制首页界面，打造专属app\",\"detailTitle\":\"自定义APP\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_002.mp4\",\"deviceType\":\"-1\",\"id\":\"2\",\"listTitle\":\"自定义APP\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_customize.png\",\"sort\":31,\"status\":\"on\"},{\"description\":\"比普通用户更快体验新应用\",\"detailTitle\":\"新应用优先体验\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_007_new1.mp4\",\"deviceType\":\"-1\",\"id\":\"8\",\"listTitle\":\"新应用体验\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_newapp.png\",\"sort\":41,\"status\":\"on\"},{\"description\":\"重要数据，随时导出\",\"detailTitle\":\"数据导出\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_005.mp4\",\"deviceType\":\"-1\",\"id\":\"6\",\"listTitle\":\"数据导出\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_export.png\",\"sort\":51,\"status\":\"on\"},{\"description\":\"会员专属身份铭牌\",\"detailTitle\":\"序号身份\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_004.mp4\",\"deviceType\":\"-1\",\"id\":\"5\",\"listTitle\":\"序号身份\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_num.png\",\"sort\":61,\"status\":\"on\"},{\"description\":\"还有各种特权等你发现\",\"detailTitle\":\"更多权益\",\"detailUrl\":\"butler/skin/sgx/vip_pack/huiyuan_more_quanyi.mp4\",\"deviceType\":\"-1\",\"id\":\"9\",\"listTitle\":\"更多权益\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_rai.png\",\"sort\":71,\"status\":\"on\"}]");
    }
    /**
     * The key text is "key_cache_course_id", the same as Keys.KEY_CACHE_COURSE_ID.
     */
    private static final String KEY_CACHE_COURSE_NAME = "key_cache_course_id";

    /**
     * 获取缓存的课程id
     * @return
     */
    public String getCacheCourseName( ) {
        return getString(KEY_CACHE_COURSE_NAME, "");
    }
    /**
     * 保存缓存的课程id
     *
     * @param courseName
     */
    public void putCacheCourseName( String courseName) {
        putString(KEY_CACHE_COURSE_NAME, courseName);
    }

    /**
     * Same text as Keys.KEY_MY_TARGET_FILTER_TYPE.
     */
    private static final String KEY_MYTARGET_KEY = "KEY_MY_TARGET_FILTER_TYPE";

    /**
     * 保存目标的筛选条件
     */
    public void putMyTargetType(String isDaily){
        UserInfoPref.getInstance().putString(KEY_MYTARGET_KEY,isDaily);
    }
    public String getMyTargetType(){
        return getString(KEY_MYTARGET_KEY,"");
    }


    /**
     * Prefix for per-glId keys: glId "g" gives "KEY_QUICK_SETTING_OPEN_IS_HOME_g".
     */
    private static final String KEY_QUICK_SETTING_OPEN_IS_HOME = "KEY_QUICK_SETTING_OPEN_IS_HOME_";
    /**
     * 快捷指令打开记在 true表示首页 false表示小窗口
     * @param glId
     * @return
     */
    public boolean getQuickSettingIsHome(String glId){
        // An unknown glId reads true.
        return getBoolean(KEY_QUICK_SETTING_OPEN_IS_HOME +glId,true);
    }
    //小嗅的显示与隐藏
    private static final String KEY_XIAOXU_LOGO_SHOW = "KEY_XIAOXU_LOGO_SHOW";
    /**
     * 设置小嗅图标是否显示
     * @param isShow
     */
    public void putXiaoxuShow (boolean isShow){
        // Pairs with getXiaoxuShow, which falls back to true.
        putBoolean( KEY_XIAOXU_LOGO_SHOW, isShow);
    }
    public boolean getXiaoxuShow (){
        return getBoolean(KEY_XIAOXU_LOGO_SHOW,true);
    }


    /**
     * 快捷指令打开记在 true表示首页 false表示小窗口
     * @param glId
     * @param isHome
     */
    public void putQuickSettingIsHome(String glId,boolean isHome){
        putBoolean(KEY_QUICK_SETTING_OPEN_IS_HOME +glId,isHome);
    }

    /**
     * Falls back to 0.
     */
    private static final String KEY_AI_DEFAULT_SHOW_INDEX = "key_ai_default_show_index";
    /**
     * AI默认显示图片的index
     * @return
     */
    public int getAIDefaultShowIndex(){
        return getInt(KEY_AI_DEFAULT_SHOW_INDEX,0);
    }

    /**
     * 缓存AI显示图片的index
     * @param index
     */
    public void putAIDefaultShowIndex(int index){
        putInt(KEY_AI_DEFAULT_SHOW_INDEX,index);
    }

   /**
    * Stored under "KEY_DEVICE_OAID"; the getter falls back to empty.
    */
   private static final String KEY_DEVICE_OAID = "KEY_DEVICE_OAID";
    /**
     * 缓存我的个人设备
     * @param paramOAID
     */
    public void putMyDeviceOaid(String paramOAID){
        putString(KEY_DEVICE_OAID,paramOAID);
    }

    public boolean getIsshowFestival() {
        return true;
    }

    /**
     * 获取我的个人设备
     * @return
     */
    public String getMyDeviceOaid(){
        return getString(KEY_DEVICE_OAID,"");
    }


    /**
     * Raw JSON text; getAppletSubscribeJson falls back to empty.
     */
    private static final String KEY_CACHE_APPLET_SUBSCRIBE = "key_applet_subscribe_cache";
    /**
     * 缓存订阅过的小程序米
     * @param json
     */
    public void putCacheAppletSubscribeJson(String json){
        putString(KEY_CACHE_APPLET_SUBSCRIBE,json);
    }
    //获取已经订阅过的小程序
    public String getAppletSubscribeJson(){
        String json=getString(KEY_CACHE_APPLET_SUBSCRIBE,"");
        return json;
    }

    /**
     * Both button coordinates are floats that read -1 until a position is stored, so an unset
     * position can be told apart from a stored 0.
     */
    private static final String KEY_IPVIEW_X = "KEY_IPVIEW_X";
    /**
     * 缓存小按钮位置
     * @param x
     */
    public void putIpviewX(float x){
        putFloat(KEY_IPVIEW_X,x);
    }

    /**
     * 获取小按钮位置
     */
    public float getIpviewX(){
        float x=getFloat(KEY_IPVIEW_X,-1);
        return x;
    }

    private static final String KEY_IPVIEW_Y = "KEY_IPVIEW_Y";
    /**
     * 缓存小按钮位置
     * @param y
     */
    public void putIpviewY(float y){
        putFloat(KEY_IPVIEW_Y,y);
    }

    /**
     * 获取小按钮位置
     */
    public float getIpviewY(){
        float y=getFloat(KEY_IPVIEW_Y,-1);
        return y;
    }

    /**
     * Falls back to true.
     */
    private static final String KEY_IS_1ST_2_VIDEO_GUIDE = "key_first_2_video_guide";

    /**
     * 第一次进入应用盘后，弹出视频引导
     * @param flag
     */
    public void putFirst2VideoGuide(boolean flag) {
        putBoolean(KEY_IS_1ST_2_VIDEO_GUIDE ,flag);
    }

    public boolean isFirst2VideoGuide() {
        return getBoolean(KEY_IS_1ST_2_VIDEO_GUIDE, true);
    }

    /**
     * Falls back to false.
     */
    private static final  String KEY_DISCOVER_ADD="KEY_DISCOVER_ADD";
    public void putDiscoverAdd(boolean flag){
        putBoolean(KEY_DISCOVER_ADD,flag);
    }

    public boolean getDiscoverAdd(){
        return getBoolean(KEY_DISCOVER_ADD, false);
    }
    /**
     * Stored as the enum ordinal, so reordering or inserting AppletStyle constants changes what
     * existing stored numbers decode to.
     */
    private static final String KEY_APPLET_STYLE = "key_applet_style";
    public void putAppletStyle(AppletStyle appletStyle) {
        putInt(KEY_APPLET_STYLE,appletStyle.ordinal());
    }

    /**
     * 获取轻应用页面风格
     */
    public AppletStyle getAppletStyle() {
        // An unset key falls back to SINGLE_LIST's ordinal, and AppletStyle.ordinalToEnum turns
        // the number back into a constant.
        int ordinal = getInt(KEY_APPLET_STYLE, AppletStyle.SINGLE_LIST.ordinal());
        return AppletStyle.ordinalToEnum(ordinal);
    }
    /**
     * Raw JSON text with an empty fallback.
     */
    private static final String KEY_EMOJI_STICKER_LIST = "key_emoji_sticker";
    /**
     * 保存emoji贴纸的json列表
     * @param json
     */
    public void putEmojiStickerList(String json) {
        putString(KEY_EMOJI_STICKER_LIST,json);
    }

    /**
     * 获取emoji贴纸的json列表
     */
    public String getEmojiStickerListJson() {
        return getString(KEY_EMOJI_STICKER_LIST,"");
    }
    /**
     * The getter falls back to "{}", an empty JSON object, not an empty string.
     */
    private static final String KEY_RECENT_TOPICS = "key_recent_topics";
    public void putRecentTopics(String json) {
        putString(KEY_RECENT_TOPICS,json);
    }

    /**
     * 获取最近的话题
     */
    public String getRecentTopics() {
        return getString(KEY_RECENT_TOPICS,"{}");
    }
    private static final String KEY_TIMEZONE="KEY_TIMEZONE";
    /**
     * Stored as the Gson JSON of a TimezoneBean; with nothing stored the parser is handed an empty
     * string.
     */
    public TimezoneBean getUserTimezone(){
        TimezoneBean timezoneBean=GsonUtils.getInstance().fromJson(getString(KEY_TIMEZONE,""),TimezoneBean.class);
        return timezoneBean;
    }
    /**
     * Serializes the bean with Gson and returns this for chaining.
     */
    public UserInfoPref putUserTimezone(TimezoneBean timezoneBean){
        String json= GsonUtils.getInstance().toJson(timezoneBean);
        putString(KEY_TIMEZONE,json);
        return this;
    }
    //专注统计view数据
    private static final String KEY_PREF_FOCUS_STATISTICS_VIEW = "KEY_FOCUS_STATISTICS_VIEW_POS";
    /**
     * These key texts match the Keys entries of the same names; getZuanzhuModeStatus and
     * isFocusStrictOpen read KEY_FOCUS_MULTI, KEY_FOCUS_MULTI_MODE and KEY_FOCUS_MULTI_STRICT by
     * literal text, so the strings must stay identical.
     */
    private static final String KEY_PREF_FOCUS_STATISTICS_CHART = "KEY_FOCUS_STATISTICS_CHART_POS";
    private static final String KEY_PREF_FOCUS_HAS_TIMING_LOCK = "KEY_FOCUS_HAS_TIMING_LOCK";
    private static final String KEY_PREF_FOCUS_MULTI = "KEY_FOCUS_MULTI";
    private static final String KEY_PREF_FOCUS_MULTI_MODE = "KEY_FOCUS_MULTI_MODE";
    private static final String KEY_PREF_FOCUS_MULTI_STRICT = "KEY_FOCUS_MULTI_STRICT";
    private static final String KEY_FOCUS_TIMING_LOCK_CONFIG = "KEY_FOCUS_TIMING_LOCK_CONFIG";

    /**
     * 获取专注统计view位置
     */
    public int getFocusStatisticsViewType() {
        // Falls back to 0, as does the chart position below.
        return getInt(KEY_PREF_FOCUS_STATISTICS_VIEW,0);
    }

    public void putFocusStatisticsViewType(int viewPagerPos) {
        putInt(KEY_PREF_FOCUS_STATISTICS_VIEW, viewPagerPos);
    }

    public int getFocusStatisticsChartType() {
        return getInt(KEY_PREF_FOCUS_STATISTICS_CHART,0);
    }

    public void putFocusStatisticsChartType(int value) {
        putInt(KEY_PREF_FOCUS_STATISTICS_CHART, value);
    }

    /**
     * Falls back to false.
     */
    public boolean hasFocusTimingLock() {
        return getBoolean(KEY_PREF_FOCUS_HAS_TIMING_LOCK, false);
    }

    public void putFocusTimingLock(boolean hasTimingLock) {
        putBoolean(KEY_PREF_FOCUS_HAS_TIMING_LOCK, hasTimingLock);
    }

    /**
     * Turns multi mode on and stores the mode text and strictness in one call;
     * getZuanzhuModeStatus recognises only "learn" and "flap", so any other text reads as 0.
     */
    public void putFocusMultiMode(String mode, boolean isStrict) {
        putBoolean(KEY_PREF_FOCUS_MULTI, true);
        putString(KEY_PREF_FOCUS_MULTI_MODE, mode);
        putBoolean(KEY_PREF_FOCUS_MULTI_STRICT, isStrict);
    }

    /**
     * Maps 1 to "flap", 2 to "learn" and any other value to "light", the reverse of
     * getZuanzhuModeStatus; it leaves KEY_FOCUS_MULTI untouched, so the mode is read only once
     * that flag is on.
     */
    public void putFocusMultiMode(int selectType) {
        switch (selectType){
            case 1:
                putString(KEY_PREF_FOCUS_MULTI_MODE, "flap");
                break;
            case 2:
                putString(KEY_PREF_FOCUS_MULTI_MODE, "learn");
                break;
            default:
                putString(KEY_PREF_FOCUS_MULTI_MODE, "light");
                break;
        }
    }

    /**
     * Changes strictness alone; isFocusStrictOpen reads it only while KEY_FOCUS_MULTI is on.
     */
    public void putFocusMultiStrict(boolean isStrict) {
        putBoolean(KEY_PREF_FOCUS_MULTI_STRICT, isStrict);
    }

    /**
     * Switches which keys getZuanzhuModeStatus and isFocusStrictOpen read.
     */
    public void putFocusMulti(boolean isMulti) {
        putBoolean(KEY_PREF_FOCUS_MULTI, isMulti);
    }

    /**
     * Falls back to false.
     */
    public boolean isFocusMulti() {
        return getBoolean(KEY_PREF_FOCUS_MULTI, false);
    }

    /**
     * No fallback list is built: with nothing stored an empty string goes to the parser, and the
     * result is returned as it comes.
     */
    public List<FocusTimingLockBean> getFocusTimingLockConfig() {
        Type type = new TypeToken<List<FocusTimingLockBean>>() {
        }.getType();
        return GsonUtils.getInstance().fromJson(getString(KEY_FOCUS_TIMING_LOCK_CONFIG, ""), type);
    }

    /**
     * Serializes the whole list with Gson, replacing the earlier config.
     */
    public void putFocusTimingLockConfig(List<FocusTimingLockBean> timingLockBeans) {
        putString(KEY_FOCUS_TIMING_LOCK_CONFIG, GsonUtils.getInstance().toJson(timingLockBeans));
    }

    private static final String KEY_DIARY_TITLE_SWITCH = "KEY_DIARY_TITLE_SWITCH";

    /**
     * 获取日记标题是否自动生成
     */
    public boolean getDiaryTitleSwitch() {
        // Goes through getBooleanValue, so the switch reads false until set.
        return getBooleanValue(KEY_DIARY_TITLE_SWITCH);
    }

    /**
     * 设置日记标题是否自动生成
     */
    public void putDiaryTitleSwitch(boolean isSwitch) {
        putBooleanValue(KEY_DIARY_TITLE_SWITCH, isSwitch);
    }
    /**
     * Key for the filter list, stored as JSON integer text.
     */
    private static final String KEY_SCHEDULE_FILTER_TYPE = "KEY_SCHEDULE_FILTER_TYPE";
    /**
     * 获取当前的日程筛选方式
     */
    public List<Integer> getScheduleFilterType() {
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        List<Integer> usetScheduleFilterTypelist = GsonUtils.getInstance().fromJson(getString(KEY_SCHEDULE_FILTER_TYPE, ""), type);
        // A parse result of null becomes an empty list, which the next check fills.
        if (usetScheduleFilterTypelist == null) {
            usetScheduleFilterTypelist = new ArrayList<>();
        }
        // Null or empty both end as [1, 2, 3]; this default is returned but not written back.
        if (usetScheduleFilterTypelist.size() == 0) {
            usetScheduleFilterTypelist.add(1);
            usetScheduleFilterTypelist.add(2);
            usetScheduleFilterTypelist.add(3);
        }
        return usetScheduleFilterTypelist;
    }


    /**
     * 保存当日日程的筛选方式
     *
     * @param list
     */
    public void putScheduleFilterType(List<Integer> list) {
        putString(KEY_SCHEDULE_FILTER_TYPE, GsonUtils.getInstance().toJson(list));
    }
    private static final String KEY_SCHEDULE_FINISHED_FILTER_TYPE = "KEY_SCHEDULE_FINISHED_FILTER_TYPE";
    /**
     * 获取当前的日程已完成筛选方式
     */
    public List<Integer> getScheduleFinishedFilterType() {
        // Same default [1, 2, 3] as getScheduleFilterType, under its own key.
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        List<Integer> usetScheduleFilterTypelist = GsonUtils.getInstance().fromJson(getString(KEY_SCHEDULE_FINISHED_FILTER_TYPE, ""), type);
        if (usetScheduleFilterTypelist == null) {
            usetScheduleFilterTypelist = new ArrayList<>();
        }
        if (usetScheduleFilterTypelist.size() == 0) {
            usetScheduleFilterTypelist.add(1);
            usetScheduleFilterTypelist.add(2);
            usetScheduleFilterTypelist.add(3);
        }
        return usetScheduleFilterTypelist;
    }
    /**
     * 保存当日日程已经完成的筛选方式
     *
     * @param list
     */
    public void putScheduleFinishedFilterType(List<Integer> list) {
        putString(KEY_SCHEDULE_FINISHED_FILTER_TYPE, GsonUtils.getInstance().toJson(list));
    }
    /**
     * 设置是否有日程
     *
     * @param hasSchedule
     */
    public void putMainTabHasSchedule(boolean hasSchedule){
        // The has-schedule and schedule-selected flags both fall back to false.
        putBoolean(KEY_MAIN_TAB_HAS_SCHEDULE,hasSchedule);
    }
    public boolean getMainTabHasSchedule(){
        return getBoolean(KEY_MAIN_TAB_HAS_SCHEDULE,false);
    }

    public void putMainTabScheduleSelected(boolean selected){
        putBoolean(KEY_MAIN_TAB_SCHEDULE_SELECTED,selected);
    }
    public boolean getMainTabScheduleSelected(){
        return getBoolean(KEY_MAIN_TAB_SCHEDULE_SELECTED,false);
    }
    /**
     * The text "key_last_widget_refersh_time" matches Keys.KEY_LAST_WIDGET_REFERSH_TIME; the
     * getter falls back to 0.
     */
    private static final String KEY_LAST_WIDGET_REFRESH_TIEM="key_last_widget_refersh_time";
    public long getLastWidgetRefreshTime(){
        return getLong(KEY_LAST_WIDGET_REFRESH_TIEM,0);
    }
    public void putLastWidgetRefreshTime(long time){
        putLong(KEY_LAST_WIDGET_REFRESH_TIEM,time);
    }

    /**
     * 设置日程侧滑菜单抽屉类型项展开/折叠状态
     */
    public void putScheduleMenuDrawerTypeState(boolean open) {
        // Written through putBooleanValue, but the getter below uses getBoolean with true, so an
        // unset section reads open rather than false.
        putBooleanValue(SCHEDULE_MEMU_DRAWER_TYPE_STATE, open);
    }
    /**
     * 日程侧滑菜单抽屉类型项展开/折叠状态
     */
    public boolean getScheduleMenuDrawerTypeState() {
        // Falls back to true; the history and folder states below do the same.
        return getBoolean(SCHEDULE_MEMU_DRAWER_TYPE_STATE, true);
    }

    /**
     * 设置日程侧滑菜单抽屉历史完成项展开/折叠状态
     */
    public void putScheduleMenuDrawerHistoryState(boolean open) {
        putBooleanValue(SCHEDULE_MEMU_DRAWER_HISTORY_STATE, open);
    }
    /**
     * 日程侧滑菜单抽屉历史完成项展开/折叠状态
     */
    public boolean getScheduleMenuDrawerHistoryState() {
        return getBoolean(SCHEDULE_MEMU_DRAWER_HISTORY_STATE, true);
    }

    /**
     * 设置日程侧滑菜单抽屉文件夹项展开/折叠状态
     */
    public void putScheduleMenuDrawerFolderState(boolean open) {
        putBooleanValue(SCHEDULE_MEMU_DRAWER_FOLDER_STATE, open);
    }
    /**
     * 日程侧滑菜单抽屉文件夹项展开/折叠状态
     */
    public boolean getScheduleMenuDrawerFolderState() {
        return getBoolean(SCHEDULE_MEMU_DRAWER_FOLDER_STATE, true);
    }
    /**
     * The caller's key is used as is, so it must differ from the other keys in this file.
     */
    public void cacheUpdateFailedOrderId(String key, String value) {
        putString(key, value);
    }

    public String getUpdateFailedOrderId(String key) {
        return getString(key, "");
    }

    /**
     * Writes an empty string rather than removing the key; getUpdateFailedOrderId then reads the
     * same as for an unset key.
     */
    public void clearUpdateFailedOrderId(String key) {
        putString(key, "");
    }
    /**
     * Lazily creates a random UUID and stores it under "DEVICE_TAG", so later calls return the
     * same tag; clearUserInfo does not write this key.
     */
    public String getDeviceTag() {
        String tag = getString("DEVICE_TAG","");
        // An empty stored value counts as missing, so a blanked tag is also replaced with a new
        // UUID.
        if (TextUtils.isEmpty(tag)) {
            tag = UUID.randomUUID().toString();
            putString("DEVICE_TAG",tag);
        }
        return tag;
    }





    /**
     * Key texts as interface constants, implicitly public static final. Most match literals used
     * by the methods above; KEY_DYNAMIC_TAB, KEY_RECORD_SORT_CACHE, KEY_BILL_PROGRAM_TYPE and
     * similar entries are bases that the methods extend with an underscore and a suffix.
     */
    public interface Keys {
        String ADD_FIRST_GUIDE_SHOW_TODAY = "ADD_FIRST_GUIDE_SHOW_TODAY";// 首次使用日程引导弹窗点击了跳过 不es再显示

        //自助换肤
        String APPWIDGET_THEME_LIST = "appwidget_theme_list";//小组件主题
        String APPWIDGET_USER_THEME = "appwidget_user_theme";//小组件我的主题，自助换肤
        String APPWIDGET_EVERYTHING_USER_THEME="appwidget_everything_user_theme";

        /**
         * Key read by getCalendarAppWidgetThemesStr and written by putCalendarAppWidgetThemesStr.
         */
        String APPWIDGET_CALENDAR_THEME="appwidget_calendar_user_theme";

        String APPWIDGET_COUNTDOWN_USER_THEME="appwidget_countdown_user_theme";

        String APPWIDGET_MOTH_THEME="appwidget_moth_theme";
        String APPWIDGET_TODO_USER_THEME="appwidget_todo_user_theme";
        String APPWIDGET_HABIT_THEME="appwidget_habit_theme";

        String FIRST_CLEAR_TIME = "first_clear_time";
        String INPUT_HISTORY = "input_history";
        String IS_FIRST_IN = "is_first_in_new";
        String GETUP_RING_SAVE_LIST = "get_up_ring_save_list";
        String EMAIL = "email";
        String IS_ADDED = "is_added";
        String ERROR_COUNT = "error_count";
        String DICT_TODOLIST_TIPS = "TodoListTips";
        String DELETE_SHOW_NOTICE = "DELETE_SHOW_NOTICE";
        String HOME_HIDE_FINISH_TODO = "HOME_HIDE_FINISH_TODO";
        String DUTY_GUIDE = "DUTY_GUIDE";

        String CAN_NOT_CANCEL_CHECK = "CAN_NOT_CANCEL_CHECK";
        String DAY_SUMMARY_DIALOG_IF_KNOW = "DAY_SUMMARY_DIALOG_IF_KNOW";
        String DAY_SUMMARY_IS_SHOW_FINISH = "DAY_SUMMARY_IS_SHOW_FINISH";
        String DAY_SUMARY_FOLDER = "DAY_SUMARY_FOLDER";
        String DAY_SCHEDULE_HIDE_FINISH = "day_schedule_hide_finish";
        String DAY_SCHEDULE_LIST = "day_schedule_list_new";
        String COUNTDOWM_ADD_SHOW_NOTICE = "COUNTDOWM_ADD_SHOW_NOTICE";
        String COUNTDOWN_FINISH_HIDE = "COUNTDOWN_FINISH_HIDE";
        String FAST_APPLICATION_MANAGER_NOTICE = "FAST_APPLICATION_MANAGER_NOTICE";
        String FIRST_ADD_TODODATA = "FIRST_ADD_TODODATA";
        String FIRST_BAND_WEIXIN_DIALOG = "FIRST_BAND_WEIXIN_DIALOG";
        String FIRST_SETTING_CLOCK = "first_setting_clock";
        String FIRST_SYNC_SYSTEM_CALENDAR = "first_sync_system_calendar";
        String DUTY_FIRST_ADD_CHANGE_DUTY = "DUTY_FIRST_ADD_CHANGE_DUTY";
        String CONTAIN_ACTIVITY_GUIDE = "contain_activity_guide";
        String ISSHOW_FESTIVAL = "isshow_festival";
        String IS_SHOW_PLAN_HELP = "is_show_plan_help";
        String ISSHOW_GUESS_ADD_SCHEDULE = "isshow_guess_add_schedule";

        String KEY_BILL_PROGRAM_TYPE = "KEY_BILL_PROGRAM_TYPE";

        String KEY_CUSTOM_APP_THEME_GUIDE = "KEY_CUSTOM_APP_THEME_GUIDE";
        String KEY_CUSTOM_APP_BG_GUIDE = "KEY_CUSTOM_APP_BG_GUIDE";

        String APP_WIDGET_CLASS_SCHEDULE_THEME = "APP_WIDGET_CLASS_SCHEDULE_THEME";
        String APP_WIDGET_KEEP_ACCOUNT_THEME = "APP_WIDGET_KEEP_ACCOUNT_THEME";
        String APP_WIDGET_MY_TARGET_THEME = "APP_WIDGET_MY_TARGET_THEME";
        String APP_WIDGET_DAILY_SUMMARY_LIST_THEME = "APP_WIDGET_DAILY_SUMMARY_LIST_THEME";
        String APP_WIDGET_DAILY_SUMMARY_GRID_THEME = "APP_WIDGET_DAILY_SUMMARY_GRID_THEME";
        String APP_WIDGET_DRINK_WATER_THEME = "APP_WIDGET_DRINK_WATER_THEME";
        String APP_WIDGET_HEALTH_THEME = "APP_WIDGET_HEALTH_THEME";
        String APP_WIDGET_FOUCES_THEME = "APP_WIDGET_FOUCES_THEME";
        String APP_WIDGET_PERPETUAL_CALENDER_THEME = "APP_WIDGET_PERPETUAL_CALENDER_THEME";

        String APP_WIDGET_CUSTOM_URL = "APP_WIDGET_CUSTOM_URL";

        String APP_WIDGET_KEEP_ACCOUNT_SIMPLE_THEME = "APP_WIDGET_KEEP_ACCOUNT_SIMPLE_THEME";
        String APP_WIDGET_IMPORTANT_DAY_THEME = "APP_WIDGET_IMPORTANT_DAY_THEME";
        String APP_WIDGET_QUADRANT_THEME = "APP_WIDGET_QUADRANT_THEME";
        String APPWIDGET_WEATHER_THEME = "appwidget_weather_theme";


        String APP_WIDGET_POSITION = "app_widget_position";//小组件最后一条位置

        String CUSTOM_FREQUENCY_DIALOG_NOTICE = "custom_frequency_dialog_notice";//提醒频率页面是否有弹窗
        String FREQUENCY_CHANGE_NOTICE = "frequency_change_notice";//提醒频率页面是否有弹窗
        String GET_UP_CUSTOM_CLOCK_RING = "custom_getup_clock_ring";//自定义起床闹钟
        String FINISH_RING_TYPE = "FINISH_RING_TYPE";//轮询提醒铃声类型
        String GET_UP_CLOCK_RING = "getup_clock_ring";//默认起床闹钟
        String FINISH_RING_LIST = "finish_ring_list";
        String FINISH_NOTICE_MUSIC = "finish_notice_music";
        String FOCUES_FINISH_NOTICE_MUSIC = "focues_finish_notice_music";
        String KEY_DRINK_WATER_IS_INIT = "KEY_DRINK_WATER_IS_INIT";
        String KEY_DRINK_WATER_RING = "KEY_DRINK_WATER_RING";
        String KEY_DRINK_WATER_RECORD_GUIDE = "KEY_DRINK_WATER_RECORD_GUIDE";
        /**
         * 喝水提醒的提示语
         */
        String KEY_DRINK_WATER_TIPS_LIST = "KEY_DRINK_WATER_TIPS_LIST_v2";
        String KEY_DRINK_WATER_RING_ENABLE = "KEY_DRINK_WATER_RING_ENABLE";
        String KEY_DRINK_WATER_HOME_WIDGET_CACHE_CLASSIFY_ID = "KEY_DRINK_WATER_HOME_WIDGET_CACHE_CLASSIFY_ID";
        String DRINK_WATER_DROP_CLICKED = "DRINK_WATER_DROP_CLICKED";

        String DEFAULT_IMPORTANTID = "default_important_id";
        String KEY_COUNTDOWN_POINT = "KEY_COUNTDOWN_POINT";
        String KEY_COUNTDOWN_GUIDE_SHOW = "KEY_COUNTDOWN_GUIDE_SHOW";
        String KEY_EMOJI_STICKER_LIST = "key_emoji_sticker";//emoji表情贴纸需要保存的

        String DIARY_TITLE_SWITCH = "KEY_DIARY_TITLE_SWITCH";

        /**
         * Key for getClassifyData; the mine classify list uses MINE_CLASSIFFY_LIST instead.
         */
        String CLASSIFFY_LIST = "classify_list_v4";
        String DEFAULT_CLASSIFYID = "default_classify_id";
        String FOUCES_MUSIC_LIST = "fouces_notice_list";
        String IS_SYNC_SYSTEM_CALENDAR = "is_sync_system_calendar";
        String KEY_APPLICATION_SHOW_TYPE_PULL = "KEY_APPLICATION_SHOW_TYPE_PULL";
        String KEY_APPLICATION_SHOW_TYPE_FLOAT = "KEY_APPLICATION_SHOW_TYPE_FLOAT";
        String KEY_ALL_APP_POPUS_WINDOWS_IS_SHOW = "KEY_ALL_APP_POPUS_WINDOWS_IS_SHOW";
        String KEY_DRAWER_FOUR_VIEW_IS_SHOW = "KEY_DRAWER_FOUR_VIEW_IS_SHOW";
        String KEY_DIALOG_PRIVACY = "KEY_DIALOG_PRIVACY";
        String KEY_DIALOG_PRIVACY_V2 = "KEY_DIALOG_PRIVACY_V2";
        String DEVICE_TAG = "DEVICE_TAG";
        String HOME_LAB = "home_lab";
        String IS_PREVIEW_MEMORIAL = "is_preview_memorial";
        String HEALTH_GUIDE = "HEALTH_GUIDE_v3";
        String FOUCES_NOTICE_TITLE = "fouces_notice_title";
        String FOUCES_NOTICE_TYPE = "fouces_notice_type";
        String FOUCES_NOTICE_DIALOG_SHOW = "fouces_notice_dialog_show";
        String FOUCES_NOTICE_MUSIC = "fouces_notice_music";
        //专注倒计时
        String FOUCES_TIME_COUNTDOWN = "FOUCES_TIME_COUNTDOWN";
        //当前专注的时间
        String FOUCES_TIME = "FOUCES_TIME";
        //番茄专注时间
        String FOUCES_TIME_TOMOTO = "FOUCES_TIME_TOMOTO";
        String FOUCES_INTERVAL_TIME = "FOUCES_INTERVAL_TIME";
        //锁定专注时间
        String FOUCES_TIME_LOCK = "FOUCES_TIME_LOCK";
        //专注类型
        String FOUCES_TYPE = "FOUCES_TYPE";
        //引导一次后，不再进入
        String GUIDE_QUADRANT_MAIN = "guide_quadrant_main";
        String GUIDE_QUADRANT_MAIN_NEW = "guide_quadrant_main_new";
        String GUIDE_QUADRANT_SUB = "guide_quadrant_sub";
        String GUIDE_BILL_MAIN = "guide_bill_main";
        String GUIDE_MENSES_MAIN = "guide_menses_main";
        String IS_AT_FRONT = "is_at_front";
        String IS_SHOW_QUADRANT = "is_show_quadrant";
        String DEFAULT_SORT_ARRAY = "default_appsort_array";

        String HOME_GUIDE_SHOW = "HOME_GUIDE_SHOW";
        String DRESS_HOME_GUIDE_SHOW = "DRESS_HOME_GUIDE_SHOW";
        String GUIDE_SCHEDULE_EDIT = "guide_schedule_edit";
        String GUIDE_KEY_DRESS = "GUIDE_KEY_DRESS";

        String IS_DB_INIT = "is_db_init";

        String KEY_CACHE_COURSE_ID = "key_cache_course_id";
        String KEY_CLASS_NEED_GUIDE = "key_class_need_guide";

        String KEY_AGREEMENT_TITLE = "KEY_AGREEMENT_TITLE";
        String KEY_AGREEMENT_MSG = "KEY_AGREEMENT_MSG";
        String KEY_AGREEMENT_VERSION = "KEY_AGREEMENT_VERSION";
        String KEY_AGREEMENT_TITLE_PRIVACY_POLICY_URL = "KEY_AGREEMENT_TITLE_PRIVACY_POLICY_URL";
        String KEY_AGREEMENT_SERVICE_URL = "KEY_AGREEMENT_SERVICE_URL";

        String EXPORT_FIRST_INIT = "export_first_init";


        String KEY_FLOATVIEW_Y_LOCATION = "key_floatview_y_location";
        String KEY_FLOATVIEW_X_LOCATION = "key_floatview_x_location";

        /**
         * The methods add "_" and a widget name to these two bases: "KEY_APPWIDGET_TITLEBAR_" plus
         * widget and "key_appwidget_refresh_time_" plus widget type.
         */
        String KEY_APPWIDGET_TITLEBAR = "KEY_APPWIDGET_TITLEBAR";
        String KEY_APPWIDGET_REFRESH_TIME = "key_appwidget_refresh_time";
        String KEY_DEVICE_OAID = "KEY_DEVICE_OAID";
        String KEY_APPWIDGET_GUIDE_SHOW = "key_appwidget_guide_show";
        String KEY_APP_NEED_PASS = "key_app_need_pass";
        String KEY_APPLET_STYLE = "key_applet_style";
        String KEY_APPLET_SUBSCRIBE_CACHE = "key_applet_subscribe_cache";
        String KEY_FIRST_ENTER_ACCOUNT = "KEY_FIRST_ENTER_ACCOUNT";
        String KEY_FIRST_ENTER_HONE = "KEY_FIRST_ENTER_HONE";
        String KEY_FIRST_ENTER_TODAY_SHOW = "KEY_FIRST_ENTER_TODAY_SHOW";
        String KEY_FIRST_ENTER_WEEK_VIEW = "KEY_FIRST_ENTER_WEEK_VIEW";
        String KEY_FIRST_ENTER_EDIT_DAY_SCHEDULE = "KEY_FIRST_ENTER_EDIT_DAY_SCHEDULE";
        String KEY_FIRST_2_VIDEO_GUIDE = "key_first_2_video_guide";

        String KEY_DAY_RED_POINT = "KEY_DAY_RED_POINT";


        String KEY_DAY_MONTH_SHOW_SWITCH = "KEY_DAY_MONTH_SHOW_SWITCH";


        /**
         * 当前选中的周次
         */
        String KEY_CURRENT_WEEK = "key_current_week";

        String KEY_BOTTOM_TAB_SHOW = "KEY_BOTTOM_TAB_SHOW";

        /**
         * 应用更新 是否显示过弹框
         */
        String KEY_APP_UPDATE_SHOW_DIALOG = "key_app_update_show_dialog";


        /**
         * Base of the dynamic tab keys; TAB_DYNAMIC_ID holds it with the trailing underscore.
         */
        String KEY_DYNAMIC_TAB = "KEY_DYNAMIC_TAB";

        String KEY_CLOCK_SHOW_DATA_SLEEP = "KEY_CLOCK_SHOW_DATA_SLEEP";
        String KEY_CLOCK_SHOW_DATA_WAKEUP = "KEY_CLOCK_SHOW_DATA_WAKEUP";
        String KEY_CLOCKVIEWDAY = "key_clockview_day";
        String KEY_CLOCK_VIEW_DAY_GET_UP = "key_clock_view_day_get_up";
        String KEY_CLOCK_VIEW_DAY_SLEEP = "key_clock_view_day_sleep";

        String KEY_DIARY_STICKER_LIST = "key_diary_sticker_list";

        String KEY_DIARY_NEED_GUIDE = "key_diary_need_guide";

        String KEY_DIARY_SHOW_TYPE = "KEY_DIARY_SHOW_TYPE";
        String KEY_DIARY_COLLECTION_POSITION = "KEY_DIARY_COLLECTION_POSITION";

        /**
         * putDefaultAheadtype writes KEY_AHEAD_TYPE with offsets multiplied by 60 and
         * KEY_AHEAD_TYPE_CODE with the input as given, always as a pair.
         */
        String KEY_AHEAD_IS_REMIND = "ahead_type_is_remind";
        String KEY_AHEAD_TYPE = "ahead_type_v2";
        String KEY_AHEAD_TYPE_CODE = "ahead_type_code_v2";

        /**
         * KEY_FOCUS_MULTI and KEY_FOCUS_MULTI_SELECTED are separate keys, read by isFocusMulti and
         * isFocusMultiSelected respectively.
         */
        String KEY_FOCUS_MULTI = "KEY_FOCUS_MULTI";
        String KEY_FOCUS_MULTI_SELECTED = "KEY_FOCUS_MULTI_SELECTED";
        String KEY_FOCUS_MULTI_MODE = "KEY_FOCUS_MULTI_MODE";
        String KEY_FOCUS_MULTI_STRICT = "KEY_FOCUS_MULTI_STRICT";
        String KEY_FOCUS_OPEN_STRICT = "key_focus_open_strict";
        String KEY_FOUCES_CACHE = "KEY_FOUCES_CACHE";
        String KEY_FOCUES_FLOAT_SHOW = "KEY_FOCUES_FLOAT_SHOW";
        String KEY_FOCUS_HAS_TIMING_LOCK = "KEY_FOCUS_HAS_TIMING_LOCK";
        String KEY_FOCUS_TIMING_LOCK_CONFIG = "KEY_FOCUS_TIMING_LOCK_CONFIG";
        String KEY_FOCUS_STATISTICS_CHART_POS = "KEY_FOCUS_STATISTICS_CHART_POS";
        String KEY_FOCUS_STATISTICS_VIEW_POS = "KEY_FOCUS_STATISTICS_VIEW_POS";


        String KEY_FIRST_SORT_ACCOUNT_BOOK = "KEY_FIRST_SORT_ACCOUNT_BOOK";


        /*
            账单设置
         */
        String KEY_BILL_SHOW_MONEY = "KEY_BILL_SHOW_MONEY";


        /**
         * 锁定专注
         */
        String KEY_FOCUS_LOCK_GUIDE = "key_focus_lock_guide";


        /**
         * ai项目默认展示位置
         */
        String KEY_AI_DEFAULT_SHOW_INDEX = "key_ai_default_show_index";
        String KEY_CLOCK_LATER_REMIND_GETUP = "KEY_CLOCK_LATER_REMIND_GETUP";
        String KEY_CLOCK_LATER_COUNT_GETUP = "KEY_CLOCK_LATER_COUNT_GETUP";
        String KEY_CLOCK_LATER_REMIND_SLEEP = "KEY_CLOCK_LATER_REMIND_SLEEP";
        String KEY_CLOCK_LATER_COUNT_SLEEP = "KEY_CLOCK_LATER_COUNT_SLEEP";

        String KEY_ADD_FLOATVIEW_SHOW = "KEY_ADD_FLOATVIEW_SHOW";
        String KEY_DRINK_WATER_LONG_PRESS_GUIDE = "KEY_DRINK_WATER_LONG_PRESS_GUIDE";//喝水长按引导

        String KEY_ACTIVITY_PUSH_REMIND = "KEY_ACTIVITY_PUSH_REMIND";//活动页面推送

        /**
         * 饮食体重
         */
        String KEY_FOOD_BODY_ADD_SIZE = "KEY_FOOD_BODY_ADD_SIZE";
        /**
         * The food body size methods append "_" and a suffix to KEY_FOOD_BODY_ADD_SIZE.
         */
        String FOOD_WEIGHT_CACHE_NUM = "FOOD_WEIGHT_CACHE_NUM";
        String KEY_DISCOVER_ADD = "KEY_DISCOVER_ADD";
        String KEY_COUNT_DOWN_FILTER_TYPE = "KEY_COUNT_DOWN_FILTER_TYPE";
        String KEY_BILL_LOAN_FILTER_TYPE = "KEY_BILL_LOAN_FILTER_TYPE";
        String KEY_BILL_BORROW_FILTER_TYPE = "KEY_BILL_BORROW_FILTER_TYPE";

        /**
         * 账单页面顶部点击展示更多按钮
         */
        String KEY_BILL_WALLET_SHOW_MORE = "KEY_BILL_WALLET_SHOW_MORE";
        String KEY_BILL_WALLET_SHOW_USER_MONEY = "KEY_BILL_WALLET_SHOW_USER_MONEY";

        /**
         * 统计页面，折线图切换周/月/年/全部
         * */
        String KEY_BILL_STATISTICS_LINE_WEEK = "KEY_BILL_STATISTICS_LINE_WEEK";
        String KEY_BILL_STATISTICS_LINE_MONTH = "KEY_BILL_STATISTICS_LINE_MONTH";
        String KEY_BILL_STATISTICS_LINE_YEAR = "KEY_BILL_STATISTICS_LINE_YEAR";
        String KEY_BILL_STATISTICS_LINE_ALL = "KEY_BILL_STATISTICS_LINE_ALL";

        /**
         * The statistics methods append "_" and a date to this base and to
         * KEY_BILL_STATISTICS_DATA_TYPE.
         */
        String KEY_BILL_STATISTICS_CLASSIFY_INCOME_OUTCOME_TYPE = "KEY_BILL_STATISTICS_CLASSIFY_INCOME_OUTCOME_TYPE";

        /**
         * 流水数据还是图表数据
         * */
        String KEY_BILL_STATISTICS_DATA_TYPE = "KEY_BILL_STATISTICS_DATA_TYPE";

        String KEY_BILL_STATISTICS_TYPE = "KEY_BILL_STATISTICS_TYPE";




        String KEY_BOOK_MARK_DATA = "KEY_BOOK_MARK_DATA";
        String KEY_DAILY_LOADING_TYPE = "KEY_DAILY_LOADING_TYPE";
        String KEY_DAILY_LOADING_CACHE = "KEY_DAILY_LOADING_CACHE";
        String KEY_DAILY_LOADING_CONTENT_TYPE = "KEY_DAILY_LOADING_CONTENT_TYPE";
        String KEY_DAILY_LOADING_DAY_ONCE_DATE_CACHE = "KEY_DAILY_LOADING_DAY_ONCE_DATE_CACHE";//缓存每天开屏页面已经显示过的


        String KEY_DAILY_LOADING_COLLECT_TIP = "KEY_DAILY_LOADING_COLLECT_TIP";


        String KEY_BIRTHDAY_GUIDE = "KEY_BIRTHDAY_GUIDE";
        String KEY_BIRTHDAY_ALL_RELATION = "KEY_BIRTHDAY_ALL_RELATION";
        String KEY_BIRTHDAY_IMPORTANT_CAN_SHOW = "KEY_BIRTHDAY_IMPORTANT_CAN_SHOW";
        String KEY_BIRTHDAY_IDS = "KEY_BIRTHDAY_IDS";
        /**
         * The add-import cache methods append "_" and a uid to this base.
         */
        String KEY_ADD_IMPORT_CACHE = "KEY_ADD_IMPORTANT_DAY_CACHE";
        String KEY_ADD_CONTENT_CACHE = "key_add_content_cache";//任务内容输入框
        String KEY_ADD_SUMMARY_FONT_SIZE = "KEY_ADD_SUMMARY_FONT_SIZE";//记事内容输入字体大小
        String KEY_ADD_SCHEDULE_SETTING_RING = "KEY_ADD_SCHEDULE_SETTING_RING";//记录添加时选择的铃声

        String KEY_FIRST_FOUR_VIEW = "KEY_FIRST_FOUR_VIEW";
        String KEY_FIRST_FOUR_SINGLE_VIEW = "KEY_FIRST_FOUR_SINGLE_VIEW";


        String KEY_FIRST_RECORD_GUIDE = "KEY_FIRST_RECORD_GUIDE";

        /**
         * 专注番茄钟设置参数
         */
        String KEY_FOCUS_TOMOTO_SET = "KEY_FOCUS_TOMOTO_SET";

        String KEY_FOCUS_WHITE_LIST = "key_focus_white_list";

        String KEY_DAILY_SUMMARY_FAST_OP_ADD = "KEY_DAILY_SUMMARY_FAST_OP_ADD";
        String KEY_DAILY_SUMMARY_FAST_OP_TAKE_PIC = "KEY_DAILY_SUMMARY_FAST_OP_TAKE_PIC";
        String KEY_DAILY_SUMMARY_FAST_OP_RECORD = "KEY_DAILY_SUMMARY_FAST_OP_RECORD";


        String KEY_NOTIFICATION_POSITION = "key_notification_position";

        String USER_SOFT_KEYBOARD_HEIGHT = "user_soft_keyboard_height_new";
        String LAST_CLIPBOARD_CONTENT = "last_clipboard_content";

        String KEY_IS_HIDE_NOTIFICATION = "key_is_hide_notification";
        String KEY_READ_NOTICE_LIST = "KEY_READ_NOTICE_LIST";

        String KEY_FOUCES_TIME = "key_fouces_time";
        String KEY_FOUCES_TITLE = "key_fouces_title";
        String KEY_HOME_VIEW_GUIDE = "KEY_HOME_VIEW_GUIDE";
        String KEY_HOME_APP_VIEW_GUIDE = "KEY_HOME_APP_VIEW_GUIDE";
        String KEY_HOME_TAB = "KEY_HOME_TAB";
        String KEY_VIP_DIALOG_SHOW = "key_vip_dialog_show";
        String KEY_TAKE_MEDICINE_GUIDE = "KEY_TAKE_MEDICINE_GUIDE";
        String KEY_XIAOXU_LOGO_SHOW = "KEY_XIAOXU_LOGO_SHOW";
        /**
         * The private pass methods append "_" and a uid to this base.
         */
        String KEY_PRIVATE_PASS_ENTER_KEY = "KEY_PRIVATE_PASS_ENTER_KEY";
        String KEY_IPVIEW_X = "KEY_IPVIEW_X";
        String KEY_IPVIEW_Y = "KEY_IPVIEW_Y";
        String KEY_MAIN_PAGE_INDEX = "KEY_MAIN_PAGE_INDEX";
        String KEY_MAIN_PAGE_TYPE = "KEY_MAIN_PAGE_TYPE";
        String KEY_MAIN_TOP_PAGE_INDEX = "KEY_MAIN_TOP_PAGE_INDEX";
        String KEY_TOP_PAGE_INDEX = "KEY_TOP_PAGE_INDEX";
        String KEY_TIMEZONE = "KEY_TIMEZONE";
        String KEY_SUGGESTION_HOT_KEY = "KEY_SUGGESTION_HOT_KEY";
        String KEY_SUGGESTION_CACHE_INPUT = "KEY_SUGGESTION_CACHE_INPUT";
        String KEY_SUGGESTION_GUIDE = "KEY_SUGGESTION_GUIDE";
        String KEY_IS_NEW_USER = "KEY_IS_NEW_USER";
        String KEY_IS_VIP = "key_is_vip";

        String KEY_HABIT_SHOW_CURRENT = "KEY_HABIT_SHOW_CURRENT";
        String KEY_HABIT_PAUSE_SHOW = "KEY_HABIT_PAUSE_SHOW";
        String KEY_MY_TARGET_FILTER_TYPE = "KEY_MY_TARGET_FILTER_TYPE";
        String KEY_MY_SMART_SWITCH_BUTTON = "KEY_MY_SMART_SWITCH_BUTTON";

        String PLAN_DETAIL_GUIDE_SHOW = "PLAN_DETAIL_GUIDE_SHOW";
        String PLAN_EDIT_GUIDE_SHOW = "PLAN_EDIT_GUIDE_SHOW";
        String KEY_RECORD_MAIN_PAGE_INDEX = "KEY_RECORD_MAIN_PAGE_INDEX";
        String KEY_FOUCES_GUILDE_NOT_NOTICE = "key_fouces_guilde_not_notice";

        String KEY_USER_AD_LIST = "KEY_USER_AD_LIST";
        String KEY_GUIDE_FIRST_RECORD_ID = "KEY_GUIDE_FIRST_RECORD_ID";
        String KEY_USER_INFO = "KEY_USER_INFO";
        String KEY_VIP_VIP_VIDIO_GUIDE_VIOCE = "KEY_VIP_VIP_VIDIO_GUIDE_VIOCE";
        String KEY_VIP_VIP_VIDIO_VIOCE = "KEY_VIP_VIP_VIDIO_VIOCE";

        String KEY_VIP_DIALOG_SHOW_TIMES = "key_vip_dialog_show_times";

        String KEY_USER_START_APP_TIME = "KEY_USER_START_APP_TIME";
        String KEY_REMIND_CACHE = "key_remind_cache";
        String KEY_MONTH_RED_POINT = "KEY_MONTH_RED_POINT";
        String KEY_WEEK_RED_POINT = "KEY_WEEK_RED_POINT";
        String KEY_MYDAY_CAN_DRAG = "key_myday_can_drag";
        String KEY_RECORD_ALL_CAN_DRAG = "key_record_all_can_drag";
        String KEY_HOME_TAB_SORT = "KEY_HOME_TAB_SORT";
        String KYE_TIME_READ_BOOK_START = "KYE_TIME_READ_BOOK_START";

        String KEY_LIFE_DAY_DATA = "KEY_LIFE_DAY_DATA";

        String KEY_OPEN_PERMISSION_NOTICE = "KEY_OPEN_PERMISSION_NOTICE";
        String WEEK_VIEW_GUIDE = "week_view_guide";
        String WEEK_GUIDE = "week_guide";
        String MONTH_VIEW_GUIDE = "month_view_guide";

        String ZUANZHU_SWITCH_BUTTON = "zhuanzhu_switch_button";
        String ZUANZHU_MODE_BUTTON = "zhuanzhu_mode_button";

        String KEY_SCHEDULE_FILTER_TYPE = "KEY_SCHEDULE_FILTER_TYPE";
        String KEY_SCHEDULE_FINISHED_FILTER_TYPE = "KEY_SCHEDULE_FINISHED_FILTER_TYPE";
        String KEY_HABIT_HIDE_FINISH = "KEY_HABIT_HIDE_FINISH";


        String KEY_INIT_TAB = "KEY_INIT_TAB";
        //设置记录顺序
        String KEY_RECORD_SORT_CACHE = "KEY_RECORD_SORT_CACHE";
        /**
         * KEY_RECORD_SORT_CACHE above is a base; the cache methods append "_" and the tab number.
         */
        String KEY_RECORD_SHOW_FINISH = "KEY_RECORD_SHOW_FINISH";


        String KEY_SGX_MORE_APPLICATION_GUIDE = "KEY_SGX_MORE_APPLICATION_GUIDE";
        String KEY_MEMORY_GUIDE_HAS_SHOWN = "KEY_MEMORY_GUIDE_HAS_SHOWN";

        String KEY_QUADRANT_FILTER_SHOW = "key_quadrant_filter_show";
        String KEY_SUBTITLE_IMPORTANCE = "key_subtitle_importance";
        String KEY_SUBTITLE_CLASSIFT = "key_subtitle_classift";
        String KEY_SUBTITLE_DETAIL = "key_subtitle_detail";
        String KEY_MEMO_FOLDER_ID = "KEY_MEMO_FOLDER_ID";
        String KEY_MEMO_NEED_GUIDE = "key_memo_need_guide";
        String KEY_RECORD_NEED_GUIDE = "key_record_need_guide";
        String KEY_POSTDAY_GUIDE = "key_postday_guide";

        String KEY_RECENT_TOPICS = "key_recent_topics";

        String KEY_MAIN_TAB_HAS_SCHEDULE = "KEY_MAIN_TAB_HAS_SCHEDULE";
        String KEY_MAIN_TAB_SCHEDULE_SELECTED = "KEY_MAIN_TAB_SCHEDULE_SELECTED";

        String KEY_RECORD_ALL_SORT_TYPE = "key_record_all_sort_type";
        String KEY_RECORD_FINISH_SHOW = "key_record_finish_show";
        String KEY_RECORD_MAIN_SHOW = "key_record_main_show";
        String KEY_RECORD_STOP_TIPS_SHOW = "key_record_stop_tips_show";
        String KEY_RECORD_UNFINISH_TIPS_SHOW = "key_record_unfinish_tips_show";
        String KEY_RECORD_TAB = "KEY_RECORD_TAB";
        String KEY_RECORD_TYPE = "KEY_RECORD_TYPE";

        String KEY_HOME_INTRODUCE_SHOW = "KEY_HOME_INTRODUCE_SHOW";
        String KEY_REPAYMENT_TYPE = "KEY_REPAYMENT_TYPE";
        String KEY_RECORD_DEFAULT_CONFIG = "key_record_default_config";

        /**
         * The quick setting methods append "_" and a glId to this base.
         */
        String KEY_QUICK_SETTING_OPEN_IS_HOME = "KEY_QUICK_SETTING_OPEN_IS_HOME";

        String KEY_WEIIXN_OPEN_NOTIFICATION = "KEY_WEIIXN_OPEN_NOTIFICATION";


        String KEY_IS_FIRST_HIDE = "KEY_IS_FIRST_HIDE";

        String LONGMAO_ENTER_TIMES = "longmao_enter_times";

        String PLAN_MONTH_FILTER_KEY = "plan_month_filter_key";

        String KEY_FOUR_MOBILE_NOTIFACATION_SHOW = "KEY_FOUR_MOBILE_NOTIFACATION_SHOW";

        String KEY_THIRD_MOBILE_SHOW_RING = "KEY_THIRD_MOBILE_SHOW_RING";

        String KEY_HABIT_GUIDE_SHOW = "KEY_HABIT_GUIDE_SHOW";


        String KEY_SCHEDULE_CHILD_SORT = "KEY_SCHEDULE_CHILD_SORT";
        String KEY_SCHEDULE_DELETE_LINE_ENABLE = "KEY_SCHEDULE_DELETE_LINE_ENABLE";
        String QUADRANT_IS_SHOW_FINISH = "quadrant_is_show_finish";
        String KEY_IMPORTANT_DAY_ENABLE_SOUND = "KEY_IMPORTANT_DAY_ENABLE_SOUND";
        String KEY_SCHEDULE_INTRODUCE_DIALOG_SHOW = "KEY_SCHEDULE_INTRODUCE_DIALOG_SHOW";

        String KEY_PUSH_REQ_CODE = "KEY_PUSH_REQ_CODE";

        String KEY_IMPORTANT_DAY_TYPE_GUIDE = "KEY_IMPORTANT_DAY_TYPE_GUIDE";
        String KEY_IMPORTANT_DAY_LIST_DATA = "KEY_IMPORTANT_DAY_LIST_DATA";
        String KEY_ISFIRST_370_VERSION = "key_isfirst_370_version";
        String KEY_ISFIRST_CLASS_SCHEDULE = "key_isfirst_class_schedule";
        String KEY_ISFIRST_FOOD = "key_isfirst_food";
        String KEY_IMPORTANT_DAY_GUIDE = "KEY_IMPORTANT_DAY_GUIDE";
        /**
         * The list view methods append "_" and an appId to this base.
         */
        String KEY_IMPORTANT_DAY_IS_LIST_VIEW = "KEY_IMPORTANT_DAY_IS_LIST_VIEW";
        String KEY_NOTIFICATION_SHOW = "KEY_NOTIFICATION_SHOW";
        String WEEK_MONTH_APPLET_LIST = "week_month_appletlist";
        String KEY_FOUCES_FULL_SCREEN_NOTICE = "KEY_FOUCES_FULL_SCREEN_NOTICE";
        String KEY_TABLE_DIALOG_NOTICE = "KEY_TABLE_DIALOG_NOTICE";
        String KEY_SGX_IMPORT_DATA_TIME = "KEY_SGX_IMPORT_DATA_TIME";
        String KEY_IMPORTANT_DAY_SELECTED_TYPE = "KEY_IMPORTANT_DAY_SELECTED_TYPE";
        /**
         * The count methods append the widget type number with no separator, as in
         * SCHEDULE_ALL_WIDGET_SHOW_COUNT50.
         */
        String SCHEDULE_ALL_WIDGET_SHOW_COUNT = "SCHEDULE_ALL_WIDGET_SHOW_COUNT";
        String KEY_ISFIRST_MENS = "key_isfirst_mens";
        String KEY_SEND_BLESS_SWITCH = "KEY_SEND_BLESS_SWITCH";
        String KEY_SEND_BLESS_SMS_TIME = "KEY_SEND_BLESS_SMS_TIME";

        /**
         * The module methods append "_" and a module name to this base.
         */
        String SCHEDULE_MODULE_IN = "SCHEDULE_MODULE_IN";
        /**
         * The widget cache methods append the uid with no separator.
         */
        String KEY_HOME_WIDGET_CACHE = "KEY_HOME_WIDGET_CACHE";
        String KEY_HOME_WIDGET_LIST_CACHE = "KEY_HOME_WIDGET_LIST_CACHE";
        String KEY_HOME_VIEW_IS_SHOW_ALL_APP = "KEY_HOME_VIEW_IS_SHOW_ALL_APP";
        String KEY_LAST_WIDGET_REFERSH_TIME = "key_last_widget_refersh_time";
        String KEY_TODAY_HEALTHY_SHOW = "KEY_TODAY_HEALTHY_SHOW";
        String KEY_TODAY_HEALTHY_SWITCH = "KEY_TODAY_HEALTHY_SWITCH";


        String KEY_VIP_FUNCTION_LIST = "key_vip_funcation_list";

        String KEY_VIP_FLOAT_CLICK = "KEY_VIP_FLOAT_CLICK";

        String POP_INSERT_SCHEDULE_DAILY_DIALOG = "pop_insert_schedule_daily_dialog";
        String POP_INSERT_SCHEDULE_WEEKLY_DIALOG = "pop_insert_schedule_weekly_dialog";
        String POP_INSERT_SCHEDULE_MONTHLY_DIALOG = "pop_insert_schedule_monthly_dialog";
        String POP_INSERT_SCHEDULE_YEARLY_DIALOG = "pop_insert_schedule_yearly_dialog";
        String POP_INSERT_SCHEDULE_REPEAT_DIALOG = "pop_insert_schedule_repeat_dialog";


        String KEY_NUMBER_PASS_ERROR = "KEY_NUMBER_PASS_ERROR";
        String KEY_GESTURN_PASS_ERROR = "KEY_GESTURN_PASS_ERROR";

        /**
         * Versioned key text; getLittleProgram and putLittleProgram use "little_program_v4".
         */
        String LITTLE_PROGRAM = "little_program_v4";
        String LITTLE_PROGRAM_IF_KNOW = "LITTLE_PROGRAM_IF_KNOW";
        String LITTLE_PROGRAM_CLOSE = "LITTLE_PROGRAM_CLOSE";

        String SLEEPING_RING_SAVE_LIST = "sleeping_ring_save_list";
        String PUSH_TOKEN = "push_token"; //通知token
        String TOKEN = "token_v3";
        String TOKEN_ACCESS = "token_access_v2";

        String NICK_NAME = "nick_name";
        String USER_IMAGE = "user_image";

        String QINGDAN_DIALOG_IF_KNOW = "QINGDAN_DIALOG_IF_KNOW";
        String QINGDAN_NOTICE_CLOSE = "QINGDAN_NOTICE_CLOSE";
        /**
         * putuserId also updates UserInfoSp when it writes this key, so a write through the raw
         * key skips that step.
         */
        String USER_ID = "user_id";
        String USER_MESSAGE = "user_message_login";
        String USERCODE = "usercode";
        String UUID = "uuid";
        String LOCATION_ADCODE = "LOCATION_ADCODE";
        String LOCATION_INFO_DRESS = "LOCATION_INFO_DRESS";

        String UNITIVE_RING = "UNITIVE_RING";

        String MUSIC_KEY_FOCUS = "MUSIC_KEY_FOCUS";
        String MUSIC_KEY_MEMORIAL = "MUSIC_KEY_MEMORIAL";
        String MUSIC_KEY_COUNTDOWN = "MUSIC_KEY_COUNTDOWN";
        String MUSIC_KEY_RECORD = "MUSIC_KEY_RECORD";
        String MUSIC_KEY_WATER = "MUSIC_KEY_WATER";
        String MUSIC_KEY_SYLLABUS = "MUSIC_KEY_SYLLABUS";
        String MUSIC_KEY_CREDITCARD = "MUSIC_KEY_CREDITCARD";
        String MUSIC_KEY_BIRTHDAY = "MUSIC_KEY_BIRTHDAY";
        String MUSIC_KEY_HEALTH = "MUSIC_KEY_HEALTH";
        String MUSIC_KEY_MEDICINE = "MUSIC_KEY_MEDICINE";
        String MUSIC_KEY_FESTIVAL = "MUSIC_KEY_FESTIVAL";
        String MUSIC_KEY_MENSESE = "MUSIC_KEY_MENSESE";
        String MUSIC_KEY_ACCOUNT = "MUSIC_KEY_ACCOUNT";


        String SOUND_VIBRATE = "sound_vibrate";
        String NO_SOUND_VIBRATE = "no_sound_vibrate";
        String READ_MUSIC_RING = "READ_MUSIC_RING";
        String READ_MUSIC_RING2 = "READ_MUSIC_RING2";
        String SLEEPING_MUSIC_RING = "sleeping_music_ring";
        String SLEEPING_CLOCK_RING = "sleeping_clock_ring";
        String SLEEPING_MUSCI_PLAY_TIME = "SLEEPING_MUSCI_PLAY_TIME";
        String OTHER_MUSIC_RING = "OTHER_MUSIC_RING";
        String RING_DOWN_LOAD_DATA = "RING_DOWN_LOAD_DATA";
        /**
         * The two ring notice type keys are separate: the single-value methods use the first and
         * the two-argument methods the _v2 key.
         */
        String RING_SCHEDULE_NOTICE_TYPE = "RING_SCHEDULE_NOTICE_TYPE";
        String RING_SCHEDULE_NOTICE_TYPE_v2 = "RING_SCHEDULE_NOTICE_TYPE_v2";
        String SLEEPING_CLOCK_SHOW_NOTICE = "sleeping_clock_show_notice";
        String PUSH_NOTICE = "push_notice";
        String PUSH_NOTICE_MUSIC = "push_notice_music";
        String PUSH_NOTICE_TIME = "push_notice_time";
        String SHOW_COMPLETE_IN_DAY_VIEW = "SHOW_COMPLETE_IN_DAY_VIEW";
        String SHOW_COMPLETE_IN_WEEK_VIEW = "SHOW_COMPLETE_IN_WEEK_VIEW";
        String SHOW_COMPLETE_IN_MONTH_VIEW = "SHOW_COMPLETE_IN_MONTH_VIEW";
        String SHOW_COMPLETE_IN_YEAR_VIEW = "SHOW_COMPLETE_IN_YEAR_VIEW";
        String YEAR_SCHEDULE_HIDE_FINISH = "YEAR_SCHEDULE_HIDE_FINISH";
        String REPEAT_NOTICE_DIALOG_SHOW = "REPEAT_NOTICE_DIALOG_SHOW";


        String USER_EVER_LOGIN_NAME = "user_ever_login_name";// 最后一次登陆的用户名
        String OLD_MOBILE = "old_mobile";// 曾用登陆的手机号
        String SYNCHRONIZE = "synchronize";// 同步ID

        /**
         * The day news methods append the date with no separator.
         */
        String TODAY_DAY_NEWS = "TODAY_DAY_NEWS";
        String MOBILE = "mobile";
        String WEIXIN_LOGIN_TYPE = "weixin_login_type";
        String WEIXIN_NOTICE = "weixin_notice";
        String WEIIXN_NOTICE_TOTAL = "weixin_notice_total";
        // 密码
        String PASS_WORD = "pass_word";
        String SAFECENTER_BEAN = "safe_center_bean";

        String UPLOAD_APK_FROM = "upload_apk_from";

        String TODAY_APP_WIDGET_TIME = "today_app_widget_time";
        String TODAY_SCHEDULE_IF_KNOW = "TODAY_SCHEDULE_IF_KNOW";
        String TODAY_SCHEDULE_CLOSE = "TODAY_SCHEDULE_CLOSE";

        String MINE_CLASSIFFY_LIST = "mine_classify_list_v3";
        String MINE_FOLDER_AND_CLASSIFFY_LIST = "MINE_FOLDER_AND_CLASSIFFY_LIST";
        String MY_TARGET_FUTURE_LETTER_GUIDE = "MY_TARGET_FUTURE_LETTER_GUIDE";
        String SCHEDULE_MEMU_DRAWER_TYPE_STATE = "SCHEDULE_MEMU_DRAWER_TYPE_STATE";
        String SCHEDULE_MEMU_DRAWER_FOLDER_STATE = "SCHEDULE_MEMU_DRAWER_FOLDER_STATE";
        String SCHEDULE_MEMU_DRAWER_HISTORY_STATE = "SCHEDULE_MEMU_DRAWER_HISTORY_STATE";
        String UNFINISH_SCHEDULE_SHOW_DATE = "unfinish_Schedule_show_date";
        String UNFINISH_SHOW_IGNORE_DIALOG = "unfinish_show_ignore_dialog";

        // Shares its stored value with MONTH_REPEAT_ISSHOW
        String MONTH_PLAN_CURRENT_ISSHOW = "month_repeat_isshow";
        String MONTH_REPEAT_ISSHOW = "month_repeat_isshow";
        String MONTH_FILTER_KEY = "month_filter_key";

        String PLAN_FIRST_FINISH = "plan_first_finish";
        String SLEEP_VOICE_DATA = "SLEEP_VOICE_DATA";
        String WAKEUP_VOICE_DATA = "WAKEUP_VOICE_DATA";
        // Shares its stored value with SLEEP_VOICE_DATA
        String SLEEPING_VOICE_DATA = "SLEEP_VOICE_DATA";
        String SLEEP_START_TIME = "sleep_start_time";

        String TODO_SORT_DATA = "todo_sort_data";
        String TODO_SORT_REQUEST_DATA = "todo_sort_request_data";
        String TARGET_BG_INDEX = "TARGET_BG_INDEX";

        String KEY_FOUR_VIEW_IS_SHOW = "KEY_FOUR_VIEW_IS_SHOW";
    }
}
