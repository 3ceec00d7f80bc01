/*
 * Carries one event as a string key plus a map of named values, and gathers the string constants
 * used as those keys. A sender builds a bean with a key, optionally fills the map through
 * setAction_data, and hands it on; a receiver reads getAction_key to pick the case and
 * getAction_data for the details. Two beans count as equal when their keys match, whatever their
 * data, so a key constant names an event kind. Matching goes by each constant's text, compared
 * case-sensitively, and not by the field name. Several texts differ from their field names, so
 * senders and receivers must both use the constant itself.
 */
package com.calvovo.lib_qccommon.utils;

import java.util.HashMap;

/**
 * Instances are mutable: the key and the whole data map can be replaced after construction. A
 * receiver that keeps a bean therefore sees any later change the sender makes to it or to its map.
 */
public class EventActionBean {


    /**
     * Identifies the event. It is compared with String.equals in equals, so it must match a
     * constant's text exactly, letter case included. It stays null until set when the no-argument
     * constructor is used.
     */
    private String action_key;
    /**
     * Starts as an empty map, so a bean built by the key-only or no-argument constructor can take
     * values through setAction_data(name, value) at once. The three-argument constructor and
     * setAction_data(HashMap) replace it with the caller's own map object.
     */
    private HashMap<String, Object> action_data = new HashMap<String, Object>();


    /**
     * The data map stays the empty one from the field initializer. Example: new
     * EventActionBean(EVENT_KEY_EXIT) carries the key "event_key_exit" and a map of size 0, ready
     * for puts.
     */
    public EventActionBean(String action_key) {
        this.action_key = action_key;
    }

    /**
     * Leaves the key null. Call setAction_key before the bean is compared through equals or
     * dispatched to a receiver that switches on the key.
     */
    public EventActionBean() {
    }

    /**
     * Keeps the given map by reference, not a copy, so entries the caller adds afterwards show up
     * in getAction_data. Passing null leaves the bean without a map, and a later
     * setAction_data(name, value) then throws NullPointerException.
     */
    public EventActionBean(String action_key, HashMap<String, Object> action_data) {
        this.action_key = action_key;
        this.action_data = action_data;
    }

    /**
     * Compares only the keys; the data maps play no part. Example: two beans keyed
     * EVENT_KEY_BILL_REFRESH, one holding {"id"→1} and one empty, are equal. The argument's key is
     * the one whose equals method is called, so it must be non-null. This bean's own key may be
     * null and then gives false against a non-null key. An instance of any subclass also passes
     * the instanceof test.
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof, so equals(null) returns false without reading any key.
        if (obj instanceof EventActionBean) {
            if (((EventActionBean) obj).getAction_key().equals(getAction_key())) {
                return true;
            }
        }
        // Reached for null, for objects that are not beans, and for beans whose key text differs.
        return false;
    }

    /*------------------------------------ Tab切换Action Key  ------------------------------------*/

    /**
     * 隐藏、显示tab中的某一项
     */
    public final static String EVENT_KEY_TOGGLE_MAIN_TAB = "event_key_toggle_main_tab";

    /**
     * Lower-case text like the other keys at the top; because the comparison is case-sensitive,
     * the same words in upper case would be a different key.
     */
    public final static String EVENT_KEY_SYNC_TAB = "event_key_sync_tab";

    /**
     * 退出
     */
    public final static String EVENT_KEY_EXIT = "event_key_exit";

    /**
     * From here on the texts mix upper-case and lower-case forms. Only the text decides a match,
     * so a new constant must be checked against every existing text, not just the field names, to
     * stay a distinct event.
     */
    public final static String EVENT_KEY_SELECT_ACCOUNT_BOOK = "EVENT_KEY_SELECT_ACCOUNT_BOOK";
    public final static String EVENT_KEY_REFRESH_UNREAD_COUNT = "EVENT_KEY_REFRESH_UNREAD_COUNT";
    public final static String EVENT_KEY_BILL_ACCOUNT_BOOK_CHANGE = "EVENT_KEY_BILL_ACCOUNT_BOOK_CHANGE";
    public final static String EVENT_KEY_BILL_REFRESH = "EVENT_KEY_BILL_REFRESH";
    public final static String EVENT_KEY_BILL_RECYCLEBIN_RESTORE = "EVENT_KEY_BILL_RECYCLEBIN_RESTORE";

    public final static String EVENT_KEY_REFRESH_RECORD_UNREAD_COUNT = "EVENT_KEY_REFRESH_RECORD_UNREAD_COUNT";

    public final static String EVENT_KEY_UPLOAD_APK_SUCCESS = "EVENT_KEY_UPLOAD_APK_SUCCESS";

    public final static String EVENT_KEY_ALARM_REFRESH_PROGRESS = "EVENT_KEY_ALARM_REFRESH_PROGRESS";

    public final static String EVENT_KEY_APPLET_GUIDE_FINISH = "EVENT_KEY_APPLET_GUIDE_FINISH";

    /**
     * Distinct from EVENT_KEY_ADD_CITY and EVENT_KEY_UPDATE_CITY further down; each of the three
     * texts is its own event.
     */
    public final static String EVENT_KEY_CHANGE_CITY = "event_key_change_city";


    /*------------------------------------ 同步传递数据 Key  ------------------------------------*/

    /**
     * 同步传递进度数据
     */
    public final static String EVENT_KEY_SYNC_PROGRESS = "event_key_sync_progress";

    /**
     * Its text differs from EVENT_KEY_EXIT's "event_key_exit", so a receiver that handles
     * EVENT_KEY_EXIT does not also match this key.
     */
    public final static String EVENT_KEY_EXIT_HOME_APP = "EVENT_KEY_EXIT_HOME_APP";


    /**
     * 同步完成
     */
    public final static String EVENT_KEY_SYNC_FINISH = "event_key_sync_finish";

    /**
     * 同步失败-网络异常
     */
    public final static String EVENT_KEY_SYNC_NET_FAIL = "event_key_sync_net_fail";

    /**
     * 天气数据同步完成
     */
    public static final String EVENT_KEY_WEATHER_SYNC_FINISH = "event_key_weather_sync_finish";

    /**
     * 小程序数据同步完成
     */
    public static final String EVENT_KEY_APPLET_SYNC_FINISH = "event_key_applet_sync_finish";
    /**
     * 同步失败-设备异常，传输数据失败
     */
    public final static String EVENT_KEY_SYNC_TRANSFER_FAIL = "event_key_sync_transfer_fail";


    /**
     * 关闭同步弹窗
     */
    public final static String EVENT_KEY_CLOSE_SYNCDIALOG = "event_key_close_syncdialog";
    /**
     * 显示同步弹窗
     */
    public final static String EVENT_KEY_SHOW_SYNCDIALOG = "event_key_show_syncdialog";

    /**
     * 历史页面状态改变
     */
    public static final String HISTORY_BEAN_UPDATE = "history_bean_update";

    /**
     * 屏蔽Main Fragment点击
     */
    public final static String EVENT_NO_MAIN = "EVENT_NO_MAIN";

    /**
     * 日程刷新
     */
    public final static String EVENT_KEY_REFRESH_SCHEDULE = "refresh_schedule";

    /**
     * 在星期页面跳转到日视图的某一天刷新一下日视图
     */
    public final static String EVENT_KEY_REFRESH_JUMP_SCHEDULE = "refresh_jump_schedule";

    /**
     * 月视图刷新
     */
    public final static String EVENT_KEY_REFRESH_MONTH_SCHEDULE = "refresh_month_schedule";

    /**
     * 日程增删改后刷新
     */
    public final static String EVENT_KEY_STATIC_ADD_SCHEDULE_REFRESH = "event_key_static_add_schedule_refresh";
    /**
     * Add, modify and delete each have their own text, so a receiver that must refresh on all
     * three has to test for each key.
     */
    public final static String EVENT_KEY_STATIC_MODIFY_SCHEDULE_REFRESH = "event_key_static_modify_schedule_refresh";
    public final static String EVENT_KEY_STATIC_DELETE_SCHEDULE_REFRESH = "event_key_static_delete_schedule_refresh";

