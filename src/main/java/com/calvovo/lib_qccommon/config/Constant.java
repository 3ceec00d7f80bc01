/*
 * Holds the app-wide constants and a few shared mutable static values. These cover widget theme
 * keys, launch-page settings, home tab IDs, sort types, request codes, key names and storage
 * paths. Every path field is built once, when the class is first initialized. The external-storage
 * paths come from `Environment.getExternalStorageDirectory()`, and `USER_HEADER_IMAGEPATH` comes
 * from the cache directory of `BaseApplication.getInstance()` at that moment. The two static
 * methods instead build paths under the given context's external cache directory on every call.
 */
package com.calvovo.lib_qccommon.config;

import android.content.Context;
import android.os.Environment;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.SystemConfig;
import com.calvovo.library.base.BaseApplication;

import java.io.File;
import java.util.UUID;

/**
 * 常量
 */
public class Constant implements NotProGuard {
    /**
     * Declared as a boxed `Boolean`, so it starts as null, which is a third state next to true and
     * false, until something assigns it.
     */
    public static Boolean firstTime;
    //渠道类型
    public final static String APPLICATION_ID_SGX = "APPLICATION_ID_SGX";
    //渠道类型
    public final static String APPLICATION_ID_GJ = "APPLICATION_ID_GJ";
    public final static String ALL_ID = "0";
    //当前小组件
    public final static String APP_WIDGET = "8000";
    //当前分类info 版本号
    public final static String CLASSIFY_INFO_VERSION = "3";
    //当前分类data 版本号
    public final static String CLASSIFY_VERSION = "4";
    //当前事项分类info
    public final static String MATTERCLASSIFY_VERSION = "4";
    // 小组件 课程表
    public static final String APPWIDGET_CLASS_SCHEDULE_THEME_KEY = "classScheduleComponentTheme";
    // 小组件 今日代办
    public static final String APPWIDGET_TODO_THEME_KEY = "todoTheme";
    // 小组件 日程
    public static final String APPWIDGET_SCHEDULE_THEME_KEY = "componentTheme";
    // 小组件 倒计时
    public static final String APPWIDGET_COUNTDOWN_THEME_KEY = "countdownComponentTheme";
    // 小组件 重要日子
    public static final String APPWIDGET_IMPORTANT_DAY_THEME_KEY = "APPWIDGET_IMPORTANT_DAY_THEME_KEY";
    // 小组件 习惯
    public static final String APPWIDGET_HABIT_THEME_KEY = "habitComponentTheme";
    // 小组件 全部
    public static final String APPWIDGET_EVERYTHING_THEME_KEY = "recordComponentTheme";
    // 小组件 喝水提醒
    public static final String APPWIDGET_DRINK_WATER_THEME_KEY = "drinkWaterComponentTheme";
    // 小组件 记账
    public static final String APPWIDGET_KEEP_ACCOUNT_THEME_KEY = "keepAccountComponentTheme";
    // 小组件 我的健康
    public static final String APPWIDGET_HEALTH_THEME_KEY = "healthComponentTheme";
    // 小组件 天气
    public static final String APPWIDGET_WEATHER_THEME_KEY = "weatherComponentTheme";
    // 小组件  简单记账
    public static final String APPWIDGET_KEEP_ACCOUNT_SIMPLE_THEME_KEY = "APPWIDGET_KEEP_ACCOUNT_SIMPLE_THEME_KEY";
    // 小组件 日历
    public static final String APPWIDGET_CALENDAR_KEY = "myMonthComponentTheme";

    //当前开机页类型
    public static final String DAILY_LOADING_SKIN_KEY = "daily_loading";
    /**
     * These are the two string values for the launch-page content stored under
     * `DAILY_LOADING_SKIN_KEY`.
     */
    public static final String DAILY_LOADING_CONTENT_DEFAULT = "DEFAULT";
    public static final String DAILY_LOADING_CONTENT_CUSTOM = "CUSTOM";

