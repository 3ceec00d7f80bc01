/*
 * Defines the string names used for user-action tracking, plus two lookups that turn runtime
 * identifiers into such names. Most of the class is public static final String constants whose
 * values are the names themselves, so a caller passes a constant and the tracked text is exactly
 * its literal. getTrackerNameByAppId turns an app id string into a feature name. The nested
 * ExitAppPath class turns an activity's simple class name into an exit-path name, reading
 * UserInfoPref state for the few screens whose current tab decides the result. Instances of the
 * outer class hold a key and an optional value, and the nested EventType class lists event
 * category names.
 */
package com.calvovo.lib_qccommon.tracker;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.perf.UserInfoPref;

import java.util.HashMap;
import java.util.Map;

/**
 * Works both as a holder of static names and as a small mutable key/value record. The static
 * members need no instance. Each instance carries one key and, depending on the constructor used,
 * a value.
 */
public class  UserActionType {
    /**
     * 用户点击功能行为event类型
     * */
    public static final String click_application_widget = "click_application_widget";
    /**
     * 用户打开系统挂件事件
     * **/

    public static final String click_system_widget = "click_system_widget";
    /**
     * Reminder-screen names. Here, as in most of the class, the value equals the field name.
     * Renaming a field changes only source references, but editing a literal changes the name that
     * reaches the tracked data.
     */
    public static final String reminder_view = "reminder_view";
    public static final String reminder_add_view = "reminder_add_view";
    public static final String reminder_edit_view = "reminder_edit_view";
    public static final String reminder_down_slide = "reminder_down_slide";
    public static final String reminder_left_slide = "reminder_left_slide";
    public static final String reminder_folder_click = "reminder_folder_click";
    public static final String reminder_add_click = "reminder_add_click";
    public static final String reminder_change_folder = "reminder_change_folder";
    /**
     * Names for the record screens. Each value in this run matches its field name, except
     * record_every_mouth_click further down.
     */
    public static final String record_view = "record_view";
    public static final String record_list_click = "record_list_click";
    public static final String record_schedule_click = "record_schedule_click";
    public static final String record_repeat_click = "record_repeat_click";
    public static final String record_icon_click = "record_icon_click";
    public static final String record_select_click = "record_select_click";
    public static final String record_finish_click = "record_finish_click";
    public static final String record_delete = "record_delete";
    public static final String record_repeat_drop = "record_repeat_drop";
    /**
     * The field and its value both spell "importent", while record_important_drop on the next line
     * spells "important". A query over both events has to use both spellings, because each string
     * is logged exactly as written.
     */
    public static final String record_importent_click = "record_importent_click";
    public static final String record_important_drop = "record_important_drop";
    public static final String record_all_click = "record_all_click";
    public static final String record_work_click = "record_work_click";
    public static final String record_self_click = "record_self_click";
    public static final String record_fun_click = "record_fun_click";
    public static final String record_learn_click = "record_learn_click";
    public static final String record_custom_click = "record_custom_click";
    public static final String record_completion_click = "record_completion_click";
    public static final String record_unfinished_click = "record_unfinished_click";
    public static final String record_outdated_click = "record_outdated_click";
    public static final String record_down_slide = "record_down_slide";
    public static final String record_right_slide = "record_right_slide";
    public static final String record_sort_click = "record_sort_click";
    public static final String record_sort_drop = "record_sort_drop";
    public static final String record_change_order_drop = "record_change_order_drop";
    public static final String record_time_click = "record_time_click";
    public static final String record_time_drop = "record_time_drop";
    public static final String record_completion_drop = "record_completion_drop";
    public static final String record_fast_copy_click = "record_fast_copy_click";
    public static final String record_every_day_click = "record_every_day_click";
    public static final String record_every_week_click = "record_every_week_click";
    /**
     * The value ends in "month_click" even though the field name says mouth. Tracked data carries
     * the value's spelling, while source code refers to the field.
     */
    public static final String record_every_mouth_click = "record_every_month_click";
    /**
     * Search-page names, each value identical to its field name.
     */
    public static final String search_view = "search_view";
    public static final String search_thing_click = "search_thing_click";
    public static final String search_reminder_click = "search_reminder_click";
    public static final String search_icon_click = "search_icon_click";
    public static final String view_memorandum = "view_memorandum";
    /**
     * The capital B is part of the value. Names are compared as exact strings, so this event is
     * distinct from any lowercase form. The same applies to the other constants here with
     * mixed-case values.
     */
    public static final String memorandum_paperBg = "memorandum_paperBg";
    /**
     * Names for the add and edit screens. The add_ and edit_ prefixes are part of each value, so
     * add_repeat_click and edit_repeat_click are separate events.
     */
    public static final String add_view = "add_view";
    public static final String add_memorandum = "add_memorandum";
    public static final String add_matter = "add_matter";
    public static final String add_bubble_click = "add_bubble_click";
    public static final String ip_bubble_click = "ip_bubble_click";
    public static final String edit_view = "edit_view";
    public static final String edit_remark_click = "edit_remark_click";
    public static final String edit_important_click = "edit_important_click";
    public static final String edit_sort_click = "edit_sort_click";
    public static final String edit_more_click = "edit_more_click";
    public static final String edit_title_click = "edit_title_click";
    public static final String edit_subtask_click = "edit_subtask_click";
    public static final String edit_location_click = "edit_location_click";
    public static final String edit_picture_click = "edit_picture_click";
    public static final String edit_time_click = "edit_time_click";
    public static final String edit_repeat_click = "edit_repeat_click";
    public static final String edit_delete_click = "edit_delete_click";
    /**
     * These two carry the add_ prefix although they sit among the edit_ names. Each value still
     * matches its field.
     */
    public static final String add_clear_repeat_click = "add_clear_repeat_click";
    public static final String add_clear_time_click = "add_clear_time_click";
    public static final String edit_focus_click = "edit_focus_click";
    public static final String edit_finish_click = "edit_finish_click";
    public static final String add_repeat_click = "add_repeat_click";
    public static final String add_important_click = "add_important_click";
    public static final String add_sort_click = "add_sort_click";
    public static final String add_time_click = "add_time_click";
    /**
     * Week-view names, followed by parallel month-view and today-view groups. Each group reuses
     * the suffixes _view, _today_click, _time_click, _delete, _level_slide and _down_slide, with
     * its own prefix making each value unique.
     */
    public static final String week_view = "week_view";
    public static final String week_today_click = "week_today_click";
    public static final String week_time_click = "week_time_click";
    public static final String week_delete = "week_delete";
    public static final String week_thing_click = "week_thing_click";
    public static final String week_more_thing_click = "week_more_thing_click";
    public static final String week_level_slide = "week_level_slide";
    public static final String week_down_slide = "week_down_slide";
    public static final String week_change_time = "week_change_time";
    /**
     * Month-view names. Apart from the prefix, they parallel the week_ group above.
     */
    public static final String month_view = "month_view";
    public static final String month_today_click = "month_today_click";
    public static final String month_time_click = "month_time_click";
    public static final String month_delete = "month_delete";
    public static final String month_icon_click = "month_icon_click";
    public static final String month_level_slide = "month_level_slide";
    public static final String month_down_slide = "month_down_slide";
    public static final String month_day_click = "month_day_click";
    /**
     * Today-view names. Apart from the prefix, they parallel the week_ and month_ groups above.
     */
    public static final String today_view = "today_view";
    public static final String today_icon_click = "today_icon_click";
    public static final String today_level_slide = "today_level_slide";
    public static final String today_down_slide = "today_down_slide";
    public static final String today_today_click = "today_today_click";
    public static final String today_time_click = "today_time_click";
    public static final String today_delete = "today_delete";
    public static final String today_health_click = "today_health_click";
    public static final String health_view = "health_view";
    public static final String countdown_view = "countdown_view";
    /**
     * A bare ip_click, separate from ip_bubble_click higher up. Each is its own string in the
     * tracked data.
     */
    public static final String ip_click = "ip_click";
    /**
     * Voice-screen names. The mic-press event for this screen, voice_mic_press, is defined further
     * down next to add_mic_press.
     */
    public static final String voice_view = "voice_view";
    public static final String voice_x_click = "voice_x_click";
    public static final String voice_thing_click = "voice_thing_click";
    public static final String voice_send_click = "voice_send_click";
    public static final String voice_delete_click = "voice_delete_click";
    /**
     * Several screens have two names in this class, such as view_countdown and countdown_view, or
     * weather_view and view_weather. Each pair holds two different strings, so the two forms are
     * logged as separate events.
     */
    public static final String view_permanent_calendar = "view_permanent_calendar";
    public static final String view_countdown = "view_countdown";
    public static final String birthday_view = "birthday_view";
    public static final String commemoration_view = "commemoration_view";
    public static final String calendar_view = "calendar_view";
    public static final String applet_quick_tab_add = "applet_quick_tab_add";
    public static final String alarm_view = "alarm_view";
    public static final String countdown_select = "countdown_select";
    public static final String countdown_add = "countdown_add";
    /**
     * The value has a capital B, like the other mixed-case names here. The event is matched only
     * in exactly this form.
     */
    public static final String countdown_day_detailsBg = "countdown_day_detailsBg";
    public static final String countdown_day_birthday_card = "countdown_day_birthday_card";
    public static final String countdown_day_birthday_sms_reminder = "countdown_day_birthday_sms_reminder";
    public static final String repayment_view = "repayment_view";
    public static final String account_view = "account_view";
    public static final String view_alarmclock = "view_alarmclock";
    /**
     * Mic-press names for the add and voice screens. The screen prefix is the only difference
     * between them.
     */
    public static final String add_mic_press = "add_mic_press";
    public static final String voice_mic_press = "voice_mic_press";
    public static final String weather_view = "weather_view";
    public static final String physiological_view = "physiological_view";
    public static final String view_apps_manage = "view_apps_manage";
    public static final String application_widget_manage = "application_widget_manage";
    public static final String apps_manage = "apps_manage";
    public static final String view_my_tab = "view_my_tab";