    /**
     * 日程更新
     */
    public static final String EVENT_KEY_SCHEDULE_UPDATED = "event_key_schedule_update";
    /**
     * Like EVENT_KEY_SCHEDULE_UPDATED, whose text is "event_key_schedule_update", the text here
     * drops the D at the end of the field name. A string built from the name would match neither.
     */
    public static final String EVENT_KEY_SCHEDULE_UPDATED_DAY = "event_key_schedule_update_day";
    /**
     * The text keeps the field name's words in lower case, with REPEATTYPE as one word.
     */
    public static final String EVENT_KEY_UPDATE_REPEATTYPE = "event_key_update_repeattype";

    /**
     * 重复性日程提示弹窗
     */
    public final static String EVENT_KEY_POP_REPEAT_TIPS_DIALOG = "event_key_pop_repeat_tips_dialog";

    public final static String EVENT_KEY_SELECTED_AHEAD_REMIND_DATA = "event_key_selected_ahead_remind_data";

    /**
     * 登录成功
     */
    public static final String EVENT_KEY_LOGIN_SUCCESS = "event_key_login_success";

    /**
     * Lower-case text; it shares nothing with EVENT_KEY_LOGIN_SUCCESS beyond the prefix, so the
     * two never compare equal.
     */
    public static final String EVENT_KEY_BACK_TO_FRONT = "event_key_back_to_front";

    public static final String EVENT_KEY_ADD_CITY = "event_key_add_city";

    public static final String EVENT_KEY_UPDATE_CITY = "event_key_update_city";

    /**
     * The text is "personal_data_change", without the event_key_ prefix the field name carries.
     */
    public static final String EVENT_KEY_PERSONAL_DATA_CHANGE = "personal_data_change";

    public static final String EVENT_KEY_KEEP_ACCOUNT_WIDGET = "EVENT_KEY_KEEP_ACCOUNT_WIDGET";

    public static final String EVENT_KEY_SHOW_HOME_SCHEDULE_GUIDE = "EVENT_KEY_SHOW_HOME_SCHEDULE_GUIDE";

    /**
     * The duty keys share the EVENT_KEY_DUTY_ prefix, but each text is whole and distinct; equals
     * compares full strings, so a shared prefix never makes two of them match.
     */
    public static final String EVENT_KEY_DUTY_BUSINESS_SUCCESS = "EVENT_KEY_DUTY_BUSINESS_SUCCESS";
    public static final String EVENT_KEY_DUTY_TAB_SORT_SUCCESS = "EVENT_KEY_DUTY_TAB_SORT_SUCCESS";
    public static final String EVENT_KEY_DUTY_TAB_DELETE_SUCCESS = "EVENT_KEY_DUTY_TAB_DELETE_SUCCESS";
    public static final String EVENT_KEY_DUTY_TAB_MODIFY_SUCCESS = "EVENT_KEY_DUTY_TAB_MODIFY_SUCCESS";
    public static final String EVENT_KEY_DUTY_TAB_CHANGE_SUCCESS = "EVENT_KEY_DUTY_TAB_CHANGE_SUCCESS";
    public static final String EVENT_KEY_DUTY_CHANGE_DUTY_SUCCESS = "EVENT_KEY_DUTY_CHANGE_DUTY_SUCCESS";

    /**
     * 统一刷新日历插件状态
     */
    public static final String EVENT_KEY_CALENDER_SYSTEM_STATUS = "EVENT_KEY_CALENDER_SYSTEM_STATUS";

    //更新日程
    public static final String EVENT_REFRESH_DAY_SCHEDULE_LIST = "EVENT_REFRESH_DAY_SCHEDULE_LIST";
    //待办和计划更新
    public static final String EVENT_REFRESH_UNCONFIRM_LIST = "EVENT_REFRESH_UNCONFIRM_LIST";
    /**
     * Distinct from EVENT_REFRESH_UNCONFIRM_LIST and EVENT_REFRESH_UNCONFIRM_FOLDER_LIST; a
     * receiver that refreshes on all three must test each key.
     */
    public static final String EVENT_REFRESH_UNCONFIRM_STATUS_LIST = "EVENT_REFRESH_UNCONFIRM_STATUS_LIST";
    public static final String EVENT_REFRESH_UNCONFIRM_FOLDER_LIST = "EVENT_REFRESH_UNCONFIRM_FOLDER_LIST";
    /**
     * The text is "event_key_refresh_daysummary_list", not the field name, and it differs from
     * EVENT_KEY_REFRESH_DAYSUMMARY further down, so these are two separate events.
     */
    public static final String EVENT_REFRESH_DAYSUMMARY_SCHEDULE = "event_key_refresh_daysummary_list";


    /**
     * Its text is a prefix of ADD_REPEAT_TODO_REFRESH_HOME's, but equals compares whole strings,
     * so the two keys never match each other.
     */
    public static final String ADD_REPEAT_TODO_REFRESH = "ADD_REPEAT_TODO_REFRESH";
    /**
     * Its text equals that of EVENT_KEY_REFRESH_SCHEDULE_WITH_EXTRA, so beans built with either
     * constant compare equal, and a receiver cannot tell which of the two the sender used.
     */
    public static final String EVENT_KEY_MONTH_ = "refresh_schedule_with_extra";

    /**
     * The text matches the field name exactly, in upper case.
     */
    public static final String ADD_REPEAT_NOTICE_TIME = "ADD_REPEAT_NOTICE_TIME";

    //今日页面待办部分更新
    public static final String ADD_REPEAT_TODO_REFRESH_HOME = "ADD_REPEAT_TODO_REFRESH_HOME";


    /**
     * The FOUCES spelling is part of the text itself, so a key written as FOCUS, such as
     * EVENT_KEY_REFRESH_FOCUS_CLEAR_TITLE below, is a different event.
     */
    public static final String EVENT_KEY_REFRESH_MONTH_FOUCES = "EVENT_KEY_REFRESH_MONTH_FOUCES";
    public static final String EVENT_KEY_REFRESH_WEEK_FOUCES = "EVENT_KEY_REFRESH_WEEK_FOUCES";
    /**
     * Lower-case text while the neighbouring month and week keys are upper case; the case must be
     * kept as written for a match.
     */
    public static final String EVENT_KEY_REFRESH_FOUCES_FINISH = "event_key_refresh_fouces_finish";
    public static final String EVENT_KEY_REFRESH_FOUCES_IMPRESS = "event_key_refresh_fouces_impress";
    /**
     * Uses the FOCUS spelling in its text, unlike the FOUCES keys around it.
     */
    public static final String EVENT_KEY_REFRESH_FOCUS_CLEAR_TITLE = "EVENT_KEY_REFRESH_FOCUS_CLEAR_TITLE";
    public static final String EVENT_KEY_REFRESH_FOUCES_DELETE = "EVENT_KEY_REFRESH_FOUCES_DELETE";

