package com.calvovo.lib_qccommon.perf;
import android.text.TextUtils;
import com.calvovo.lib_qccommon.model.AppletStyle;
import com.calvovo.lib_qccommon.model.FocusTimingLockBean;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.TimezoneBean;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.PreferenceOpenHelper;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Desc：用户信息
 */

public class UserInfoPref extends PreferenceOpenHelper {

    private static final String TAB_DYNAMIC_ID = "KEY_DYNAMIC_TAB_";
    private static final String KEY_FOCUS_MULTI_SELECTED ="KEY_FOCUS_MULTI_SELECTED";
    private static final String KEY_MAIN_TAB_HAS_SCHEDULE = "KEY_MAIN_TAB_HAS_SCHEDULE";
    private static final String KEY_MAIN_TAB_SCHEDULE_SELECTED = "KEY_MAIN_TAB_SCHEDULE_SELECTED";
    private static final String SCHEDULE_MEMU_DRAWER_TYPE_STATE = "SCHEDULE_MEMU_DRAWER_TYPE_STATE";
    private static final String SCHEDULE_MEMU_DRAWER_HISTORY_STATE = "SCHEDULE_MEMU_DRAWER_HISTORY_STATE";
    private static final String SCHEDULE_MEMU_DRAWER_FOLDER_STATE = "SCHEDULE_MEMU_DRAWER_FOLDER_STATE";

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
        // Each account keeps its own entry under the prefix plus glid, e.g. glid "42" gives
        // "KEY_DYNAMIC_TAB_42". A null glid becomes the key "KEY_DYNAMIC_TAB_null".
        String json = getString(TAB_DYNAMIC_ID + glid, "");
        // Returns null, not an empty list, when nothing was saved or the JSON parses to null.
        // Callers must tell "no saved choice" apart from an empty one.
        if (!TextUtils.isEmpty(json)) {
            // The stored value must be a JSON array of id strings. That is the format
            // putDynamicHomeTab is expected to write.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> ids = GsonUtils.getInstance().fromJson(json, type);
            if (ids != null) {
                // The result keeps the saved order and length, one entry per stored id, including
                // duplicates.
                List<HomeTab> homeTabs = new ArrayList<>(ids.size());
                for (String id : ids) {
                    HomeTab tab = HomeTab.getTabByAppId(id);
                    homeTabs.add(tab);
                }
                return homeTabs;
            }
        }
        return null;
    }

    /**
     * 主页切换底部tab动态选择项
     *
     * @param glid
     * @param ids
     */
    public void putDynamicHomeTab(String glid, String ids) {
        // Stored as given, without checks. It has to be the JSON string array that
        // getDynamicHomeTab parses, or reads will fail or return nothing.
        putString(TAB_DYNAMIC_ID + glid,ids);
    }

    private static final String IS_1ST2FOOD = "key_isfirst_food";

    public void putFirst2Food(boolean falg) {
        putBoolean(IS_1ST2FOOD, falg);
    }

    public boolean isFirst2Food() {
        // Defaults to true, so the feature counts as visited for the first time until false is
        // written. The other isFirst* flags work the same way.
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

    private static final String IS_CLASS_NEED_GUIDE = "key_class_need_guide";

    public void putClassNeedGuide(boolean flag) {
        putBoolean(IS_CLASS_NEED_GUIDE, flag);
    }

    public boolean isClassNeedGuide() {
        // Guide flags default to false, the opposite of the isFirst* flags. A guide is shown only
        // after something sets it to true.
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

    private static final String IS_1ST_370_VERSION = "key_isfirst_370_version";

    public void putFirst370Version(boolean flag) {
        putBoolean(IS_1ST_370_VERSION, flag);
    }

    public boolean isFirst370Version() {
        return getBoolean(IS_1ST_370_VERSION, true);
    }

    private static final String IS_VIP = "key_is_vip";

    public boolean isVip() {
        return getBoolean(IS_VIP, false);
    }

    public void putIsVip(boolean flag) {
        putBoolean(IS_VIP, flag);
    }

    private static final String USER_AD_LIST = "KEY_USER_AD_LIST";

    public String getUserAdList() {
        return getString(USER_AD_LIST, "");
    }

    public void putUserAdList(String param) {
        putString(USER_AD_LIST, param);
    }

    private static final String IS_VIP_DIALOG_SHOW = "key_vip_dialog_show";

    /**
     * vip对话框 今天是否显示了
     *
     * @return
     */
    public boolean isVipDialogShow() {
        // Defaults to true when nothing was written.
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
        // The key is per breakId, e.g. "KEY_BILL_PROGRAM_TYPE_7". Returns an empty string when
        // that id was never saved.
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

    private static final String KEY_VIP_FUNCATION_LIST = "key_vip_funcation_list";

    public void putVIPFunctionsJson(String json) {
        putString(KEY_VIP_FUNCATION_LIST, json);
    }

    public String getVIPFunctionJson( ) {
        // The built-in JSON list is returned only while nothing is cached under this key. After
        // putVIPFunctionsJson, the stored value replaces it entirely.
        return getString(KEY_VIP_FUNCATION_LIST, "[{\"description\":\"去除开屏广告，启动快人一步\",\"detailTitle\":\"无广告\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_001.mp4\",\"deviceType\":\"-1\",\"id\":\"1\",\"listTitle\":\"无广告\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_ad.png\",\"sort\":1,\"status\":\"on\"},{\"description\":\"多种主题、背景换肤、字体大小\",\"detailTitle\":\"主题换肤\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_003_android(1).mp4\",\"deviceType\":\"1\",\"id\":\"3\",\"listTitle\":\"主题换肤\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_theme.png\",\"sort\":11,\"status\":\"on\"},{\"description\":\"下版本预告：智能助手\",\"detailTitle\":\"智能助手\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_009_x264.mp4\",\"deviceType\":\"-1\",\"id\":\"10\",\"listTitle\":\"智能助手\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_ip.png\",\"sort\":21,\"status\":\"on\"},{\"description\":\"定制首页界面，打造专属app\",\"detailTitle\":\"自定义APP\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_002.mp4\",\"deviceType\":\"-1\",\"id\":\"2\",\"listTitle\":\"自定义APP\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_customize.png\",\"sort\":31,\"status\":\"on\"},{\"description\":\"比普通用户更快体验新应用\",\"detailTitle\":\"新应用优先体验\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_007_new1.mp4\",\"deviceType\":\"-1\",\"id\":\"8\",\"listTitle\":\"新应用体验\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_newapp.png\",\"sort\":41,\"status\":\"on\"},{\"description\":\"重要数据，随时导出\",\"detailTitle\":\"数据导出\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_005.mp4\",\"deviceType\":\"-1\",\"id\":\"6\",\"listTitle\":\"数据导出\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_export.png\",\"sort\":51,\"status\":\"on\"},{\"description\":\"会员专属身份铭牌\",\"detailTitle\":\"序号身份\",\"detailUrl\":\"butler/skin/sgx/vip_pack/fx_vip_004.mp4\",\"deviceType\":\"-1\",\"id\":\"5\",\"listTitle\":\"序号身份\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_num.png\",\"sort\":61,\"status\":\"on\"},{\"description\":\"还有各种特权等你发现\",\"detailTitle\":\"更多权益\",\"detailUrl\":\"butler/skin/sgx/vip_pack/huiyuan_more_quanyi.mp4\",\"deviceType\":\"-1\",\"id\":\"9\",\"listTitle\":\"更多权益\",\"listUrl\":\"butler/skin/sgx/vip_pack/vip_detail_icon_rai.png\",\"sort\":71,\"status\":\"on\"}]");
    }
    /**
     * The stored key string ends in "_id" even though the methods speak of a name. Changing the
     * string would lose values already saved.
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


    private static final String KEY_QUICK_SETTING_OPEN_IS_HOME = "KEY_QUICK_SETTING_OPEN_IS_HOME_";
    /**
     * 快捷指令打开记在 true表示首页 false表示小窗口
     * @param glId
     * @return
     */
    public boolean getQuickSettingIsHome(String glId){
        // Stored per glId. Defaults to true, meaning home, until putQuickSettingIsHome writes
        // false for that glId.
        return getBoolean(KEY_QUICK_SETTING_OPEN_IS_HOME +glId,true);
    }
    //小嗅的显示与隐藏
    private static final String KEY_XIAOXU_LOGO_SHOW = "KEY_XIAOXU_LOGO_SHOW";
    /**
     * 设置小嗅图标是否显示
     * @param isShow
     */
    public void putXiaoxuShow (boolean isShow){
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

    private static final String KEY_AI_DEFAULT_SHOW_INDEX = "key_ai_default_show_index";
    /**
     * AI默认显示图片的index
     * @return
     */
    public int getAIDefaultShowIndex(){
        // Defaults to 0 when nothing was saved.
        return getInt(KEY_AI_DEFAULT_SHOW_INDEX,0);
    }

    /**
     * 缓存AI显示图片的index
     * @param index
     */
    public void putAIDefaultShowIndex(int index){
        putInt(KEY_AI_DEFAULT_SHOW_INDEX,index);
    }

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
        // -1 means no position was saved. A real saved coordinate of -1 can't be told apart from
        // that.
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
        // Same rule as the x position: -1 means nothing was saved.
        float y=getFloat(KEY_IPVIEW_Y,-1);
        return y;
    }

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

    private static final  String KEY_DISCOVER_ADD="KEY_DISCOVER_ADD";
    public void putDiscoverAdd(boolean flag){
        putBoolean(KEY_DISCOVER_ADD,flag);
    }

    public boolean getDiscoverAdd(){
        return getBoolean(KEY_DISCOVER_ADD, false);
    }
    private static final String KEY_APPLET_STYLE = "key_applet_style";
    public void putAppletStyle(AppletStyle appletStyle) {
        // Only the ordinal is saved. Reordering or inserting AppletStyle constants changes what
        // existing stored numbers mean, e.g. a saved 1 maps to whatever constant is now second. A
        // null argument throws NullPointerException.
        putInt(KEY_APPLET_STYLE,appletStyle.ordinal());
    }

    /**
     * 获取轻应用页面风格
     */
    public AppletStyle getAppletStyle() {
        // Falls back to SINGLE_LIST's ordinal when nothing was saved.
        int ordinal = getInt(KEY_APPLET_STYLE, AppletStyle.SINGLE_LIST.ordinal());
        return AppletStyle.ordinalToEnum(ordinal);
    }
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
    private static final String KEY_RECENT_TOPICS = "key_recent_topics";
    public void putRecentTopics(String json) {
        putString(KEY_RECENT_TOPICS,json);
    }

    /**
     * 获取最近的话题
     */
    public String getRecentTopics() {
        // Unlike the other JSON getters here, the default is an empty JSON object "{}" rather than
        // an empty string.
        return getString(KEY_RECENT_TOPICS,"{}");
    }
    private static final String KEY_TIMEZONE="KEY_TIMEZONE";
    public TimezoneBean getUserTimezone(){
        // With nothing saved, the empty string is what gets parsed. Callers should expect no
        // usable TimezoneBean in that case.
        TimezoneBean timezoneBean=GsonUtils.getInstance().fromJson(getString(KEY_TIMEZONE,""),TimezoneBean.class);
        return timezoneBean;
    }
    public UserInfoPref putUserTimezone(TimezoneBean timezoneBean){
        String json= GsonUtils.getInstance().toJson(timezoneBean);
        putString(KEY_TIMEZONE,json);
        return this;
    }
    //专注统计view数据
    private static final String KEY_PREF_FOCUS_STATISTICS_VIEW = "KEY_FOCUS_STATISTICS_VIEW_POS";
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

    public boolean hasFocusTimingLock() {
        return getBoolean(KEY_PREF_FOCUS_HAS_TIMING_LOCK, false);
    }

    public void putFocusTimingLock(boolean hasTimingLock) {
        putBoolean(KEY_PREF_FOCUS_HAS_TIMING_LOCK, hasTimingLock);
    }

    /**
     * Turns multi focus on as well as saving mode and strictness. The three values are written one
     * after another, not as a single update.
     */
    public void putFocusMultiMode(String mode, boolean isStrict) {
        putBoolean(KEY_PREF_FOCUS_MULTI, true);
        putString(KEY_PREF_FOCUS_MULTI_MODE, mode);
        putBoolean(KEY_PREF_FOCUS_MULTI_STRICT, isStrict);
    }

    /**
     * 1 saves "flap" and 2 saves "learn". Every other value, including 0 and negatives, saves
     * "light". The multi on/off flag is left unchanged.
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

    public void putFocusMultiStrict(boolean isStrict) {
        putBoolean(KEY_PREF_FOCUS_MULTI_STRICT, isStrict);
    }

    public void putFocusMulti(boolean isMulti) {
        putBoolean(KEY_PREF_FOCUS_MULTI, isMulti);
    }

    public boolean isFocusMulti() {
        return getBoolean(KEY_PREF_FOCUS_MULTI, false);
    }

    public List<FocusTimingLockBean> getFocusTimingLockConfig() {
        Type type = new TypeToken<List<FocusTimingLockBean>>() {
        }.getType();
        // There is no fallback here. Whatever the parser gives for an empty or missing value is
        // returned as is.
        return GsonUtils.getInstance().fromJson(getString(KEY_FOCUS_TIMING_LOCK_CONFIG, ""), type);
    }

    public void putFocusTimingLockConfig(List<FocusTimingLockBean> timingLockBeans) {
        putString(KEY_FOCUS_TIMING_LOCK_CONFIG, GsonUtils.getInstance().toJson(timingLockBeans));
    }

    private static final String KEY_DIARY_TITLE_SWITCH = "KEY_DIARY_TITLE_SWITCH";

    /**
     * 获取日记标题是否自动生成
     */
    public boolean getDiaryTitleSwitch() {
        return getBooleanValue(KEY_DIARY_TITLE_SWITCH);
    }

    /**
     * 设置日记标题是否自动生成
     */
    public void putDiaryTitleSwitch(boolean isSwitch) {
        putBooleanValue(KEY_DIARY_TITLE_SWITCH, isSwitch);
    }
    private static final String KEY_SCHEDULE_FILTER_TYPE = "KEY_SCHEDULE_FILTER_TYPE";
    /**
     * 获取当前的日程筛选方式
     */
    public List<Integer> getScheduleFilterType() {
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        // A missing value and a saved empty list both end up as [1, 2, 3]. Saving an empty
        // selection therefore can't be kept. The returned list can be changed by the caller.
        List<Integer> usetScheduleFilterTypelist = GsonUtils.getInstance().fromJson(getString(KEY_SCHEDULE_FILTER_TYPE, ""), type);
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
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        // Same defaults as getScheduleFilterType: null or empty becomes [1, 2, 3].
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
    private static final String KEY_LAST_WIDGET_REFRESH_TIEM="key_last_widget_refersh_time";
    public long getLastWidgetRefreshTime(){
        // 0 means no refresh time was ever saved.
        return getLong(KEY_LAST_WIDGET_REFRESH_TIEM,0);
    }
    public void putLastWidgetRefreshTime(long time){
        putLong(KEY_LAST_WIDGET_REFRESH_TIEM,time);
    }

    /**
     * 设置日程侧滑菜单抽屉类型项展开/折叠状态
     */
    public void putScheduleMenuDrawerTypeState(boolean open) {
        putBooleanValue(SCHEDULE_MEMU_DRAWER_TYPE_STATE, open);
    }
    /**
     * 日程侧滑菜单抽屉类型项展开/折叠状态
     */
    public boolean getScheduleMenuDrawerTypeState() {
        // Defaults to true, meaning expanded, until a state is saved.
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
     * The caller chooses the whole key. It shares one namespace with every fixed key in this
     * class, so it must not match any of them.
     */
    public void cacheUpdateFailedOrderId(String key, String value) {
        putString(key, value);
    }

    public String getUpdateFailedOrderId(String key) {
        return getString(key, "");
    }

    public void clearUpdateFailedOrderId(String key) {
        // Clearing writes an empty string rather than removing the key. getUpdateFailedOrderId
        // returns "" both after a clear and when nothing was ever saved.
        putString(key, "");
    }
    public String getDeviceTag() {
        // The tag is created on first use as a random UUID and saved. Later calls return the same
        // value until the stored preferences are wiped.
        String tag = getString("DEVICE_TAG","");
        if (TextUtils.isEmpty(tag)) {
            tag = UUID.randomUUID().toString();
            putString("DEVICE_TAG",tag);
        }
        return tag;
    }

    /**
     * These strings are storage keys used elsewhere. Changing any value leaves data saved under
     * the old key unreachable.
     */
    public interface Keys {
        String ADD_FIRST_GUIDE_SHOW_TODAY = "ADD_FIRST_GUIDE_SHOW_TODAY";// 首次使用日程引导弹窗点击了跳过 不es再显示

        //自助换肤
        String APPWIDGET_THEME_LIST = "appwidget_theme_list";//小组件主题
        String APPWIDGET_USER_THEME = "appwidget_user_theme";//小组件我的主题，自助换肤
        String APPWIDGET_EVERYTHING_USER_THEME="appwidget_everything_user_theme";

        String APPWIDGET_CALENDAR_THEME="appwidget_calendar_user_theme";

        String APPWIDGET_COUNTDOWN_USER_THEME="appwidget_countdown_user_theme";

        String APPWIDGET_MOTH_THEME="appwidget_moth_theme";
        String APPWIDGET_TODO_USER_THEME="appwidget_todo_user_theme";
        String APPWIDGET_HABIT_THEME="appwidget_habit_theme";

    }
}