    /**
     * app_start and app_end are plain names. The lifecycle category names ApplicationStartEvent
     * and ApplicationStopEvent are kept separately in EventType.
     */
    public static final String app_start = "app_start";
    public static final String function_customization_start_page_display = "function_customization_start_page_display";
    public static final String view_application_widget_manage = "view_application_widget_manage";

    public static final String app_end = "app_end";
    /**
     * Login and registration names. login and sign_success are bare, while the remaining ones end
     * in _view or _click.
     */
    public static final String login = "login";
    public static final String sign_success = "sign_success";
    public static final String register_view = "register_view";
    public static final String register_phone_code_click = "register_phone_code_click";
    public static final String register_voice_code_click = "register_voice_code_click";
    public static final String register_finish_click = "register_finish_click";
    public static final String forget_password_phone_code_click = "forget_password_phone_code_click";
    public static final String forget_password_done_click = "forget_password_done_click";
    public static final String login_wechat_click = "login_wechat_click";
    public static final String login_qq_click = "login_qq_click";
    public static final String login_use_phone_click = "login_use_phone_click";
    public static final String login_enter_click = "login_enter_click";
    public static final String login_forget_password_click = "login_forget_password_click";
    /**
     * Names for the global-add flow: the view, the click, and the success.
     */
    public static final String view_global_add = "view_global_add";
    public static final String click_global_add = "click_global_add";
    public static final String global_add_success = "global_add_success";
    /**
     * Seven tab names sharing the tab_ prefix, one per tab suffix.
     */
    public static final String tab_today = "tab_today";
    public static final String tab_week = "tab_week";
    public static final String tab_month = "tab_month";
    public static final String tab_record = "tab_record";
    public static final String tab_countdown = "tab_countdown";
    public static final String tab_time = "tab_time";
    public static final String tab_me = "tab_me";
    public static final String view_add_matter = "view_add_matter";
    public static final String view_add_memorandum = "view_add_memorandum";
    public static final String view_matter = "view_matter";
    public static final String click_matter = "click_matter";