    //开开机页的播放方式，分别为：循环，每天播放一次，从不播放
    public static final int DAILY_LOADING_TYPE_EVERY_DAY = 1;
    /**
     * The numeric codes do not follow the order of the comment above: looping is 1, once a day is
     * 0 and never is 2, so compare by constant name and not by value.
     */
    public static final int DAILY_LOADING_TYPE_DAY_ONCE = 0;
    public static final int DAILY_LOADING_TYPE_NONE = 2;
    // 小组件 四分象限
    public static final String APPWIDGET_QUADRANT_THEME_KEY = "quadrantComponentTheme";
    // 小组件 每日小结
    public static final String APPWIDGET_DAILY_SUMMARY_LIST_THEME_KEY = "dailySummaryListComponentTheme";
    /**
     * The daily summary widget has a list form and a grid form, and each keeps its own theme key.
     */
    public static final String APPWIDGET_DAILY_SUMMARY_GRID_THEME_KEY = "dailySummaryGridComponentTheme";
    //小组件 重点关注事项
    public static final String APPWIDGET_FOUCES_LIST_THEME_KEY = "foucesListComponentTheme";
    /**
     * Like a few other widget keys here, this value equals its own constant name rather than a
     * camel-case key.
     */
    public static final String APPWIDGET_MY_TARGET_THEME_KEY = "APPWIDGET_MY_TARGET_THEME_KEY";

