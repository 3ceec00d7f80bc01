/*
 * Declares a flat table of constant keys: nearly all are String values, plus eight int codes.
 * Fields of an interface are implicitly public, static and final, and each here is set from a
 * literal, so each is a compile-time constant that the Java compiler copies into every class
 * reading it; a changed value takes effect in those classes only after they are recompiled.
 * Nothing here holds state or runs code. An entry is found only when the code that stores a value
 * and the code that reads it use the same string. String matching is case-sensitive, so values
 * differing only in case or one letter are separate keys.
 */
package com.calvovo.lib_qccommon;

/**
 * 所有 跳转方式传递数据的key
 */
public interface Keys {

    String DIEPACKAGE = "package";

    String USER_UNIONID = "unionid";
    /**
     * The stored string carries an extra "_ing" suffix beyond the constant name, so code reading
     * this entry with a raw literal must use "zuanzhu_ing".
     */
    String ZUANZHU = "zuanzhu_ing";
    String USER_TYPE = "type";
    String USER_MESSAGE = "user_message";
    String APP_IDS = "APP_IDS";
    String ISLAST_FILL = "islast_fill";

    String REGISTER = "register";
    /**
     * Switch, hour, minutes and date are four separate keys, so a single reminder time needs both
     * the hour and the minutes entries read back together.
     */
    String KEY_REMIND_SWITCH = "KEY_REMIND_SWITCH";
    String KEY_REMIND_TIME_HOUR = "KEY_REMIND_TIME_HOUR";
    String KEY_REMIND_TIME_MINUTES = "KEY_REMIND_TIME_MINUTES";
    String KEY_REMIND_DATE = "KEY_REMIND_DATE";

    String BIRTHDAY_TYPE = "BIRTHDAY_TYPE";
    String URL = "url";
    String NO_TITLE = "NO_TITLE";
    /**
     * The value equals the constant name exactly, capital letter included; "sender" in lower case
     * would be a different key.
     */
    String Sender = "Sender";
    String Tracker = "Tracker";
    String TODAY_MESSAGE = "todaydate";

    String TITLE = "title";
    /**
     * An int, unlike the surrounding String keys; callers receive the literal 10000 inlined at
     * compile time, so changing it means recompiling every class that uses it.
     */
    int LOCATION_UPLOAD = 10000;
    String TV_DAKA = "tv_daka";
    String TV_ALL_DAKA = "tv_all_daka";
    String NICK_NAME = "nick_name";
    String MOBILE = "mobile";
    String COUNTRY = "country";
    String EMAIL = "email";
    String GENDER = "gender";
    String BIRTHDAY = "birthday";
    String CHOOSE_POS = "choose_pos";
    String CHANG_PASSWORD = "chang_password";
    String CLOCKVIEWDAY = "clockviewday";
    String CLOCK_REPEAT = "clock_repeat";
    String HAS_GESTURE_LOCK = "has_gesture_lock";
    String NAP_RAN_TIMES = "nap_ran_times";
    String SLEEPING_NOTES = "sleepingnotes";
    String ALARM_CLOCK = "alarm_clock";
    String APP_ID = "app_id";
    /**
     * The stored string is "if_get_sms", not a lower-case form of the constant name, so lookups by
     * literal must use that exact text.
     */
    String IF_GET_APPS = "if_get_sms";
    String RIMIND_TYPE_SETTING = "RIMIND_TYPE_SETTING";
    String TODOCLASSFY_NAME = "TODOCLASSFY_NAME";
    String REMARK = "REMARK";
    String VALUE = "VALUE";
    String OP_VAL = "OP_VAL";
    String PASSWORD_NOT_SET = "password_not_set";
    String ID_TOKEN = "idToken";
    String WEIIXN_APPID = "WEIIXN_APPID";


    String LIFE_DAY_REFRESH = "LIFE_DAY_REFRESH";
    String TODO_SCHEDULE_BEAN = "todo_schedule_bean";