    public static final String EVENT_KEY_COMPLETE_TIME_REFRESH = "event_key_complete_time_refresh";
    public static final String EVENT_KEY_REFRESH_HOT = "EVENT_KEY_REFRESH_HOT";
    public static final String EVENT_KEY_REFRESH_DISCOVER_MESSAGE = "EVENT_KEY_REFRESH_DISCOVER_MESSAGE";
    public static final String EVENT_KEY_REFRESH_FOLLOW = "EVENT_KEY_REFRESH_FOLLOW";
    public static final String EVENT_KEY_REFRESH_MYDAY = "EVENT_KEY_REFRESH_MYDAY";
    /**
     * Distinct from EVENT_KEY_MAIN_TAB_SELECT and EVENT_KEY_MAIN_NAVIGATION further down; each
     * text names its own event.
     */
    public static final String EVENT_MAIN_CHANGE_TAB = "EVENT_MAIN_CHANGE_TAB";
    /**
     * Declared as Object although it holds a String. Passing it to a constructor or to
     * setAction_key needs a cast to String, while String.equals still matches it at runtime
     * because that method takes an Object.
     */
    public static final Object EVENT_DISCOVER_SCROLL_TO_TOP = "EVENT_DISCOVER_SCROLL_TO_TOP";
    /**
     * Text without the event_key_ prefix; likewise EVENT_KEY_ADD_TODO and
     * EVENT_KEY_BATCH_ADD_SCHEDULE just below.
     */
    public static final String EVENT_KEY_ADD_DATESCHEDULE = "add_dateschedule";
    public static final String EVENT_KEY_ADD_TODO = "add_todo";
    public static final String EVENT_KEY_TODO_UPDATED = "event_key_todo_update";
    /**
     * The text has a double underscore before "update", so it matches only through this constant.
     */
    public static final String EVENT_KEY_TODO_RECYCLE_UPDATED = "event_key_todo_recycle__update";
    public static final String EVENT_KEY_BATCH_ADD_SCHEDULE = "batch_add_schedule";
    public static final String EVENT_KEY_UPDATE_SKIN = "EVENT_KEY_UPDATE_SKIN";
    public static final String EVENT_KEY_UPDATE_SPECIFIC_SKIN = "EVENT_KEY_UPDATE_SPECIFIC_SKIN";
    public static final String EVENT_KEY_REFRESH_SKIN_LIST = "EVENT_KEY_REFRESH_SKIN_LIST";
    /**
     * These four target keys have no EVENT_KEY_ prefix in either the name or the text, and each
     * text is distinct.
     */
    public static final String REFRESH_TARGET_ADD_SUCCESS = "REFRESH_TARGET_ADD_SUCCESS";
    public static final String REFRESH_TARGET_DELETE_SUCCESS = "REFRESH_TARGET_DELETE_SUCCESS";
    public static final String REFRESH_TARGET_DELETE_FINISH_SUCCESS = "REFRESH_TARGET_DELETE_FINISH_SUCCESS";
    public static final String REFRESH_TARGET_DELETE_DETAIL_SUCCESS = "REFRESH_TARGET_DELETE_DETAIL_SUCCESS";
    /**
     * The three HOME_ keys have distinct texts that repeat their field names.
     */
    public static final String HOME_CLICK_BACK_TO_TODAY = "HOME_CLICK_BACK_TO_TODAY";
    public static final String HOME_BACK_TO_TODAY_SHOW = "HOME_BACK_TO_TODAY_SHOW";
    public static final String HOME_CLICK_TODAY_TAB = "HOME_CLICK_TODAY_TAB";


    /**
     * Lower-case text.
     */
    public static final String EVENT_KEY_QUADRANT_RING = "event_key_quadrant_ring";

    /**
     * The plan and subtask keys from here down use lower-case texts that repeat their field names.
     */
    public static final String EVENT_KEY_ADD_PLAN = "event_key_add_plan";
    public static final String EVENT_KEY_REFRESH_PLAN_LIST = "event_key_refresh_plan_list";
    public static final String EVENT_KEY_DELETE_SUBTASK_DATA = "event_key_delete_subtask_data";
    public static final String EVENT_KEY_REFRESH_SUBTASK_LIST = "event_key_refresh_subtask_list";
    /**
     * The user-check, action and focus subtask position keys have three distinct texts, so each is
     * dispatched on its own.
     */
    public static final String EVENT_KEY_USERCHECK_SUBTASK_POS = "event_key_usercheck_subtask_pos";
    public static final String EVENT_KEY_DRAG_ACTION = "event_key_drag_action";
    public static final String EVENT_KEY_ACTION_SUBTASK_POS = "event_key_action_subtask_pos";
    public static final String EVENT_KEY_INSERT_NEW_SUBTASK_DATA = "event_key_insert_new_subtask_data";
    public static final String EVENT_KEY_PICK_DATE_SUBTASK_DATA = "event_key_pick_date_subtask_data";
    public static final String EVENT_KEY_FOCUS_SUBTASK_POS = "event_key_focus_subtask_pos";
    /**
     * The FOCUES spelling belongs to the text, so it differs from keys written with FOCUS or
     * FOUCES.
     */
    public static final String EVENT_KEY_FOCUES_DANMU_MODIFY = "EVENT_KEY_FOCUES_DANMU_MODIFY";
    public static final String EVENT_KEY_FOCUES_FINISH_TOMOTO = "EVENT_KEY_FOCUES_FINISH_TOMOTO";
    public static final String EVENT_KEY_FOCUES_TOMOTO_REST_FINISH = "EVENT_KEY_FOCUES_TOMOTO_REST_FINISH";
    public static final String EVENT_KEY_FOUCES_REFRESH_PROGRESS = "EVENT_KEY_FOUCES_REFRESH_PROGRESS";
    public static final String EVENT_KEY_REFRESH_JUMP_FOUCES_FRAGMENT = "EVENT_KEY_REFRESH_JUMP_FOUCES_FRAGMENT";
    public static final String EVENT_KEY_FINISH_PREVIOUS = "EVENT_KEY_FINISH_PREVIOUS";
    public static final String EVENT_KEY_FOUCES_FULLSCREEN_STATUS_CHANGE = "EVENT_KEY_FOUCES_FULLSCREEN_STATUS_CHANGE";
    /**
     * The text has a double underscore before DATA, unlike the field name, so only this constant
     * produces a matching key.
     */
    public static final String EVENT_KEY_REFRESH_SELECT_WEIGHT_DATA = "EVENT_KEY_REFRESH_SELECT_WEIGHT__DATA";
    public static final String EVENT_KEY_REFRESH_WEIGHT_DATA = "EVENT_KEY_REFRESH_WEIGHT_DATA";
    /**
     * TARGRT appears in both the name and the text; a key spelled TARGET would not match.
     */
    public static final String EVENT_KEY_REFRESH_TARGRT_WEIGHT_DATA = "EVENT_KEY_REFRESH_TARGRT_WEIGHT_DATA";
    public static final String EVENT_KEY_REFRESH_SELECT_HEIGHT_DATA = "EVENT_KEY_REFRESH_SELECT_HEIGHT_DATA";
    public static final String EVENT_KEY_REFRESH_SELECT_GIRTH_DATA = "EVENT_KEY_REFRESH_SELECT_GIRTH_DATA";
    public static final String EVENT_KEY_FOUCES_CHANGE_MUSIC = "EVENT_KEY_FOUCES_CHANGE_MUSIC";
    /**
     * The text repeats the field name exactly, ZHUANHZU included.
     */
    public static final String EVENT_KEY_FOUCES_CHANGE_ZHUANHZU_MODE = "EVENT_KEY_FOUCES_CHANGE_ZHUANHZU_MODE";
    public static final String HOME_DRAG_DELETE_TODO = "HOME_DRAG_DELETE_TODO";

    /**
     * The important-day keys share a prefix but have whole, distinct texts, so each update kind is
     * a separate event.
     */
    public static final String EVENT_KEY_IMPORTANT_DAY_UPDATE = "EVENT_KEY_IMPORTANT_DAY_UPDATE";
    public static final String EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE = "EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE";
    public static final String EVENT_KEY_IMPORTANT_DAY_COUNT_DOWN_DISPLAY_UPDATE = "EVENT_KEY_IMPORTANT_DAY_COUNT_DOWN_DISPLAY_UPDATE";
    public static final String EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE = "EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE";
    public static final String EVENT_KEY_IMPORTANT_FESTIVAL_UPDATE = "EVENT_KEY_IMPORTANT_FESTIVAL_UPDATE";
    public static final String EVENT_KEY_IMPORTANT_DAY_UPDATE_SORT_TYPE = "EVENT_KEY_IMPORTANT_DAY_UPDATE_SORT_TYPE";

