package com.calvovo.lib_qccommon.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.library.base.BaseApplication;

/**
 * Redraws the app widgets each time the screen turns on, so they never show a stale day.
 */
public class DeviceScreenManager {

    private static volatile DeviceScreenManager instance;

    private boolean registered;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                AppWidgetUtils.loginAllAppWidgetRefresh();
            }
        }
    };

    public static DeviceScreenManager getInstance() {
        if (instance == null) {
            synchronized (DeviceScreenManager.class) {
                if (instance == null) {
                    instance = new DeviceScreenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the screen receiver on the application context; later calls do nothing.
     */
    public synchronized void register() {
        if (registered) {
            return;
        }
        BaseApplication.getInstance().registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        registered = true;
    }
}
