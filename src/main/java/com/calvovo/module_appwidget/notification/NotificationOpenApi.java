/*
 * Registered with ARouter at "/appwidget/notification" to implement NotificationCtrlImpl. Showing
 * and hiding are delegated to AppWidgetNotificationManager, and init does nothing.
 */
package com.calvovo.module_appwidget.notification;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.impl.NotificationCtrlImpl;

/**
 * 日程通知栏
 */
@Route(path = "/appwidget/notification")
public class NotificationOpenApi implements NotificationCtrlImpl {

    @Override
    public void init(Context context) {

    }

    @Override
    public void showNotification(Context context) {
        AppWidgetNotificationManager.sendNotification(context);
    }

    @Override
    public void hideNotification(Context context) {
        AppWidgetNotificationManager.cancelNotification(context);
    }
}
