package com.calvovo.lib_qccommon.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider ("/appwidget/notification") of the permanent quick-add notification.
 */
public interface NotificationCtrlImpl extends IProvider {

    void showNotification(Context context);

    void hideNotification(Context context);
}
