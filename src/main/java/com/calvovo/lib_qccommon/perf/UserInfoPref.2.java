package com.calvovo.lib_qccommon.perf;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.AheaderOffset;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.PreferenceOpenHelper;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Typed get/put accessors over the preference store inherited from PreferenceOpenHelper. Each key
 * string is what is persisted, so renaming a key makes previously saved values unreadable and the
 * getter falls back to its default. Setters that return this can be chained.
 */
public class UserInfoPref extends PreferenceOpenHelper {

    public void putPushBasictMusic() {
        // Writes the same JSON that getPushSelelctMusic builds as its default, so after this call
        // the stored value matches the unset state. The title is the localized resource text at
        // the time of the call.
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


        // The default is rebuilt on every read and only applies when the key is absent. Its title
        // follows the current locale, whereas a stored value keeps the text it was saved with.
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
        // Same shape as the push default, but it points at the schedule_finish local resource.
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
        // Unlike the other two sound defaults, this one takes its title from customizeApp_default
        // and points at fouces_finish.
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(BaseApplication.getStr(R.string.customizeApp_default));
        foucesRingBean.setLocalUrlResource("fouces_finish");
        foucesRingBean.setCode("individuation_basic");

        // The stored key is spelled "focues_..."; existing saved choices are only found under that
        // exact spelling.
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
     * Returns null when nothing is stored or the stored string is empty. Callers must null-check
     * before using the result.
     */
    public LoginMessage getLoginMessage() {
        String userMessage = UserInfoPref.getInstance().getUserMessage();
        // TextUtils.isEmpty treats both null and "" as no login, so the JSON parser only ever sees
        // non-empty text.
        if (!TextUtils.isEmpty(userMessage)) {
            Type type = new TypeToken<LoginMessage>() {
            }.getType();
            LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userMessage, type);
            return loginMessage;
        }
        return null;
    }


    public UserInfoPref putUserMessage(String usercode) {
        putString("user_message_login", usercode);
        return this;
    }


    //-----------------------为Fouces初始化数据---------------------------

    public String getFoucsTitle() {
        return getString("fouces_notice_title", "");
    }

    public UserInfoPref putFoucesTitle(String foucesTitle) {
        putString("fouces_notice_title", foucesTitle);
        return this;
    }

    public long getPushNoticeTime() {
        // 0 means no time has been stored.
        return getLong("push_notice_time", 0);
    }


    public UserInfoPref putPushNoticeTime(long time) {
        putLong("push_notice_time", time);
        return this;
    }

    //------------------------------------------微信需要的数据-----------------------------

    public int getWeixinNoticeTotal() {
        return getInt("weixin_notice_total", 0);
    }

    public UserInfoPref putWeixinNoticeTotal(int noticeType) {
        putInt("weixin_notice_total", noticeType);
        return this;
    }

    public int getWeixinLoginType() {
        // -1 is returned when no login type has ever been saved, which keeps it distinct from any
        // stored non-negative type.
        return getInt("weixin_login_type", -1);
    }

    public UserInfoPref putWeixinLoginType(int loginType) {
        putInt("weixin_login_type", loginType);
        return this;
    }

    public int getFoucesNoticeType() {
        // Default when unset is 2.
        return getInt("fouces_notice_type", 2);
    }