    public static final String EVENT_KEY_FRESH_WEIXIN_RING = "EVENT_KEY_FRESH_WEIXIN_RING";
    /**
     * The ring keys here each have their own text, and none of them matches another.
     */
    public static final String EVENT_KEY_FRESH_PUSH_RING = "EVENT_KEY_FRESH_PUSH_RING";
    public static final String EVENT_KEY_FRESH_FINISH_RING = "EVENT_KEY_FRESH_FINISH_RING";
    public static final String EVENT_KEY_FRESH_CLOCK_GETUPRING = "EVENT_KEY_FRESH_CLOCK_GETUPRING";
    public static final String EVENT_KEY_FRESH_CLOCK_SLEEPINGRING = "EVENT_KEY_FRESH_CLOCK_SLEEPINGRING";
    /**
     * Holds its own text, distinct from EVENT_KEY_FRESH_CLOCK_GETUPRING, so receivers can tell the
     * two events apart.
     */
    public static final String EVENT_KEY_FRESH_CLOCK_SLEEPMUSIC = "EVENT_KEY_FRESH_CLOCK_SLEEPMUSIC";
    /**
     * MINITE appears in both the name and the text.
     */
    public static final String EVENT_KEY_DEF_MINITE_CHANGE = "EVENT_KEY_DEF_MINITE_CHANGE";
    public static final String EVENT_KEY_REFRESH_TASK_DETAIL_DATA = "event_key_refresh_task_detail_data";
    /**
     * The text is "event_key_refresh_unconfirm_refresh_list", with the words in a different order
     * from the field name.
     */
    public static final String EVENT_KEY_UNCONFIRM_REFRESH_LIST = "event_key_refresh_unconfirm_refresh_list";
    public static final String EVENT_KEY_SHOW_ALL_PLAN = "event_key_show_all_plan";
    public static final String EVENT_KEY_FRESH_HEALTH_TIME = "event_key_fresh_health_time";
    public static final String EVENT_KEY_FRESH_HEALTH_REPEAT = "event_key_fresh_health_repeat";
    /**
     * The week, month, custom and pingci frequency keys are four distinct texts.
     */
    public static final String EVENT_KEY_CHANGE_TO_WEEK_FREQUENCY = "event_key_change_to_week_frequency";
    public static final String EVENT_KEY_CHANGE_TO_MONTH_FREQUENCY = "event_key_change_to_month_frequency";
    public static final String EVENT_KEY_CHANGE_TO_CUSTOM_FREQUENCY = "event_key_change_to_custom_frequency";
    public static final String EVENT_KEY_CHANGE_TO_PINGCI_FREQUENCY = "event_key_change_to_pingci_frequency";
    /**
     * The text reads "event_key_refresh_plan_refresh_impression", which does not follow the field
     * name's SUMPRESSION.
     */
    public static final String EVENT_KEY_REFRESH_PLAN_SUMPRESSION = "event_key_refresh_plan_refresh_impression";
    public static final String EVENT_KEY_REFRESH_REMIDE = "event_key_refresh_remide";
    public static final String EVENT_KEY_REFRESH_PLAN_DELETE = "event_key_refresh_plan_delete";
    /**
     * The text spells "schare", unlike the field name, so it matches only through this constant.
     */
    public static final String EVENT_KEY_REFRESH_SHARE_SUCCESS = "event_key_refresh_schare_success";
    public static final String EVENT_KEY_REFRESH_PLAN_UPDATE = "event_key_refresh_plan_update";
    public static final String EVENT_KEY_SHOW_HEALTH_ON_TODAY = "event_key_show_health_on_today";
    public static final String EVENT_KEY_REFRESH_DIALY_REFRESH_LIST = "EVENT_KEY_REFRESH_DIALY_REFRESH_LIST";
    public static final String EVENT_KEY_REFRESH_TRAVEL_LIST = "event_key_refresh_travel_list";
    /**
     * The text repeats "refresh" twice, unlike the field name.
     */
    public static final String EVENT_KEY_REFRESH_DAIBAN_LIST = "event_key_refresh_refresh_daiban_list";
    public static final String EVENT_KEY_REFRESH_DRINK = "event_key_refresh_drink";
    public static final String EVENT_KEY_REFRESH_WEEK_SCHEDULE = "event_key_refresh_week_schedule";
    /**
     * The week-view and quadrant-view origin keys have distinct lower-case texts.
     */
    public static final String EVENT_KEY_FROM_WEEKVIEW = "event_key_from_weekview";
    public static final String EVENT_KEY_FROM_QUADRANTVIEW = "event_key_from_quadrantview";
    public static final String EVENT_KEY_REFRESH_CARD_LIST = "event_key_refresh_card_list";
    public static final String EVENT_KEY_REFRESH_MONTH_VIEW = "event_key_refresh_month_view";
    /**
     * Hide and show have separate keys, so a receiver must handle both to keep the add control in
     * step.
     */
    public static final String EVENT_KEY_MONTH_HIDE_ADD = "EVENT_KEY_MONTH_HIDE_ADD";
    public static final String EVENT_KEY_MONTH_SHOW_ADD = "EVENT_KEY_MONTH_SHOW_ADD";
    /**
     * Its text is a prefix of the _OPEN and _REMOVE texts below, but equals compares full strings,
     * so the three keys never match one another.
     */
    public static final String EVENT_KEY_MONTH_TARGET_POSITION = "event_key_month_target_position";
    public static final String EVENT_KEY_MONTH_TARGET_POSITION_OPEN = "event_key_month_target_position_open";
    public static final String EVENT_KEY_MONTH_TARGET_POSITION_REMOVE = "event_key_month_target_position_remove";
    /**
     * Hide and show loading are separate events; neither text matches the other.
     */
    public static final String EVENT_KEY_HIDE_LOADING = "event_key_hide_loading";
    public static final String EVENT_KEY_SHOW_LOADING = "event_key_show_loading";
    /**
     * The text lacks the event_key_ prefix and is lower case, while the widget variant below is
     * upper case; the two are distinct.
     */
    public static final String EVENT_KEY_REFRESH_QUADRANT_SCHEDULE = "refresh_quadrant_schedule";
    public static final String EVENT_KEY_REFRESH_QUADRANT_SCHEDULE_WIDGET = "EVENT_KEY_REFRESH_QUADRANT_SCHEDULE_WIDGET";
    public static final String EVENT_KEY_PULL_TYPE_UPDATE = "EVENT_KEY_PULL_TYPE_UPDATE";
    public static final String EVENT_KEY_FLOAT_TYPE_UPDATE = "EVENT_KEY_FLOAT_TYPE_UPDATE";
    /**
     * Distinct from EVENT_KEY_REFRESH_BILL_CLASSIFY's "event_key_refresh_bill_classify" further
     * down, because this text also contains "add".
     */
    public static final String EVENT_KEY_REFRESH_ADD_BILL_CLASSIFY = "event_key_refresh_add_bill_classify";

    /**
     * The text repeats the field name exactly.
     */
    public static final String EVENT_KEY_SCHEDULE_REFRESH_CHANGE_DATE = "EVENT_KEY_SCHEDULE_REFRESH_CHANGE_DATE";

    public static final String EVENT_KEY_REMIND_SETTING_SUCCESS = "EVENT_KEY_REMIND_SETTING_SUCCESS";
    /**
     * The week-start refresh keys for the week view and the month view have distinct texts.
     */
    public static final String EVENT_KEY_WEEK_START_REFRESH_WEEKVIEW = "EVENT_KEY_WEEK_START_REFRESH_WEEKVIEW";
    public static final String EVENT_KEY_WEEK_START_REFRESH_MONTHVIEW = "EVENT_KEY_WEEK_START_REFRESH_MONTHVIEW";
    public static final String EVENT_KEY_MONTH_FREQUENCY_CHANGE = "event_key_month_frequency_change";
    public static final String EVENT_KEY_REFRESH_DAY_SUMMARY_SIGN = "EVENT_KEY_REFRESH_DAY_SUMMARY_SIGN";
    public static final String EVENT_KEY_REFRESH_SCHEDULE_NOTICE_FINISH = "event_key_refresh_schedule_notice_finish";
    public static final String EVENT_KEY_REPEAT_ALL_DELETE = "event_key_repeat_all_delete";

    /**
     * WECAT appears in both the name and the text.
     */
    public static final String EVENT_KEY_SHOW_WECAT_SHARE_DIALOG = "event_key_show_wecat_share_dialog";

    /**
     * No EVENT_KEY_ prefix in either the name or the text.
     */
    public static final String MINE_BAIKE_TAG_MODIFY_SUCCESS = "MINE_BAIKE_TAG_MODIFY_SUCCESS";

    public static final String EVENT_KEY_REFRESH_CLASSIFY_UPDATE = "EVENT_KEY_REFRESH_CLASSIFY_UPDATE";
    public static final String EVENT_KEY_REFRESH_CLASSIFY_ADD_REFRESH_LIST = "EVENT_KEY_REFRESH_CLASSIFY_ADD_REFRESH_LIST";

    public static final String EVENT_KEY_REFRESH_HOME_MIN_ICON = "EVENT_KEY_REFRESH_HOME_MIN_ICON";
    public static final String EVENT_KEY_LOAD_CLASSICFY = "EVENT_KEY_LOAD_CLASSICFY";
    public static final String EVENT_KEY_REFRESH_HOME_RED_POINT = "EVENT_KEY_REFRESH_HOME_RED_POINT";