    String EXTRA_TODOCLASSIFYID = "extra_todoclassifyid";


    String SEMANTIC_ANALYZER = "semantic_analyzer";
    String BD_RECOG_NLU = "bd_recog_nlu";
    String BD_RECOG_CONTENT = "bd_recog_content";
    String IS_VOICE = "is_voice";

    /**
     * The codes 1 and 2 differ, so an equality test against one never matches the other; any
     * further code added beside them needs a third distinct value.
     */
    int SLEEPING_CODE = 1;
    int WAKE_UP_CODE = 2;

    String VIDEO_BEAN = "video_bean";
    String COUNTDOWN_BEAN = "countdown_bean";
    String DAILYSOUP_MODEL = "dailysoup_model";
    String MEMORIAL_BEAN = "memorial_bean";
    String SCHEDULE_BEAN = "schedule_bean";
    String SCHEDULE_BEAN_ADD = "schedule_bean_add";
    String SCHEDULE_BEAN_NEW = "schedule_bean_new";
    String SCHEDULE_ID = "schedule_id";
    String SCHEDULE_TYPE = "schedule_type";
    String ADD_SCHEDULE_TIME = "add_schedule_time";
    String THING_BEAN = "thing_bean";
    String SKILL_BAG = "SKILL_BAG";//技能包

    //数字类型key
    String KEY_WEIGHT = "KEY_WEIGHT";
    String KEY_HEIGHT = "KEY_HEIGHT";
    String KEY_WIDTH = "KEY_WIDTH";

    String CLICK_ACTION = "click_action";
    /**
     * The value is "sole_repeat_data", without the "date" that appears in the constant name.
     */
    String SOLE_REPEAT_DATE_DATA = "sole_repeat_data";
    String FREQUENCY_TYPE = "frequencyType";
    String FREQUENCY_VALUE = "frequencyValue";

    String REMIND_TYPE_DATA = "remind_type_data";
    String REPEART = "repeat";

    String IMAGE_RES = "image_res";

    String COLOR = "color";

    String HOME_TAB = "HOME_TAB";
    String CALENDAR_DATE = "calendar_date";
    /**
     * The value keeps the "m" prefix and mixed case, "mIslunar", which any literal lookup must
     * match exactly.
     */
    String ISLUNAR = "mIslunar";
    /**
     * The stored string is "month_clock_data"; "block" from the name does not appear in it.
     */
    String MONTH_BLOCK_DATA = "month_clock_data";

    String EVENT_ID = "event_id";


    String PUSH_DATA = "push_data";
    /**
     * Holds the same string, "data", as DATA; in one map, an entry written under either constant
     * is read or overwritten through the other.
     */
    String THIRD_PUSH_DATA = "data";
    String UUID = "uuid";

    String CRYP_JUMP_PATH = "CRYP_JUMP_PATH";
    String CRYP_JUMP_BUNDLE = "CRYP_JUMP_BUNDLE";

    String MAIN_PAGE_TYPE = "main_page_type";
    String MAIN_TASK_LOCAL_ID = "main_task_local_id";
    String ID = "id";
    String DRINK_WATER_INIT = "initWaterConfig";
    String SELECT_RING_ITEM = "select_ring_item";

    String DRINK_WATER_SETTING_UPDATE = "DRINK_WATER_SETTING_UPDATE";

    String NEW = "new";
    String OLD = "old";
    String CUSTOM = "custom";

    String EXTRA_CONTENT = "extra_content";
    String DATETIME = "datetime";
    String SELECT_TIME = "select_time";
    String FOLDER_DATA = "folder_data";
    String FOLDER_BEAN = "FOLDER_BEAN";
    String STATIC_TYPE = "static_type";
    String STATIC_TIME = "static_time";
    /**
     * Same value as THIRD_PUSH_DATA, so both constants address a single entry wherever they share
     * a map.
     */
    String DATA = "data";
    String JUST_RESPONSE = "just_response";
    String CLASS_NAME = "className";
    String DISPLAY = "display";
    /**
     * A lower-case constant name; it is still static and final and is referenced as Keys.list.
     */
    String list = "list";