    // 小组件 黄历
    public static final String APPWIDGET_PERPETUAL_CALENDER_THEME_KEY = "APPWIDGET_PERPETUAL_CALENDER_THEME_KEY";
    public static final String LITTLEPROGRAM_GROUND_VERSION = "SGX_V19";
    /**
     * tag
     */
    public static String TAG_RECORD_BATCH_BOTTOMVIEW = "tag_record_batch_bottomview";
    /**
     * This shared instance is created at class initialization, so it is non-null until someone
     * reassigns the public field.
     */
    public static SystemConfig systemConfig = new SystemConfig();
    /**
     * Stays null until code elsewhere assigns it.
     */
    public static String pushId;
    /**
     * 语音保存地址
     */
    public static final String VOICE_SAVE_DIC = Environment.getExternalStorageDirectory() + "/SmartTool/voice";
    /**
     * 专注语音保存地址
     */
    public static final String FOUCES_VOICE_SAVE_DIC = Environment.getExternalStorageDirectory() + "/SmartTool/fouces/voice";
    /**
     * 首页自定义语音保存地址
     */
    public static final String INDIVIDUATION_VOICE_SAVE_DIC = Environment.getExternalStorageDirectory() + "/SmartTool/individuation/voice";
    /**
     * Like the other external-storage paths, this string is fixed at class load, so it does not
     * follow storage changes made later in the process.
     */
    public static final String RUN_TEMP_SAVE_DIC = Environment.getExternalStorageDirectory() + "/SmartTool/run/temp";
    /**
     * 私人订制 头像图片获取存放地址
     */
    public static final String USER_HEADER_IMAGEPATH = BaseApplication.getInstance().getCacheDir() + "/SmartTool/headerimage/headerimage.jpg";
    /**
     * 节日 图片获取存放地址
     */
    public static final String USER_FESTIVAL_IMAGEPATH = Environment.getExternalStorageDirectory() + "/SmartTool/festival/festival.jpg";
    /**
     * 阅读 图片获取存放地址
     */
    public static final String USER_READ_IMAGEPATH = Environment.getExternalStorageDirectory() + "/SmartTool/read/read.jpg";
    /**
     * 装扮 图片获取存放地址
     */
    public static final String USER_DRESS_IMAGEPATH = Environment.getExternalStorageDirectory() + "/SmartTool/dress/dress.jpg";
    /**
     * 美食 图片获取存放地址
     */
    public static final String USER_FOOD_IMAGEPATH = Environment.getExternalStorageDirectory() + "/SmartTool/food/food.jpg";
    /**
     * 列表排序方式 时间
     */
    public static final int TYPE_TIME_SORT = 0;
    /**
     * 列表排序方式 拖动
     */
    public static final int TYPE_DRAG_SORT = 1;
    /**
     * 列表排序方式 分类
     */
    public static final int TYPE_CLASSIFY_SORT = 2;
    /**
     * 列表排序方式 重要程度
     */
    public static final int TYPE_IMPORTANCCE_SORT = 3;
    /**
     * The three request codes 0x65, 0x66 and 0x67 are the consecutive values 101, 102 and 103, so
     * results for camera, video and all actions can be told apart.
     */
    public static final int TO_MEMO_CAMERA = 0x65;//进入纪录页相机
    public static final int TO_MEMO_VIDEO = 0x66;//进入纪录页视频
    public static final int TO_MEMO_ADD = 0X67;//进入纪录页 所有操作
    /**
     * 首页的3个任务栏 保底平台显示
     */
    public static final String HOME_TAB_ID_SCHEDULE = "49";
    /**
     * These fallback home tab IDs sit next to `HOME_TAB_ID_SCHEDULE` ("49") as a group of four.
     */
    public static final String HOME_TAB_ID_APP = "3401";
    public static final String HOME_TAB_ID_TODAY = "3402";
    public static final String HOME_TAB_ID_MY = "3403";
    /**
     * 首页个性化设置
     */
    public static final String HOME_TAB_VERSION_NEW = "2";
    /**
     * Both version constants currently hold "2", so a comparison between them finds no difference.
     */
    public static final String HOME_TAB_VERSION = "2";
    /**
     * The eight tab IDs from here to `HOME_TAB_TODAY` cover 9992 to 9999, each used once.
     */
    public static final String HOME_TAB_DAY_SCHEDULE = "9997";//日程
    public static final String HOME_TAB_WEEK_SCHEDULE = "9996";//周日程
    public static final String HOME_TAB_MONTH_SCHEDULE = "9995";//月日程
    public static final String HOME_TAB_YEAR_SCHEDULE = "9994";//年日程
    public static final String HOME_TAB_DISCOVER = "9992";//发现
    public static final String HOME_TAB_MY = "9999";//账号
    public static final String HOME_TAB_APP = "9993";//应用
    public static final String HOME_TAB_TODAY = "9998"; //今日
    public static final int OPERATOR_TYPE_ERROR = 5;
    public static boolean desktopShortcutShow = false;//桌面右下角图标是否显示
    /**
     * The key strings below are public and not final, so any code can reassign them at runtime.
     */
    public static String TOKEN_KEY = "token";
    public static String TOKEN_KEY_ACCESS_CREDENTIAL = "sid";
    public static String CHANNEL_TYPE = "channel-type";
    public static String LOG_ID = "req-id";
    public static String APP_VERSION = "version";
    /**
     * The guest ID is a fixed negative number held as a string.
     */
    public static String DEMO_USERID = "-13123456";//游客用户ID
    /**
     * Unlike the other paths, this one sits under "/sgx" and not "/SmartTool". It is also
     * non-final.
     */
    public static String SKIN_PHOTO_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/sgx/skin/photo";
    /**
     * Holds the standard HTTP header name "Accept-Language".
     */
    public static String ACCEPT_LANGUAGE = "Accept-Language";
    public static boolean modeIsRead = false;//进入护眼模式
    public static boolean modeIsSleep = false;//进入睡眠模式，呼吸灯和勿扰模式
    public static String KEY_PHOTO_PATH = "key_photo_path";//图片储存地址
    public static String ZDY_BG = "zdy_app_wallpaper";
    /**
     * 是否展示经期信息
     */
    public static boolean isShowMenses = false;

    //分享图片地址
    public static String getSharePreviewPath(Context context) {
        // The file name is fixed, so every call with the same context returns the same path, for
        // example <externalCache>/share/preview.jpg, and a new preview takes the place of the old
        // one.
        return context.getExternalCacheDir() + File.separator + "share" + File.separator + "preview.jpg";
    }

    //给裁剪的地址
    public static String getTempPath(Context context) {
        // The name is a random UUID, so each call gives a distinct file such as
        // tmp/<uuid>_tmp.jpg.
        return context.getExternalCacheDir() + File.separator + "tmp" + File.separator + UUID.randomUUID() + "_tmp.jpg";
    }
}
