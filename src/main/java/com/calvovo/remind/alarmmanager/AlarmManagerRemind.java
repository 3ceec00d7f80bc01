package com.calvovo.remind.alarmmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calvovo.remind.entity.RemindEntity;
import com.calvovo.remind.interfaces.IRemindHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the reminders sorted by time and sets one system alarm, for the earliest (the current
 * entity). The alarm starts AlarmService, which runs the current entity and calls exec() for the
 * next one.
 */
public class AlarmManagerRemind implements IRemindHandler {
    private static AlarmManagerRemind instance;
    private Context context;
    private final List<RemindEntity> list = new ArrayList<>();
    private RemindEntity currentEntity;

    /**
     * The one handler, working with the alarm service of the caller's application.
     */
    public static synchronized AlarmManagerRemind getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmManagerRemind();
        }
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    /**
     * The entity the alarm is set for, or null when none is waiting.
     */
    public synchronized RemindEntity getCurrentEntity() {
        return currentEntity;
    }

    /**
     * The current entity has run: drops it and sets the alarm for the next one.
     */
    public synchronized void exec() {
        if (currentEntity != null) {
            list.remove(currentEntity);
            currentEntity = null;
        }
        setAlarm();
    }

    @Override
    public synchronized void postRemindInfo(Runnable runnable, long time) {
        list.add(new RemindEntity(time, runnable));
        setAlarm();
    }

    @Override
    public synchronized void postRemindInfoList(List<RemindEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        list.addAll(entities);
        setAlarm();
    }

    @Override
    public synchronized void resetRemind() {
        list.clear();
        currentEntity = null;
        alarmManager().cancel(operation());
    }

    @Override
    public synchronized void removeRemind(Runnable runnable) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).runnable == runnable) {
                list.remove(i);
            }
        }
        currentEntity = null;
        setAlarm();
    }

    private void setAlarm() {
        if (list.isEmpty()) {
            alarmManager().cancel(operation());
            return;
        }
        Collections.sort(list);
        currentEntity = list.get(0);
        AlarmManager alarmManager = alarmManager();
        // Without the exact-alarm permission the system still wakes the app, a little later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentEntity.time, operation());
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentEntity.time, operation());
        }
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent operation() {
        Intent intent = new Intent(context, AlarmService.class);
        intent.setAction(context.getPackageName() + AlarmService.ACTION);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
