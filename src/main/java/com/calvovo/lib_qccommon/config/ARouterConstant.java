/*
 * Holds the slash-separated path strings that other code refers to by field name, such as
 * MAIN_ACTIVITY, whose value is "/main/activity". Many values are built by joining a prefix field
 * (MAIN, HEALTH, SCHEDULE and others) to a final segment, so changing a prefix changes every field
 * built from it; values written out in full as literals do not follow such a change. Every field
 * is a static final String with a constant initializer, so the compiler copies its value into each
 * class that reads it, and those classes must be recompiled after a value changes. A prefix field
 * must be declared above any field whose initializer names it, because Java rejects forward
 * references by simple name in static field initializers. All values but one begin with a slash.
 */
package com.calvovo.lib_qccommon.config;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * Declares only constants. Reading a compile-time constant does not make Java load or initialize
 * this class, because the value is already copied into the reader.
 */
public class ARouterConstant implements NotProGuard {

    /**
     * 系统级别
     */
    public static final String APP = "/app";
    /**
     * Resolves to "/app/app_class", because APP on the line above is "/app".
     */
    public static final String APPLETS_MAIN_PROVIDER = APP + "/app_class";
    /**
     * Written as a full literal with no prefix field, so it changes only when this line changes.
     */
    public static final String TRACKER_UPDATE = "/tracker/update";
    public static final String MAIN = "/main";
    public static final String MAIN_ACTIVITY = MAIN + "/activity";
    public static final String SELECT_APPLICATION = MAIN + "/select_application";
    public static final String SHOW_MANAGER = MAIN + "/week_manager";
    public static final String MANAGEMENT_APP = MAIN + "/management_app";
    public static final String FAST_APPLICATION_MANAGER = MAIN + "/fast_app";
    public static final String SGX_MORE_APPLICATION = MAIN + "/more_application";

    /**
     * Resolves to "/main/home". It sits under MAIN, not under APPWIDGET below.
     */
    public static final String HOME_WIDGET = MAIN + "/home";

    /**
     * Prefix for the nine refresh and view paths that follow. For example,
     * APPWIDGET_FOUCES_LIST_REFRESH becomes "/appwidget/fouces_list", spelled exactly as the
     * literal gives it.
     */
    public static final String APPWIDGET = "/appwidget";
    public static final String APPWIDGET_CALENDAR_REFRESH = APPWIDGET + "/calendar";
    public static final String APPWIDGET_EVERYTHING_REFRESH = APPWIDGET + "/everything";
    public static final String APPWIDGET_FLOAT_VIEW = APPWIDGET + "/floatview";
    public static final String APPWIDGET_FOUCES_LIST_REFRESH = APPWIDGET + "/fouces_list";
    public static final String APPWIDGET_HABIT_REFRESH = APPWIDGET + "/habit";
    public static final String APPWIDGET_IMPORTANT_DAY_REFRESH = APPWIDGET + "/important_day";
    public static final String APPWIDGET_NOTIFICATION = APPWIDGET + "/notification";
    public static final String APPWIDGET_QUADRANT_REFRESH = APPWIDGET + "/quadrant";
    public static final String APPWIDGET_SCHEDULE_REFRESH = APPWIDGET + "/schedule";

    /**
     * Prefix for the five health paths below it, for example "/health/decode_provider" for
     * HEALTH_APPLET_DECODE_PROVIDER.
     */
    public static final String HEALTH = "/health";
    public static final String HEALTH_HOME = HEALTH + "/home";
    public static final String HEALTH_HOME_FRAG = HEALTH + "/home_frag";
    public static final String HEALTH_ADD = HEALTH + "/add";
    public static final String HEALTH_APPLET_PREVIEW = HEALTH + "/applet_preview";
    public static final String HEALTH_APPLET_DECODE_PROVIDER = HEALTH + "/decode_provider";

    /**
     * Spells out "/health" as a literal instead of using HEALTH, so a change to HEALTH would leave
     * this value at "/health/health_widget".
     */
    public static final String WIDGET_HEALTH  = "/health/health_widget";
    /**
     * Its first segment is "/read", not a photo prefix. JUMP_TO_PHOTO on the next line uses
     * "/jump_action" instead.
     */
    public static final String JUMP_TO_PHOTO_EDIT = "/read/photo_edit";
    public static final String JUMP_TO_PHOTO = "/jump_action/photo";
    public static final String JUMP_TO_MEDIA_VIDEO_IMAGE = "/jump_action/video_and_image";
    /**
     * MUSIC_SELECT is under "/read" and MUSIC_SELECT_NEW under "/mine", so the two select paths
     * have different first segments.
     */
    public static final String MUSIC_SELECT = "/read/music_select";
    public static final String MUSIC_SELECT_NEW = "/mine/music_select_new";

    /**
     * Prefix for the weather paths. WIDGET_WEATHER is built from it, giving
     * "/weather/weather_widget", while some other widget paths here are written as literals.
     */
    public static final String WEATHER = "/weather";
    public static final String WEATHER_HOME = WEATHER + "/weather_home";
    public static final String WEATHER_CITY = WEATHER + "/weather_city";
    public static final String WEATHER_CITY_MANAGER = WEATHER + "/weather_manager";
    public static final String WIDGET_WEATHER = WEATHER + "/weather_widget";

    public static final String MY_TARGET = "/newtarget";
    public static final String MY_TARGET_HOME = MY_TARGET+"/main";
    public static final String MY_TARGET_HOME_FRAGMENT = MY_TARGET + "/main_fragment";
    public static final String MY_TARGET_DECODE_PROVIDER = MY_TARGET+"/decode_provider";
    /**
     * Resolves to "/newtarget/targrt_applet_preview", with the segment spelled exactly as written
     * here.
     */
    public static final String MY_TARGET_APPLET_PREVIEW = MY_TARGET + "/targrt_applet_preview";
    public static final String MY_TARGET_GUIDE = MY_TARGET +"/guide";

    /**新版目标单目录详情和多目录详情*/
    public static final String MY_TARGET_SINGLE_TARGET_DETAIL = MY_TARGET +"/single_target";
    /**
     * Resolves to "/newtarget/multi_target", the pair of the single-target path above.
     */
    public static final String MY_TARGET_MULTI_TARGET_DETAIL = MY_TARGET +"/multi_target";

    /**写给未来*/
    public static final String MY_TARGET_FUTURE_LETTER_DETAIL = MY_TARGET +"/future_letter_detail";
    /**
     * Like its neighbours, this field joins MY_TARGET to a future-letter segment, giving
     * "/newtarget/future_letter_time_edit".
     */
    public static final String MY_TARGET_FUTURE_LETTER_TIME_EDIT = MY_TARGET +"/future_letter_time_edit";
    public static final String MY_TARGET_FUTURE_RECORD_LIST = MY_TARGET +"/future_record_list";
    public static final String MY_TARGET_FUTURE_LETTER_EDIT = MY_TARGET +"/future_letter_edit";
    public static final String MY_TARGET_FUTURE_LETTER_GUIDE = MY_TARGET +"/future_letter_guide";

