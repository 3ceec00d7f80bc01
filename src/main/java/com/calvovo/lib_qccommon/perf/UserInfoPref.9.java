package com.calvovo.lib_qccommon.perf;
import com.calvovo.library.utils.PreferenceOpenHelper;
import java.util.UUID;

/**
 * Keeps the key names used with this preference helper. Each key maps to one stored entry, and
 * entries stay on disk across releases, so keys already in use should not be removed or changed.
 */
public class UserInfoPref extends PreferenceOpenHelper {

    /**
     * Only the string value identifies a stored entry. Renaming a constant is harmless, but
     * changing its value, even its letter case or spelling, leaves anything already saved under
     * the old string unreachable. Two constants with the same value read and write one shared
     * entry, so a new key must not reuse an existing string unless that sharing is wanted.
     */
    public interface Keys {

        String KEY_NOTIFICATION_POSITION = "key_notification_position";

        /**
         * The "_new" suffix is part of the stored key. Values saved under any other string are not
         * read through this constant.
         */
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
        /**
         * Keys are case-sensitive. "key_is_vip" and "KEY_IS_VIP" would be two separate entries, so
         * match the case of the existing value exactly.
         */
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

        /**
         * The stored string differs from the constant name. Only the string identifies the entry,
         * so keep it as written when renaming the constant.
         */
        String ZUANZHU_SWITCH_BUTTON = "zhuanzhu_switch_button";
        /**
         * The stored string differs from the constant name. Keep the string unchanged when
         * renaming the constant.
         */
        String ZUANZHU_MODE_BUTTON = "zhuanzhu_mode_button";

        String KEY_SCHEDULE_FILTER_TYPE = "KEY_SCHEDULE_FILTER_TYPE";
        String KEY_SCHEDULE_FINISHED_FILTER_TYPE = "KEY_SCHEDULE_FINISHED_FILTER_TYPE";
        String KEY_HABIT_HIDE_FINISH = "KEY_HABIT_HIDE_FINISH";


        String KEY_INIT_TAB = "KEY_INIT_TAB";
        //设置记录顺序
        String KEY_RECORD_SORT_CACHE = "KEY_RECORD_SORT_CACHE";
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
        String KEY_IMPORTANT_DAY_IS_LIST_VIEW = "KEY_IMPORTANT_DAY_IS_LIST_VIEW";
        String KEY_NOTIFICATION_SHOW = "KEY_NOTIFICATION_SHOW";
        /**
         * The stored string differs from the constant name. Only the string identifies the entry.
         */
        String WEEK_MONTH_APPLET_LIST = "week_month_appletlist";
        String KEY_FOUCES_FULL_SCREEN_NOTICE = "KEY_FOUCES_FULL_SCREEN_NOTICE";
        String KEY_TABLE_DIALOG_NOTICE = "KEY_TABLE_DIALOG_NOTICE";
        String KEY_SGX_IMPORT_DATA_TIME = "KEY_SGX_IMPORT_DATA_TIME";
        String KEY_IMPORTANT_DAY_SELECTED_TYPE = "KEY_IMPORTANT_DAY_SELECTED_TYPE";
        String SCHEDULE_ALL_WIDGET_SHOW_COUNT = "SCHEDULE_ALL_WIDGET_SHOW_COUNT";
        String KEY_ISFIRST_MENS = "key_isfirst_mens";
        String KEY_SEND_BLESS_SWITCH = "KEY_SEND_BLESS_SWITCH";
        String KEY_SEND_BLESS_SMS_TIME = "KEY_SEND_BLESS_SMS_TIME";

        String SCHEDULE_MODULE_IN = "SCHEDULE_MODULE_IN";
        String KEY_HOME_WIDGET_CACHE = "KEY_HOME_WIDGET_CACHE";
        String KEY_HOME_WIDGET_LIST_CACHE = "KEY_HOME_WIDGET_LIST_CACHE";
        String KEY_HOME_VIEW_IS_SHOW_ALL_APP = "KEY_HOME_VIEW_IS_SHOW_ALL_APP";
        String KEY_LAST_WIDGET_REFERSH_TIME = "key_last_widget_refersh_time";
        String KEY_TODAY_HEALTHY_SHOW = "KEY_TODAY_HEALTHY_SHOW";
        String KEY_TODAY_HEALTHY_SWITCH = "KEY_TODAY_HEALTHY_SWITCH";


        /**
         * The stored string differs from the constant name. Keep it exactly as written, or entries
         * saved earlier are no longer found.
         */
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
         * Same rule as TOKEN: changing the "_v4" suffix points this constant at a new, empty
         * entry.
         */
        String LITTLE_PROGRAM = "little_program_v4";
        String LITTLE_PROGRAM_IF_KNOW = "LITTLE_PROGRAM_IF_KNOW";
        String LITTLE_PROGRAM_CLOSE = "LITTLE_PROGRAM_CLOSE";

        String SLEEPING_RING_SAVE_LIST = "sleeping_ring_save_list";
        String PUSH_TOKEN = "push_token"; //通知token
        /**
         * The suffix is part of the stored key. Moving from "token_v3" to "token_v4", for example,
         * makes reads start from an absent entry, and values saved under the old suffix are no
         * longer found through this constant.
         */
        String TOKEN = "token_v3";
        /**
         * Same rule as TOKEN: changing the "_v2" suffix points this constant at a new, empty
         * entry.
         */
        String TOKEN_ACCESS = "token_access_v2";

        String NICK_NAME = "nick_name";
        String USER_IMAGE = "user_image";

        String QINGDAN_DIALOG_IF_KNOW = "QINGDAN_DIALOG_IF_KNOW";
        String QINGDAN_NOTICE_CLOSE = "QINGDAN_NOTICE_CLOSE";
        String USER_ID = "user_id";
        /**
         * The stored string differs from the constant name. Only the string identifies the entry.
         */
        String USER_MESSAGE = "user_message_login";
        String USERCODE = "usercode";
        /**
         * Inside Keys, or any type that implements it, the simple name UUID used as an expression
         * means this String field and not java.util.UUID. Calls such as randomUUID() there must
         * use the full class name.
         */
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
        String RING_SCHEDULE_NOTICE_TYPE = "RING_SCHEDULE_NOTICE_TYPE";
        /**
         * This and RING_SCHEDULE_NOTICE_TYPE are separate entries. Reading one never returns what
         * was written under the other.
         */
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

        /**
         * Same rule as TOKEN: changing the "_v3" suffix points this constant at a new, empty
         * entry.
         */
        String MINE_CLASSIFFY_LIST = "mine_classify_list_v3";
        String MINE_FOLDER_AND_CLASSIFFY_LIST = "MINE_FOLDER_AND_CLASSIFFY_LIST";
        String MY_TARGET_FUTURE_LETTER_GUIDE = "MY_TARGET_FUTURE_LETTER_GUIDE";
        String SCHEDULE_MEMU_DRAWER_TYPE_STATE = "SCHEDULE_MEMU_DRAWER_TYPE_STATE";
        String SCHEDULE_MEMU_DRAWER_FOLDER_STATE = "SCHEDULE_MEMU_DRAWER_FOLDER_STATE";
        String SCHEDULE_MEMU_DRAWER_HISTORY_STATE = "SCHEDULE_MEMU_DRAWER_HISTORY_STATE";
        /**
         * The value mixes lower and upper case. Lookups must use this exact string, so do not
         * normalise its case.
         */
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
