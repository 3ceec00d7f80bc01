/*
 * Holds the app's server addresses, local storage paths, upload folder names and default request
 * timeout as static fields. Other classes read these fields directly. The three getter methods
 * build their URLs from IP each time they are called, so a change to IP affects later calls. The
 * storage paths are fixed once, when the class is first loaded.
 */
package com.calvovo.lib_qccommon.http;

import android.os.Environment;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public class HttpConfig implements NotProGuard {

    /**
     * These host fields are public and mutable. HttpUtils.BASE_URL copies IP only once, when
     * HttpUtils is first loaded, so later changes to IP do not reach it unless setBaseUrl is also
     * called.
     */
    public static String IP = "https://api.planner.example";
    public static String SYN_IP = "https://sync.planner.example";
    public static String TRACKER_IP = "https://tracker.planner.example";
    public static String DEBUG_REFERER = "dev.test.com";
    public static String RELEASE_REFERER = "prod.planner.example";

    /**
     * These three URLs follow IP, which is set at start from the chosen server.
     */
    public static String getOSS() {
        return IP + "/api/oss";
    }

    /**
     * The callback path sits under IP with no "/base-plan" prefix, while the token path below has
     * one; the two differ on purpose and must not be aligned by guesswork.
     */
    public static String getCallbackAddress() {
        return IP + "/base/plan/oss/callback";
    }

    public static String getStsserver() {
        return IP + "/base-plan/base/plan/oss/getToken";
    }

    /**
     * The external storage directory is read once, when the class loads; these paths do not follow
     * any later change to it.
     */
    public static final String VOICE_SAVE_DIC = Environment.getExternalStorageDirectory() + "/SmartTool/voice";
    public static final String FOUCES_VOICE_SAVE_DIC = Environment.getExternalStorageDirectory() + "/SmartTool/fouces/voice";
    public static final String INDIVIDUATION_VOICE_SAVE_DIC = Environment.getExternalStorageDirectory() + "/SmartTool/individuation/voice";
    public static final String USER_HEADER_IMAGEPATH = Environment.getExternalStorageDirectory() + "/SmartTool/headerimage/headerimage.jpg";


    /**
     * The endpoint and bucket are constants, unlike the hosts above, so switching servers at run
     * time does not move uploads.
     */
    public static final String endpoint = "http://oss-us-west-1.aliyuncs.com";
    public static final String bucket = "tplan";
    /**
     * Each folder below is a relative path with no leading or trailing slash, so whoever builds an
     * object key must add the separator.
     */
    public static final String oss_video_dic = "livelihood/uservideo";
    public static final String oss_voice_dic = "livelihood/useraudio";
    public static final String oss_user_image_dic = "livelihood/userhead";
    public static final String oss_user_suggest_dic = "livelihood/useradvice";
    public static final String oss_user_birth_dic = "livelihood/birthimage";
    public static final String oss_schedule_dic = "livelihood/todopic";
    public static final String oss_image_dic = "livelihood/userpic";
    public static final String oss_class = "livelihood/classify";
    public static final String oss_bill_path = "images/bill/userimg";
    public static final String oss_dress = "livelihood/dress/images";
    public static final String oss_food = "livelihood/diet/images";
    public static final String oss_anniversary = "livelihood/anniversary";
    public static final String oss_read_book = "images/bookImg"; //阅读推荐
    public static final String oss_encyclopedias = "livelihood/encyclopedias";
    public static final String oss_birthday_card_mp3 = "audio/birthday/birthdaycard";
    public static final String oss_my_target_image = "images/goal";
    public static final String oss_my_target_video = "livelihood/goal/vedios";
    public static final String oss_my_target_audio = "livelihood/goal/audios";
    public static final String oss_my_run_path = "livelihood/run";
    public static final String oss_qa_image_path = "livelihood/qa/images";
    public static final String oss_qa_video_path = "livelihood/qa/videos";
    public static final String oss_diary_path = "images/diary/paper";
    public static final String oss_summary_path = "images/summary/paper";
    public static final String oss_take_medicine = "livelihood/images/medicine/logo";
    public static final String oss_important_day_path = "images/importantday";//重要日图片存储地址
    public static final String oss_habit_path = "images/habit";
    public static final String oss_festival_img = "images/festivalImg"; //节日图片
    public static final String oss_school = "livelihood/school";
    /**
     * Given in seconds: createClientBuilder applies it with TimeUnit.SECONDS, and a value of zero
     * or less leaves OkHttp's own default timeouts in place.
     */
    public static int HTTP_TIMEOUT = 15;


}