    public static final String MY_TARGET_HOME_WIDGET = MY_TARGET+"/target_widge";



    /**
     * The birthday paths below repeat "/birthday" as a literal instead of concatenating BIRTHDAY,
     * so they do not follow changes to this field.
     */
    public static final String BIRTHDAY = "/birthday";
    public static final String BIRTH_LIST = "/birthday/list";
    public static final String BIRTH_EDIT = "/birthday/edit";
    public static final String BIRTHDAY_GUIDE = "/birthday/guide";
    public static final String BIRTHDAY_TREE = "/birthday/tree";
    public static final String BIRTHDAY_DETAIL = "/birthday/detail";
    public static final String WIDGET_BIRTHDAY = "/birthday/birthday_widget";
    public static final String BIRTHDAY_RELATIONSHIP_MANAGE = "/importantday/relation_manage";
    public static final String IMAGE_BROWSE = "/util/image_browse_new";

    /**
     * Prefix for the memorial block. MEMORY_ADD and MEMORY_DETAIL also resolve under it, to
     * "/memorial/add" and "/memorial/detail".
     */
    public static final String MEMORIAL = "/memorial";
    public static final String MEMORIAL_HOME = MEMORIAL + "/home";
    public static final String MEMORIAL_HOME_LIST = MEMORIAL + "/home_list";
    public static final String MEMORY_ADD = MEMORIAL + "/add";
    public static final String MEMORY_DETAIL = MEMORIAL + "/detail";
    public static final String WIDGET_MEMORIAL_DAY = MEMORIAL + "/memorial_day_widget";

    public static final String PARTICULAR = "/particular";
    /**
     * Resolves to "/particular/calendra". WIDGET_CALENDAR on the next line is a literal under the
     * same "/particular" segment.
     */
    public static final String PARTICULAR_CALENDER = PARTICULAR + "/calendra";
    public static final String WIDGET_CALENDAR = "/particular/calendar_widget";

    public static final String DIARY = "/diary";
    public static final String DIARY_HOME = DIARY + "/home";
    public static final String DIARY_HOME_FRAG = DIARY + "/home_frag";
    public static final String DIARY_ADD = DIARY + "/add";
    public static final String DIARY_APPLET_PREVIEW = DIARY+"/applet_preview";
    public static final String DIARY_AUDIO_PLAY = DIARY+"/audio_play";
    public static final String DIARY_IMAGE_BROWS = DIARY+"/image_browse";
    public static final String DIARY_REFRESH_PROVIDER = DIARY+"/diary_refresh_provider";
    /**
     * Resolves to "/diary/decode_provider", the same "/decode_provider" suffix that several other
     * modules append to their own prefix.
     */
    public static final String DIARY_AI_PROVIDER = DIARY+"/decode_provider";
    public static final String WIDGET_DIARY = "/diary/diary_widget";

    /**
     * DRINK_WATER is "/water", so its derived fields read like "/water/settingremind" for
     * DRINK_WATER_SETTING_REMIND.
     */
    public static final String DRINK_WATER = "/water";
    public static final String DRINK_WATER_MAIN_FRAGMENT = DRINK_WATER + "/main_fragment";
    public static final String DRINK_WATER_MAIN = DRINK_WATER + "/main";
    public static final String DRINK_WATER_INIT = DRINK_WATER + "/init";
    public static final String DRINK_WATER_SETTING = DRINK_WATER + "/setting";
    public static final String DRINK_WATER_SETTING_REMIND = DRINK_WATER + "/settingremind";
    public static final String DRINK_WATER_STATISTICS = DRINK_WATER + "/statistics";
    public static final String DRINK_WATER_LOG_DETAIL = DRINK_WATER + "/log_detail";
    public static final String DRINK_WATER_TYPE = DRINK_WATER + "/type";
    public static final String DRINK_WATER_GUIDE = DRINK_WATER + "/guide";
    public static final String DRINK_WATER_CUSTOM = DRINK_WATER + "/custom";
    public static final String DRINK_WATER_APPLET_PREVIEW = DRINK_WATER+"/applet_preview";
    public static final String DRINK_WATER_DECODE_PROVIDER = DRINK_WATER+"/decode_provider";


    /**
     * ADD_DRINK_WATER and ADD_DRINK_WATER_NEW resolve to "/water/add" and "/water/add_new", two
     * separate paths.
     */
    public static final String ADD_DRINK_WATER = DRINK_WATER + "/add";
    public static final String ADD_DRINK_WATER_NEW = DRINK_WATER + "/add_new";

    /**
     * The "/user" paths here are written as literals; no prefix field holds "/user".
     */
    public static final String USER_INFO = "/user/info";
    public static final String USER_MULTI_PLATFORM = "/user/multi_platform";
    public static final String USER_SERVICE_PROVIDER = "/user/service_provider";
    public static final String USER_FINISH_RING = "/user/finish_ring";
    public static final String USER_CUSTOM_APP = "/user/custom_app";
    public static final String USER_SKIN_WARE_HOUSE = "/user/skin_ware_house";
    public static final String USER_THEME_MANAGER = "/user/theme_manager";
    /**
     * Resolves to "/user/get_remind_data", the same as its literal.
     */
    public static final String GET_REMIND_DATA = "/user/get_remind_data";



    /**
     * USER_SKIN_CHOOSE_OLD and USER_SKIN_CHOOSE are separate paths that differ only by the "_old"
     * suffix.
     */
    public static final String USER_SKIN_CHOOSE_OLD = "/user/skin_choose_old";
    public static final String USER_SKIN_CHOOSE = "/user/skin_choose";


    /**
     * MINE is declared on the next line, so this initializer cannot name it and writes
     * "/mine/fragment" in full. Moving MINE below more fields would force the same.
     */
    public static final String MINE_FRAGMENT = "/mine/fragment";
    public static final String MINE = "/mine";
    public static final String MINE_HAND_GESTURE = "/mine/gesture";
    public static final String ACCOUNT = "/account";
    public static final String MINE_SUGGESTION = "/mine/suggestion";
    public static final String MINE_IMPORT = "/mine/import";
    /**
     * Resolves to "/mine/data_import". MINE_IMPORT ("/mine/import") and MINE_ACCOUT_DATA_IMPORT
     * ("/mine/accout_data_import") are different values.
     */
    public static final String MINE_DATA_IMPORT = MINE + "/data_import";

