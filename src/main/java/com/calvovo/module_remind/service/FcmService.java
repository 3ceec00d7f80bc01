/*
 * Turns Firebase Cloud Messaging callbacks into app behaviour. Each refreshed token is handed to
 * PushProvider under the "GOOGLE" label. Each incoming message that carries a notification part is
 * shown as a system notification. The message's extras are copied into the app's launch intent, so
 * tapping the notification opens the launcher activity with that payload. Messages with only a
 * data part are logged and nothing is shown.
 */
package com.calvovo.module_remind.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_remind.PushProvider;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.UUID;

public class FcmService extends FirebaseMessagingService {


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The provider label tells PushProvider which push service the token belongs to.
        PushProvider.updateToken("GOOGLE",token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.d("FCM::" + remoteMessage.getFrom());

        // The data map is only logged here; without a notification part no notification is posted.
        if (remoteMessage.getData().size() > 0) {
            LogUtils.d("FCM data payload::" + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            LogUtils.d("FCM Notification::" + remoteMessage.getNotification().getBody());
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            if (notification == null) return;
            // toIntent() carries the message fields as extras, which are then attached to the tap
            // intent.
            Bundle data = remoteMessage.toIntent().getExtras();
            pushNotificationMsg(notification, data);
        }
    }

    private void pushNotificationMsg(RemoteMessage.Notification notification, Bundle data) {

        // Messages without a channel id fall back to one fixed default channel id.
        String channelId = (notification.getChannelId() == null ? "sgx_default_notification" : notification
                .getChannelId());
        String CHANNEL_NAME = BaseApplication.getStr(R.string.android_pushNotification);
        String title = notification.getTitle();
        String message = notification.getBody();
        // The launch intent of this package is the tap target; the action and extras are added
        // only when extras exist.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (data != null) {
            intent.setAction("click notifacation");
            intent.putExtras(data);
        }
        // Each notification uses its own id as the request code, so every post gets its own
        // PendingIntent and tapping a notification delivers that push's payload.
        int notifyId = UUID.randomUUID().hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = createBuilder(this, title, message, pendingIntent);
        // Channels exist only from Android O, so on older versions the notification is built
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.enableVibration(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context
                    .NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
            // Auto-cancel is set only in this branch, so only on O and later does a tap dismiss
            // the notification.
            builder.setAutoCancel(true);
        }
        Notification pushNotification = builder.build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // notifyId is the same value used as the PendingIntent request code, so a new push is
        // posted beside earlier ones rather than replacing them.
        notificationManager.notify(notifyId, pushNotification);
    }


    private static Notification.Builder createBuilder(Context context, String title, String message, PendingIntent
            pendingIntent) {
        // The channel-less constructor is used; the caller applies the channel id on O and later.
        Notification.Builder builder = new Notification.Builder(context);

        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(com.calvovo.module_remind.R.drawable.icon_push_message);

        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(false);
        builder.setContentIntent(pendingIntent);
        return builder;

    }


}