    /**
     * Screen-view names. Many come in pairs with a _guide variant, such as view_birthday and
     * view_birthday_guide, and each member of a pair is a separate value.
     */
    public static final String view_anniversary = "view_anniversary";
    public static final String view_weather = "view_weather";
    public static final String view_birthday = "view_birthday";
    public static final String view_birthday_guide = "view_birthday_guide";
    public static final String view_festival = "view_festival";
    public static final String view_lifeday = "view_lifeday";
    public static final String view_lifeday_guide = "view_lifeday_guide";
    public static final String view_my_encyclopedia = "view_my_encyclopedia";
    public static final String view_my_encyclopedia_guide = "view_my_encyclopedia_guide";
    public static final String view_my_goal = "view_my_goal";
    public static final String view_my_goal_guide = "view_my_goal_guide";
    public static final String view_my_day_tab = "view_my_day_tab";
    public static final String view_my_apps = "view_my_apps";
    public static final String view_my_apps_tab = "view_my_apps_tab";
    public static final String view_calculator = "view_calculator";
    public static final String view_class_schedule = "view_class_schedule";
    public static final String view_class_schedule_guide = "view_class_schedule_guide";
    public static final String view_diet_record = "view_diet_record";
    public static final String view_diet_record_guide = "view_diet_record_guide";
    public static final String view_dressing = "view_dressing";
    public static final String view_dressing_guide = "view_dressing_guide";
    public static final String view_drink_water = "view_drink_water";
    public static final String view_drink_water_guide = "view_drink_water_guide";
    public static final String view_focus = "view_focus";
    public static final String view_healthy_schedule = "view_healthy_schedule";
    public static final String view_physiological_period = "view_physiological_period";
    public static final String view_physiological_period_guide = "view_physiological_period_guide";
    public static final String view_reminder = "view_reminder";
    public static final String view_repayment = "view_repayment";
    public static final String view_run = "view_run";
    public static final String view_run_guide = "view_run_guide";
    public static final String view_search = "view_search";
    public static final String view_statistics = "view_statistics";
    public static final String view_take_medicine = "view_take_medicine";
    public static final String view_take_medicine_guide = "view_take_medicine_guide";
    public static final String view_work_table = "view_work_table";
    public static final String view_work_table_guide = "view_work_table_guide";
    //我的tab Skin区域
    public static final String me_skin_view = "me_skin_view";
    /**
     * These continue the me_skin_ group introduced by the comment above, using the longer prefix
     * me_skin_introduce_.
     */
    public static final String me_skin_introduce_view = "me_skin_introduce_view";
    public static final String me_skin_introduce_download = "me_skin_introduce_download";
    public static final String me_skin_introduce_use = "me_skin_introduce_use";

    /**
     * Message-area names. every_day_a_word_collection does not share the message_ prefix of the
     * two before it.
     */
    public static final String message_view = "message_view";
    public static final String message_every_day_a_word = "message_every_day_a_word";
    public static final String every_day_a_word_collection = "every_day_a_word_collection";

    /**
     * Four ordinal record-click names, first to fourth. The ordinal word is part of each value.
     */
    public static final String record_first_click = "record_first_click";
    public static final String record_second_click = "record_second_click";
    public static final String record_third_click = "record_third_click";
    public static final String record_fourth_click = "record_fourth_click";

    /**
     * These use the prefix remind_, which is distinct from the reminder_ names above, so the two
     * sets never collide in the data.
     */
    public static final String remind_view = "remind_view";
    public static final String remind_x_click = "remind_x_click";
    public static final String remind_later_click = "remind_later_click";
    public static final String remind_finish_click = "remind_finish_click";
    /**
     * Short names whose values equal their field names. Unlike most constants here, they carry no
     * action suffix such as _click or _view.
     */
    public static final String weibo = "weibo";
    public static final String wx = "wx";
    public static final String wx_group = "wx_group";
    public static final String qq_space = "qq_space";
    public static final String qq = "qq";
    public static final String click_light_goal = "click_light_goal";
    public static final String click_new_guide = "click_new_guide";
    public static final String view_my_diary = "view_my_diary";//我的日记
    /**
     * A mixed-case value, matched only as written.
     */
    public static final String diary_paperBg = "diary_paperBg";

    public static final String focus_view = "focus_view";
    /**
     * The capital B sits after an underscore here, unlike the other Bg names that attach it
     * directly. Each string is logged exactly as spelled.
     */
    public static final String focus_atmosphere_Bg = "focus_atmosphere_Bg";
    /**
     * The field name and the value both read focus_ull_screen_, while the next constant reads
     * focus_full_screen_. Each is logged as its own literal.
     */
    public static final String focus_ull_screen_mode_custom_background = "focus_ull_screen_mode_custom_background";
    public static final String focus_full_screen_mode_custom_barrage_text = "focus_full_screen_mode_custom_barrage_text";