    public static final String EVENT_KEY_BIRTHDAY_ADD = "EVENT_KEY_BIRTHDAY_ADD";
    public static final String EVENT_KEY_BIRTHDAY_UPDATE = "EVENT_KEY_BIRTHDAY_UPDATE";
    public static final String EVENT_KEY_BIRTHDAY_DELETE = "EVENT_KEY_BIRTHDAY_DELETE";
    public static final String EVENT_KEY_BIRTHDAY_CONTACT = "EVENT_KEY_BIRTHDAY_CONTACT";
    /**
     * The text is "BIRTHDAY_UPDATE_RELATIONSHIP", without the EVENT_KEY_ prefix the field name
     * has.
     */
    public static final String EVENT_KEY_BIRTHDAY_UPDATE_RELATIONSHIP = "BIRTHDAY_UPDATE_RELATIONSHIP";
    public static final String EVENT_KEY_DRINK_LOG_CHANGE = "EVENT_KEY_DRINK_LOG_CHANGE";
    /**
     * The text repeats the field name exactly.
     */
    public static final String EVENT_KEY_XIAOXU_STATUS_CHANGE = "EVENT_KEY_XIAOXU_STATUS_CHANGE";

    public static final String EVENT_KEY_EDIT_CLASSIFY_SORT_UPDATE = "EVENT_KEY_EDIT_CLASSIFY_SORT_UPDATE";

    public static final String EVENT_KEY_UPDATE_HOME_TAB = "EVENT_KEY_UPDATE_HOME_TAB";
    public static final String EVENT_KEY_UPDATE_MEDICINE_SUCCESS = "EVENT_KEY_UPDATE_MEDICINE_SUCCESS";
    public static final String EVENT_KEY_ADD_MEDICINE_SUCCESS = "EVENT_KEY_ADD_MEDICINE_SUCCESS";
    public static final String EVENT_KEY_REFRESH_MEDICINE_WIDGET = "EVENT_KEY_REFRESH_MEDICINE_WIDGET";
    public static final String EVENT_KEY_DELETE_HEALTH_TABELE = "EVENT_KEY_DELETE_HEALTH_TABELE";
    public static final String EVENT_KEY_DELETE_HEALTH_REPEAT = "EVENT_KEY_DELETE_HEALTH_REPEAT";
    public static final String EVENT_KEY_REFRESH_HEALTH_LIST_TITLE = "EVENT_KEY_REFRESH_HEALTH_LIST_TITLE";
    /**
     * The memo keys have distinct texts; the memo change-classify key further down is also typed
     * as Object.
     */
    public static final String EVENT_KEY_MEMO_REVERSE = "EVENT_KEY_MEMO_REVERSE";
    public static final String EVENT_KEY_MEMO_DELETE_TAG = "EVENT_KEY_MEMO_DELETE_TAG";
    public static final String EVENT_KEY_REFRESH_LABEL = "EVENT_KEY_REFRESH_LABEL";
    public static final String EVENT_KEY_REFRESH_MEMO_WIDGET = "EVENT_KEY_REFRESH_MEMO_WIDGET";
    public static final String EVENT_KEY_DELETE_FOLDER = "EVENT_KEY_DELETE_FOLDER";
    public static final String EVENT_KEY_ADD_UPDATE_FOLDER = "EVENT_KEY_ADD_UPDATE_FOLDER";
    public static final String EVENT_KEY_REFRESH_LOCK_OPEN = "EVENT_KEY_REFRESH_LOCK_OPEN";
    /**
     * RIVATE appears in both the name and the text.
     */
    public static final String EVENT_KEY_MODIFY_RIVATE_PASS = "EVENT_KEY_MODIFY_RIVATE_PASS";
    public static final String EVENT_KEY_REFRESH_HEALTH_WIDGET = "EVENT_KEY_REFRESH_HEALTH_WIDGET";

    /**
     * The text reads "EVENT_KEY_SYNC_DIARY_SUCCESS", not the field name, so senders and receivers
     * must both use this constant.
     */
    public static final String EVENT_KEY_DIARY_UPLOAD_SUCCESS = "EVENT_KEY_SYNC_DIARY_SUCCESS";
    public static final String EVENT_KEY_DELETE_SUMMARY = "EVENT_KEY_DELETE_SUMMARY";
    public static final String EVENT_KEY_DAILY_SUMMARY_WIDGET = "EVENT_KEY_DAILY_SUMMARY_WIDGET";

    public static final String EVENT_KEY_REFRESH_REPAYMENT_WIDGET = "EVENT_KEY_REFRESH_REPAYMENT_WIDGET";
    public static final String EVENT_KEY_ADD_MEAL_PACKAGE_DATA = "EVENT_KEY_ADD_MEAL_PACKAGE_DATA";
    public static final String EVENT_KEY_DELETE_SPORT_DATA = "EVENT_KEY_DELETE_SPORT_DATA";
    public static final String EVENT_KEY_MODIFY_SPORT_DATA = "EVENT_KEY_MODIFY_SPORT_DATA";
    public static final String EVENT_KEY_DELETE_FOOD_DATA = "EVENT_KEY_DELETE_FOOD_DATA";
    public static final String EVENT_KEY_ADD_SPORT_DATA = "EVENT_KEY_ADD_SPORT_DATA";
    public static final String EVENT_KEY_ADD_CUSTOM_SPORT_DATA = "EVENT_KEY_ADD_CUSTOM_SPORT_DATA";
    /**
     * The join-circle and join-circle-detail keys differ only by their _DETAIL suffix, which is
     * enough for equals to keep them apart.
     */
    public static final String EVENT_KEY_JOIN_CIRCLE = "EVENT_KEY_JOIN_CIRCLE";
    public static final String EVENT_KEY_JOIN_CIRCLE_DETAIL = "EVENT_KEY_JOIN_CIRCLE_DETAIL";
    public static final String EVENT_KEY_POST_DELETE_SUCCESS = "EVENT_KEY_POST_DELETE_SUCCESS";
    public static final String EVENT_KEY_POST_DETAIL_REFRESH_TOPIC = "EVENT_KEY_POST_DETAIL_REFRESH_TOPIC";
    public static final String EVENT_KEY_RECEIVE_MESSAGE = "EVENT_KEY_RECEIVE_MESSAGE";
    public static final String EVENT_KEY_CIRCLE_REFRESH = "EVENT_KEY_CIRCLE_REFRESH";
    public static final String EVENT_KEY_REFRESH_BILL_CIRCLE = "EVENT_KEY_REFRESH_BILL_CIRCLE";
    public static final String EVENT_KEY_HEALTH_SKIN_CHANGE = "EVENT_KEY_HEALTH_SKIN_CHANGE";

