package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;

import org.joda.time.DateTime;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Number parsing that never throws (blank or malformed text gives 0), and the time texts of
 * schedules. Schedule times are longs of the form yyyyMMddHHmmss, repeat-unit times are HHmm,
 * durations are seconds.
 */
public class StringUtils {

    public static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    private static final Random RANDOM = new Random();

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static long parseLong(String value) {
        if (isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return (long) parseDouble(value);
        }
    }

    public static int parseInt(String value) {
        if (isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return (int) parseDouble(value);
        }
    }

    public static double parseDouble(String value) {
        if (isEmpty(value)) {
            return 0d;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static float parseFloat(String value) {
        return (float) parseDouble(value);
    }

    public static int getInteger(String value) {
        return parseInt(value);
    }

    public static long getLong(String value) {
        return parseLong(value);
    }

    public static int parserStringToInt(String value) {
        return parseInt(value);
    }

    /**
     * A random positive id for items made on the device before the server gives them one.
     */
    public static long getRandomId() {
        return System.currentTimeMillis() * 1000 + RANDOM.nextInt(1000);
    }

    public static String utf8Encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    public static boolean hasChinese(String str) {
        return str != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }

    public static boolean isContainEmojiStr(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            if (Character.getType(cp) == Character.SURROGATE || Character.getType(cp) == Character.OTHER_SYMBOL
                    || cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * "13812345678" becomes "138 1234 5678"; other lengths are grouped the same way from the left.
     * Anything but digits (an e-mail address) stays as it is.
     */
    public static String changeMobileWithAddBlank(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        String digits = mobile.replace(" ", "");
        if (!digits.matches("\\d+")) {
            return mobile;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || (i > 3 && (i - 3) % 4 == 0)) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * The amount of a price text such as "US$1.99" or "¥6.00": its digits, separators and sign.
     */
    public static String filterDigit(String price) {
        if (price == null) {
            return "";
        }
        return price.replaceAll("[^0-9.,-]", "").replace(",", "");
    }

    /**
     * The currency part of a price text such as "US$1.99" (here "US$").
     */
    public static String filterUnit(String price) {
        if (price == null) {
            return "";
        }
        return price.replaceAll("[0-9.,\\s-]", "");
    }

    /**
     * Text colored in the given color wherever key occurs.
     */
    public static SpannableString setTextColorForKey(String text, String key, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || TextUtils.isEmpty(key)) {
            return span;
        }
        int from = 0;
        int index;
        while ((index = text.indexOf(key, from)) >= 0) {
            span.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + key.length();
        }
        return span;
    }

    /**
     * The stored object's path from folder on, for example ("images/a", "https://host/images/a/x.jpg")
     * gives "images/a/x.jpg"; a bare name, as OssService hands it back, gives the key it was stored
     * under: ("images/a", "x.jpg") gives "images/a/<userId>/x.jpg".
     */
    public static String getOSSRelativePath(String folder, String path) {
        if (path == null || folder == null) {
            return path;
        }
        int index = path.indexOf(folder);
        return index >= 0 ? path.substring(index) : folder + "/" + UserInfoPref.getInstance().getuserId() + "/" + path;
    }

    /**
     * The query that the app's web pages read: "?token=..&userId=..&apptype=sgx&language=..".
     */
    public static String getUrlKeyAndValue(Context context) {
        UserInfoPref pref = UserInfoPref.getInstance();
        return "?token=" + pref.getToken()
                + "&userId=" + pref.getuserId()
                + "&apptype=sgx"
                + "&language=" + LanguageUtils.getApiLanguage();
    }

    public static String getUrlKeyAndValueForDaily(Context context) {
        return getUrlKeyAndValue(context) + "&userName=" + utf8Encode(UserInfoPref.getInstance().getNickName());
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String getCountTimeByLong(long totalSeconds) {
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        long hour = totalSeconds / 3600;
        long minute = totalSeconds % 3600 / 60;
        long second = totalSeconds % 60;
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * The lead of a reminder: minutes below an hour, hours below a day, else days.
     */
    public static String getAdvanceTimeStr(int advanceMinute) {
        String advance = BaseApplication.getStr(R.string.ui_advance);
        if (advanceMinute < 60) {
            return advance + advanceMinute + BaseApplication.getStr(R.string.ui_minute2);
        }
        if (advanceMinute % 1440 == 0) {
            return advance + advanceMinute / 1440 + BaseApplication.getStr(R.string.ui_day2);
        }
        if (advanceMinute % 60 == 0) {
            return advance + advanceMinute / 60 + BaseApplication.getStr(R.string.ui_hour2);
        }
        return advance + (advanceMinute / 60 + advanceMinute % 60 / 60f) + BaseApplication.getStr(R.string.ui_hour2);
    }

    /**
     * Seconds from start to end time of one day.
     */
    public static long caculateEndTimeAndStartTimeDiff(int startHour, int startMinute, int endHour, int endMinute) {
        return ((endHour * 60L + endMinute) - (startHour * 60L + startMinute)) * 60L;
    }

    /**
     * Hour and minute of a time that is either yyyyMMddHHmmss or HHmm.
     */
    public static int[] parserTimeToPosition(long todotime) {
        if (todotime >= 100000000L) {
            return new int[]{(int) (todotime / 10000 % 100), (int) (todotime / 100 % 100)};
        }
        return new int[]{(int) (todotime / 100 % 100), (int) (todotime % 100)};
    }

    /**
     * Hour and minute of the end: the time plus duration seconds.
     */
    public static int[] parserTimeToPosition(long todotime, long duration) {
        int[] start = parserTimeToPosition(todotime);
        long minutes = (start[0] * 60L + start[1] + duration / 60) % (24 * 60);
        return new int[]{(int) (minutes / 60), (int) (minutes % 60)};
    }

    /**
     * "HHmm" (or "HH:mm") as "HH:mm".
     */
    public static String parserTime(String hhmm) {
        return parserTime(parseLong(hhmm == null ? null : hhmm.replace(":", "")));
    }

    public static String parserTime(long hhmm) {
        int[] position = parserTimeToPosition(hhmm);
        return String.format("%02d:%02d", position[0], position[1]);
    }

    /**
     * "HH:mm" of a yyyyMMddHHmmss time.
     */
    public static String parserYYYYMMDDhhmmssToTime(long todotime) {
        return DateUtils.transformYYYYMMddHHmm2Date(todotime).toString("HH:mm");
    }

    /**
     * "HH:mm" of the end of a schedule that starts at todotime and lasts duration seconds.
     */
    public static String parserYYYYMMDDhhmmssToTime(long todotime, long duration) {
        return DateUtils.transformYYYYMMddHHmm2Date(todotime).plusSeconds((int) duration).toString("HH:mm");
    }

    public static String getEndDurationTimeDesc(long todotime, long duration) {
        return getEndDurationTimeDesc(todotime, duration, true);
    }

    /**
     * The end of a schedule: "HH:mm" when it ends on its start day, else the end date
     * (relative like "tomorrow" when isShowRelativeTime) followed by "HH:mm".
     */
    public static String getEndDurationTimeDesc(long todotime, long duration, boolean isShowRelativeTime) {
        DateTime start = DateUtils.transformYYYYMMddHHmm2Date(todotime);
        DateTime end = start.plusSeconds((int) duration);
        if (end.toLocalDate().equals(start.toLocalDate())) {
            return end.toString("HH:mm");
        }
        return DateTimeUtils.getFormatedTimeDateStrGangV2(end, isShowRelativeTime) + " " + end.toString("HH:mm");
    }
}