    String EMPTY = "empty";
    String LL_PROGRESS = "ll_empty";

    String MODIFY = "MODIFY";
    String DELETE = "DELETE";

    String SUBTASK_DATA = "subtask_data";
    String SUBTASK_LIST_DATA = "subtask_list_data";

    String LOCATION_CALLBACK = "location_callback";
    String MAIN_NAVIGATION_SHOW = "MAIN_NAVIGATION_SHOW";
    /**
     * One statement declares three constants; each is its own public static final String with the
     * same rules as the single-name lines.
     */
    String TOPIC_FROM_APP = "TOPIC_FROM_APP", TOPIC_INFO = "TOPIC_INFO", TOPIC_PIC_PATH = "TOPIC_PIC_PATH";
    String MESSAGE_COUNT = "MESSAGE_COUNT";

    String GLOBAL_REPEAT_DATA = "global_repeat_data";
    String CLEAR_REPEATE_DATA = "clear_repeat_data";
    String REPEAT_TYPE_DATA = "repeat_type_data";
    String REPEAT_WEEK_STATUS = "repeat_week_status";
    String REPEAT_WEEK_STR = "repeat_week_str";
    String REPEAT_TYPE = "repeat_type";
    /**
     * REPEATE_DATA ("repeat_data"), REPEAT_TYPE ("repeat_type") and REPEAT_TYPE_DATA
     * ("repeat_type_data") are three distinct keys despite their similar names.
     */
    String REPEATE_DATA = "repeat_data";
    /**
     * The value ends in "_data" while the name ends in "_TYPE"; the stored key is
     * "repeat_add_data".
     */
    String REPEATE_ADD_TYPE = "repeat_add_data";
    String IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";
    String IMAGE_URL = "IMAGE_URL";

    String KEY_IS_FINISH_LINE = "isFinishLine";
    String KEY_IS_SHOW_TASK = "isShowTask";
    String KEY_ISAUTOPOSTPONED = "isAutoPostponed";
    String KEY_DEFAULTIMPORTANCE = "defaultImportance";
    String KEY_DEFAULTCLASSIFYID = "defaultClassifyId";
    String IS_REMIND_FOR_NEW_TODO = "is_remind_for_new_todo";

    String ATTCHMENT_ID = "attchment_id";
    String HOLIDAT_IMG = "holidayimg";
    String HOLIDAYVIEW = "holidayview";
    String HEALTH_OPTION_DATA = "HEALTH_OPTION_DATA";
    String DEFAULTAHEADTYPE = "alltodoaheadtype";
    String REFRESH_FESTIVAL = "REFRESH_FESTIVAL";
    String AHEAD_TIME_DATA = "ahead_time_data";
    String AHEAD_CUSTOM_TIME = "ahead_custom_time";
    String APK_URL = "apk_url";
    String APK_FROM = "apk_from";
    String LOCATION_TYPE = "location_type";
    String CONTACT_SELECTOR_IS_MULTI = "CONTACT_SELECTOR_IS_MULTI";
    String CONTACT_SELECTOR_RESULT = "CONTACT_SELECTOR_RESULT";


    String IS_NOT_SHARE = "IS_NOT_SHARE";
    String IS_NOT_UPLOAD = "IS_NOT_UPLOAD";
    String WEEK_START_DAY = "WEEK_START_DAY";

    /**
     * WHITE_STYLE ("white_style") and WHITE_STYPE ("WHITE_STYPE") differ in case and in one
     * letter, so they are two separate keys.
     */
    String WHITE_STYLE = "white_style";
    String WHITE_STYPE = "WHITE_STYPE";

    String SHOW_IMAGE_BROWSE_DELETE = "show_image_browse_delete";