    /**
     * The widget refresh keys have one text per widget, so refreshing several widgets needs one
     * event per key.
     */
    public static final String EVENT_KEY_REFRESH_REPEAT_SCHEDULE_WIDGET = "EVENT_KEY_REFRESH_REPEAT_SCHEDULE_WIDGET";
    public static final String EVENT_KEY_REFRESH_TODO_SCHEDULE_WIDGET = "EVENT_KEY_REFRESH_TODO_SCHEDULE_WIDGET";
    public static final String EVENT_KEY_REFRESH_FOUCES_WIDGET = "EVENT_KEY_REFRESH_FOUCES_WIDGET";
    public static final String EVENT_KEY_REFRESH_FOUCES_UPDATE_TITLE = "EVENT_KEY_REFRESH_FOUCES_UPDATE_TITLE";
    public static final String EVENT_KEY_REFRESH_TARGET_WIDGET = "EVENT_KEY_REFRESH_TARGET_WIDGET";
    public static final String EVENT_KEY_REFRESH_TARGET = "EVENT_KEY_REFRESH_TARGET";
    public static final String EVENT_KEY_REFRESH_TARGET_SORT = "EVENT_KEY_REFRESH_TARGET_SORT";
    public static final String EVENT_KEY_UPDATE_MY_TARGET = "EVENT_KEY_UPDATE_MY_TARGET";
    public static final String EVENT_KEY_DELETE_USER_BG = "EVENT_KEY_DELETE_USER_BG";
    public static final String EVENT_KEY_REFRESH_USER_BG = "EVENT_KEY_REFRESH_USER_BG";
    public static final String EVENT_KEY_REFRESH_EVALUATE_WIDGET = "EVENT_KEY_REFRESH_EVALUATE_WIDGET";
    public static final String EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE = "EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE";
    public static final String EVENT_KEY_REFRESH_MENSES = "EVENT_KEY_REFRESH_MENSES";
    public static final String EVENT_KEY_MENSE_STATUS_CHANGE_REFRESH = "EVENT_KEY_MENSE_STATUS_CHANGE_REFRESH";
    public static final String EVENT_KEY_DELETE_COUNT_DOWN = "EVENT_KEY_DELETE_COUNT_DOWN";
    public static final String EVENT_KEY_ADD_COUNT_DOWN = "EVENT_KEY_ADD_COUNT_DOWN";
    public static final String EVENT_KEY_REFRESH_QUADRANT_FINISH_STATE = "event_key_refresh_quadrant_finish_state";
    public static final String EVENT_KEY_REFRESH_CLASSIFY_DELETE_CONTENT = "EVENT_KEY_REFRESH_CLASSIFY_DELETE_CONTENT";
    /**
     * Declared as Object although it holds a String; passing it where a String is expected needs a
     * cast, while matching by String.equals still works.
     */
    public static final Object EVENT_KEY_MEMO_CHANGE_CLASSIFY = "EVENT_KEY_MEMO_CHANGE_CLASSIFY";
    public static final String EVENT_KEY_DELETE_USER_THEME = "EVENT_KEY_DELETE_USER_THEME";
    public static final String EVENT_KEY_REFRESH_USER_THEME = "EVENT_KEY_REFRESH_USER_THEME";
    public static final String EVENT_KEY_REFRESH_DRESS_REFRESH = "EVENT_KEY_REFRESH_DRESS_REFRESH";
    public static final String EVENT_KEY_REFRESH_DRESS_OCCASION = "EVENT_KEY_REFRESH_DRESS_OCCASION";
    public static final String EVENT_KEY_REFRESH_DRESS_WIDGET = "EVENT_KEY_REFRESH_DRESS_WIDGET";
    public static final String EVENT_KEY_DELETE_NOTE_SUCCESS = "EVENT_KEY_DELETE_NOTE_SUCCESS";
    public static final String EVENT_KEY_UPDATE_LETTER = "EVENT_KEY_UPDATE_LETTER";
    public static final String EVENT_KEY_UPDATE_CLOCK = "EVENT_KEY_UPDATE_CLOCK";
    public static final String EVENT_KEY_REFRESH_CLOCK_WIDGET = "EVENT_KEY_REFRESH_CLOCK_WIDGET";
    /**
     * Upper-case text, while EVENT_MEMORIAL_CHANGE and EVENT_MEMORIAL_UPDATE_IMAGE below are lower
     * case; the case must be kept for a match.
     */
    public static final String EVENT_MEMORIAL_STROKES = "EVENT_MEMORIAL_STROKES";
    public static final String EVENT_MEMORIAL_CHANGE = "event_memorial_change";
    public static final String EVENT_KEY_COUNT_DOWN_STROKES = "EVENT_KEY_COUNT_DOWN_STROKES";
    public static final String EVENT_KEY_GET_FIRST_ACCOUNT_BOOK = "EVENT_KEY_GET_FIRST_ACCOUNT_BOOK";
    public static final String EVENT_MEMORIAL_UPDATE_IMAGE = "event_memorial_update_image";
    public static final String EVENT_KEY_REFRESH_MEMORIAL_DAY_WIDGET = "EVENT_KEY_REFRESH_MEMORIAL_DAY_WIDGET";
    public static final String EVENT_KEY_UPDATE_SKILL_BAG = "EVENT_KEY_UPDATE_SKILL_BAG";
    public static final String EVENT_KEY_UPDATE_BOOK_SUCCESS = "EVENT_KEY_UPDATE_BOOK_SUCCESS";
    public static final String EVENT_KEY_DELETE_BOOK_SUCCESS = "EVENT_KEY_DELETE_BOOK_SUCCESS";
    public static final String EVENT_KEY_ADD_BOOK_SUCCESS = "EVENT_KEY_ADD_BOOK_SUCCESS";
    /**
     * The text lacks the "add" part of EVENT_KEY_REFRESH_ADD_BILL_CLASSIFY's text, so the two are
     * distinct events.
     */
    public static final String EVENT_KEY_REFRESH_BILL_CLASSIFY = "event_key_refresh_bill_classify";
    public static final String EVENT_KEY_ADD_OR_UPDATE_SUMMARY_SUCCESS = "EVENT_KEY_ADD_OR_UPDATE_SUMMARY_SUCCESS";
    public static final String EVENT_KEY_MODIFY_CLASSES_SUCCESS = "EVENT_KEY_MODIFY_CLASSES_SUCCESS";
    public static final String EVENT_KEY_ADD_CLASSES_SUCCESS = "EVENT_KEY_ADD_CLASSES_SUCCESS";
    public static final String EVENT_KEY_REFRESH_DAILYSOUP = "EVENT_KEY_REFRESH_DAILYSOUP";
    /**
     * Distinct from EVENT_REFRESH_DAYSUMMARY_SCHEDULE, whose text is
     * "event_key_refresh_daysummary_list".
     */
    public static final String EVENT_KEY_REFRESH_DAYSUMMARY = "EVENT_KEY_REFRESH_DAYSUMMARY";
    public static final String EVENT_KEY_COUNTDOWN_FINISH_HIDE = "EVENT_KEY_COUNTDOWN_FINISH_HIDE";
    public static final String EVENT_KEY_REFRESH_COUNTDOWN_WIDGET = "EVENT_KEY_REFRESH_COUNTDOWN_WIDGET";
    public static final String EVENT_KEY_REFRESH_SCHEDULE_SCHEDULE_WIDGET = "EVENT_KEY_REFRESH_SCHEDULE_SCHEDULE_WIDGET";
    public static final String EVENT_KEY_EDIT_COUNT_DOWN = "EVENT_KEY_EDIT_COUNT_DOWN";
    public static final String EVENT_KEY_REFRESH_FILTER = "EVENT_KEY_REFRESH_FILTER";
    public static final String EVENT_KEY_REFRESH_CLASSIFY_SORT_DELETE = "EVENT_KEY_REFRESH_CLASSIFY_SORT_DELETE";
    public static final String EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE = "EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE";
    public static final String EVENT_KEY_DAILY_LOADING_UPDATE = "EVENT_KEY_DAILY_LOADING_UPDATE";
    public static final String EVENT_KEY_REFRESH_EDIT = "event_key_refresh_edit";
    /**
     * The text is "choose_calendar_day", without the event_key_ prefix.
     */
    public static final String EVENT_KEY_CHOOSE_CALENDAR_DAY = "choose_calendar_day";
    public static final String EVENT_KEY_RECORD_MAIN_SELECT = "event_key_record_main_select";
    public static final String EVENT_KEY_ADD_AI_INFO = "event_key_add_ai_info";
    public static final String EVENT_KEY_CHOOSE_BANK = "EVENT_KEY_CHOOSE_BANK";
    public static final String EVENT_KEY_COUNT_DOWN_REPEATE = "EVENT_KEY_COUNT_DOWN_REPEATE";
    public static final String EVENT_KEY_REFRESH_READ_WIDGET = "EVENT_KEY_REFRESH_READ_WIDGET";
    public static final String EVENT_KEY_REFRESH_DIARY = "EVENT_KEY_REFRESH_DIARY";
    public static final String EVENT_KEY_FRESH_USER_MESSAGE = "EVENT_KEY_FRESH_USER_MESSAGE";
    /**
     * Shares its text with EVENT_KEY_MONTH_, so beans keyed by either constant compare equal.
     */
    public static final String EVENT_KEY_REFRESH_SCHEDULE_WITH_EXTRA = "refresh_schedule_with_extra";
    public static final String EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET = "EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET";
    public static final String EVENT_KEY_REFRESH_BIRTHDAY_WIDGET = "EVENT_KEY_REFRESH_BIRTHDAY_WIDGET";
    public static final String EVENT_KEY_REFRESH_COUNTDOWN_ADD_MORE = "EVENT_KEY_REFRESH_COUNTDOWN_ADD_MORE";
    public static final String EVENT_KEY_REFRESH_FESTIVAL_ADD_MORE = "EVENT_KEY_REFRESH_FESTIVAL_ADD_MORE";
    public static final String EVENT_KEY_REFRESH_FESTIVAL_WIDGET = "EVENT_KEY_REFRESH_FESTIVAL_WIDGET";
    public static final String EVENT_KEY_REFRESH_LIFE_DAY_WIDGET = "EVENT_KEY_REFRESH_LIFE_DAY_WIDGET";
    public static final String EVENT_KEY_REFRESH_EXPORT_DATA = "EVENT_KEY_REFRESH_EXPORT_DATA";
    public static final String EVENT_KEY_GET_COUPUN_SUCCESS = "EVENT_KEY_GET_COUPUN_SUCCESS";
    /**
     * MOEMO appears in both the name and the text.
     */
    public static final String EVENT_KEY_MOEMO_CHANGE_LITTLE_PROGRAM = "EVENT_KEY_MOEMO_CHANGE_LITTLE_PROGRAM";
    public static final String EVENT_KEY_TODAY_CHANGE_LITTLE_PROGRAM = "EVENT_KEY_TODAY_CHANGE_LITTLE_PROGRAM";
    /**
     * Holds its own text, distinct from EVENT_KEY_MONTH_CHANGE_LITTLE_PROGRAM, so week and month
     * events can be told apart.
     */
    public static final String EVENT_KEY_WEEK_CHANGE_LITTLE_PROGRAM = "EVENT_KEY_WEEK_CHANGE_LITTLE_PROGRAM";
    /**
     * The month and record little-program keys each have their own text, separate from the today,
     * week and memo ones.
     */
    public static final String EVENT_KEY_MONTH_CHANGE_LITTLE_PROGRAM = "EVENT_KEY_MONTH_CHANGE_LITTLE_PROGRAM";
    public static final String EVENT_KEY_RECORD_CHANGE_LITTLE_PROGRAM = "EVENT_KEY_RECORD_CHANGE_LITTLE_PROGRAM";
    /**
     * Upload success and failure are separate keys, so a receiver waiting on an upload must handle
     * both.
     */
    public static final String EVENT_KEY_FUTURE_LETTER_UPLOAD_SUCCESS = "event_key_future_letter_upload_success";
    public static final String EVENT_KEY_FUTURE_LETTER_UPLOAD_FAIL = "event_key_future_letter_upload_fail";
    /**
     * The AI keys, network error, error, cancel and the two bean keys, are five distinct
     * lower-case texts.
     */
    public static final String EVENT_KEY_AI_NET_ERROR = "event_key_ai_net_error";
    public static final String EVENT_KEY_AI_ERROR = "event_key_ai_error";
    public static final String EVENT_KEY_AI_CANCEL = "event_key_ai_cancel";
    public static final String EVENT_KEY_AI_EVENT_BEAN = "event_key_ai_event_bean";
    public static final String EVENT_KEY_AI_EVENT_DATA_BEAN = "event_key_ai_event_data_bean";
    public static final String EVENT_KEY_UPLOADAPPCACHE_UPDATE_STATE = "event_key_uploadappcache_update_state";
    public static final String EVENT_KEY_SELECT_COLOR = "event_key_select_color";
    public static final String EVENT_KEY_CLEAR_ADVICE_RECORD = "EVENT_KEY_CLEAR_ADVICE_RECORD";
    public static final String EVENT_KEY_REFRESH_WALLET = "EVENT_KEY_REFRESH_WALLET";
    public static final String EVENT_KEY_DAY_SCHEDULE_REFRESH = "EVENT_KEY_DAY_SCHEDULE_REFRESH";
    /**
     * The first-add and first-modify plan keys are distinct texts.
     */
    public static final String EVENT_KEY_FIRST_ADD_PLAN = "event_key_first_add_plan";
    public static final String EVENT_KEY_FIRST_MODIFY_PLAN = "event_key_first_modify_plan";
    public static final String EVENT_KEY_REFRESH_SCHEDULE_DELETE = "event_key_refresh_schedule_delete";

