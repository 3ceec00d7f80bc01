/*
 * Service that, on each start command, runs the runnable of the entity AlarmManagerRemind
 * currently holds, if there is one, then calls exec() on that same shared instance; binding is not
 * supported.
 */
package com.calvovo.remind.alarmmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AlarmService extends Service {
    private static final String TAG = AlarmService.class.getSimpleName();
    public static String ACTION = ".remind.alarm";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlarmManagerRemind instance = AlarmManagerRemind.getInstance(getApplicationContext());
        if (instance.getCurrentEntity() != null) {
            instance.getCurrentEntity().runnable.run();
        }
        instance.exec();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