    public static final String MINE_PERSONAL_VIEW = "/mine/personal_view";
    public static final String MINE_ACCOUT_DATA_IMPORT_HISTORY = "/mine/accout_data_import_history";
    public static final String MINE_ACCOUT_DATA_IMPORT_RESULT = "/mine/accout_data_import_result";
    /**
     * The VIP paths are literals under "/mine", for example "/mine/vip_sn_show".
     */
    public static final String MINE_VIP_HOME = "/mine/vip_home";
    public static final String MINE_SYNC_CALENDER = "/mine/sync_calender";
    public static final String MINE_VIP_SN = "/mine/vip_sn";
    public static final String MINE_VIP_SN_SHOW = "/mine/vip_sn_show";
    public static final String MINE_VIP_VIDEO = "/mine/vip_video";
    // 日程提示音
    public static final String MINE_NOTICE_RING = "/mine/notice_ring";
    /**
     * Resolves to "/mine/ahead_time", so its segment does not match the field name's spelling.
     */
    public static final String MINE_AHEADER_TIME = "/mine/ahead_time";
    public static final String MINE_IMAGE_CLIP = "/mine/imageclip";
    public static final String MINE_ACCOUT_DATA_IMPORT = "/mine/accout_data_import";

    public static final String XIAOXU_APPLET_PREVIEW = "/util/applet_preview";
    public static final String XIAOXU_MULTI_RESULT_APPLET_PREVIEW = "/util/multi_result_applet_preview";
    public static final String XIAOXU_CONVERSATION_APPLET_PREVIEW = "/util/conversation_applet_preview";
    // 隐藏小栩
    public static final String VIEW_XIAOXU_HIDE = "/util/ai_hide";



    public static final String IMAGE_PREVIEW_AND_MODIFY = "/util/image_preview_and_modify";

    // 我的主题自定义配色界面
    public static final String MINE_CUSTOM_COLOR_FRAGMENT = "/mine/custom_color_fragment";

    /***
     * 手势密码创建界面
     */
    public static final String MINE_CREATEGESTURE = "/mine/CreateGesture";
    /**
     * MINE_GESTUREIDENTIFY and MINE_GESTUREIDENTIFY_NUMBER differ only by "_number", and both are
     * lowercase, unlike "/mine/CreateGesture" above.
     */
    public static final String MINE_GESTUREIDENTIFY = "/mine/gestureidentify";
    public static final String MINE_GESTUREIDENTIFY_NUMBER = "/mine/gestureidentify_number";

    /**
     * Resolves to "/mine/PrivacyPassword" with its capital letters. Case is part of the string, so
     * any other reference must use the same case.
     */
    public static final String MINE_PRIVACYPASSWORD = "/mine/PrivacyPassword";
    public static final String MINE_RECYCLE_BIN = "/mine/recycle_bin";
    public static final String MINE_NUMBER_PASS = "/mine/number";

    public static final String FOCUS = "/focus";
    public static final String FOCUS_FRAGMENT_MAIN = FOCUS + "/main";
    public static final String FOCUS_FRAGMENT_MULTI = FOCUS + "/multi";
    public static final String FOCUS_CLOCK = FOCUS + "/clock";
    public static final String FOCUS_TOMOTO = FOCUS + "/tomoto";
    public static final String FOCUS_COUNTDOWN = FOCUS + "/countdown";
    public static final String FOCUS_TOMOTO_FINISH_ONE = FOCUS + "/tomoto_finish_one";
    /**
     * FOCUS_FINISH_ONE ("/focus/finish_one") and FOCUS_TOMOTO_FINISH_ONE
     * ("/focus/tomoto_finish_one") above are separate values.
     */
    public static final String FOCUS_FINISH_ONE = FOCUS + "/finish_one";
    public static final String FOCUS_STATISTICS = FOCUS + "/statistics";
    public static final String FOCUS_GUIDE = FOCUS + "/guide";
    public static final String FOCUS_FULLSCREEN = FOCUS + "/screen";
    public static final String FOCUS_STATISTICS_DETAIL = FOCUS + "/statistics_detail";
    public static final String FOCUS_DECODE_PROVIDER = FOCUS+"/decode_provider";
    public static final String FOCUS_SERVICEC_PROVIDER = FOCUS+"/servicec_provider";
    public static final String WIDGET_FOCUS = FOCUS + "/focus_widget";
    public static final String PUSH_PROVIDER = "/push/servicec_provider";

    /**
     * SCHEDULE is declared two lines down, so this path writes "/schedule" out, giving
     * "/schedule/search_applet_data".
     */
    public static final String SEARCH_APP_DATA = "/schedule/search_applet_data";

    public static final String SCHEDULE = "/schedule";
    /**
     * Resolves to "/schedule/classfiy", the segment spelled as given.
     */
    public static final String CLASSIFY = SCHEDULE + "/classfiy";

    /**
     * GUIDE is a one-segment value, "/guide", and unlike the other single-segment values no field
     * here is built from it.
     */
    public static final String GUIDE = "/guide";
    public static final String LOGIN = "/login";
    public static final String ACTIVITY_LOGIN = LOGIN + "/loginoneactiivity";
    public static final String ACTIVITY_REGIDTER_MOBILE = LOGIN + "/register/mobile";
    public static final String ACTIVITY_REGIDTER_BIND_MOBILE = LOGIN + "/band/mobile";
    public static final String ACTIVITY_LOGIN_ACCOUNT = LOGIN + "/logintwoactivity/account";
    /**
     * Resolves to "/focus/foucesactiivity" because it uses FOCUS, even though it sits among the
     * login paths.
     */
    public static final String ACTIVITY_FOUCES = FOCUS + "/foucesactiivity";
    public static final String ACTIVITY_FOUCES_FRAG = FOCUS + "/fouces_frag";
    /**
     * Resolves to "/mine/bandweixin"; LOAD_PERSON_MESSAGE below gives "/mine/loadpersonmssage".
     */
    public static final String BAND_WEIXIN = MINE + "/bandweixin";  //绑定微信
    public static final String LOAD_PERSON_MESSAGE = MINE + "/loadpersonmssage";  //完善个人资料
    /**
     * NOTICE_APP_STABILITY is "/notice/app_stability" and APP_STABILITY is
     * "/notice/app_stability_help", two distinct values.
     */
    public static final String NOTICE_APP_STABILITY = "/notice/app_stability";
    public static final String NOTICE_PERMISSIONS = "/notice/notice_permissions";
    public static final String APP_STABILITY = "/notice/app_stability_help";
    public static final String APP_GUIDE = LOGIN + "/app_guide";


    /**
     * Prefix for the reading paths. WIDGET_READ, READ_PLAY_ACTIVITY and READ_IMAGE_BROWSE write
     * "/read" out and do not follow a change to READ.
     */
    public static final String READ = "/read";
    public static final String READ_MAIN_FRAGMENT = READ + "/main_fragment";
    public static final String READ_MAIN = READ + "/main";
    public static final String READ_GUIDE = READ + "/guide";
    public static final String READ_ADD_BOOK = READ + "/add_book";
    public static final String READ_ADD_CUSTOM_DIALOG = READ + "/custom_add_dialog";
    public static final String READ_DETAIL = READ + "/detail";
    public static final String READ_APPLET_PREVIEW = READ + "/applet_preview";
    public static final String WIDGET_READ = "/read/read_widget";
    public static final String READ_PLAY_ACTIVITY = "/read/play";
    public static final String READ_IMAGE_BROWSE = "/read/image_browse";
    public static final String READ_APPLET_DECODE_PROVIDER = READ+"/decode_provider";