    public static final String EVENT_KEY_REFRESH_FAST_APP_LIST = "EVENT_KEY_REFRESH_FAST_APP_LIST";
    public static final String EVENT_KEY_CLOSE_SCHEDULE_DETAIL = "event_key_close_schedule_detail";
    public static final String EVENT_KEY_HABIT_REFRESH = "EVENT_KEY_HABIT_REFRESH";
    public static final String EVENT_KEY_HABIT_GUIDE = "EVENT_KEY_HABIT_GUIDE";
    /**
     * DETAI and SUUCESS appear in both the name and the text.
     */
    public static final String EVENT_KEY_REPEATE_DETAI_SIGN_SUUCESS = "EVENT_KEY_REPEATE_DETAI_SIGN_SUUCESS";
    public static final String EVENT_KEY_HABIT_SKIN_CHANGE = "EVENT_KEY_HABIT_SKIN_CHANGE";
    public static final String EVENT_KEY_HABIT_DIALOG_SELECT = "EVENT_KEY_HABIT_DIALOG_SELECT";
    /**
     * Lower-case text, while the neighbouring habit keys are upper case.
     */
    public static final String EVENT_KEY_RECORD_DRAWERLAYOUT_SCROLL = "event_key_record_drawerlayout_scroll";

    public static final String EVENT_SCHOOL_TIMETABLE_CLICK = "EVENT_SCHOOL_TIMETABLE_CLICK";
    public static final String EVENT_KEY_REFRESH_VIP_COUNTDOWN_FINISH = "EVENT_KEY_REFRESH_VIP_COUNTDOWN_FINISH";

    /**
     * The text repeats the field name exactly.
     */
    public static final String EVENT_SYSTEM_CONFIG_FINISH = "EVENT_SYSTEM_CONFIG_FINISH";
    public static final String EVENT_SYNC_APPLICATION_PAGE_DATA = "EVENT_SYNC_APPLICATION_PAGE_DATA";

    public static final String EVENT_KEY_REFRESH_VIP_ID = "EVENT_KEY_REFRESH_VIP_ID";

    /**
     * Distinct from EVENT_KEY_DAILY_LOADING_UPDATE; the _CONTENT part keeps the two texts apart.
     */
    public static final String EVENT_KEY_DAILY_LOADING_CONTENT_UPDATE = "EVENT_KEY_DAILY_LOADING_CONTENT_UPDATE";

    //定位数据回调
    public static final String EVENT_KEY_LOCATION_DATA_CALLBACK = "event_key_location_data_callback";

    //重新定位位置获取回调
    public static final String EVENT_KEY_CLEAR_LOCATION_DATA_CALLBACK = "event_key_clear_location_data_callback";
    /**
     * Its text extends EVENT_KEY_FRESH_FINISH_RING's with _TITLE, and whole-string matching keeps
     * the two separate.
     */
    public static final String EVENT_KEY_FRESH_FINISH_RING_TITLE = "EVENT_KEY_FRESH_FINISH_RING_TITLE";


    /**
     * The water-classify change and drink-water classify update keys are separate texts.
     */
    public static final String EVENT_KEY_WATER_CLASSIFY_CHANGE = "EVENT_KEY_WATER_CLASSIFY_CHANGE";
    public static final String EVENT_KEY_UPDATE_DRINK_WATER_CLASSIFY = "EVENT_KEY_UPDATE_DRINK_WATER_CLASSIFY";

    public static final String EVENT_KEY_REFRESH_CLASS_SCHEDULE_WIDGET = "EVENT_KEY_REFRESH_CLASS_SCHEDULE_WIDGET";
    public static final String EVENT_KEY_REFRESH_DUTY_ROSTER_WIDGET = "EVENT_KEY_REFRESH_DUTY_ROSTER_WIDGET";

    public static final String EVENT_KEY_UPDATE_DRINK_WATER_STATISTICS = "EVENT_KEY_UPDATE_DRINK_WATER_STATISTICS";

    /**
     * The FOUCES spelling makes this a different key from EVENT_KEY_FOCUS_TYPE_CHANGE below, so a
     * sender and a receiver that use different constants never meet.
     */
    public static final String EVENT_KEY_FOUCES_TYPE_CHANGE = "EVENT_KEY_FOUCES_TYPE_CHANGE";

    public static final String EVENT_KEY_REFRESH_FOOD_DATA = "EVENT_KEY_REFRESH_FOOD_DATA";
    public static final String EVENT_KEY_REFRESH_MODIFY_FOOD_DATA = "EVENT_KEY_REFRESH_MODIFY_FOOD_DATA";
    public static final String EVENT_KEY_REFRESH_FOOD_GUIDE = "EVENT_KEY_REFRESH_FOOD_GUIDE";
    public static final String EVENT_KEY_REFRESH_FOOD_WIDGET = "EVENT_KEY_REFRESH_FOOD_WIDGET";