    /**
     * Drink-water and physiological-period option names. Each value matches its field name.
     */
    public static final String drink_water_classification_management = "drink_water_classification_management";
    public static final String drink_water_custom_push_copy = "drink_water_custom_push_copy";
    public static final String drink_water_smart_reminder = "drink_water_smart_reminder";
    public static final String physiological_period_aunty_towel_reminder = "physiological_period_aunty_towel_reminder";

    /**
     * A single screen-view name. Each value in this file stands alone, and a name takes effect
     * only where a caller passes it.
     */
    public static final String view_read = "view_read";

    //如何记账三页
    public static final String view_bookkeeping_guide = "view_bookkeeping_guide";

    /**
     * view_bookkeeping and the guide name above it are separate values, so the guide pages and the
     * main screen are counted apart.
     */
    public static final String view_bookkeeping = "view_bookkeeping";
    public static final String view_new_guide = "view_new_guide";
    public static final String view_forum_tab = "view_forum_tab";
    public static final String click_forum = "click_forum";

    //充值
    public static final String click_recharge_button = "click_recharge_button";
    //充值成功
    public static final String recharge_success = "recharge_success";

    /************会员弹框流程************/
    public static final String vip_remember_page = "vip_remember_page";//会员优惠券弹窗
    /**
     * The field is named ife_member_suspension_img, but its value starts with life_, so tracked
     * data shows life_member_suspension_img.
     */
    public static final String ife_member_suspension_img = "life_member_suspension_img";//生活会员悬浮图标
    public static final String view_member_page = "view_member_page";//会员购买页

    /**
     * The success name for posting. The view name for the same flow follows the comment below it.
     */
    public static final String posting_page_success = "posting_page_success";
    //进入发帖编辑页
    public static final String view_posting_page = "view_posting_page";
    /**
     * Export and customization names, each value equal to its field.
     */
    public static final String data_security_export_data = "data_security_export_data";
    public static final String customize_app = "customize_app";
    //进入回收站页面
    public static final String me_recycle_view = "me_recycle_view";
    //回收站-回收
    public static final String me_recycle_recover_click = "me_recycle_recover_click";
    //回收站-删除
    public static final String me_recycle_delete_click = "me_recycle_delete_click";
    //回收站-搜索
    public static final String me_recycle_search_click = "me_recycle_search_click";
    /**
     * data_my_day differs from view_my_day_tab and click_my_day_tab below. All three are separate
     * strings.
     */
    public static final String data_my_day = "data_my_day";
    //打开系统小部件
    public static final String open_system_widget = "open_system_widget";
    //进入上传数据限制弹窗
    public static final String upload_data_limit = "upload_data_limit";
    /**
     * Bare and click names used as given. Their values match their field names.
     */
    public static final String click_my_day_tab = "click_my_day_tab";
    public static final String click_share_button = "click_share_button";
    public static final String set_goal = "set_goal";
    public static final String goal = "goal";
    public static final String xiaoxu = "xiaoxu";
    public static final String my = "my";

    /**
     * Numbered variants of one prefix. The numeric suffix is part of each value, and these
     * eighteen suffixes are the only ones defined.
     */
    public static final String sidebar_customBg_10 = "sidebar_customBg_10";
    public static final String sidebar_customBg_11 = "sidebar_customBg_11";
    public static final String sidebar_customBg_14 = "sidebar_customBg_14";
    public static final String sidebar_customBg_15 = "sidebar_customBg_15";
    public static final String sidebar_customBg_30 = "sidebar_customBg_30";
    public static final String sidebar_customBg_31 = "sidebar_customBg_31";
    public static final String sidebar_customBg_34 = "sidebar_customBg_34";
    public static final String sidebar_customBg_36 = "sidebar_customBg_36";
    public static final String sidebar_customBg_37 = "sidebar_customBg_37";
    public static final String sidebar_customBg_42 = "sidebar_customBg_42";
    public static final String sidebar_customBg_43 = "sidebar_customBg_43";
    public static final String sidebar_customBg_47 = "sidebar_customBg_47";
    public static final String sidebar_customBg_48 = "sidebar_customBg_48";
    public static final String sidebar_customBg_49 = "sidebar_customBg_49";
    public static final String sidebar_customBg_51 = "sidebar_customBg_51";
    public static final String sidebar_customBg_54 = "sidebar_customBg_54";
    public static final String sidebar_customBg_55 = "sidebar_customBg_55";
    public static final String sidebar_customBg_58 = "sidebar_customBg_58";

    /**
     * Eight widget names. The middle word names the widget and the suffix names the action.
     */
    public static final String widget_countdown_user = "widget_countdown_user";
    public static final String widget_month_user = "widget_month_user";
    public static final String widget_record_add_click = "widget_record_add_click";
    public static final String widget_record_finish_click = "widget_record_finish_click";
    public static final String widget_record_user = "widget_record_user";
    public static final String widget_today_add_click = "widget_today_add_click";
    public static final String widget_today_finish_click = "widget_today_finish_click";
    public static final String widget_today_user = "widget_today_user";

    public static Map<String, String> exitAppMap = new HashMap<>();