    /**
     * Declared before CALCULATOR on the next line, so it spells out
     * "/calculator/calculator_widget".
     */
    public static final String WIDGET_CALCULATOR = "/calculator/calculator_widget";
    public static final String CALCULATOR = "/calculator";
    public static final String CALCULATOR_MAIN1 = CALCULATOR+"/main1";

    public static final String QUADRANT = "/quadrant";
    public static final String QUADRANT_MAIN = QUADRANT + "/main";
    public static final String QUADRANT_SETTING = QUADRANT + "/setting";
    public static final String QUADRANT_SETTING_NEW = QUADRANT + "/setting_new";
    /**
     * Resolves under "/schedule", not under QUADRANT, as "/schedule/widget_schedule_quadrant".
     */
    public static final String WIDGET_QUADRANT = "/schedule/widget_schedule_quadrant";

    public static final String DUTY_ROSTER = "/duty";
    public static final String DUTY_ROSTER_HOME = DUTY_ROSTER + "/home";
    public static final String DUTY_ROSTER_SELECT = DUTY_ROSTER + "/select";
    public static final String DUTY_ROSTER_STATICS = DUTY_ROSTER + "/statics";
    public static final String DUTY_ROSTER_HOME_FRAGMENT = DUTY_ROSTER + "/home_fragment";
    public static final String DUTY_ROSTER_DECODE_PROVIDER = DUTY_ROSTER + "/decode_provider";
    public static final String DUTY_ROSTER_GUIDE = DUTY_ROSTER+"/guide";
    public static final String WIDGET_DUTY = "/duty/duty_widget";

    public static final String LIFE_DAY = "/life_day";
    public static final String LIFE_DAY_MAIN = LIFE_DAY + "/main";
    public static final String LIFE_DAY_GUIDE = LIFE_DAY + "/guide";
    public static final String LIFE_DAY_MAIN_FRAGMENT = LIFE_DAY + "/main_fragment";
    public static final String LIFE_DAY_SETTING = LIFE_DAY + "/setting";
    public static final String GET_WATER_CONFIG = DRINK_WATER+"/get_water_config";

    public static final String TOTORO = "/dailynews";
    public static final String TOTORO_NEWS = TOTORO + "/news";
    public static final String TOTORO_NEWS_FRAG = TOTORO + "/news_frag";
    public static final String TOTORO_DAILY_SOUP = TOTORO + "/dailysoup_list";
    public static final String TOTORO_DAILY_WIDGHT = TOTORO + "/widght";
    public static final String TOTORO_DAILY_COLLECTION = TOTORO + "/collection";
    public static final String TOTORO_HOME = "/mine/home";
    public static final String TOTORO_FORUM = "/mine/forum";
    public static final String TOTORO_FORUM_ACTIVITY = "/mine/forum_activity";
    public static final String TOTORO_DAILY_APPLET_PREVIEW = TOTORO + "/applet_preview";
    public static final String TOTORO_DAILY_DECODE_PROVIDER = TOTORO+"/decode_provider";

    /**
     * Resolves to "/today/fragment"; no prefix field holds "/today".
     */
    public static final String TODAY_GRAMENT = "/today/fragment";

    public static final String DRESS = "/dress";
    public static final String DRESS_MAIN = DRESS + "/main";
    public static final String DRESS_GUIDE = DRESS + "/guide";
    public static final String WIDGET_DRESS = "/dress/dress_widget";
    /**
     * Resolves to "/dress/image_brow", the segment spelled as given.
     */
    public static final String DRESS_IMAGE_BROWN = DRESS+"/image_brow";

    /**
     * TARGET is "/target". Its future-letter fields parallel the MY_TARGET ones above under a
     * different first segment.
     */
    public static final String TARGET = "/target";
    public static final String TARGET_HOME = TARGET+"/main";
    public static final String TARGET_HOME_FRAGMENT = TARGET + "/main_fragment";
    public static final String TARGET_FUTURE_LETTER_TIME_EDIT = TARGET +"/future_letter_time_edit";
    public static final String TARGET_FUTURE_RECORD_LIST = TARGET +"/future_record_list";
    /**
     * TARGET_FUTURE_RECORD ("/target/future_record") has no "/newtarget" counterpart among the
     * MY_TARGET fields.
     */
    public static final String TARGET_FUTURE_RECORD = TARGET +"/future_record";
    public static final String TARGET_FUTURE_LETTER_EDIT = TARGET +"/future_letter_edit";
    public static final String TARGET_FUTURE_LETTER_GUIDE = TARGET +"/future_letter_guide";
    public static final String TARGET_GUIDE_CONVERSATION = TARGET +"/guide_conversation";
    public static final String TARGET_GUIDE_TEXT_ANIMATE = TARGET +"/guide_text_animate";
    public static final String TARGET_GUIDE_MAIN = TARGET +"/guide_main";
    /**
     * The skill fields do not all contain "skill" in their values; TARGET_SKILL_LIST is
     * "/target/list" and TARGET_SKILL_SETTING is "/target/setting".
     */
    public static final String TARGET_SKILL_LIST = TARGET +"/list";
    public static final String TARGET_SKILL_MAIN = TARGET +"/skill_main";
    public static final String TARGET_SKILL_SETTING = TARGET +"/setting";
    public static final String TARGET_SKILL_SPECIFIC = TARGET +"/specific_skill";

    /**
     * WIDGET_MY_TARGET is "/target/target_widget" and WIDGET_MY_TARGET_NEW is
     * "/newtarget/target_widget"; only the prefix differs.
     */
    public static final String WIDGET_MY_TARGET = TARGET + "/target_widget";
    public static final String WIDGET_MY_TARGET_NEW = MY_TARGET + "/target_widget";

    public static final String FOOD = "/food";
    public static final String FOOD_APPLET_PREVIEW = FOOD+"/applet_preview";
    public static final String FOOD_APPLET_DECODE_PROVIDER = FOOD+"/decode_provider";
    public static final String FOOD_MAIN = FOOD + "/main";
    public static final String FOOD_MAIN_FRAG = FOOD+"/main_frag";
    public static final String FOOD_GUIDE = FOOD + "/guide";
    public static final String FOOD_GUIDE4 = FOOD+"/guide4";
    public static final String FOOD_STATICS = FOOD + "/statics";
    /**
     * The body-measure paths share FOOD, for example "/food/girth", "/food/height" and
     * "/food/weight".
     */
    public static final String FOOD_GIRTH = FOOD + "/girth";
    public static final String FOOD_HEIGHT = FOOD + "/height";
    public static final String FOOD_WEIGHT = FOOD + "/weight";
    public static final String WIDGET_FOOD = "/food/food_widget";

    /**
     * Prefix for the baike edit paths. DAY_IMAGE_BROWSE two lines down is not under it, resolving
     * to "/util/image_browse".
     */
    public static final String BAIKE = "/baike";
    public static final String BAIKE_MAIN = BAIKE+"/main";
    public static final String DAY_IMAGE_BROWSE = "/util/image_browse";