    public UserInfoPref putFoucesNoticeType(int typeStr) {
        putInt("fouces_notice_type", typeStr);
        return this;
    }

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
        putInt("user_soft_keyboard_height_new", height);
        return this;
    }

    public int getSoftKeyBoardHeight() {
        // 0 means no height has been recorded yet; callers need their own fallback height.
        return getInt("user_soft_keyboard_height_new", 0);
    }


    public UserInfoPref putAddFirstGuideShowToday(boolean isShow) {
        putBoolean("ADD_FIRST_GUIDE_SHOW_TODAY", isShow);
        return this;
    }

    public boolean getAddFirstGuideShowToday() {
        return getBoolean("ADD_FIRST_GUIDE_SHOW_TODAY", false);
    }

    public UserInfoPref putDayScheduleShowFinish(boolean isShow) {
        // The key name says "hide", but the methods call the value "show finish". The value is
        // passed through as given, and getDayScheduleShowFinish defaults to true.
        putBoolean("day_schedule_hide_finish", isShow);
        return this;
    }

    public UserInfoPref putYearScheduleShowFinish(boolean isShow) {
        // Same naming as the day key; getYearScheduleShowFinish also defaults to true.
        putBoolean("YEAR_SCHEDULE_HIDE_FINISH", isShow);
        return this;
    }

    /**
     * 用于判断是否该弹出权限申请的页面
     */
    public boolean getOpenPermissionsGuideShowToday() {
        // Read by this getter and written by putOpenPermissionsShowFinish through the same key.
        // Defaults to true, so the guide counts as due until something stores false.
        return getBoolean("KEY_OPEN_PERMISSION_NOTICE", true);
    }

    public UserInfoPref putOpenPermissionsShowFinish(boolean isShow) {
        putBoolean("KEY_OPEN_PERMISSION_NOTICE", isShow);
        return this;
    }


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
        putString("sleeping_ring_save_list", list);
        return this;
    }

    public String getSleepingRingRingSaveList() {
        return getString("sleeping_ring_save_list", "");
    }

    //起床提醒

    public UserInfoPref putGetUpRingSaveList(String list) {
        putString("get_up_ring_save_list", list);
        return this;
    }

    public String getGetUpRingRingSaveList() {
        return getString("get_up_ring_save_list", "");
    }


    //是否打开了同步系统日历

    public UserInfoPref putIsSyncSystemCalendar(boolean flag) {
        putBoolean("is_sync_system_calendar", flag);
        return this;
    }

    public boolean getIsSyncSystemCalendar() {
        // Defaults to false; syncing is off until it is explicitly enabled.
        return getBoolean("is_sync_system_calendar", false);
    }

    //是否进行首次同步

    public UserInfoPref putIsFirstSyncSystemCalendar(boolean flag) {
        putBoolean("first_sync_system_calendar", flag);
        return this;
    }

    public boolean getIsFirstSyncSystemCalendar() {
        // Defaults to true, so a fresh install counts as still needing its first calendar sync.
        return getBoolean("first_sync_system_calendar", true);
    }

    //曾经登录过的用户名

    public String getUserEverLoginName() {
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
        return getBoolean("is_show_quadrant", true);
    }

    public void putIsQuadrant(boolean isQuadrant) {
        putBoolean("is_show_quadrant", isQuadrant);
    }

    //月度计划是否显示
    public boolean getMonthRepeatIsshow() {
        // This getter and getMonthPlanIsshow read the same key, "month_repeat_isshow". Writing
        // through either setter changes what both getters return.
        return getBoolean("month_repeat_isshow", true);
    }

    public void putMonthRepeatIsshow(boolean isShow) {
        // Shares its key with putMonthPlanIsshow.
        putBoolean("month_repeat_isshow", isShow);
    }

    public boolean getMonthPlanIsshow() {
        return getBoolean("month_repeat_isshow", true);
    }

    public void putMonthPlanIsshow(boolean isShow) {
        putBoolean("month_repeat_isshow", isShow);
    }

    //程序是否在前台
    public boolean getIsAtFront() {
        // Defaults to false when the flag was never written.
        return getBoolean("is_at_front", false);
    }

    public void putIsAtFront(boolean isAtFront) {
        putBoolean("is_at_front", isAtFront);
    }

    public boolean getAppNeedPass() {
        // Defaults to false, so no password is required until one is enabled.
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
        // The caller's id is used directly as the preference key, so it shares one namespace with
        // every fixed key in this class. An id equal to one of those strings reads and overwrites
        // that entry.
        putBoolean(uniqueId, isMax);
    }

    public boolean getQuadrantMax(String uniqueId) {
        // Ids never stored read as maximized (true).
        return getBoolean(uniqueId, true);
    }


    //---------------------------------弹出框使用----------------------------------
    //---------------------------------添加日程弹窗----------------------------------

    public void putNeedShowDailyDialog(boolean need) {
        putBoolean("pop_insert_schedule_daily_dialog", need);
    }

    public boolean getNeedShowDailyDialog() {
        // All of the insert-schedule dialog flags default to true, so each dialog shows until its
        // flag is cleared.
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
        putBoolean("frequency_change_notice", need);
    }

    public boolean getChangeFrequencyNotice() {
        return getBoolean("frequency_change_notice", true);
    }

    public void putCustomFreqencyDialogNotice(boolean need) {
        putBoolean("custom_frequency_dialog_notice", need);
    }

    public boolean getCustomFreqencyDialogNotice() {
        return getBoolean("custom_frequency_dialog_notice", true);
    }


    //转注

    public void putZuanzhuSwitchButtonStatus(boolean status) {
        putBoolean("zhuanzhu_switch_button", status);
    }

    public boolean getZuanzhuSwitchButtonStatus() {
        return getBoolean("zhuanzhu_switch_button", false);
    }

    public void putZuanzhuModeStatus(int status) {
        putInt("zhuanzhu_mode_button", status);
    }

    /**
     * 开启多模式时按模式字段返回：learn 为 2，flap 为 1，其余为 0
     *
     * @return
     */
    public int getZuanzhuModeStatus() {
        // While KEY_FOCUS_MULTI is true, the mode comes only from KEY_FOCUS_MULTI_MODE. Any value
        // saved through putZuanzhuModeStatus is then ignored until the flag is false again.
        boolean isMulti = getBoolean("KEY_FOCUS_MULTI", false);
        if (isMulti) {
            String mode = getString("KEY_FOCUS_MULTI_MODE", "");
            if ("learn".equals(mode)) return 2;
            if ("flap".equals(mode)) return 1;
            // Any other mode string, including an empty or missing one, maps to 0.
            return 0;
        }
        return getInt("zhuanzhu_mode_button", 0);
    }

    public void putPlanEditGuideShow(boolean show) {
        putBoolean("PLAN_EDIT_GUIDE_SHOW", show);
    }

    public boolean getPlanEditGuideShow() {
        return getBoolean("PLAN_EDIT_GUIDE_SHOW", false);
    }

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
        putBoolean("LITTLE_PROGRAM_CLOSE", close);
    }

    public boolean getLittleProgramClose() {
        // Defaults to true, the same as the other "close" flags below, while the "if know" flags
        // default to false.
        return getBoolean("LITTLE_PROGRAM_CLOSE", true);
    }

    /**
     * 是否已知晓小程序码的功能
     *
     * @param isknow
     */
    public void putLittleProgramIfKnow(boolean isknow) {
        putBoolean("LITTLE_PROGRAM_IF_KNOW", isknow);
    }

    public boolean getLittleProgramIfKnow() {
        return getBoolean("LITTLE_PROGRAM_IF_KNOW", false);
    }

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
        putBoolean("DAY_SUMMARY_IS_SHOW_FINISH", close);
    }

    public boolean getDaySummaryDialogClose() {
        // The key ends in IS_SHOW_FINISH, but these methods treat the value as "closed". It
        // defaults to true.
        return getBoolean("DAY_SUMMARY_IS_SHOW_FINISH", true);
    }

    /**
     * 是否需要提示弹窗
     *
     * @param isShow
     */
    public void putDeleteShowNotice(boolean isShow) {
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
        putInt("FINISH_RING_TYPE", noticeType);
    }

    public int getFinishNoticeType() {
        // Default when unset is 3.
        return getInt("FINISH_RING_TYPE", 3);
    }

    /**
     * 提前时间的类型提醒----是单一的 老数据
     */

    public void putScheduleNoticeType(int noticeType) {
        putInt("RING_SCHEDULE_NOTICE_TYPE", noticeType);
    }

    /**
     * 提前时间的类型提醒----是单一的 老数据
     *
     * @return
     */

    public int getScheduleNoticeType() {
        // Default when unset is 3, same as the finish type.
        return getInt("RING_SCHEDULE_NOTICE_TYPE", 3);
    }


    public void putScheduleNoticeType(String key, int noticeType) {
        putInt("RING_SCHEDULE_NOTICE_TYPE_v2", noticeType);
    }


    public int getScheduleNoticeType(String key) {
        return getInt("RING_SCHEDULE_NOTICE_TYPE_v2", 3);
    }

    public void putUsercode(String usercode) {
        putString("usercode", usercode);
    }

    public String getUsercode() {
        return getString("usercode", "");
    }

    public String getDefaultAheadtype() {
        // The format call yields [{"offset":"0"}], the same default as the raw key. That is
        // consistent because 0 × 60 is still 0.
        return getString("ahead_type_v2", String.format("[{\"offset\":\"%s\"}]", "0"));
    }


    public String getDefaultAheadtypeCode() {
        return getString("ahead_type_code_v2", "[{\"offset\":\"0\"}]");
    }

    /**
     * 原始数据存入 ahead_type_code_v2，offset 乘以 60 后存入 ahead_type_v2
     */

    public void putDefaultAheadtype(String type) {
        // An empty or null argument stores "[]" under both keys, so reads then get an empty list
        // rather than the getters' single zero-offset default.
        if (TextUtils.isEmpty(type)) {
            putString("ahead_type_v2", "[]");
            putString("ahead_type_code_v2", "[]");
        } else {
            // The raw JSON goes to ahead_type_code_v2 unchanged, and a copy with every offset
            // multiplied by 60 goes to ahead_type_v2. For example, [{"offset":5}] is kept as given
            // and also stored as [{"offset":300}]. Readers must pick the key whose scale they
            // expect.
            Type mtype = new TypeToken<List<AheaderOffset>>() {
            }.getType();
            List<AheaderOffset> aheaderOffsets = com.calvovo.library.utils.GsonUtils.getInstance().getGson().fromJson(type, mtype);
            for (AheaderOffset offsetBean : aheaderOffsets) {
                offsetBean.setOffset(offsetBean.getOffset() * 60);
            }
            String string = com.calvovo.library.utils.GsonUtils.getInstance().toJson(aheaderOffsets);
            // Both keys are written on each call so the scaled and the raw lists stay describing
            // the same entries.
            putString("ahead_type_v2", string);
            putString("ahead_type_code_v2", type);
        }
    }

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
        putBoolean("plan_first_finish", typeisFirst);
    }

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
        // Defaults to true, so the first completion is treated as pending until false is stored.
        return getBoolean("plan_first_finish", true);
    }


    public void putFirstAddTodoData(boolean typeisFirst) {
        putBoolean("FIRST_ADD_TODODATA", typeisFirst);
    }

    public boolean getFirstAddTodoData() {
        return getBoolean("FIRST_ADD_TODODATA", false);
    }


    //------指引
    public void putGuideBillMain(boolean typeisFirst) {
        putBoolean("guide_bill_main", typeisFirst);
    }


    public boolean getGuideBillMain() {
        // Guide flags here default to true, meaning the guide has not been shown yet.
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
        putString("default_appsort_array", sortStr);
    }

    public String getDefaultSort() {
        // The default maps ids to sort weights. Most weights are JSON numbers, but the entries for
        // 2001 and 3001 are quoted strings, so any parser of this value has to accept both forms.
        String defaultSort = getString("default_appsort_array",
                "{\"1\":140,\"2\":150,\"3\":160,\"4\":30,\"5\":40,\"6\":200,\"7\":210,\"8\":60,\"9\":70,\"10\":170,\"11\":50,\"12\":20,\"13\":10,\"14\":90,\"15\":100,\"30\":220,\"31\":180,\"32\":240,\"34\":110,\"35\":230,\"37\":190,\"41\":250,\"51\":120,\"54\":80,\"58\":41,\"99\":130,\"2001\":\"141\",\"3001\":\"161\"}");

        return defaultSort;
    }

    /**
     * 倒数日添加提示弹窗是否显示
     **/
    public void putCountDownaddShow(boolean isShow) {
        putBoolean("COUNTDOWM_ADD_SHOW_NOTICE", isShow);
    }

    public boolean getCountDownaddShow() {
        return getBoolean("COUNTDOWM_ADD_SHOW_NOTICE", false);
    }

    //----记录健康指引是否已显示-----
    public void putHealthGuideShow(boolean isShow) {
        putBoolean("HEALTH_GUIDE_v3", isShow);
    }

    public boolean getHealthGuideShow() {
        // Unlike the guide flags above, this one defaults to false.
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
        putBoolean("HOME_HIDE_FINISH_TODO", isHided);
    }

    public boolean getHomeHideFinishTodo() {
        return getBoolean("HOME_HIDE_FINISH_TODO", false);
    }

    public void putExportFirstInit(boolean needFirstInit) {
        putBoolean("export_first_init", needFirstInit);
    }

}