    // 根据小程序 id 获取埋点名称
    public static String getTrackerNameByAppId(String appId) {
        // Resolves an app id to a feature name by an exact, case-sensitive string switch. The id
        // must be non-null, because switching on a null String throws NullPointerException before
        // any case is tried. An id with no case leaves result at its initial value, so the caller
        // gets "" and never null. Matching is literal, so "049" or " 49" matches nothing.
        String result = "";
        switch (appId) {
            case "49":
                result = "matter";
                break;
            case "1":
                result = "matter_schedule";
                break;
            case "2":
                result = "matter_repeat";
                break;
            case "3":
                result = "matter_inventory";
                break;
            // Five ids fall through to one assignment. For example, "9991" skips to the shared
            // line and returns matter_four_quadrant.
            case "50":
            case "9990":
            case "9991":
            case "9992":
            case "9993":
                result = "matter_four_quadrant";
                break;
            case "36":
                result = "memorandum";
                break;
            case "4":
                result = "birthday";
                break;
            case "5":
                result = "festival";
                break;
            case "12":
                result = "anniversary";
                break;
            case "13":
                result = "countdown";
                break;
            case "33":
                result = "lifeday";
                break;
            case "39":
                result = "my_goal";
                break;
            case "37":
                result = "my_diary";
                break;
            case "40":
                result = "my_encyclopedia";
                break;
            case "41":
                result = "dressing";
                break;
            case "30":
                result = "drink_water";
                break;
            case "10":
                result = "bookkeeping";
                break;
            case "31":
                result = "read";
                break;
            case "32":
                result = "take_medicine";
                break;
            // "6" and "7" share alarm_clock. "47" further down returns the same name, so three ids
            // map to it.
            case "6":
            case "7":
                result = "alarm_clock";
                break;
            // Three ids share repayment_reminder by falling through to one assignment.
            case "8":
            case "9":
            case "48":
                result = "repayment_reminder";
                break;
            case "11":
                result = "physiological_period";
                break;
            case "15":
                result = "class_schedule";
                break;
            case "35":
                result = "run";
                break;
            // This vocabulary differs from ExitAppPath in places. It uses healthy_rest where
            // ExitAppPath has healthy_schedule, and likewise alarm_clock versus alarmclock,
            // repayment_reminder versus repayment, perpetual_calendar versus permanent_calendar,
            // and matter versus matter_all. A name from one lookup is not necessarily a value of
            // the other.
            case "14":
                result = "healthy_rest";
                break;
            case "43":
                result = "focus";
                break;
            case "47":
                result = "alarm_clock";
                break;
            case "44":
                result = "weather";
                break;
            case "42":
                result = "diet_record";
                break;
            case "45":
                result = "calculator";
                break;
            case "34":
                result = "work_table";
                break;
            case "46":
                result = "perpetual_calendar";
                break;
            // Unknown ids reach here and leave result empty.
            default:
                break;
        }
        // Returns the mapped name, or "" when no case matched.
        return result;
    }

    /**
     * Exit-path names plus the lookup that picks one from a screen's class name. The constants are
     * fixed, and only the static method reads stored state.
     */
    public static class ExitAppPath {
        /**
         * The matter_ paths, which the RecordMainActivity case chooses among using the stored
         * record index and the four-view flag.
         */
        public static final String matter_all = "matter_all";
        public static final String matter_schedule = "matter_schedule";
        public static final String matter_repeat = "matter_repeat";
        public static final String matter_inventory = "matter_inventory";
        public static final String matter_four_quadrant = "matter_four_quadrant";