    public static final String BAIKE_GUIDE = BAIKE+"/guide";
    public static final String BAIKE_BASIC_EDIT = BAIKE+"/basic_edit";
    public static final String BAIKE_FOOTPRINT = BAIKE+"/footprint_edit";
    public static final String BAIKE_IMPORTANCE_EDIT = BAIKE+"/importance_edit";
    public static final String BAIKE_EDUCATION_EDIT = BAIKE+"/education_edit";
    public static final String BAIKE_CAREER_EDIT = BAIKE+"/career_edit";
    public static final String BAIKE_ACTIVITY_EDIT = BAIKE+"/activity_edit";
    public static final String BAIKE_ACHIEVEMENT_EDIT = BAIKE+"/achievement_edit";
    public static final String BAIKE_EVALUATE_EDIT = BAIKE+"/evaluate_edit";
    /**
     * Resolves to "/baike/education_list", so its segment does not repeat the field name.
     */
    public static final String BAIKE_SPECIFIC_LIST = BAIKE+"/education_list";

    public static final String BAIKE_SETTING = BAIKE+"/setting";
    /**
     * Written as the literal "/baike/baike_widget", so it does not follow BAIKE.
     */
    public static final String WIDGET_WIKI = "/baike/baike_widget";//wiki的widget

    /**
     * REPAYMENT is "/repayment". The credit fields build from it, for example CREDIT_HOME is
     * "/repayment/card".
     */
    public static final String REPAYMENT = "/repayment";
    public static final String CREDIT_HOME = REPAYMENT + "/card";
    public static final String CREDIT_HOME_FRAGMENT = REPAYMENT + "/card_fragment";
    public static final String REPAYMENT_APPLET_PREVIEW = REPAYMENT+"/applet_preview";
    public static final String REPAYMENT_DECODE_PROVIDER = REPAYMENT+"/decode_provider";
    public static final String CREDIT_GUIDE = REPAYMENT +"/guide";
    public static final String WIDGET_PAY_BACK = REPAYMENT + "/pay_back_widget";

    public static final String REMIND = "/remind";
    /**
     * Resolves to "/remind/schedule_remind", the one field built from REMIND.
     */
    public static final String SCHEDULE_NOTICE = REMIND + "/schedule_remind";

    /**
     * The syllabus paths can have up to four segments, for example SYLLABUS_CLASS_ITEM_DETAIL is
     * "/syllabus/class/item/detail".
     */
    public static final String SYLLABUS = "/syllabus";
    public static final String SYLLABUS_CLASS_ITEM = SYLLABUS + "/class/item";
    public static final String SYLLABUS_CLASS_ITEM_COMMON = SYLLABUS + "/class/item_common";//通用录入界面
    public static final String SYLLABUS_CLASS_ITEM_DETAIL = SYLLABUS + "/class/item/detail";
    public static final String SYLLABUS_TABLE = SYLLABUS + "/table";
    public static final String WIDGET_CLASS_SCHEDULE = SYLLABUS + "/class_schedule_widget";
    public static final String SYLLABUS_AUTO_ADD_GUIDE = SYLLABUS+"/auto/add/guide";
    public static final String SYLLABUS_ADD_GUIDE = SYLLABUS+"/add/guide";
    public static final String SYLLABUS_ADD_GUIDE_SINGLE = SYLLABUS+"/add/guide/single";
    public static final String SYLLABUS_INFOR_SELECT = SYLLABUS+"/select";
    public static final String SYLLABUS_MAIN = SYLLABUS+"/main";
    public static final String SYLLABUS_OCR_MAIN = SYLLABUS+"/ocr/main";
    public static final String SYLLABUS_OCR_PIC_ADJUST = SYLLABUS+"/ocr/pic/adjust";
    public static final String SYLLABUS_OCR_PIC_SELECT = SYLLABUS+"/ocr/pic/select";
    public static final String SYLLABUS_SETTING = SYLLABUS+"/setting";

    public static final String SYLLABUS_TABLE_FRAGMENT = SYLLABUS+"/table_fragment";
    public static final String SYLLABUS_CLASS_APPLET_PREVIEW = SYLLABUS+"/applet_preview";
    public static final String SYLLABUS_CLASS_AI_PROVIDER = SYLLABUS+"/decode_provider";
    /**
     * Resolves to "/syllabus/new_online_import".
     */
    public static final String SYLLABUS_CLASS_NEW_ONLINE = SYLLABUS + "/new_online_import";

    public static final String PROGRAM = "/program_";
    public static final String ALARM_CLOCK = "/alarm_clock";
    public static final String ALARM_CLOCK_MAIN = ALARM_CLOCK+"/main";
    public static final String WIDGET_ALARM = ALARM_CLOCK+"/alarm_widget";
    public static final String ALARM_CLOCK_SHAKE = ALARM_CLOCK+"/shake";
    /**
     * ALARM_CLOCK_PROGRAM_MAIN_FRA and ALARM_CLOCK_PROGRAM_MAIN_FRAG resolve to
     * "/alarm_clock/program_main_fra" and "/alarm_clock/program_main_frag", two distinct values.
     */
    public static final String ALARM_CLOCK_PROGRAM_MAIN_FRA = ALARM_CLOCK+"/program_main_fra";
    public static final String ALARM_CLOCK_PROGRAM_MAIN_FRAG = ALARM_CLOCK+"/program_main_frag";
    public static final String ALARM_CLOCK_PROGRAM_MAIN = ALARM_CLOCK+"/program_main";
    public static final String ALARM_CLOCK_PROGRAM_SETTING = ALARM_CLOCK+"/program_setting";
    public static final String ALARM_CLOCK_PROGRAM_CANTSLEEP = ALARM_CLOCK+"/program_cantsleep";
    public static final String ALARM_CLOCK_PROGRAM_CLOCKRING = ALARM_CLOCK+"/program_clockring";
    public static final String ALARM_CLOCK_PROGRAM_CLOCKRING_SLEEP = ALARM_CLOCK+"/program_clockring_sleep";
    public static final String ALARM_CLOCK_PROGRAM_PRESLEEP = ALARM_CLOCK+"/program_presleep";
    public static final String ALARM_CLOCK_PROGRAM_SLEEPING = ALARM_CLOCK+"/program_sleeping";
    public static final String ALARM_CLOCK_PROGRAM_STATISTICS = ALARM_CLOCK+"/program_statistics";
    public static final String ALARM_CLOCK_PROGRAM_FINISH_SLEEP = ALARM_CLOCK+"/program_finish_sleep";
    /**
     * Resolves to "/alarm_clock/program_punish".
     */
    public static final String ALARM_CLOCK_PROGRAM_PUNISHMENT = ALARM_CLOCK+"/program_punish";
    public static final String ALARM_CLOCK_PROGRAM_NOTIFICATION = ALARM_CLOCK+"/program_notification";
    /**
     * Concatenates three constants: "/alarm_clock" + "/program_" + "/applet_preview" gives
     * "/alarm_clock/program_/applet_preview", with an extra "program_" segment that the
     * "program_..." fields above do not have.
     */
    public static final String ALARM_CLOCK_APPLET_PREVIEW = ALARM_CLOCK+PROGRAM+"/applet_preview";
    public static final String ALARM_CLOCK_DECODE_PROVIDER = ALARM_CLOCK+PROGRAM+"/decode_provider";
    



