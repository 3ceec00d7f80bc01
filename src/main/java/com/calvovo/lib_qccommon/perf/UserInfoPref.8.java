package com.calvovo.lib_qccommon.perf;
import com.calvovo.library.utils.PreferenceOpenHelper;

/**
 * Holds only the key names for the user-info preferences. The read and write calls come from
 * PreferenceOpenHelper, so this class adds no behaviour of its own.
 */
public class UserInfoPref extends PreferenceOpenHelper {

    /**
     * Every field of an interface is implicitly public static final. A String literal here is a
     * compile-time constant, so it is copied into each calling class at compile time. A caller
     * compiled against an older value keeps using that value until it is recompiled. Each string
     * must stay unique: two constants with the same value would read and write the same entry.
     * Lookups are case-sensitive, so "KEY_X" and "key_x" are different entries.
     */
    public interface Keys {
        String FIRST_CLEAR_TIME = "first_clear_time";
        String INPUT_HISTORY = "input_history";
        /**
         * The stored key is the string, not the constant name, and here they differ. Renaming the
         * constant is harmless. Changing the string means entries already written under it are no
         * longer found, and reads fall back to the caller's default.
         */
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
        /**
         * Like IS_FIRST_IN, the value has a "_new" suffix the name lacks. Keep the string as it
         * is, or existing entries stop being found.
         */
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


        /**
         * Several keys carry a "_v2"-style or "_new" suffix in the value only, including the
         * drink-water tips list. Always copy the value string, not a guess built from the constant
         * name.
         */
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
        /**
         * The stored string is "key_emoji_sticker", without the "_list" the constant name has.
         */
        String KEY_EMOJI_STICKER_LIST = "key_emoji_sticker";//emoji表情贴纸需要保存的

        /**
         * The stored string carries a "KEY_" prefix that the constant name does not.
         */
        String DIARY_TITLE_SWITCH = "KEY_DIARY_TITLE_SWITCH";

        /**
         * The "_v4" suffix is part of the key. Values saved under any other suffix are separate
         * entries and are never read through this constant.
         */
        String CLASSIFFY_LIST = "classify_list_v4";
        String DEFAULT_CLASSIFYID = "default_classify_id";
        /**
         * The constant name says "music" but the value says "notice_list". Use the value when
         * checking stored data. It is distinct from FOUCES_NOTICE_MUSIC, which ends in "music".
         */
        String FOUCES_MUSIC_LIST = "fouces_notice_list";
        String IS_SYNC_SYSTEM_CALENDAR = "is_sync_system_calendar";
        String KEY_APPLICATION_SHOW_TYPE_PULL = "KEY_APPLICATION_SHOW_TYPE_PULL";
        String KEY_APPLICATION_SHOW_TYPE_FLOAT = "KEY_APPLICATION_SHOW_TYPE_FLOAT";
        String KEY_ALL_APP_POPUS_WINDOWS_IS_SHOW = "KEY_ALL_APP_POPUS_WINDOWS_IS_SHOW";
        String KEY_DRAWER_FOUR_VIEW_IS_SHOW = "KEY_DRAWER_FOUR_VIEW_IS_SHOW";
        String KEY_DIALOG_PRIVACY = "KEY_DIALOG_PRIVACY";
        /**
         * This is a separate entry from KEY_DIALOG_PRIVACY. A value saved under one is never seen
         * through the other, so each must be written on its own.
         */
        String KEY_DIALOG_PRIVACY_V2 = "KEY_DIALOG_PRIVACY_V2";
        String DEVICE_TAG = "DEVICE_TAG";
        String HOME_LAB = "home_lab";
        String IS_PREVIEW_MEMORIAL = "is_preview_memorial";
        /**
         * The "_v3" suffix belongs to the stored key, so entries without it stay separate and
         * unread here.
         */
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
        /**
         * This key is independent of GUIDE_QUADRANT_MAIN. Setting one does not mark the other
         * guide as shown.
         */
        String GUIDE_QUADRANT_MAIN_NEW = "guide_quadrant_main_new";
        String GUIDE_QUADRANT_SUB = "guide_quadrant_sub";
        String GUIDE_BILL_MAIN = "guide_bill_main";
        String GUIDE_MENSES_MAIN = "guide_menses_main";
        String IS_AT_FRONT = "is_at_front";
        String IS_SHOW_QUADRANT = "is_show_quadrant";
        /**
         * The value contains "appsort", which the constant name does not. Only the value is used
         * as the key.
         */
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


        /**
         * The X and Y positions are two separate entries. Each is read and written on its own,
         * with nothing here keeping them in step.
         */
        String KEY_FLOATVIEW_Y_LOCATION = "key_floatview_y_location";
        String KEY_FLOATVIEW_X_LOCATION = "key_floatview_x_location";

        String KEY_APPWIDGET_TITLEBAR = "KEY_APPWIDGET_TITLEBAR";
        String KEY_APPWIDGET_REFRESH_TIME = "key_appwidget_refresh_time";
        String KEY_DEVICE_OAID = "KEY_DEVICE_OAID";
        String KEY_APPWIDGET_GUIDE_SHOW = "key_appwidget_guide_show";
        String KEY_APP_NEED_PASS = "key_app_need_pass";
        String KEY_APPLET_STYLE = "key_applet_style";
        String KEY_APPLET_SUBSCRIBE_CACHE = "key_applet_subscribe_cache";
        String KEY_FIRST_ENTER_ACCOUNT = "KEY_FIRST_ENTER_ACCOUNT";
        /**
         * The stored string ends in "HONE", exactly as the constant does. Changing it to anything
         * else would lose the existing entry.
         */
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
         * The three ahead-type keys share the "ahead_type" prefix in their values, but only the
         * last two carry "_v2". Each is an independent entry.
         */
        String KEY_AHEAD_IS_REMIND = "ahead_type_is_remind";
        String KEY_AHEAD_TYPE = "ahead_type_v2";
        /**
         * This key is separate from KEY_AHEAD_TYPE, so both must be written whenever they need to
         * stay consistent.
         */
        String KEY_AHEAD_TYPE_CODE = "ahead_type_code_v2";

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
         * The name says IMPORT but the stored string says IMPORTANT_DAY. Callers go only by the
         * string.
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

    }

}