    String CANCLE_VIEW = "cancle_view";

    /**
     * Mixed case is part of the key: "upload_SUCCESS" does not match "upload_success".
     */
    String UPLOAD_SUCCESS = "upload_SUCCESS";
    String UPLOAD_FAIL = "upload_fail";

    String REPAYMENT_EXTRA = "repayment_extra";

    String CREDIT_CARD_EXTRA = "credit_card_extra";

    String FUTURE_LETTER = "FUTURE_LETTER";

    String TRAVEL_DETAIL = "TRAVEL_DETAIL";


    String KEY_IS_SHOW_DEMO_DATA = "is_show_demo_data";

    String EXTRA_TASK_LOCATION = "extra_task_location";
    String EXTRA_TASK_LAT = "extra_task_lat";
    String EXTRA_TASK_LOG = "extra_task_log";

    /**
     * The stored string is spelled "extra_shedule"; a literal lookup spelled any other way finds
     * nothing.
     */
    String EXTRA_SCHEDULE = "extra_shedule";

    String EXTRA_IMPORTANT = "extra_important";

    String EXTRA_REPEAT = "extra_repeat";

    String EXTRA_SEARCH_LOCATION = "extra_search_location";

    String EXTRA_IS_CACHE = "extra_is_cache";

    /**
     * Three distinct ints (372, 371, 1121), so a handler comparing an incoming code against them
     * can tell each case apart; a new code here needs a value unused by these.
     */
    int REQUEST_CODE_ADDTODO = 372;
    int REQUEST_CODE_ADDSCHEDULE = 371;
    int REQUEST_CODE_VOIDE_EDIT = 1121;

    String SHOW_DIALOG = "SHOW_DIALOG";

    String HABIT_HIDE_FINISHED = "habit_hide_finished";

    String PLAN_SIGN_CARDS = "plan_sign_cards";
    String PLAN_PROGRESS = "plan_progress";
    String PLAN_START_TIME = "plan_start_time";
    String PLAN_END_TIME = "plan_end_time";
    String PLAN_TODOTIME = "plan_todotime";
    String PLAN_DATA = "plan_data";
    String PLAN_EMPTY = "plan_empty";

    String SELECT_REMINDTYPE_DATA = "select_remindtype_data";
    /**
     * Value "select_aheadtime_data" is separate from AHEAD_TIME_DATA ("ahead_time_data") and
     * DEFAULTAHEADTYPE ("alltodoaheadtype"); the three do not share entries.
     */
    String SELECT_AHEADTYPE_DATA = "select_aheadtime_data";//提前

    String EXTRAS_PLAN_ID = "extras_plan_id";
    String EXTRAS_PLAN_ICON = "extras_plan_icon";
    String EXTRAS_PLAN_TITLE = "extras_plan_title";
    String EXTRAS_PLAN_DATA = "extras_plan_data";
    String EXTRAS_PLAN_TEMPLET_DATA = "extras_plan_templet_data";
    String EXTRAS_FREQUENCY_TYPE = "extras_frequency_type";
    String EXTRAS_BLOCK_VALUE = "extras_block_value";

    String RINGMODE = "ringmode";
    String RINGSETTING = "ringsetting";
    String RINGTYPE = "ring_type";
    String RINGMUSIC = "ring_music";
    String RINGPOSITION = "ring_position";
    String RINGGETUP = "ring_get_up";
    String RINGSLEEPING = "ring_sleep";
    String RING_NAME = "ring_name";
    String RING_URL = "ring_url";

    String PUSH_JUMP_BOOL = "push_jump_bool";
    String GOODS_LIST = "GOODS_LIST";
    String BASE_LABEL = "base_label";

    String USER_GUILD = "user_guild";

    String WALLET_LIST = "WALLET_LIST";

    String COUNT = "count";

    String FOCUES_SUSPENDLIST = "FOCUES_SUSPENDLIST";

