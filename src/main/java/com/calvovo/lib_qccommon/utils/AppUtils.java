/*
 * Static helpers for an Android app: package and process queries through PackageManager and
 * ActivityManager, a device-description map, a stored terminal identifier, navigation to
 * notification settings, insertion and lookup of a system contact, a click debounce, and
 * comparison of dotted version strings. getDevice and getErminalCode share the static cache map
 * and Device object. Calls inside the throttle window reuse the most recently built map and copy
 * it into that same Device. isFastClick keeps the last clicked id and time in static fields, so
 * every caller shares one debounce state. The nested DateUtils builds DatePickerBean lists for
 * solar and lunar year, month and day picker wheels.
 */
package com.calvovo.lib_qccommon.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.bean.Device;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.impl.IPushProvider;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.TraceTimeUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class AppUtils {
    /****
     * 登录页面
     */
    public static final String LOGIN_ONE_ACTIVITY = "LoginOneSGActivity";
    /**
     * These simple class names, together with LOGIN_ONE_ACTIVITY above, form the exclusion list
     * checked by isNeedShowActivity. They are matched against getSimpleName(), so renaming an
     * activity class drops it from the list without any error.
     */
    public static final String LOGIN_SG_ACTIVITY = "LoginSGActivity";
    public static final String REGISTER_ACTIVITY = "RegisterSGActivity";
    public static final String REGISTER_MOBILE_ACTIVITY = "RegisterMobileSGActivity";
    public static final String FORTGET_PASS_ACTIVITY = "ForgetPassSGActivity";
    public static final String CREATE_GESTURE_PASS_ACTIVITY = "CreateGestureActivity";
    public static final String CREATE_NUMBER_PASS_ACTIVITY = "CreateNumberActivity";
    public static final String LOGIN_GESTURE_PASS_ACTIVITY = "LoginGestureActivity";
    public static final String LOGIN_NUMBER_PASS_ACTIVITY = "LoginNumberActivity";
    public static final String BAND_PHONE_PASS_ACTIVITY = "BandPhoneSGActivity";
    public static final String LOADING_ACTIVITY = "LoadingActivity";
    public static final String DAILY_LOADING_ACTIVITY = "DailyLoadingActivity";

    /**
     * Content provider read by getTrackId. The package name is passed as the selection argument,
     * and result columns are read by position through the INDEX_ constants below.
     */
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";

    private static final int INDEX_REFERRER = 0; //用这个判断,如果是链接过来的referer 会带有包名com.huawei.appmarket 如果是adb命令应用市场参数会为空
    /**
     * Positions of the entry-time, download-start and track-id columns. getTrackId treats a cursor
     * with more than INDEX_TRACKID columns as carrying a track id. It treats one with more than
     * INDEX_START_DOWNLOAD_TIME columns as carrying only a referrer.
     */
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_START_DOWNLOAD_TIME = 2;
    private static final int INDEX_TRACKID = 4;

    /**
     * Returns the package's enabled flag, not just whether it is present. An installed but
     * disabled package gives false, as do a null or blank name and a NameNotFoundException.
     */
    public static boolean isAppInstalled(String packageName) {
        if (isSpace(packageName)) return false;
        PackageManager pm = Utils.getApp().getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            return appInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getAppVersionCode() {
        return getAppVersionCode(Utils.getApp().getPackageName());
    }

    /**
     * Yields -1 for a blank name, a package that cannot be found or a null PackageInfo. Callers
     * must therefore treat -1 as unknown rather than as a real version code.
     */
    public static int getAppVersionCode(String packageName) {
        if (isSpace(packageName)) return -1;
        try {
            PackageInfo pi = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return pi == null ? -1 : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean isAppDebug() {
        return isAppDebug(Utils.getApp().getPackageName());
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit in the package's ApplicationInfo flags; a blank or unknown
     * package counts as not debuggable.
     */
    public static boolean isAppDebug(String packageName) {
        if (isSpace(packageName)) return false;
        try {
            ApplicationInfo ai = Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Checks two sources in order: first the base activity of each running task, then each running
     * service. It returns true on the first entry whose package equals packageName. Both queries
     * pass Integer.MAX_VALUE, so the code sets no limit on the number of entries.
     */
    public static boolean isAppRunning(String packageName) {
        if (isSpace(packageName)) return false;
        int uid = Utils.getApp().getApplicationInfo().uid;
        ActivityManager am =
                (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager skips both scans and falls through to false.
        if (am != null) {
            List<ActivityManager.RunningTaskInfo> taskInfo;
            taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
            if (taskInfo != null && taskInfo.size() > 0) {
                for (ActivityManager.RunningTaskInfo aInfo : taskInfo) {
                    if (aInfo.baseActivity != null
                            && packageName.equals(aInfo.baseActivity.getPackageName())) return true;
                }
            }
            List<ActivityManager.RunningServiceInfo> serviceInfo;
            serviceInfo = am.getRunningServices(Integer.MAX_VALUE);
            if (serviceInfo != null && serviceInfo.size() > 0) {
                for (ActivityManager.RunningServiceInfo aInfo : serviceInfo) {
                    if (aInfo.service != null
                            && packageName.equals(aInfo.service.getPackageName())) return true;
                }
            }
        }
        return false;
    }

    /***
     * 是否需要显示activity
     * @return
     */
    public static boolean isNeedShowActivity(Activity activity) {
        // Compares the activity's simple class name, without its package, against the twelve name
        // constants above. Any match returns false, so loading, login, registration, password and
        // phone-binding screens are reported as not needing display; every other activity is
        // reported as needing it. A null activity throws.
        if (LOADING_ACTIVITY.equals(activity.getClass().getSimpleName())
                || DAILY_LOADING_ACTIVITY.equals(activity.getClass().getSimpleName())
                || LOGIN_ONE_ACTIVITY.equals(activity.getClass().getSimpleName())
                || LOGIN_SG_ACTIVITY.equals(activity.getClass().getSimpleName())
                || REGISTER_ACTIVITY.equals(activity.getClass().getSimpleName())
                || REGISTER_MOBILE_ACTIVITY.equals(activity.getClass().getSimpleName())
                || FORTGET_PASS_ACTIVITY.equals(activity.getClass().getSimpleName())
                || CREATE_GESTURE_PASS_ACTIVITY.equals(activity.getClass().getSimpleName())
                || CREATE_NUMBER_PASS_ACTIVITY.equals(activity.getClass().getSimpleName())
                || LOGIN_GESTURE_PASS_ACTIVITY.equals(activity.getClass().getSimpleName())
                || LOGIN_NUMBER_PASS_ACTIVITY.equals(activity.getClass().getSimpleName())
                || BAND_PHONE_PASS_ACTIVITY.equals(activity.getClass().getSimpleName())
        ) {
            return false;
        }
        return true;
    }


    /**
     * Queries the provider with packageName as the selection argument and reads only the first
     * row. The column returned depends on the cursor width: five or more columns return the
     * track-id column; three or four return the referrer column instead; fewer log an error and
     * return null. A null cursor also gives null. The finally block closes the cursor even if a
     * read throws.
     */
    public static String getTrackId(String packageName) {
        Uri uri = Uri.parse(PROVIDER_URI);
        ContentResolver contentResolver = BaseApplication.getInstance().getApplicationContext().getContentResolver();
        String[] params = new String[]{packageName};
        String str = null;
        Cursor cs = null;
        try {
            cs = contentResolver.query(uri, null, null, params, null);
            if (cs != null) {
                cs.moveToFirst();
                Log.i("AppUtils", "packageName=" + packageName);

                if (cs.getColumnCount() > INDEX_TRACKID) {
                    Log.i("AppUtils", "referrer=" + cs.getString(INDEX_REFERRER));
                    Log.i("AppUtils", "enter appgallery time=" + cs.getString(INDEX_ENTER_AG_TIME));
                    Log.i("AppUtils", "donwload time=" + cs.getString(INDEX_START_DOWNLOAD_TIME));
                    Log.i("AppUtils", "track id=" + cs.getString(INDEX_TRACKID));
                    str = cs.getString(INDEX_TRACKID);
                } else if (cs.getColumnCount() > INDEX_START_DOWNLOAD_TIME) {
                    str = cs.getString(INDEX_REFERRER);
                    Log.i("AppUtils", "referrer=" + cs.getString(INDEX_REFERRER));
                    Log.i("AppUtils", "enter appgallery cursor.getString(INDEX_ENTER_AG_TIME)");
                    Log.i("AppUtils", "donwload cursor.getString(INDEX_START_DOWNLOAD_TIME)");
                } else {
                    Log.e("AppUtils", "appgallery not support");
                }
            }
        } finally {
            if (null != cs) {
                cs.close();
            }
        }
        // The value is parsed as JSON only to log its channel, callback and taskid fields. A
        // non-JSON string or a missing field is caught and printed, and the raw string is returned
        // unchanged either way.
        if (!TextUtils.isEmpty(str)) {
            JSONObject json = null;
            try {
                json = new JSONObject(str);
                Log.i("AppUtils", "json channel id=" + json.getString("channel"));
                Log.i("AppUtils", "json callback=" + json.get("callback"));
                Log.i("AppUtils", "json taskid=" + json.get("taskid"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }


    /**
     * Process-wide Device instance refilled on every getErminalCode call. getDevice hands out this
     * same object, so earlier holders see later updates.
     */
    static Device device = new Device();

    /**
     * Refreshes the shared device through getErminalCode before returning it; inside the throttle
     * window that refresh comes from the cached map.
     */
    public static Device getDevice() {
        getErminalCode(BaseApplication.getInstance());
        return device;
    }


    /**
     * Throttle window for getErminalCode in milliseconds: 1000 * 60 = 60000, one minute.
     */
    static final int GET_ERMINAL_CODE_INTERVAL = 1000 * 60;
    /**
     * Map from the latest full getErminalCode build. Calls inside the throttle window return this
     * same map object, so a caller that modifies it changes what later callers receive.
     */
    static Map<String, Object> cache = new HashMap<>();
    /**
     * Builds a map describing the device. It holds a device tag from UserInfoPref, fixed type,
     * root and channel values, model, IP, OS version, app version, push support and token, and the
     * OAID. When PreventFastClickUtil.isNotFast returns false for this key and interval, the
     * previous map is copied into device and returned without a rebuild. A null context falls back
     * to the application instance. Each full build replaces cache and refills device.
     */
    public static Map<String, Object> getErminalCode(Context context) {
        TraceTimeUtil.startTime("getErminalCode");
        if(!PreventFastClickUtil.isNotFast("getErminalCode",GET_ERMINAL_CODE_INTERVAL) && cache != null){
            //防止1分钟内 重复获取
            TraceTimeUtil.stopTime("getErminalCode", "form cache", true);
            Device.mapToDevice(cache , device);
            return cache;
        }
        Map<String, Object> mapCode = new HashMap<>();
        if (context == null) {
            context = BaseApplication.getInstance();
        }
        // The same tag value is stored under both deviceTag and deviceTagApp.
        String uuid = UserInfoPref.getInstance().getDeviceTag();
        mapCode.put("deviceTag", uuid);
        mapCode.put("deviceTagApp", uuid);
        mapCode.put("deviceType", "1");
        mapCode.put("deviceModel", AppUtil.getMobileType());
        mapCode.put("isRoot", false);
        mapCode.put("channelName", "android");
        mapCode.put("channelType", "SGX");
        mapCode.put("ip", AppUtil.getLocalIpAddress(context)); //ip
        mapCode.put("osVersion", AppUtil.getAndroidSDKVersion());
        mapCode.put("appVersion", "" + AppUtil.getVersionName(context));
        // 推送
        IPushProvider pushProvider = (IPushProvider) ARouter.getInstance().build("/push/servicec_provider").navigation();
        mapCode.put("supportPush", pushProvider.isChannelSupport());
        Pair<String, String> pushToken = pushProvider.getPushToken();
        // The supplier and push key are added only when non-empty, so directPushSupplier and
        // pushKey can be absent from the map; readers must allow for that.
        if (!TextUtils.isEmpty(pushToken.first)) {
            mapCode.put("directPushSupplier", pushToken.first);
        }

        if (!TextUtils.isEmpty(pushToken.second)) {
            mapCode.put("pushKey", pushToken.second);
        }

        mapCode.put("oaid", UserInfoPref.getInstance().getMyDeviceOaid());

        if (context == null) {
            cache = mapCode;
            Device.mapToDevice(mapCode , device);
            return mapCode;
        } else {
            TraceTimeUtil.stopTime("getErminalCode");
        }
        cache = mapCode;
        Device.mapToDevice(mapCode , device);
        return mapCode;
    }

    /**
     * True only when a process named exactly like the app package has IMPORTANCE_FOREGROUND.
     * Secondary processes whose names add a suffix to the package name are not matched.
     */
    public static boolean isAppForeground() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> info = am.getRunningAppProcesses();
        if (info == null || info.size() == 0) return false;
        for (ActivityManager.RunningAppProcessInfo aInfo : info) {
            if (aInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && aInfo.processName.equals(Utils.getApp().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /***
     * 获取terminalCode
     *
     * @return
     */
    public static String getTerminalCode(Context context) {
        // Resolves a terminal identifier through fallbacks and saves the chosen value with
        // putUuidd. The order is: the value from getUuid; then the MAC from DeviceUtils, unless it
        // is empty or equals the fixed placeholder address; then ANDROID_ID, unless it equals the
        // fixed rejected value; and finally a random UUID.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUuid()))
            return UserInfoPref.getInstance().getUuid();

        String macAddress = DeviceUtils.getMacAddress();
        if (!TextUtils.isEmpty(macAddress) && !"02:00:00:00:00:00".equals(macAddress)) {
            UserInfoPref.getInstance().putUuidd(macAddress);
            return macAddress;
        }
        String androidID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!"9774d56d682e549c".equals(androidID)) {
            UserInfoPref.getInstance().putUuidd(androidID);
            return androidID;
        }
        String uuid = UUID.randomUUID().toString();
        UserInfoPref.getInstance().putUuidd(uuid);
        return uuid;
    }

    /***
     * 获取通知权限
     *
     * @param context
     * @return
     */
    public static boolean getNotifacationStatus(Context context) {
        // Reports whether notifications are enabled for the package of the given context.
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        return notification.areNotificationsEnabled();
    }

    // 跳转 通知设置页面
    public static void jumpPushNoticeSetting(Context context) {
        // Picks the settings screen by API level. From 8.0 it opens the app notification settings
        // with EXTRA_APP_PACKAGE. From 5.0 to 7.x it uses the same action with app_package and
        // app_uid extras. On 4.4 it opens the application details screen, and below that the
        // details screen with FLAG_ACTIVITY_NEW_TASK. Any exception while starting the intent is
        // printed, and PermissionsManage.gotoAutorunPage is opened instead.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android 8.0引导
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                context.startActivity(intent);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //android 5.0～7.0
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                context.startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) { //5.0以下4.4及以上
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } else {  //4.4以下
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PermissionsManage manage = new PermissionsManage(context);
            manage.gotoAutorunPage();
        }
    }


    // 打开QQ
    public static void openQQApp(Context context) {
        // Lists every launcher activity, sorts them by display label, and starts each one whose
        // package name contains the fixed package fragment, each in a new task. If nothing
        // matches, nothing happens; several matches start several activities.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<ResolveInfo> resolveinfoList = packageManager.queryIntentActivities(intent, 0);
        Collections.sort(resolveinfoList, new ResolveInfo.DisplayNameComparator(packageManager));
        for (ResolveInfo resolveinfo : resolveinfoList) {
            String pkgName = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;
            if (pkgName.contains("com.tencent.mobileqq")) {
                ComponentName cn = new ComponentName(pkgName, className);
                Intent intent2 = new Intent();
                intent2.setComponent(cn);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        }
    }

    //防止误启动
    private static int lastClickResId = 0;
    /**
     * Together with lastClickResId, this is the debounce state for isFastClick. Both are static,
     * so clicks on any screen share one record, and a click on a different id restarts the timer.
     */
    private static long lastClickMillis = 0;

    /**
     * Calendar field readers and DatePickerBean list builders for date-picker wheels. The solar
     * builders also set intValue, while the lunar builders set only the year, month or day plus
     * display strings.
     */
    public static class DateUtils {
        /**
         * Used only by getYear; the other readers create a fresh Calendar per call. Its zone and
         * locale are those of Calendar.getInstance() when the class loads.
         */
        private static Calendar calendar = Calendar.getInstance();

        /**
         * 根据给定的日期推断年份
         *
         * @param origin
         * @return
         */
        public static int getYear(Date origin) {
            // A null date throws RuntimeException instead of returning a sentinel value.
            if (origin != null) {
                if (calendar != null) {
                    calendar.setTime(origin);
                    return calendar.get(Calendar.YEAR);
                } else {
                    throw new RuntimeException("calendar reference cannot be null");
                }
            } else {
                throw new RuntimeException("origin date reference cannot be null");
            }
        }

        /**
         * 根据给定的日期推断月份
         *
         * @param statrTime
         * @return
         */
        public static int getMoth(Date statrTime) {
            // Calendar.MONTH is zero-based, so one is added: a January date gives 0 + 1 = 1, and a
            // December date gives 12.
            Calendar c = Calendar.getInstance();
            c.setTime(statrTime);
            return c.get(Calendar.MONTH) + 1;
        }

        /**
         * 根据给定的日期推断日期
         *
         * @param statrTime
         * @return
         */
        public static int getDay(Date statrTime) {
            Calendar c = Calendar.getInstance();
            c.setTime(statrTime);
            return c.get(Calendar.DAY_OF_MONTH);
        }

        /**
         * 根据给定的日期推断星期
         *
         * @param statrTime
         * @return
         */
        public static int getWeek(Date statrTime) {
            // Returns Calendar.DAY_OF_WEEK unchanged, so Sunday is 1 and Saturday is 7, not a
            // Monday-first numbering.
            Calendar c = Calendar.getInstance();
            c.setTime(statrTime);
            return c.get(Calendar.DAY_OF_WEEK);
        }

        /**
         * 根据给定的日期推断小时
         *
         * @param statrTime
         * @return
         */
        public static int getHour(Date statrTime) {
            // Uses the 24-hour field, so results run from 0 to 23.
            Calendar c = Calendar.getInstance();
            c.setTime(statrTime);
            return c.get(Calendar.HOUR_OF_DAY);
        }

        /**
         * 根据给定的日期推断分钟
         *
         * @param statrTime
         * @return
         */
        public static int getMinute(Date statrTime) {
            Calendar c = Calendar.getInstance();
            c.setTime(statrTime);
            return c.get(Calendar.MINUTE);
        }

        /**
         * 获取补0的int
         *
         * @param time
         * @return
         */
        public static String getZeroInt(int time) {
            // Pads single digits for display: 5 gives "05" and 12 gives "12".
            if (time < 10) {
                return "0" + time;
            }
            return "" + time;
        }

        // 地支
        private static final String[] tianzhi = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申",
                "酉", "戌", "亥"};
        // 天干
        private static final String[] digan = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};

        /**
         * Indexes the ten-entry array by (year - 4) % 10 and the twelve-entry array by (year - 4)
         * % 12, so the pair repeats every 60 years. Example: year 64 gives 60 % 10 = 0 and 60 % 12
         * = 0, the first entry of each; year 65 gives index 1 of each. The year must be at least
         * 4, since a negative remainder is not a valid index.
         */
        public static String getZhiGan(int year) {
            return digan[(year - 4) % 10] + tianzhi[(year - 4) % 12];
        }

        //生成农历月份 列表数据
        public static ArrayList<DatePickerBean> generateLunarMonthListData(int chosenYear) {
            // Pairs the two LunarCalendarUtils lists by index: the true month value comes from the
            // first list and the display text from the second. The loop runs over the first list's
            // size, so the second list must be at least as long.
            List<Integer> lunarMonthTrueList = LunarCalendarUtils.getLunarMonthTrueList(chosenYear);
            List<String> lunarMonthList = LunarCalendarUtils.getLunarMonthList(chosenYear);
            ArrayList<DatePickerBean> list = new ArrayList<>();
            for (int i = 0; i < lunarMonthTrueList.size(); i++) {
                DatePickerBean bean = new DatePickerBean();
                bean.setMonth(lunarMonthTrueList.get(i));
                bean.setStrValue(lunarMonthList.get(i));
                list.add(bean);
            }
            return list;
        }

        //生成农历年份 列表数据
        public static ArrayList<DatePickerBean> generateLunarYearListData(DateTime mDateTime, boolean isFestival, boolean isSecondYear, int chosenYear) {
            // The year range is half-open. beginYear is chosenYear, or 100 years before
            // mDateTime's year when chosenYear is -1. endYear is exclusive: one year after
            // mDateTime's year when isFestival, two years after when only isSecondYear, otherwise
            // 100 after. Example: for year Y, chosenYear -1 and both flags false, the list runs
            // Y-100 through Y+99, 200 entries; with isFestival it runs Y-100 through Y, 101
            // entries. A chosenYear at or beyond endYear gives an empty list.
            int beginYear = chosenYear != -1 ? chosenYear : mDateTime.getYear() - 100;
            int endYear = isFestival ? mDateTime.getYear() + 1 : (isSecondYear ? mDateTime.getYear() + 2 : mDateTime.getYear() + 100);
            ArrayList<DatePickerBean> list = new ArrayList<>();
            for (int i = beginYear; i < endYear; i++) {
                DatePickerBean bean = new DatePickerBean();
                bean.setYear(i);
                // The prefix is the cyclic name from getZhiGan plus a year string resource, so
                // every year in the range must be at least 4.
                bean.setPrefix(getZhiGan(i) + com.calvovo.library.utils.StringUtils.getString(R.string.common_year));
                bean.setStrValue(String.valueOf(i));
                bean.setSuffix(")");
                list.add(bean);
            }
            return list;
        }

        //生成农历日子 列表数据
        public static ArrayList<DatePickerBean> generateLunarDayListData(int chosenYear, int chosenMonth, boolean isLeapMonthSelected) {
            // The day count comes from LunarCalendarUtils.daysInMonth for the chosen month, with
            // the leap flag selecting the leap month's length. Days are numbered from 1.
            int maxDay = LunarCalendarUtils.daysInMonth(chosenYear, chosenMonth, isLeapMonthSelected);
            ArrayList<DatePickerBean> list = new ArrayList<>();
            for (int i = 0; i < maxDay; i++) {
                DatePickerBean bean = new DatePickerBean();
                int day = i + 1;
                bean.setDay(day);
                bean.setStrValue(LunarCalendarUtils.getChinaDay(day));
                list.add(bean);
            }

            return list;
        }

        //生成公历 列表数据
        public static ArrayList<DatePickerBean> generateSolarYearListData(DateTime mDateTime, boolean isFestival, boolean isSecondYear, int chosenYear) {
            // Uses the same half-open year range as the lunar year builder. intValue and strValue
            // both carry the year, and the suffix is a string resource.
            int beginYear = chosenYear != -1 ? chosenYear : mDateTime.getYear() - 100;
            int endYear = isFestival ? mDateTime.getYear() + 1 : (isSecondYear ? mDateTime.getYear() + 2 : mDateTime.getYear() + 100);
            ArrayList<DatePickerBean> list = new ArrayList<>();
            for (int i = beginYear; i < endYear; i++) {
                DatePickerBean bean = new DatePickerBean();
                bean.setYear(i);
                bean.setIntValue(i);
                bean.setStrValue(String.valueOf(i));
                bean.setSuffix(com.calvovo.library.utils.StringUtils.getString(R.string.editRepetition_personalized_year));
                list.add(bean);
            }
            return list;
        }

        //生成公历 列表数据
        public static ArrayList<DatePickerBean> generateSolarMonthListData(boolean is0str, boolean isSuffixStr) {
            // Always produces twelve entries, months 1 to 12. is0str pads single digits through
            // getZeroInt ("01" to "09"); isSuffixStr appends a string resource, otherwise the
            // suffix is empty.
            ArrayList<DatePickerBean> list = new ArrayList<>();
            for (int i = 1; i < 13; i++) {
                DatePickerBean bean = new DatePickerBean();
                bean.setMonth(i);
                bean.setIntValue(i);
                bean.setStrValue(is0str ? AppUtils.DateUtils.getZeroInt(i) : String.valueOf(i));
                bean.setSuffix(isSuffixStr ? com.calvovo.library.utils.StringUtils.getString(R.string.editRepetition_personalized_month) : "");
                list.add(bean);
            }
            return list;
        }

        //生成公历 列表数据
        public static ArrayList<DatePickerBean> generateSolarDayListData(int chosenYear, int chosenMonth, boolean is0Str, boolean isSuffixStr) {
            ArrayList<DatePickerBean> list = new ArrayList<>();

            // Starts from the current instant and replaces the year and month. Joda-Time adjusts
            // the day if the current day does not exist in that month, and the day is then set to
            // 1 anyway, so only the chosen year and month affect the count.
            DateTime dateTime = new DateTime().withYear(chosenYear).withMonthOfYear(chosenMonth);
            //当前日期
            DateTime thisMonth = dateTime.withDayOfMonth(1);
            LogUtil.Log.i("Calendar", "当前日期 : " + thisMonth.toString());

            //下月日期
            DateTime thisMonthNextM = thisMonth.plusMonths(1).withDayOfMonth(1);
            LogUtil.Log.i("Calendar", "下月日期 : " + thisMonthNextM.toString());

            //相差天数
            long xiacha = thisMonth.dayOfMonth().getMaximumValue();
            for (int j = 1; j <= xiacha; j++) {
                DatePickerBean bean = new DatePickerBean();
                bean.setDay(j);
                bean.setIntValue(j);
                bean.setStrValue(is0Str ? AppUtils.DateUtils.getZeroInt(j) : String.valueOf(j));
                bean.setSuffix(isSuffixStr
                        ? com.calvovo.library.utils.StringUtils.getString(R.string.editRepetition_everyWeek_sun) : "");
                list.add(bean);
            }
            return list;
        }

        // 生成农历月份列表数据
        public static ArrayList<DatePickerBean> generateLunarMonthListData() {
            // One entry per element of LunarCalendarUtils.CHINESE_MONTH_NUMBER, with months
            // numbered from 1; no year is consulted.
            ArrayList<DatePickerBean> list = new ArrayList<>();
            for (int i = 0; i < LunarCalendarUtils.CHINESE_MONTH_NUMBER.length; i++) {
                DatePickerBean bean = new DatePickerBean();
                bean.setMonth(i + 1);
                bean.setStrValue(LunarCalendarUtils.CHINESE_MONTH_NUMBER[i]);
                list.add(bean);
            }
            return list;
        }

        // 生成农历日期列表数据
        public static ArrayList<DatePickerBean> generateLunarDayListData() {
            // Always produces 30 days, each labelled through LunarCalendarUtils.getChinaDay. The
            // year-aware overload gives the real month length.
            ArrayList<DatePickerBean> list = new ArrayList<>();
            for (int i = 1; i <= 30; i++) {
                DatePickerBean bean = new DatePickerBean();
                bean.setDay(i);
                bean.setStrValue(LunarCalendarUtils.getChinaDay(i));
                list.add(bean);
            }
            return list;
        }

    }

    /***
     * 获取进程名字
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {
        // Returns null for a null context or when no running process has this process's pid;
        // otherwise it returns the matching entry's processName.
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }


    // 各厂商系统桌面包名
    public static String[] systemLauncherArrays = {"com.huawei.android.launcher", "com.oppo.launcher", "com.miui.home",
            "com.bbk.launcher2", "com.meizu.flyme.launcher", "com.sec.android.app.launcher", "net.oneplus.launcher"};


    //添加通讯录
    public static void addContact(Context context) {
        // Inserts an empty raw contact and takes its id from the returned URI. For each number in
        // the notice list it adds a name row (app name plus a reminder string) and a mobile phone
        // row. It then adds a photo row made from the launcher icon. Failures in the number loop
        // or the photo step are caught and printed, so the contact can end up partly filled.
        // Writing contacts requires the contacts write permission.
        ContentValues values = new ContentValues();
        //1.向raw_contacts表当中添加一个id 返回id
        Uri rowContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        long rawContactsid = ContentUris.parseId(rowContactUri);
        values.clear();
        List<String> numberList = getShiguangxuNoticePhoneList();
        //2.向data表中添加内容
        try {
            // The name row is inserted again for every number, so a list of n numbers adds n name
            // rows and n phone rows to the one raw contact.
            for (String numberStr : numberList) {
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactsid);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, context.getString(R.string.app_name)
                        + com.calvovo.library.utils.StringUtils.getString(R.string.common_remind));
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                values.clear();

                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactsid);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, numberStr);
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                values.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //添加头像
            values.clear();
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 10 does not reduce the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
            byte[] bytes = stream.toByteArray();
            values.put(ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID, rawContactsid);
            values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, bytes);
            values.put(ContactsContract.CommonDataKinds.Photo.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询这个联系人
    public static boolean searchContactIfExists(Context context) {
        // Scans every phone row and returns true on the first whose NUMBER string exactly equals
        // an entry in the notice list. Numbers stored with different spacing or prefixes do not
        // match. Exceptions are caught and treated as not found, and the cursor is always closed.
        Cursor cursor = null;
        try {
            // 查询联系人数据
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, null, null, null);
            if (cursor != null) {
                List<String> numberList = getShiguangxuNoticePhoneList();
                while (cursor.moveToNext()) {
                    // 获取电话
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (number != null && numberList.contains(number)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Returns the configured list from Constant.systemConfig when it is non-null and non-empty;
     * otherwise it returns a new list of five fixed numbers. addContact and searchContactIfExists
     * both read this list, so a config change between those calls changes which numbers are looked
     * up.
     */
    private static List<String> getShiguangxuNoticePhoneList() {
        if (Constant.systemConfig.getSysVnNumber() != null && Constant.systemConfig.getSysVnNumber().size() > 0) {
            return Constant.systemConfig.getSysVnNumber();
        } else {
            List<String> list = new ArrayList<>();
            list.add("0000-5550101");
            list.add("0000-5550102");
            list.add("0000-5550103");
            list.add("0000-5550104");
            list.add("0000-5550105");
            return list;
        }
    }


    /***
     * true 快速点击了
     * false 不是快速点击
     *
     * 一秒内点击同一个控件就是快速点击
     * @return
     */
    public static boolean isFastClick(int resId) {
        // Returns true when the same resId comes again less than FASTCLICK_INTERVAL (1000 ms)
        // after the recorded time. The recorded time moves only on a new id or an accepted click,
        // never on a rejected one, so a burst of taps is measured from the first accepted tap.
        // Example for one id: taps at 0, 500 and 1200 ms give false, true, false. The first tap on
        // a new id always gives false.
        boolean flag = false;
        if (lastClickResId != resId) {
            lastClickMillis = System.currentTimeMillis();
            lastClickResId = resId;
        } else {
            long currentTime = System.currentTimeMillis();
            if(currentTime - lastClickMillis >= FASTCLICK_INTERVAL ){
                lastClickMillis = currentTime;
            }else{
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 获取当前app版本名
     */
    public static String getAppVersionName() {
        return getAppVersionName(BaseApplication.getInstance().getPackageName());
    }

    /**
     * Returns "" for a blank name or an unknown package, and null when PackageManager returns no
     * PackageInfo; callers should handle both.
     */
    public static String getAppVersionName(String packageName) {
        if (isSpace(packageName)) return "";
        try {
            PackageInfo pi = BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 判断字符串是否为 null 或全为空白字符
     *
     * @param s 待校验字符串
     * @return {@code true}: null 或全空白字符<br> {@code false}: 不为 null 且不全空白字符
     */
    private static boolean isSpace(final String s) {
        // True for null, for an empty string (the loop never runs), and for strings made only of
        // characters that Character.isWhitespace accepts.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Debounce window for isFastClick, in milliseconds.
     */
    private static final int FASTCLICK_INTERVAL = 1000;

    /**
     * Checks only the first 30 running services the platform returns. It compares each service's
     * full class name exactly with className, whichever package hosts the service, so a simple,
     * unqualified name never matches.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Compares dot-separated versions numerically and returns 1, 0 or -1. Equal strings return 0
     * at once. Otherwise the shared leading parts are compared as integers until one differs; if
     * all shared parts match, any extra nonzero part decides, so trailing zeros are ignored.
     * Examples: "1.10" vs "1.9" gives 1, "1.2" vs "1.2.0" gives 0, and "1.2" vs "1.2.1" gives -1.
     * Every part must parse as an int, otherwise NumberFormatException is thrown.
     */
    public static int compareVersion(String version1, String version2) {
        int result;
        if (version1.equals(version2)) {
            result = 0;
            return result;
        } else {
            String[] version1Array = version1.split("\\.");
            String[] version2Array = version2.split("\\.");

            int minLength = Math.min(version1Array.length, version2Array.length);
            int diff = 0;

            //逐位对比公共部分，遇到不一致即停止
            for (int i = 0; i < minLength; i++) {
                // Only the sign of this difference is used in the result, so large part values
                // still give exactly 1 or -1.
                diff = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);

                if (diff != 0) {
                    break;
                }
            }

            //公共部分一致时，多出的低位只比较是否大于零即可。
            if (diff == 0) {
                for (int i = minLength; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                        return 1;
                    }
                }

                for (int i = minLength; i < version2Array.length; i++) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        }
    }

}