        /**
         * Some values here equal outer constants or names returned by getTrackerNameByAppId, such
         * as apps_manage, application_widget_manage, add_matter and add_memorandum. Identical
         * strings produce identical tracked names, whichever constant supplies them.
         */
        public static final String memorandum = "memorandum";
        /**
         * The birthday map and birthday list paths are separate values, returned for
         * BirthdayTreeActivity and BirthdayListActivity respectively.
         */
        public static final String birthday_map = "birthday_map";
        public static final String festival = "festival";
        public static final String anniversary = "anniversary";
        public static final String birthday_list = "birthday_list";
        public static final String countdown = "countdown";
        public static final String lifeday = "lifeday";
        public static final String drink_water = "drink_water";
        public static final String bookkeeping = "bookkeeping";
        public static final String read = "read";
        public static final String take_medicine = "take_medicine";
        /**
         * Two alarm paths. alarmclock is returned for the program main screen and sleep_alarmclock
         * for its settings screen.
         */
        public static final String alarmclock = "alarmclock";
        public static final String sleep_alarmclock = "sleep_alarmclock";
        public static final String repayment = "repayment";
        public static final String physiological_period = "physiological_period";
        public static final String run = "run";
        public static final String healthy_schedule = "healthy_schedule";
        public static final String focus = "focus";
        public static final String weather = "weather";
        public static final String permanent_calendar = "permanent_calendar";
        public static final String bug_feedback = "bug_feedback";
        public static final String new_trailer = "new_trailer";
        public static final String demand_communication = "demand_communication";
        public static final String forum_tab = "forum_tab";
        public static final String my_apps = "my_apps";
        public static final String my_apps_tab = "my_apps_tab";
        /**
         * The four period paths for HomeActivity's page 1, chosen by the top page index 0 to 3.
         */
        public static final String my_day = "my_day";
        public static final String my_week = "my_week";
        public static final String my_month = "my_month";
        public static final String my_posts = "my_posts";
        public static final String my_year = "my_year";
        public static final String apps_manage = "apps_manage";
        public static final String my_reminder = "my_reminder";
        public static final String my_statistics = "my_statistics";
        public static final String my_function_customization = "my_function_customization";
        public static final String my_set_up = "my_set_up";
        public static final String register_page = "register_page";
        public static final String my_backup = "my_backup";
        public static final String my_export = "my_export";
        public static final String my_feedback = "my_feedback";
        public static final String my_security_center = "my_security_center";
        public static final String my_tab = "my_tab";
        public static final String my_invite_friends = "my_invite_friends";
        public static final String my_personal_information = "my_personal_information";
        public static final String my_message_center = "my_message_center";
        public static final String help_center = "help_center";
        public static final String application_widget_manage = "application_widget_manage";
        public static final String global_add = "global_add";
        public static final String third_login_bind_page = "third_login_bind_page";
        /**
         * The existing comments on these constants are descriptions only. What selects each path
         * is the case list in the method below.
         */
        public static final String search = "search";//搜索事件
        public static final String birthday_guide = "birthday_guide";//生日事件
        public static final String festival_guide = "festival_guide";//节日引导页事件
        public static final String lifeday_guide = "lifeday_guide";//生活日事件
        public static final String new_guide = "new_guide";//首次安装引导页
        public static final String drink_water_guide = "drink_water_guide";//喝水引导页
        public static final String physiological_period_guide = "physiological_period_guide";//生理期引导页
        public static final String run_guide = "run_guide";//运动引导页
        public static final String my_goal = "my_goal";//我的目标
        public static final String my_diary = "my_diary";
        public static final String add_my_diary = "add_my_diary";
        public static final String my_encyclopedia = "my_encyclopedia";
        public static final String my_goal_guide = "my_goal_guide";
        public static final String my_encyclopedia_guide = "my_encyclopedia_guide";
        public static final String dressing = "dressing";
        public static final String dressing_guide = "dressing_guide";
        public static final String add_dressing = "add_dressing";
        public static final String add_my_encyclopedia = "add_my_encyclopedia";
        public static final String take_medicine_guide = "take_medicine_guide";
        public static final String healthy_schedule_edit = "healthy_schedule_edit";
        public static final String class_schedule_guide = "class_schedule_guide";//出引导页
        public static final String class_schedule = "class_schedule";
        public static final String calculator = "calculator";
        public static final String bookkeeping_guide= "bookkeeping_guide";//记账模块
        public static final String add_bookkeeping= "add_bookkeeping";//记账模块
        public static final String diet_record= "diet_record";//饮食记录模块
        public static final String add_diet_record= "add_diet_record";//饮食记录模块
        public static final String diet_record_guide= "diet_record_guide";//饮食记录
        /**
         * The add_ paths name the add or edit screens of each feature. Several feature classes map
         * here through grouped case labels.
         */
        public static final String add_memorandum= "add_memorandum";//备忘录
        public static final String add_read= "add_read";//读书打卡
        public static final String add_matter= "add_matter";//添加日程新
        public static final String add_medicine= "add_medicine";//吃药添加
        public static final String begin_focus= "begin_focus";//蕃茄钟可点击屏幕进入页面
        public static final String begin_sleep= "begin_sleep";
        public static final String add_work_table= "add_work_table";//添加工作
        public static final String work_table= "work_table";
        public static final String work_table_guide= "work_table_guide";
        public static final String add_repayment = "add_repayment";

        public static final String add_class_schedule= "add_class_schedule";//添加课表

        public static final String add_countdown = "add_countdown";//添加倒计时
        public static final String add_birthday = "add_birthday";//添加生日
        public static final String add_anniversary = "add_anniversary";//添加纪念日