    String WALLET_BEAN = "WALLET_BEAN";
    String IS_FROM_NAVIGATE = "IS_FROM_NAVIGATE";
    String IS_FROM_GUIDE = "IS_FROM_GUIDE";
    String KEY_JUMP_TO_STATICS = "KEY_JUMP_TO_STATICS";

    String HAS_BACK = "has_back";

    String IS_NOT_DELETE = "is_not_delete";
    String ADD = "ADD";

    String JUMP_MAIN_PAGE = "jump_main_page";
    String BILL_DATE = "BILL_DATE";
    String BILL_TYPE = "BILL_TYPE";
    String ACCOUNT_BOOK_LIST = "ACCOUNT_BOOK_LIST";
    String ACCOUNT_BOOK_EDIT = "ACCOUNT_BOOK_EDIT";
    String ACCOUNT_BOOK_EDIT_BEAN = "ACCOUNT_BOOK_EDIT_BEAN";
    String BILL_ACCOUNT_ALL = "BILL_ACCOUNT_ALL";
    String BILL_ACCOUNT_EDIT = "BILL_ACCOUNT_EDIT";
    String BILL_BORROW_LEND_ID = "BILL_BORROW_LEND_ID";
    String BILL_WALLET_BEAN = "BILL_WALLET_BEAN";
    String BILL_WALLET_EDIT = "BILL_WALLET_EDIT";

    String CLASS_SCHEDULE_SETTING_REFRESH = "CLASS_SCHEDULE_SETTING_REFRESH";
    String BILL_ACCOUNT_BOOK = "BILL_ACCOUNT_BOOK";
    String BILL_ACCOUNT_BOOK_ID = "BILL_ACCOUNT_BOOK_ID";
    String BILL_ACCOUNT_BOOK_NAME = "BILL_ACCOUNT_BOOK_NAME";

    /**
     * DEFAULT_RING_URL and NO_RING_URL hold different strings, so equality tests against the two
     * never overlap.
     */
    String DEFAULT_RING_URL = "default_ring_url";   // 默认声音 URL
    String NO_RING_URL = "no_ring_url";

    String BANK_LIST_EXTRA = "bank_list_extra";
    String BANK_PICK_EXTRA = "bank_pick_extra";
    String RECORD_PICTRUE = "record_picture";
    String RECORD_VIDEO = "record_video";
    String RECORD_CONTENT = "record_content";
    String RECORD_TEXT = "record_text";
    String RECORD_VOICE = "record_voice";
    String RECORD_TIME = "record_time";
    String RECORD_DETAIL = "record_detail";
    String RECORD_BEAN = "record_bean";
    String DELETE_RECORD_BEAN = "delete_record_bean";
    String BILL_EDIT = "BILL_EDIT";
    String BASE_BEAN = "BASE_BEAN";
    String BASE_BEAN_DETAIL = "BASE_BEAN_DETAIL";
    String BASE_BOOL_BEAN = "BASE_BOOL_BEAN";
    String IMAGE_LIST = "image_list";
    String IMAGE = "image";
    String FINISH_PERSENT = "finish_percent";
    String APPWIDGET_TYPE_KEY = "appwidget_type_key";
    String GRID_PHOTO_EXTRA = "grid_photo_extra";
    String BILL_ACCOUNT_SHOW_ADD = "BILL_ACCOUNT_SHOW_ADD";
    String HAS_SHOW_UPDATE_DIALOG = "HAS_SHOW_UPDATE_DIALOG";
    String HAS_SHOW_HUAWEI_SRVICE_DIALOG = "HAS_SHOW_HUAWEI_SRVICE_DIALOG";
    String MAIN_BG_IMAGE_SHOW = "MAIN_BG_IMAGE_SHOW";

    String DIALOG_SHOW = "dialog_show";

    String MEMO_ADD_FOLDERID = "MEMO_ADD_FOLDERID";
    String MEMO_ADD_NAME = "MEMO_ADD_NAME";

