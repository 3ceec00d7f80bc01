/*
 * Schedules and cancels one exact wake-up alarm that broadcasts
 * LockPhoneService.LOCKPHONE_BROADCAST_ACTION. Both methods build the PendingIntent from the same
 * action and ALARM_ID, so cancelAlarm matches the alarm that setAlarmTime set.
 */
package com.calvovo.module_fouces.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calvovo.module_fouces.ui.service.LockPhoneService;

public class LockphoneAlarmManagerUtils {

    public static final String INTERVAL_MILLIS = "INTERVAL_MILLIS";
    public static final String ENTITY = "ENTITY";
    public static final String ID = "ID";
    /**
     * Request code shared by setting and cancelling, so both must use the same value.
     */
    public static final int ALARM_ID = 1273;

    public static void setAlarmTime(Context context, long triggerAtMillis) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(LockPhoneService.LOCKPHONE_BROADCAST_ACTION);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_CANCEL_CURRENT drops any matching PendingIntent, so only the newest trigger time
        // stays scheduled.
        PendingIntent sender = PendingIntent.getBroadcast(context, ALARM_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // API 23 and up uses an exact alarm that fires while idle, API 21–22 an alarm clock entry
        // and API 19–20 setExact; below API 19 nothing is scheduled.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(triggerAtMillis, sender);
            am.setAlarmClock(info, sender);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);
        }
    }

    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(LockPhoneService.LOCKPHONE_BROADCAST_ACTION);
        PendingIntent sender = PendingIntent.getBroadcast(context, ALARM_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }
}