    public static final String EVENT_KEY_SENSES_LIST = "EVENT_KEY_SENSES_LIST";

    /**
     * Distinct from EVENT_KEY_FOUCES_TYPE_CHANGE because of the spelling of the text.
     */
    public static final String EVENT_KEY_FOCUS_TYPE_CHANGE = "EVENT_KEY_FOCUS_TYPE_CHANGE";
    public static final String EVENT_KEY_FOCUS_TIMINGLOCK_CHANGE = "EVENT_KEY_FOCUS_TIMINGLOCK_CHANGE";
    public static final String EVENT_KEY_FOCUS_LOCK_PHONE_FINISH = "EVENT_KEY_FOCUS_LOCK_PHONE_FINISH";
    /**
     * Lower-case text among upper-case focus keys.
     */
    public static final String EVENT_KEY_FOCUS_REST = "event_key_focus_rest";
    public static final String EVENT_KEY_FOCUS_STATISTICS_CHART_CHANGE = "EVENT_KEY_FOCUS_STATISTICS_CHART_CHANGE";

    /**
     * The text is lower case, as is the focus white-list key below.
     */
    public static final String EVENT_KEY_REFRESH_HOME_BANNER = "event_key_refresh_home_banner";
    public static final String EVENT_KEY_REFRESH_FOCUS_WHITE_LIST = "event_key_refresh_focus_white_list";
    public static final String EVENT_KEY_FRESH_HAND_WRITE_EXAMPLE = "event_key_fresh_hand_write_example";
    public static final String EVENT_KEY_FRESH_LITTLE_PROGRAM = "EVENT_KEY_FRESH_LITTLE_PROGRAM";

    public static final String EVENT_KEY_DRAW_LIST = "EVENT_KEY_DRAW_LIST";

    /**
     * WEARTH appears in both the name and the text of both weather widget keys.
     */
    public static final String EVENT_KEY_REFRESH_WEARTH_WIDGET = "EVENT_KEY_REFRESH_WEARTH_WIDGET";
    public static final String EVENT_KEY_REFRESH_WEARTH_LIST_WIDGET = "EVENT_KEY_REFRESH_WEARTH_LIST_WIDGET";

    public static final String EVENT_KEY_REFRESH_WATER_WIDGET = "EVENT_KEY_REFRESH_WATER_WIDGET";
    public static final String EVENT_KEY_REFRESH_RUN_WIDGET = "EVENT_KEY_REFRESH_RUN_WIDGET";
    /**
     * The text is "run_data_update", lower case and without a prefix.
     */
    public static final String RUN_DATA_UPDATE = "run_data_update";

    public static final String EVENT_KEY_FOUCES_REST_REFRESH_PROGRESS = "EVENT_KEY_FOUCES_REST_REFRESH_PROGRESS";
    public static final String EVENT_KEY_CLOSE_BOTTOM_DIALOG = "event_key_close_bottom_dialog";
    public static final String EVENT_KEY_REFRESH_VIP_RECHARGE_SUCCESS = "EVENT_KEY_REFRESH_VIP_RECHARGE_SUCCESS";
    /**
     * WEIIXN appears in both the name and the text.
     */
    public static final String EVENT_KEY_WEIIXN_PAY_SUCCESS = "EVENT_KEY_WEIIXN_PAY_SUCCESS";

    /**
     * Lower-case text.
     */
    public static final String EVENT_KEY_RECORD_BATCH_SELECT_NUM = "event_key_record_batch_select_num";

    public static final String EVENT_KEY_FINISH_MAIN_GUIDE = "event_key_finish_main_guide";

    public static final String EVENT_KEY_REFRESH_WIKI = "EVENT_KEY_REFRESH_WIKI";
    public static final String EVENT_KEY_REFRESH_WIKI_TYPE = "EVENT_KEY_REFRESH_WIKI_TYPE";
    /**
     * The music-ready and play-or-pause keys have distinct texts.
     */
    public static final String EVENT_KEY_TARGET_GUIDE_MUSIC_READY = "EVENT_KEY_TARGET_GUIDE_MUSIC_READY";
    public static final String EVENT_KEY_TARGET_GUIDE_PLAY_OR_PAUSE_MUSIC = "EVENT_KEY_TARGET_GUIDE_PLAY_OR_PAUSE_MUSIC";

    public static final String EVENT_KEY_APP_NO_DATA = "EVENT_KEY_APP_NO_DATA";
    public static final String EVENT_KEY_UPDATE_IP = "EVENT_KEY_UPDATE_IP";


    /**
     * The text is "event_key_exit_notice_dialog", which has "key" although the field name does
     * not.
     */
    public static final String EVENT_EXIT_NOTICE_DIALOG = "event_key_exit_notice_dialog";

    /**
     * The background change and delete keys have distinct texts.
     */
    public static final String EVENT_KEY_CLASS_BG_CHANGE = "EVENT_KEY_CLASS_BG_CHANGE";
    public static final String EVENT_KEY_CLASS_DELETE_BG = "EVENT_KEY_CLASS_DELETE_BG";

    /**
     * The class-schedule keys use lower-case texts without the event_key_ prefix.
     */
    public final static String CLASS_SCHEDULE_UPDATE = "class_schedule_update";
    public final static String CLASS_SCHEDULE_DETAIL_UPDATE = "class_schedule_detail_update";
    public final static String CLASS_SCHEDULE_DETAIL_FINISH = "class_schedule_detail_finish";
    public final static String CLASS_SCHEDULE_DELETE = "class_schedule_delete";
    public final static String FINISH_CLASS_GUID = "finish_class_guid";

    public static final String EVENT_KEY_ENGLISH_LIST = "EVENT_KEY_ENGLISH_LIST";
    /**
     * Unlike the other keys, the text is written in a dotted package-name form. It is still an
     * ordinary String, matched by its exact text like the rest.
     */
    public static final String EXIT_ACTION = "com.calvovo.smarttool.exitapp";
    /**
     * QUILK appears in both the name and the text.
     */
    public static final String EVENT_KEY_QUILK_APPLICATION_REFRESH = "EVENT_KEY_QUILK_APPLICATION_REFRESH";

    /**
     * The tab-select and navigation keys have distinct texts.
     */
    public static final String EVENT_KEY_MAIN_TAB_SELECT = "EVENT_KEY_MAIN_TAB_SELECT";
    public static final String EVENT_KEY_MAIN_NAVIGATION = "EVENT_KEY_MAIN_NAVIGATION";

    /**
     * SUCSSUS appears in each of the three texts, so a key spelled SUCCESS would not match them.
     */
    public static final String EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS = "EVENT_KEY_FRESH_CHANGE_PHONE_OR_EMAIL_SUCSSUS";
    public static final String EVENT_KEY_FRESH_CHANGE_WEIXIN_SUCSSUS = "EVENT_KEY_FRESH_CHANGE_WEIXIN_SUCSSUS";
    public static final String EVENT_KEY_FRESH_CHANGE_QQ_SUCSSUS = "EVENT_KEY_FRESH_CHANGE_QQ_SUCSSUS";


    /**
     * Returns the live map, not a copy. Puts or removes made through it change this bean's data,
     * and any other holder of the same map object sees them too.
     */
    public HashMap<String, Object> getAction_data() {
        return action_data;
    }


    /**
     * Adds or overwrites one entry through HashMap.put, so a second call with the same name
     * replaces the earlier value. Example: setAction_data("pos", 1) followed by
     * setAction_data("pos", 3) leaves {"pos"→3}. It writes into whatever map is current, so after
     * setAction_data(HashMap) the entry lands in the caller's map.
     */
    public void setAction_data(String name, Object value) {
        action_data.put(name, value);
    }

    /**
     * Swaps in the given map by reference; entries held only in the old map are no longer
     * reachable through this bean. A null argument makes the put overload above throw
     * NullPointerException.
     */
    public void setAction_data(HashMap<String, Object> action_data) {
        this.action_data = action_data;
    }

    /**
     * Returns null for a bean built with the no-argument constructor that has not yet been given a
     * key.
     */
    public String getAction_key() {
        return action_key;
    }

    /**
     * Changing the key after the bean has been handed out changes what equals reports for it, so
     * set it before the bean is shared.
     */
    public void setAction_key(String action_key) {
        this.action_key = action_key;
    }
}