        /**
         * Maps a simple class name to an exit-path constant by exact, case-sensitive match. The
         * name must be non-null, or the switch throws NullPointerException. Unlisted names, and
         * HomeActivity with a main page index outside 0 to 3, return "". Three cases read
         * UserInfoPref at call time, so the stored indexes and flags must already describe the
         * screen being left. Otherwise the result reflects whatever was last written.
         */
        public static String getPahtFromClassName(String className) {
            String result = "";
            switch (className) {
                case "HomeActivity":
                    // The main page index chooses the branch. Each comparison reads the preference
                    // again, and only the values 0 to 3 produce a name.
                    if (UserInfoPref.getInstance().getMainPageIndex() == 0) {
                        // On page 0 the popup flag decides the name: true gives my_apps and false
                        // gives my_apps_tab.
                        if (UserInfoPref.getInstance().getMyAllAppPopupWindowIsShow()) {
                            result = ExitAppPath.my_apps;
                        } else {
                            result = ExitAppPath.my_apps_tab;
                        }
                    } else if (UserInfoPref.getInstance().getMainPageIndex() == 1) {
                        // Top page index 0 to 3 gives day, week, month or year, so 2 gives
                        // my_month. Any other value falls back to my_day, so page 1 always yields
                        // a name.
                        if (UserInfoPref.getInstance().getMainTopPageIndex() == 0) {
                            result = ExitAppPath.my_day;
                        } else if (UserInfoPref.getInstance().getMainTopPageIndex() == 1) {
                            result = ExitAppPath.my_week;
                        } else if (UserInfoPref.getInstance().getMainTopPageIndex() == 2) {
                            result = ExitAppPath.my_month;
                        } else if (UserInfoPref.getInstance().getMainTopPageIndex() == 3) {
                            result = ExitAppPath.my_year;
                        } else {
                            result = ExitAppPath.my_day;
                        }
                    } else if (UserInfoPref.getInstance().getMainPageIndex() == 2) {
                        result = ExitAppPath.forum_tab;
                    } else if (UserInfoPref.getInstance().getMainPageIndex() == 3) {
                        result = ExitAppPath.my_tab;
                    }
                    // Reached with result still empty when the main page index is not 0 to 3,
                    // since the chain has no final else.
                    break;
                case "MyAppManagementActivity":
                    result = ExitAppPath.apps_manage;
                    break;
                case "FastApplicationManagementActivity":
                    result = ExitAppPath.application_widget_manage;
                    break;
                case "RemindActivity":
                    result = ExitAppPath.my_reminder;
                    break;
                case "StatisticsActivity":
                    result = ExitAppPath.my_statistics;
                    break;
                case "CustomizationActivity":
                    result = ExitAppPath.my_function_customization;
                    break;
                case "MySettingActivity":
                    result = ExitAppPath.my_set_up;
                    break;
                // Two class names share register_page. The other multi-label groups below work the
                // same way, falling through to one assignment.
                case "RegisterActivity":
                case "RegisterMobileActivity":
                    result = ExitAppPath.register_page;
                    break;
                case "BackupActivity":
                    result = ExitAppPath.my_backup;
                    break;
                case "DataExportActivity":
                    result = ExitAppPath.my_export;
                    break;
                case "SafeActivity":
                    result = ExitAppPath.my_security_center;
                    break;
                case "PersonMessageActivity":
                    result = ExitAppPath.my_personal_information;
                    break;
                case "TimeHelperActivity":
                    result = ExitAppPath.my_message_center;
                    break;
                // Class names and path names need not share words: AddScheduleActivity gives
                // add_matter and RecordAddActivity gives add_memorandum. Only these case labels
                // define the mapping.
                case "AddScheduleActivity":
                    result = ExitAppPath.add_matter;
                    break;
                case "RecordAddActivity":
                    result = ExitAppPath.add_memorandum;
                    break;
                case "RecordMainActivity":
                    // For record index 0, the path is matter_four_quadrant when the four-view flag
                    // is set and matter_all otherwise. Index 1 gives schedule, 2 gives inventory
                    // and 3 gives repeat, so 2 and 3 run in the opposite order to the constant
                    // declarations. Any other index falls back to matter_all.
                    if (UserInfoPref.getInstance().getRecordMainIndex() == 0) {
                        if (UserInfoPref.getInstance().getRecordFourViewIsShow()) {
                            result = ExitAppPath.matter_four_quadrant;
                        } else {
                            result = ExitAppPath.matter_all;
                        }
                    } else if (UserInfoPref.getInstance().getRecordMainIndex() == 1) {
                        result = ExitAppPath.matter_schedule;
                    } else if (UserInfoPref.getInstance().getRecordMainIndex() == 2) {
                        result = ExitAppPath.matter_inventory;
                    } else if (UserInfoPref.getInstance().getRecordMainIndex() == 3) {
                        result = ExitAppPath.matter_repeat;
                    } else {
                        result = ExitAppPath.matter_all;
                    }
                    break;
                case "MemorandumBookActivity":
                    result = ExitAppPath.memorandum;
                    break;
                case "BirthdayTreeActivity":
                    result = ExitAppPath.birthday_map;
                    break;
                case "BirthdayListActivity":
                    result = ExitAppPath.birthday_list;
                    break;
                case "FestivalActivity":
                    result = ExitAppPath.festival;
                    break;
                case "MemoryAddActivity":
                    result = ExitAppPath.add_anniversary;
                    break;
                case "MemorialActivityV2":
                    result = ExitAppPath.anniversary;
                    break;
                case "CountdownActivity":
                    result = ExitAppPath.countdown;
                    break;
                case "LifeDayMainActivity":
                    result = ExitAppPath.lifeday;
                    break;
                case "DressMainActivity":
                    result = ExitAppPath.dressing;
                    break;
                case "DrinkWaterMainActivity":
                    result = ExitAppPath.drink_water;
                    break;
                case "BillProgramMainActivity":
                    result = ExitAppPath.bookkeeping;
                    break;
                case "ReadMainActivity":
                    result = ExitAppPath.read;
                    break;
                case "TakeMedicineMainActivity":
                    result = ExitAppPath.take_medicine;
                    break;
                case "AlarmClockProgramMainActivity":
                    result = ExitAppPath.alarmclock;
                    break;
                case "AlarmClockProgramSettingActivity":
                    result = ExitAppPath.sleep_alarmclock;
                    break;
                case "RepaymentListActivity":
                    // TextUtils.isEmpty is true for null or zero length. A missing repayment type
                    // therefore gives repayment, and any non-empty value, whatever its content,
                    // gives add_repayment.
                    if (!TextUtils.isEmpty(UserInfoPref.getInstance().getRepaymentType())) {
                        result = ExitAppPath.add_repayment;
                    } else {
                        result = ExitAppPath.repayment;
                    }
                    break;
                case "MensesMainActivityV2":
                    result = ExitAppPath.physiological_period;
                    break;
                case "ParticularCalendraActivity":
                    result = ExitAppPath.permanent_calendar;
                    break;
                case "WeatherActivityV2":
                    result = ExitAppPath.weather;
                    break;
                case "DiaryAddActivity":
                    result = ExitAppPath.add_my_diary;
                    break;
                case "DiaryActivity":
                    result = ExitAppPath.my_diary;
                    break;
                case "MyTargetMainActivity":
                    result = ExitAppPath.my_goal;
                    break;
                // Three guide screens share my_goal_guide, while MyTargetMainActivity above
                // returns my_goal.
                case "MyTargetGuideMainActivity":
                case "MyTargetGuideConversationActivity":
                case "MyTargetGuideTextAnimateActivity":
                    result = ExitAppPath.my_goal_guide;
                    break;
                case "BaikeMainActivity":
                    result = ExitAppPath.my_encyclopedia;
                    break;
                case "BaikeGuideActivity":
                    result = ExitAppPath.my_encyclopedia_guide;
                    break;
                case "DressGuideActivity":
                    result = ExitAppPath.dressing_guide;
                    break;
                case "DressDetailActivity":
                    result = ExitAppPath.add_dressing;
                    break;
                // Five edit screens collapse into a single add_my_encyclopedia path.
                case "BaikeEditAchievementActivity":
                case "BaikeEditImportanceActivity":
                case "BaikeEditActivityActivity":
                case "BaikeEditCareerActivity":
                case "BaikeEditEducationActivity":
                    result = ExitAppPath.add_my_encyclopedia;
                    break;
                // Both global-add screens report global_add.
                case "OverallAddDemoActivity":
                case "OverallAddScheduleActivity":
                    result = ExitAppPath.global_add;
                    break;
                case "BirthdayGuideActivity":
                    result = ExitAppPath.birthday_guide;
                    break;
                case "LifeDayGuideActivity":
                case "LifeDayInitActivity":
                    result = ExitAppPath.lifeday_guide;
                    break;
                case "SearchActivity":
                    result = ExitAppPath.search;
                    break;
                case "DrinkWaterGuideActivity":
                case "DrinkWaterInitActivity":
                    result = ExitAppPath.drink_water_guide;
                    break;
                case "MensesPreActivityV2":
                    result = ExitAppPath.physiological_period_guide;
                    break;
                case "ActivityRunGuide":
                    result = ExitAppPath.run_guide;
                    break;
                case "ActivityRunMain":
                case "ActivityRunMainStart":
                    result = ExitAppPath.run;
                    break;
                case "ReadAddBookActivity":
                    result = ExitAppPath.add_read;
                    break;
                case "TakeMedicineGuideActivity":
                    result = ExitAppPath.take_medicine_guide;
                    break;
                case "MedicineAddActivity":
                    result = ExitAppPath.add_medicine;
                    break;
                // Each label must equal the class's simple name exactly as spelled here, or the
                // switch matches nothing and returns "".
                case "FoucesActivity":
                    result = ExitAppPath.begin_focus;
                    break;
                case "AlarmClockProgramSleepingActivity":
                    result = ExitAppPath.begin_sleep;
                    break;
                case "DutyMainActivity":
                    result = ExitAppPath.work_table;
                    break;
                case "DutyAddActivity":
                case "FixedWorkActivity":
                    result = ExitAppPath.add_work_table;
                    break;
                case "DutyGuideActivity":
                    result = ExitAppPath.work_table_guide;
                    break;
                case "ClassScheduleTableActivity":
                    result = ExitAppPath.class_schedule;
                    break;
                case "ClassItemActivity":
                    result = ExitAppPath.add_class_schedule;
                    break;
                case "HealthHelperActivity":
                    result = ExitAppPath.healthy_schedule;
                    break;
                case "HealthTimeEditActivity":
                    result = ExitAppPath.healthy_schedule_edit;
                    break;
                case "ClassScheduleInfoSelectActivity":
                    result = ExitAppPath.class_schedule_guide;
                    break;
                // FoucesMainActivity gives focus, while FoucesActivity above gives begin_focus.
                // The two names differ only by "Main" and map to different paths.
                case "FoucesMainActivity":
                    result = ExitAppPath.focus;
                    break;
                case "ActivityCalculatorMain":
                    result = ExitAppPath.calculator;
                    break;
                case "AddCountdownActivity":
                    result = ExitAppPath.add_countdown;
                    break;
                case "BirthEditActivity":
                    result = ExitAppPath.add_birthday;
                    break;
                case "FoodAddActivity":
                case "FoodCustomActivity":
                case "FoodPhotoAddActivity":
                    result = ExitAppPath.add_diet_record;
                    break;
                case "FoodMainActivity":
                    result = ExitAppPath.diet_record;
                    break;
                case "FoodGuideActivity":
                case "FoodGuideActivity2":
                    result = ExitAppPath.diet_record_guide;
                    break;
                case "FirstGuideActivity":
                    result = ExitAppPath.new_guide;
                    break;
                case "BillProgramAddActivity":
                case "BillProgramAddClassifyActivity":
                    result = ExitAppPath.add_bookkeeping;
                    break;
                case "BillProgramGuideActivity":
                    result = ExitAppPath.bookkeeping_guide;
                    break;
            }
            // Returns the chosen path, or "" when no case matched.
            return result;
        }
    }


    /**
     * Seven event category names. As an inner class it would need an enclosing UserActionType to
     * be instantiated, but its compile-time String constants are reachable through the class name
     * alone.
     */
    public class EventType {
        public static final String OperationStepEvent = "OperationStepEvent";
        public static final String ViewPageEvent = "ViewPageEvent";
        public static final String SetSwitchEvent = "SetSwitchEvent";
        public static final String ClickFunctionEvent = "ClickFunctionEvent";
        public static final String ApplicationStartEvent = "ApplicationStartEvent";
        public static final String ApplicationStopEvent = "ApplicationStopEvent";
        public static final String EditRecordEvent = "EditRecordEvent";
    }

    /**
     * The key of one tracked action. It is set by both constructors and stays publicly mutable
     * afterward.
     */
    public String key;
    /**
     * The optional value paired with key. It stays null when the one-argument constructor is used.
     */
    public String value;

    /**
     * Stores both parts as given, with no checks, so null arguments are kept as null.
     */
    public UserActionType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Sets only the key. The value keeps Java's default of null until a caller assigns it.
     */
    public UserActionType(String key) {
        this.key = key;
    }
}