    /**
     * 习惯养成
     */
    public static final String HABIT = "/habit";
    /**
     * HABIT, declared just above under its doc comment, is "/habit", so this resolves to
     * "/habit/main_fragment".
     */
    public static final String HABIT_MAIN_FRAGMENT = HABIT + "/main_fragment";
    public static final String HABIT_DRAWER_VIEW = HABIT + "/drawer_habit_view";
    public static final String HABIT_FINISH_PROVIDER = HABIT + "/finish_provider"; // 习惯完成提供数据
    public static final String HABIT_MAIN = HABIT + "/main";
    public static final String HABIT_ADD = HABIT + "/add";
    public static final String HABIT_DETAIL = HABIT + "/detail";
    public static final String HABIT_GUIDE = HABIT + "/guide";
    /**
     * Written as the literal "/habit/habit_widget" rather than from HABIT.
     */
    public static final String WIDGET_HABIT = "/habit/habit_widget";

    public static final String HABIT_APPLET_PREVIEW = HABIT + "/applet_preview";
    public static final String HABIT_APPLET_DECODE_PROVIDER = HABIT + "/decode_provider";
    public static final String ALARM_CLOCK_ONETIME = ALARM_CLOCK + "/onetime";
    public static final String ALARM_CLOCK_GESTURE = ALARM_CLOCK + "/gesture";
    public static final String ALARM_CLOCK_STATICS = ALARM_CLOCK + "/static";
    public static final String ALARM_CLOCK_CALCULATE = ALARM_CLOCK + "/calculate";
    public static final String ALARM_CLOCK_PROVIDER = ALARM_CLOCK + "/provider";  // 闹钟参数提供
    public static final String ALARM_CLOCK_STROKE = ALARM_CLOCK + "/stoke";


    /**
     * NOTIFINISH is "/notfinish", so RESOLVE_NOTFINISH is "/notfinish/resolve".
     */
    public static final String NOTIFINISH = "/notfinish";
    public static final String RESOLVE_NOTFINISH = NOTIFINISH+"/resolve";




    public static final String REPEATE_SIGN_SHOW_DIALOG = SCHEDULE + "/repeat_sign_show_dialog";
    public static final String FESTIVAL = "/festival";
    public static final String FESTIVAL_MAIN = FESTIVAL + "/main";
    public static final String FESTIVAL_ADD = FESTIVAL + "/add";
    public static final String FESTIVAL_EDIT = FESTIVAL + "/edit";
    public static final String FESTIVAL_DETAIL = FESTIVAL + "/detail";
    /**
     * Written as the literal "/festival/festival_widget" rather than from FESTIVAL.
     */
    public static final String WIDGET_FESTIVAL = "/festival/festival_widget";

    public static final String DAY_SUMMURY_DETAIL = "/daysummury" + "/detail";
    public static final String DAY_SUMMURY_ADD = "/daysummury" + "/add";
    public static final String DAY_SUMMURY_DELETE = "/daysummury" + "/delete";
    public static final String DAY_SUMMURY_HOME = "/daysummury" + "/home";
    public static final String DAY_SUMMURY = "/daysummury";

    /**
     * Same pattern as above with "/daysummury_new", because DAY_SUMMURY_NEW is declared two lines
     * down.
     */
    public static final String DAY_SUMMURY_NEW_HOME = "/daysummury_new" + "/home";
    public static final String DAY_SUMMURY_NEW_HOME_FRAG = "/daysummury_new" + "/home_frag";
    public static final String DAY_SUMMURY_NEW = "/daysummury_new";
    /**
     * Declared before any field uses DAY_SUMMURY_NEW, yet written as a full literal,
     * "/daysummury_new/decode_provider".
     */
    public static final String DAY_SUMMURY_AI_PROVIDER = "/daysummury_new/decode_provider";
    /**
     * From here on the block uses DAY_SUMMURY_NEW, giving "/daysummury_new/audioplay".
     */
    public static final String DAY_SUMMURY_AUDIOPLAY = DAY_SUMMURY_NEW + "/audioplay";
    public static final String DAY_SUMMURY_NEW_EDIT = DAY_SUMMURY_NEW + "/edit";
    public static final String SUMMURY_IMAGE_BROWSE = "/daysummury_new/image_browse";
    /**
     * Resolves to "/daysummury_new/memo_refresh_provider".
     */
    public static final String DAY_SUMMURY_REFRESH_PROVIDER = DAY_SUMMURY_NEW +"/memo_refresh_provider";
    public static final String DAY_SUMMURY_APPLET_PREVIEW = DAY_SUMMURY_NEW +"/applet_preview";
    public static final String SUMMURY_NETFLOW_PROVIDER = DAY_SUMMURY_NEW +"/netflow_provider";
    public static final String DAY_SUMMURY_MEMORANDUM_SEARCH = DAY_SUMMURY_NEW +"/memo_search";
    // 备忘录插件
    public static final String WIDGET_MEMO = "/daysummury_new/memo";

    public static final String COUNTDOWN = "/countdown";

    public static final String COUNTDOWN_MAIN = COUNTDOWN + "/main";
    public static final String COUNTDOWN_HOME = COUNTDOWN + "/home";
    public static final String COUNTDOWN_ADD_OR_EDIT = COUNTDOWN + "/add_or_edit";
    public static final String COUNTDOWN_DETAIL = COUNTDOWN + "/detail";
    public static final String WIDGET_COUNTDOWN = "/countdown/countdown_widget";
    public static final String CHOOSE_BANK = "/util/choose_bank";
    public static final String LOAD_URL = "/util/load_url";


    /**
     * QCOMMON is "/util". From here on "/util" paths can use it, for example XIAOXU_AI_HELP is
     * "/util/ai_help".
     */
    public static final String QCOMMON = "/util";
    public static final String XIAOXU_AI_HELP = QCOMMON + "/ai_help";
    public static final String XIAOXU_AI_HISTORY = QCOMMON + "/ai_history";
    public static final String APP_WIDGET_LOGIC = QCOMMON + "/app_widget_logic";



    /**
     * Written as "/schedule/..." literals although SCHEDULE is declared above; both forms give the
     * same text, but these do not follow a change to SCHEDULE.
     */
    public static final String TOP_MAIN = "/schedule/top_main";
    public static final String RECORD_MAIN = "/schedule/record_main";
    public static final String RECORD_FINISH = "/schedule/record_finish";
    public static final String RECORD_FAIL = "/schedule/record_fail";
    public static final String RECORD_GUIDE = "/schedule/record_guide";

