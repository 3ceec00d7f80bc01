package com.calvovo.lib_qccommon.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;

import java.util.List;

/**
 * Keeps the schedule widgets current: redraws them when the date, the clock or the time zone
 * changes, and keeps the applets each view shows.
 */
public class AppWidgetUpdateManager {

    private static final String KEY_APPLET_LIST = "KEY_APPWIDGET_APPLET_LIST_";

    private static boolean initialized;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        BaseApplication.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshAllScheduleWidget(true);
            }
        }, filter);
        initialized = true;
    }

    /**
     * Redraws the widgets that show schedules. With includeDay the day schedule widget is redrawn
     * too; its own refresh comes back here with false for the others.
     */
    public static void refreshAllScheduleWidget(boolean includeDay) {
        if (includeDay) {
            AppWidgetUtils.refreshAppWidgetSchedule();
        } else {
            AppWidgetUtils.refreshScheduleAppWidgets();
            AppWidgetUtils.refreshAppWidgetMothCalendar();
        }
    }

    /**
     * Keeps the applets shown in a view ("DAY", "WEEK", "MONTH").
     */
    public static void saveAppLetList(String viewType, List<AppLetList> appletList) {
        UserInfoPref.getInstance().putString(KEY_APPLET_LIST + viewType, GsonUtils.getInstance().toJson(appletList));
    }
}