    String FOUCES_TIME = "FOUCES_TIME";

    String FROM_LOGIN = "from_login";

    String IS_HIDE = "is_hide";

    String SCHEDULE_FINISHED_IMG = "schedule_finished_img";

    String PLAN_SCHEDULE_DATA = "plan_schedule_data";

    String RECORD_ADD = "record_add";

    String PLAN_2_EDIT = "extra_go_edit";

    String IS_HIDE_LIBRARY = "is_hide_library";
    String HEALTH_DATA = "HEALTH_DATA";


    String KEY_MEMO_ADD = "key_memo_add";
    String KEY_MEMO_EDIT = "key_memo_edit";
    String KEY_MEMO_UPDATE = "key_memo_update";
    String KEY_MEMO_DELETE = "key_memo_delete";

    String KEY_MEMO_UPLOAD_SUCCESS = "key_memo_uploadsuccess";
    String KEY_MEMO_UPLOAD_FAILED = "key_memo_upload_failed";
    String KEY_DAIRY_UPLOAD_FAILED = "diary_upload_failed";
    String MEMO_TAG_SORT_UPDATE = "memo_tag_sort_update";
    String PLAN_DETAIL_FROM = "plan_detail_from";
    String ISNEW = "isnew";

    String THEME = "THEME";
    /**
     * "alarmclock" here and ALARM_CLOCK's "alarm_clock" are different strings, so the two
     * constants address separate entries.
     */
    String ALARMCLOCK = "alarmclock";
    String QUADRANT_CONFIG = "quadrant_config";
    String QUADRANT_KEY = "quadrant_key";
    String QUADRANT_MSG = "quadrant_msg";
    String UPDATE_SORT_CLASSIFY_ID = "update_sort_classify_id";
    String DELETE_SORT_CLASSIFY_ID = "delete_sort_classify_id";
    String TODO_DATA = "tododata_bean";
    String AUTO_JUMP_APP = "auto_jump_app";
    String CLASSIFY_BEAN = "CLASSIFY_BEAN";


    String HAS_SHOW_BACK_TO_TODAY = "HAS_SHOW_BACK_TO_TODAY";

    String PROGRAM_ID = "PROGRAM_ID";
    String PROGRAM_MUSIC_NAME = "PROGRAM_MUSIC_NAME";

    String REPAYMENT_ADD_TYPE = "REPAYMENT_ADD_TYPE";
    String INDIVIDUATION_NOTICE_MUSIC_BASIC = "individuation_basic";
    String FOUCES_NOTICE_MUSIC_QUIET = "quiet";

    String SIGNATURE_CONTENT = "signature_content";
    String BG_COVER_URL = "bg_cover_url";
    String BG_PAGER_URL = "bg_pager_url";
    String REPEAT_ENTITY_DATA = "REPEAT_ENTITY_DATA";
    String DATE = "date";
    String KEY_MY_BIRTHDAY = "KEY_MY_BIRTHDAY";

    String KEY_WIKI_ITEM_DATA = "KEY_WIKI_ITEM_DATA";
    String AI_DECODE_BEAN = "AI_DECODE_BEAN";
    String KEY_OCR = "KEY_OCR";
    String BIRTHDAY_MODEL = "birthday_model";
    String BIRTHDAY_IGNORE_YEAR = "BIRTHDAY_IGNORE_YEAR";
    String BIRTHDAY_DOUBLE_REMIND_SWITCH = "BIRTHDAY_DOUBLE_REMIND_SWITCH";
    /**
     * The value begins with an underscore, "_birthday_id", which a literal lookup must include.
     */
    String BIRTHDAY_ID = "_birthday_id";

    String CIRCLE_GROUP = "CIRCLE_GROUP";

    String MY_TARGET = "MY_TARGET";
    String SEARCH_KEY = "SEARCH_KEY";

    String SHARE_TYPE = "share_type";