    public static final String SCHEDULE_RECORD_MAIN_FRAG = "/schedule/record_main_frag";
    /**
     * Resolves to "/schedule/run_recog".
     */
    public static final String RUN_SEMANTIC_RECOG = SCHEDULE + "/run_recog";
    /**
     * SCHEDULE_RECORD_MAIN is "/schedule/record_all_main" and RECORD_MAIN is
     * "/schedule/record_main"; they are different values.
     */
    public static final String SCHEDULE_RECORD_MAIN = SCHEDULE + "/record_all_main";

    public static final String RECORD_AI_PROVIDER = SCHEDULE + "/decode_provider";
    public static final String RECORD_SEARCH = SCHEDULE + "/record_search";
    public static final String YEAR_MAIN = SCHEDULE + "/year_main";
    public static final String MONTH_MAIN = SCHEDULE + "/month_main";
    public static final String WEEK_MAIN = SCHEDULE + "/week_main";
    public static final String DAY_SCHEDULE = SCHEDULE + "/day_schedule";
    public static final String DAY_SCHEDULE_SEARCH = SCHEDULE + "/day_schedule_search";
    public static final String MONTH_VIEW = SCHEDULE + "/month_view";
    /**
     * Resolves to "/schedule/Week_view" with a capital W, while MONTH_VIEW is all lowercase.
     */
    public static final String WEEK_VIEW = SCHEDULE + "/Week_view";
    public static final String SCHEDULE_ADD_SCHEDULE = SCHEDULE + "/add_schedule"; // 添加日程
    public static final String SCHEDULE_ADD_TODO = SCHEDULE + "/add_todo"; //添加待办
    public static final String SCHEDULE_OVERALL_ADD = SCHEDULE + "/overall_add"; // 快速全能模式
    public static final String SCHEDULE_OVERALL_ADD_DEMO = SCHEDULE + "/overall_add_demo";
    /**
     * Resolves to "/schedule/weixin_notice".
     */
    public static final String SCHEULE_WEIXIN_NOTICE = SCHEDULE + "/weixin_notice";
    public static final String SCHEDULE_EIDT = SCHEDULE + "/schedule_edit"; // 编辑界面
    public static final String SCHEDULE_STATICS = SCHEDULE + "/statics";
    public static final String PLAN_DETAIL = SCHEDULE + "/plan_detail";
    public static final String SCHEDULE_REPEATLIST = SCHEDULE + "/repeatlist"; //重复列表界面
    public static final String SCHEDULE_REPEATE = SCHEDULE + "/schedule_repeate"; //重复
    public static final String SCHEDULE_VOICE_EDIT = SCHEDULE + "/schedule_voice_edit"; //语音编辑
    public static final String SCHEDULE_AHEADER_TIME_EDIT = SCHEDULE + "/schedule_aheader_time_edit";
    public static final String SCHEDULE_LOCATION = SCHEDULE + "/location";
    public static final String SCHEDULE_IMAGE_BROWSE = SCHEDULE + "/image_browse"; // 图片浏览界面
    public static final String MEMO_MAIN = SCHEDULE + "/memo_main"; // 备忘录首页
    public static final String PLAN_EIDT = SCHEDULE + "/plan_edit"; // 计划编辑界面
    public static final String SCHEDULE_EDIT_CLASSIFY_ADD = SCHEDULE + "/classify_add";
    public static final String TOP_SEARCH = SCHEDULE + "/top_search";
    public static final String SCHEDULE_EDIT_CLASSIFY_TYPE = SCHEDULE + "/custom_classify";
    /**
     * The schedule widget paths are literals with "/schedule" spelled out.
     */
    public static final String WIDGET_SCHEDULE = "/schedule/widget_schedule";
    public static final String WIDGET_SCHEDULE_REPEAT = "/schedule/widget_schedule_repeat";
    public static final String WIDGET_SCHEDULE_CHECKLIST = "/schedule/widget_schedule_checklist";
    public static final String WIDGET_SCHEDULE_ALL = "/schedule/widget_schedule_all";
    public static final String SCHEDULE_FREQUENCY = SCHEDULE + "/frequency"; // 展示界面
    /**
     * SCHEDULE_FREQUENCY_FRAGMENT and its _v2 form resolve to "/schedule/schedule_fragment" and
     * "/schedule/schedule_fragment_v2".
     */
    public static final String SCHEDULE_FREQUENCY_FRAGMENT= SCHEDULE + "/schedule_fragment"; // 展示界面
    public static final String SCHEDULE_FREQUENCY_FRAGMENT_v2= SCHEDULE + "/schedule_fragment_v2"; // 展示界面

    public static final String SCHEDULE_DRAWER_VIEW = SCHEDULE + "/drawer_schedule_view";
    public static final String SCHEDULE_APPLET_PREVIEW = SCHEDULE+"/applet_preview";


    /**
     * SIGN_ENTITY and SIGN_ENTITY_WITH_CHILD_DIALOG resolve to "/schedule/sign_entity" and
     * "/schedule/sign_entity_with_dialog".
     */
    public static final String SIGN_ENTITY = SCHEDULE + "/sign_entity"; // 假日标签切换
    public static final String SIGN_ENTITY_WITH_CHILD_DIALOG = SCHEDULE + "/sign_entity_with_dialog"; // 私用假日标签切换

    /**
     * Built from QCOMMON, giving "/util/image_preview".
     */
    public static final String IMAGE_PREVIEW = QCOMMON + "/image_preview"; // 图片预览界面
    public static final String RUN = "/run";
    public static final String RUN_MAIN = RUN + "/main";
    public static final String RUN_STATICS = RUN + "/statics";
    public static final String RUN_GUIDE = RUN + "/guide";
    /**
     * Written as the literal "/run/run_widget" rather than from RUN.
     */
    public static final String WIDGET_RUN = "/run/run_widget";

    /**
     * Has four segments, "/new", "/user", "/guide" and "/welcom".
     */
    public static final String NEW_USER_GUIDE_WELCOM = "/new/user/guide/welcom";


    /**
     * MENSESE is "/mensese". The MENSES_ fields below still build from it, for example
     * MENSES_FRAGMENT is "/mensese/fragment".
     */
    public static final String MENSESE = "/mensese";
    public static final String MENSESE_PRE = MENSESE + "/pre";
    public static final String MENSESE_HOME = MENSESE + "/home";
    public static final String MENSESE_NOTICE = MENSESE + "/notice";
    public static final String MENSESE_PRE2= MENSESE + "/pre2";
    public static final String MENSESE_HOME2 = MENSESE + "/home2";
    public static final String MENSESE_REMIND_MANAGER = MENSESE + "/remind_manager";
    public static final String MENSES_DECODE_PROVIDER = MENSESE + "/decode_provider";
    public static final String MENSES_APPLET_PREVIEW = MENSESE + "/applet_preview";
    public static final String MENSES_FRAGMENT = MENSESE + "/fragment";

