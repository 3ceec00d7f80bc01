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
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UserInfoPref extends PreferenceOpenHelper {
    private static final String KEY_IMPORT_ACCOUT_LEARN_URL = "import_accout_learn_url";
    private static final String agreementName = "sp_agreement";
    private static UserInfoPref mUserPref;
    private static Context context;

    public static void init(Context context) {
        UserInfoPref.context = context;
    }

    private UserInfoPref(Context context, String name) {
        super(context, name);
    }

    private static Map<String, UserInfoPref> caches = Collections.synchronizedMap(new HashMap<String, UserInfoPref>());

    public static UserInfoPref getAgreementSP(Context context) {
        if (caches.get(agreementName) != null) {
            return caches.get(agreementName);
        }
        UserInfoPref sp = new UserInfoPref(context, agreementName);
        caches.put(agreementName, sp);
        return sp;
    }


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


    public static synchronized UserInfoPref getInstance() {
        if (mUserPref == null) {
            mUserPref = new UserInfoPref(BaseApplication.getInstance().getApplicationContext(), "user");
        }
        return mUserPref;
    }

    public void putBooleanValue(String key, boolean value) {
        putBoolean(key, value);
    }

    public boolean getBooleanValue(String key) {
        return getBoolean(key, false);
    }

    public void clearUserInfo() {
        putPassword("");
        putNickName("");
        putToken("");
        putTokenAccessCredebtial("");
        putuserId("");
        putHomeLab("");
        putPushToken("");
        putMineClassifyData("[{\"classifyBgId\":\"20002\",\"classifyColorId\":\"10055\",\"classifyIcon\":1002,\"classifyId\":\"5584463537939418040\",\"classifyName\":\"工作\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"工作\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1002.jpg\",\"id\":\"20002\",\"index\":\"20002_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A9D7FE\",\"defaultColor\":\"#4A8CF1\",\"id\":\"10055\",\"index\":\"10055_49_3\",\"version\":\"3\"}},\"grade\":0},{\"classifyBgId\":\"20005\",\"classifyColorId\":\"10011\",\"classifyIcon\":1005,\"classifyId\":\"5584463537939418041\",\"classifyName\":\"学习\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"学习\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1005.jpg\",\"id\":\"20005\",\"index\":\"20005_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A4DFBD\",\"defaultColor\":\"#1BAF59\",\"id\":\"10011\",\"index\":\"10011_49_3\",\"version\":\"3\"}},\"grade\":1},{\"classifyBgId\":\"20001\",\"classifyColorId\":\"10006\",\"classifyIcon\":1001,\"classifyId\":\"5584463537939418042\",\"classifyName\":\"私事\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"私事\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1001.jpg\",\"id\":\"20001\",\"index\":\"20001_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#FCD2B3\",\"defaultColor\":\"#F78D3F\",\"id\":\"10006\",\"index\":\"10006_49_3\",\"version\":\"3\"}},\"grade\":2},{\"classifyBgId\":\"20003\",\"classifyColorId\":\"10001\",\"classifyIcon\":1003,\"classifyId\":\"5584463537939418043\",\"classifyName\":\"健康\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"健康\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1003.jpg\",\"id\":\"20003\",\"index\":\"20003_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#F5AFAF\",\"defaultColor\":\"#E63737\",\"id\":\"10001\",\"index\":\"10001_49_3\",\"version\":\"3\"}},\"grade\":3},{\"classifyBgId\":\"20004\",\"classifyColorId\":\"10052\",\"classifyIcon\":1004,\"classifyId\":\"5584463537939418044\",\"classifyName\":\"娱乐\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"娱乐\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1004.jpg\",\"id\":\"20004\",\"index\":\"20004_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#DFB9ED\",\"defaultColor\":\"#AD50D0\",\"id\":\"10052\",\"index\":\"10052_49_3\",\"version\":\"3\"}},\"grade\":4}]");
        putUserMessage("");
        putDefaultAheadtype(null);
        putUsercode("");
        putFinishNoticeType(3);
        putPushNoticeTime(0);
        putIsVip(false);
        putDayScheduleShowFinish(true);
        putPushNotice("");
        putFoucesCache("");
        putWeixinNoticeTotal(0);
        putWeixinNotice("");


        putInitDb(false);
        putFoucesNoticeType(0);
        putLittleProgram(GsonUtils.getInstance().getGson().toJson(HomeLittleProgramAdapter.initalizeData()).toString());
        putSynchronize(true);
        putTodayHealthySwitch(false);
        putCountDownFilter("1,2,13,4,12,11,9,5");
        putInitTabIndex("1");
        putLaterSleepCount(0);
        putLaterGetUpCount(0);
        putSleepMusicPlayTime(999);
        putIsDrinkWaterInit(false);
        putLifeDayData(null);
        putDressLocationInfo("");
        putMyTargetFutureLetterGuideShow(true);
        getInstance().putScheduleAllWidgetShowCount(50, 5);
        putMainPageIndex(0);

        putMemorialPaper("");
        putImportantDaySelectedType("55");
        putDefaultClassifyId(0);
        putFirst2Food(true);
        putFirst2Menses(true);
        putFirst2ClassSchedule(true);
        putDynamicHomeTab("APPLICATION_ID_SGX", "");
        SkinDynamicUtil.clearAllCache();
        SkinCacheLogicUtil.clearCache();
        putMineFolderAndClassifyData("");
    }

    @Override
    public SharedPreferences.Editor getEditor() {
        return super.getEditor();
    }

    public void putMemorandumSortType(String type) {
        putString("memorandum_sort_type", type);
    }

    public String getMemorandumSortType() {
        return getString("memorandum_sort_type", "edit");
    }

    public void putImportAccoutLearnUrl(String accoutUrl) {
        putString(KEY_IMPORT_ACCOUT_LEARN_URL, accoutUrl);
    }


    public String getImportAccoutLearnUrl() {
        return getString(KEY_IMPORT_ACCOUT_LEARN_URL, "");
    }


    public boolean getMemorandumTayShowType() {
        return getBooleanValue("memorandum_type_type");
    }

    public void putMemorandumTayShowType(boolean type) {
        putBooleanValue("memorandum_type_type", type);
    }

    public boolean getDiaryMainShowType() {
        return getBooleanValue("memorandum_type_type");
    }

    public void putDiaryMainShowType(boolean type) {
        putBooleanValue("memorandum_type_type", type);
    }

    public boolean isShowMemorialTempFileListTips() {
        return getBoolean("show_memorial_temp_file_list_tips", true);
    }

    public void setShowMemorialTempFileListTips(boolean isShowTips) {
        putBooleanValue("show_memorial_temp_file_list_tips", isShowTips);
    }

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

    public String getReadMainShowType() {
        return getString("read_main_show_type", "ALL");
    }

    public void setReadMainShowType(String type) {
        putString("read_main_show_type", type);
    }


    public boolean isInitDb() {
        return getBoolean("is_db_init", false);
    }

    public void putInitDb(boolean isInit) {
        putBoolean("is_db_init", isInit);
    }

    public int getErrorCount() {
        return getInt("error_count", 0);
    }

    public void putErrorCount(int count) {
        putInt("error_count", count);
    }

    public UserInfoPref putEmail(String email) {
        putString("email", email);
        return this;
    }

    public String getEmail() {
        return getString("email", "");
    }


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

    public UserInfoPref putReadBookCache(String json) {
        putString("read_book_add_cache", json);
        return this;
    }

    public String getReadBookCache() {
        return getString("read_book_add_cache", null);
    }

    public UserInfoPref putCommonClassInfo(String code, String json) {
        putString(code+"common_class_info", json);
        return this;
    }

    public String getCommonClassInfo(String code) {
        return getString(code+"common_class_info", null);
    }

    public UserInfoPref putHabitCache(String json) {
        putString("habit_add_cache", json);
        return this;
    }

    public String getHabitCache() {
        return getString("habit_add_cache", null);
    }

    public String getTokenAccessCredebtial() {
        return getString("token_access_v2", "");
    }

    public UserInfoPref putIsFirstIn(Boolean isfirst) {
        putBoolean("is_first_in_new", isfirst);
        return this;
    }

    public Boolean getIsFirstIn() {
        return getBoolean("is_first_in_new", true);
    }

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

    public String getClassifyData() {
        return getString("classify_list_v4", "");
    }

    public UserInfoPref putClassifyData(String data) {
        putString("classify_list_v4", data);
        return this;
    }

    public String getMineClassifyData() {
        return getString("mine_classify_list_v3", "");
    }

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

    public void putDefaultClassifyId(long id){
        putLong("default_classify_id",id);
    }

    public long getDefaultClassifyId() {
        return getLong("default_classify_id", 0);
    }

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

    public String getUuid() {
        return getString("uuid", "");
    }


    public UserInfoPref putVibrate(boolean vibrat) {
        putBoolean("sound_vibrate", vibrat);
        return this;
    }

    public boolean getVibrate() {
        return getBoolean("sound_vibrate", true);
    }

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

    public UserInfoPref putLittleProgram(String littleProgram) {
        putString("little_program_v4", littleProgram);
        return this;
    }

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
}