    /**
     * SLEEPING_NOTE ("sleeping_note") and SLEEPING_NOTES ("sleepingnotes") are distinct keys;
     * swapping one for the other misses the entry.
     */
    String SLEEPING_NOTE = "sleeping_note";

    String KEY_BILL_CLASSIFY_TYPE = "key_bill_classify_type";
    String KEY_BILL_CLASSIFY_TYPE_BEAN = "key_bill_classify_type_bean";

    String SYNC_ERROR_CODE = "sync_error_code";

    String KEY_FROM_WIDGET = "KEY_FROM_WIDGET";
    String KEY_FROM_ACTIVITY = "KEY_FROM_ACTIVITY";
    String KEY_FROM_HOME = "KEY_FROM_HOME";
    String KEY_FROM = "KEY_FROM";
    String KEY_ACTION = "KEY_ACTION";
    String KEY_SPORT_TYPE = "KEY_SPORT_TYPE";

    String KEY_IMPORTANT_DAY_POSITION = "KEY_IMPORTANT_DAY_POSITION";

    String KEY_IMPORTANT_DAY_DATA = "KEY_IMPORTANT_DAY_DATA";
    String KEY_IMPORTANT_DAY_RELATION_BEAN = "KEY_IMPORTANT_DAY_RELATION_BEAN";
    /**
     * An int code; it differs from AI_TIMEOUT (504), so each can be matched on its own.
     */
    int AI_ERROR = 500;
    /**
     * The stored string is "unreadNum", camel-cased and unlike the constant name.
     */
    String UNREAD_MASSAGE = "unreadNum";
    String KEY_H5_SHOW_DIALOG = "KEY_H5_SHOW_DIALOG";
    String SCREENSHOT_DATA = "screenshot_data";

    String HAS_SHOW_BOTTOM_TAB = "HAS_SHOW_BOTTOM_TAB";

    String KEY_SKIN_KEY = "KEY_SKIN_KEY";

    String DIARY_EDIT_POS_CACHE = "DIARY_EDIT_POS_CACHE";
    String DIARY_TYPE = "DIARY_TYPE";
    String MEMO_EDIT_POS_CACHE = "MEMO_EDIT_POS_CACHE";

    String IS_NOTE = "isnote";
    String DB_INIT = "db_init";
    /**
     * A format template, not a lookup key: String.format(AHEAD_TYPE, "15") yields
     * [{"aheadtype":"15"}], a one-element JSON array. The argument is inserted unescaped, so a
     * value containing a double quote or backslash produces malformed JSON.
     */
    String AHEAD_TYPE = "[{\"aheadtype\":\"%s\"}]";
    int AI_TIMEOUT = 504;

    String KEY_IMPORTANT_DAY_TYPE = "KEY_IMPORTANT_DAY_TYPE";

    String KEY_NEWS_BEAN = "KEY_NEWS_BEAN";


    String KEY_DRINK_WATER_ML = "KEY_DRINK_WATER_ML";
    String DRINK_WATER_UPDATE = "DRINK_WATER_UPDATE";
    String DRINK_WATER_CUSTOM_ML = "DRINK_WATER_CUSTOM_ML";


    String FOUSE_FLOAT_JUMP_FOCUES = "FOUSE_FLOAT_JUMP_FOCUES";

    String FOUCES_STATISTICS_VIEWTYPE = "FOUCES_STATISTICS_VIEWTYPE";
    String FOUCES_STATISTICS_CHARTTYPE = "FOUCES_STATISTICS_CHARTTYPE";

    String FOUCES_TIME_COUNING = "FOUCES_TIME_COUNING";

    String FOCUES_PAUSE = "FOCUES_PAUSE";

    String FOUCES_TOMOTO_NEED_JUMP_REST = "FOUCES_TOMOTO_NEED_JUMP_REST";
    String FOUCES_TOMOTO_REST_STATUS = "FOUCES_TOMOTO_REST_STATUS";
    String FOUCES_TOMOTO_REST_TIME_OFF = "FOUCES_TOMOTO_REST_TIME_OFF";