    public static final String WIDGET_MENSES = "/mensese/menses_widget"; // 经期预测插件
    public static final String WIDGET_TAKE_MEDICINE = "/medichine/take_medicine_widget"; // 吃药提醒插件
    public static final String WIDGET_DRINK_WATER = "/water/drink_water_widget"; // 喝水插件

    /**
     * Literal "/mensese/jump_action"; JUMP_TO_FOOD below is "/food/jump_action".
     */
    public static final String JUMP_TO_MENSES = "/mensese/jump_action";
    public static final String JUMP_TO_FOOD = "/food/jump_action";




    public static final String TAKE_MEDICINE = "/medichine";
    public static final String TAKE_MEDICINE_HOME = TAKE_MEDICINE + "/home";
    public static final String TAKE_MEDICINE_ADD = TAKE_MEDICINE + "/add";
    public static final String TAKE_MEDICINE_DETAIL = TAKE_MEDICINE + "/detail";
    public static final String TAKE_MEDICINE_GUIDE = TAKE_MEDICINE + "/guide";

    /**
     * The bill paths are all literals under "/account". Some add a "/program_/" segment, for
     * example "/account/program_/wallet_detail", while others join "program_" into the last
     * segment.
     */
    public static final String BILL_MAIN = "/account/bill_main";
    public static final String BILL_PROGRAM_DECODE_PROVIDER = "/account/decode_provider";
    public static final String BILL_PROGRAM_MAIN_FRAG = "/account/program_bill_main_frag";
    public static final String BILL_PROGRAM_ADD = "/account/program_bill_add";
    /**
     * Resolves to "/account/program_/add_account_book", with a three-segment shape.
     */
    public static final String BILL_PROGRAM_ADD_ACCOUNT_BOOK_DIALOG = "/account/program_/add_account_book";
    public static final String BILL_PROGRAM_WALLET = "/account/program_bill_pocket";
    public static final String BILL_PROGRAM_WALLET_ADD= "/account/program_bill_pocket_add";
    public static final String BILL_PROGRAM_WALLET_ADD_TYPE = "/account/program_bill_pocket_add_type";
    public static final String BILL_PROGRAM_WALLET_DETAIL = "/account/program_/wallet_detail";
    public static final String BILL_PROGRAM_STATISTICS = "/account/program_bill_statistics";
    public static final String BILL_PROGRAM_ACCOUNT_BOOK_LIST = "/account/program_bill_account_book_list";
    public static final String BILL_PROGRAM_ACCOUNT_BOOK_EDIT = "/account/program_bill_account_book_edit";
    public static final String BILL_PROGRAM_SETTING = "/account/program_bill_setting";
    public static final String BILL_PROGRAM_MAIN = "/account/program_bill_main";
    public static final String BILL_PROGRAM_RECYCLEBIN = "/account/program_/recycle_bin";
    public static final String BILL_PROGRAM_APPLET_PREVIEW = "/account/applet_preview";

    // 账单插件
    public static final String WIDGET_BILL = "/account/bill_widget";
    public static final String BILL_PROGRAM_GUIDE = "/account/program_bill_guide";

    public static final String IMPORTANT_DAY_LIFE_DAY_NEW_GUIDE = "/importantday/new_guide";

    public static final String IMPORTANT_DAY_SKIN_SETTING = "/importantday/skin_setting";

    public static final String IMPORTANT_DAY_SEARCH = "/importantday/search";


    public static final String IMPORTANT_DAY = "/importantday";
    public static final String IMPORTANT_DAY_MAIN_FRAGMENT = IMPORTANT_DAY + "/main_fragment";
    /**
     * 汇总界面
     */
    public static final String IMPORTANT_DAY_LIST_MAIN = IMPORTANT_DAY + "/main";
    /**
     * Resolves to "/importantday/main_activity", while the summary path declared just above is
     * "/importantday/main".
     */
    public static final String IMPORTANT_DAY_LIFE_DAY_MAIN = IMPORTANT_DAY + "/main_activity";
    public static final String IMPORTANT_DAY_LIFE_DAY_INIT = IMPORTANT_DAY + "/init";
    public static final String IMPORTANT_DAY_LIFE_DAY_SETTING = IMPORTANT_DAY + "/setting";
    public static final String IMPORTANT_DAY_GUIDE = IMPORTANT_DAY + "/guide";
    /**
     * Resolves to "/importantday/GET_LIFE_DAY_DATA", with its last segment in uppercase.
     */
    public static final String GET_LIFE_DAY_DATA = IMPORTANT_DAY + "/GET_LIFE_DAY_DATA";




    public static final String IMPORTANT_DAY_SKIN_PREVIEW = IMPORTANT_DAY + "/skin_preview";
    /**
     * 假日相关的
     */
    public static final String IMPORTANT_DAY_REMIND = IMPORTANT_DAY + "/remind";
    /**
     * Resolves to "/importantday/remind_manager", alongside "/importantday/remind" above.
     */
    public static final String IMPORTANT_DAY_REMIND_MANAGER = IMPORTANT_DAY + "/remind_manager";

    /**
     * Unlike every other value here, this has no leading slash or segments; its text equals its
     * own field name.
     */
    public static final String BIRTHDAY_UPDATE_RELATIONSHIP = "BIRTHDAY_UPDATE_RELATIONSHIP";
    public static final String IMPORTANT_DAY_APPLET_PREVIEW = IMPORTANT_DAY + "/applet_preview";
    public static final String IMPORTANT_DAY_JUMP = IMPORTANT_DAY + "/jump";
    public static final String IMPORTANT_DAY_DECODE_PROVIDER = IMPORTANT_DAY+"/decode_provider";
    public static final String IMPORTANT_DAY_DETAIL = IMPORTANT_DAY+"/detail";
    public static final String BIRTH_ADD_BIRTHDAY_CARD =IMPORTANT_DAY + "/add_birthday_card";
    public static final String IMPORTANT_DAY_COUNTDOWN_ADD = IMPORTANT_DAY + "/countdown_add";
    /**
     * Resolves to "/importantday/festoval_add"; IMPORTANT_DAY_MOMORIDAY_ADD gives
     * "/importantday/memoriday_add", each spelled as written.
     */
    public static final String IMPORTANT_DAY_FESTIVAL_ADD = IMPORTANT_DAY + "/festoval_add";
    public static final String IMPORTANT_DAY_BIRTHDAY_ADD = IMPORTANT_DAY + "/birthday_add";
    public static final String IMPORTANT_DAY_MOMORIDAY_ADD = IMPORTANT_DAY + "/memoriday_add";
    public static final String BIRTH_SEND_BIRTHDAY_BLESS =IMPORTANT_DAY + "/send_birthday_bless";


    // 生活日插件
    public static final String WIDGET_LIFE_DAY = "/life_day/life_day_widget";
    /**
     * WIDGET_LIFE_DAY above is the literal "/life_day/life_day_widget", not built from LIFE_DAY.
     * This one is the literal "/importantday/widget_important_day", not built from IMPORTANT_DAY.
     */
    public static final String WIDGET_IMPORTANT_DAY = "/importantday/widget_important_day";


}