    String FOUCES_TOMOTO = "FOUCES_TOMOTO";
    /**
     * KEY_DELETE ("KEY_DELETE") and DELETE ("DELETE") are different strings and address different
     * entries.
     */
    String KEY_DELETE = "KEY_DELETE";
    String KEY_SHOW_CLASSIFY_ALL = "KEY_SHOW_CLASSIFY_ALL"; // 分类侧边栏， 展示所有
    String KEY_SHOW_MANAGER_TYPE = "KEY_SHOW_MANAGER_TYPE";

    String FOUCES_TYPE = "FOUCES_TYPE";
    /**
     * A String made of digits, not an int; it matches only through string equality with "10043",
     * and turning it into a number needs an explicit parse.
     */
    String FOCUES_FULL_SCREEN = "10043";

    String FOCUES_FINISH_CACHE = "FOCUES_FINISH_CACHE";

    String KEY_FOCUS_TIME = "key_focus_time";
    String SCHEDULE_TODOTIME = "schedule_todotime";


    String APPLETID = "appletId";

    /**
     * The stored key is "REPEAT_ID", without the FOCUS_MULTI part of the constant name.
     */
    String FOCUS_MULTI_REPEAT_ID = "REPEAT_ID";
    /**
     * The value carries an "EVENT_KEY_" prefix that the constant name lacks.
     */
    String FOCUS_STOP_BY_USER = "EVENT_KEY_FOCUS_STOP_BY_USER";

    String KEY_CLASSIFY_SHOW_ADD = "KEY_CLASSIFY_SHOW_ADD";

    String KEY_MEMO_SUPER_FOLDER_ID  = "key_memo_super_folder_id";
    String KEY_MEMO_FOLDER_ID  = "key_memo_folder_id";

    String KEY_VIDEO_IMAGE_CACHE = "key_video_image_cache";

    String APP_STABILITY_TYPE = "app_stability_type"; // app稳定模式跳转的标志

    String FOCUES_FLOAT_MODE = "focues_float_mode";

    String KEY_SHARE = "KEY_SHARE";

    String DATA_SCHEDULE_BEAN = "data_schedule_bean";
    /**
     * The stored string is "select_tab_index", unrelated in wording to the name INIT_TAB.
     */
    String INIT_TAB = "select_tab_index";
    /**
     * The value is "message", separate from USER_MESSAGE ("user_message").
     */
    String FESTIVAL_MESSAGE = "message";
    String BAIKE_TYPE = "BAIKE_TYPE";
    String ADD_RECORD_SUCCESS = "add_record_success"; // 日程添加成功回调参数key

    String FUTURE_LETTER_DATA = "FUTURE_LETTER_DATA";
    String FUTURE_LETTER_TIME = "FUTURE_LETTER_TIME";
    String IS_NEED_FINISH = "IS_NEED_FINISH";

    String ADDCHECKNUM = "addchecknum";
    String SUB_TAB_INDEX = "SUB_TAB_INDEX";

    String FOUCES_AGIN_NET_FAIL = "FOUCES_AGIN_NET_FAIL";
    String FOUCES_FINISH_DATA = "FOUCES_FINISH_DATA";
    String GO_LOCKPHONE = "go_lockphone";

    String GUESSYOUWANT = "guessyouwant";
    /**
     * Lower-case suffix in the constant name; the stored value is "customValue", distinct from
     * GUESSYOUWANT's "guessyouwant".
     */
    String GUESSYOUWANT_value = "customValue";
    /**
     * The final constant; new keys go before the closing brace and should be checked against the
     * existing values, since a repeated string makes two constants address one entry.
     */
    String WORK_REST_SCHEDULE_TODAY_VIEW_SWITCH = "work_rest_schedule_today_view_switch";
}
