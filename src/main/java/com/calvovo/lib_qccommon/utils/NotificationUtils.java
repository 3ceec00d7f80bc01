package com.calvovo.lib_qccommon.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.manager.HomeRedPointManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds notifications for a Type. Channels and all Type-specific settings apply only on Android O
 * and above; below O only the builder defaults from createBuilder are used.
 */
public class NotificationUtils {

    public static final String DEFAULT_ID = "sgx_status_notification";
    /**
     * Resolved once when the class loads, so the application instance must already be available by
     * then.
     */
    public static final String DEFAULT_NAME = BaseApplication.getStr(R.string.common_notification_channel_default);
    public static final String DEFAULT_PUSH_ID = "sgx_default_notification";


    /**
     * No title or text is set here. Content comes only from the custom big view, and that view is
     * attached only on O and above.
     */
    public static Notification createNotification(Context context, RemoteViews remoteViews, PendingIntent contentIntent,
                                                  Type type) {

        Notification.Builder builder = createBuilder(context, null, null, contentIntent);

        // Channels exist only from API 26. Creating an existing id again is allowed, but the
        // importance and behaviour set at first creation stay in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The first six Types share DEFAULT_ID, so they share one channel and its settings.
            NotificationChannel channel = new NotificationChannel(type.id,
                    type.channel, type.importance);
            channel.enableLights(false);
            channel.setShowBadge(false);// 不显示桌面图标角标
            channel.enableVibration(false);
            channel.setLockscreenVisibility(type.lockscreenVisibility);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);

            builder.setChannelId(type.id);
            // Tapping the notification dismisses it.
            builder.setAutoCancel(true);

            switch (type) {
                case DONE :
                    // DONE plays the bundled ring resource from this package and also sets the
                    // default alert flags.
                    Uri ring_uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ring_weac_alarm_clock_default);
                    builder.setDefaults(Notification.DEFAULT_ALL);
                    builder.setSound(ring_uri);
                    break;
                case NOTIFICATION_BAR_SIGN:
                    //已经推送过了,在下次推送的时候恢复点亮
                    builder.setOnlyAlertOnce(false);
                    break;
            }
            // Only this overload makes NOTIFICATION_BAR_SIGN persistent; the other overloads leave
            // it dismissable.
            if (type == Type.NOTIFICATION_BAR_SIGN){
                builder.setOngoing(true);
            }
            builder.setCustomBigContentView(remoteViews);
        }
        return builder.build();
    }

    /**
     * Like the first overload, but with a title and text and without the ongoing flag.
     */
    public static Notification createNotification(Context context, RemoteViews remoteViews,
                                           String title, String describe,
                                           PendingIntent contentIntent,
                                           Type type) {

        Notification.Builder builder = createBuilder(context, title, describe, contentIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(type.id,
                    type.channel, type.importance);
            channel.enableLights(false);
            channel.setShowBadge(false);// 不显示桌面图标角标
            channel.enableVibration(false);
            channel.setLockscreenVisibility(type.lockscreenVisibility);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);

            builder.setChannelId(type.id);
            builder.setAutoCancel(true);

            switch (type) {
                case DONE :
                    Uri ring_uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ring_weac_alarm_clock_default);
                    builder.setDefaults(Notification.DEFAULT_ALL);
                    builder.setSound(ring_uri);
                    break;
                case NOTIFICATION_BAR_SIGN:
                    //已经推送过了,在下次推送的时候恢复点亮
                    builder.setOnlyAlertOnce(false);
                    break;
            }
            builder.setCustomBigContentView(remoteViews);
        }
        return builder.build();
    }

    /**
     * Plain title and text with no custom view.
     */
    public static Notification createNotification(Context context,
                                                  String title, String describe,
                                                  PendingIntent contentIntent,
                                                  Type type) {

        Notification.Builder builder = createBuilder(context, title, describe, contentIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(type.id,
                    type.channel, type.importance);
            channel.enableLights(false);
            channel.setShowBadge(false);// 不显示桌面图标角标
            channel.enableVibration(false);
            channel.setLockscreenVisibility(type.lockscreenVisibility);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);

            builder.setChannelId(type.id);
            builder.setAutoCancel(true);
        }

        return builder.build();
    }

    private static Notification.Builder createBuilder(Context context, String contentTitle,
                                                       String contentText, PendingIntent intent) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.icon_push_message);//setSmallIcon这个API是要求必填的，如果不填，程序会Crash通知将不会显示。
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        // Defaults that callers may override per Type: alert only on first post, and not
        // persistent.
        builder.setOnlyAlertOnce(true);
        //取消常驻显示
        builder.setOngoing(false);
        //设置指定的Intent。
        builder.setContentIntent(intent);
        return builder;
    }

    /**
     * @param appletId  appletId
     */
    public static void appletClick(String appletId, boolean isNormalClick, ResultCallback callback){

        if(StringUtils.isEmpty(appletId)){
            return;
        }
        // Sized for the single entry.
        Map<String, Object> map = new HashMap<>(1);
        map.put("appletId", appletId);

        (isNormalClick ? HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class).clickApplet(com.calvovo.library.utils.GsonUtils.createJsonRequestBody(map)) :
                HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class).clickAppletOneByOne(com.calvovo.library.utils.GsonUtils.createJsonRequestBody(map))
        )
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        e.printStackTrace();
                        if (callback != null){
                            callback.result(false, e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (callback != null){
                            callback.result(baseResult.isSuccessful(), baseResult.getMsg());
                        }
                        // Runs for every response, even when isSuccessful() is false. It lowers
                        // the home unread count by one.
                        int newCount = HomeRedPointManager.getInstance().getUnreadCount()-1;
                        HomeRedPointManager.getInstance().setUnreadCount(newCount);
                        // Receivers match this exact string to refresh the home red point.
                        EventBus.getDefault().post("EVENT_KEY_REFRESH_HOME_RED_POINT");

                    }
                });

    }
    public interface ResultCallback{

        void result(boolean isSucc, String msg);
    }

    /**
     * Each constant carries its channel id, channel name, importance and lock-screen visibility.
     * VISIBILITY_SECRET hides the notification on a secure lock screen.
     */
    public enum Type {
        FOCUS_PROCESSING(DEFAULT_ID, DEFAULT_NAME, NotificationManager.IMPORTANCE_DEFAULT, Notification.VISIBILITY_SECRET),
        FOCUS_LOCK(DEFAULT_ID, DEFAULT_NAME, NotificationManager.IMPORTANCE_DEFAULT, Notification.VISIBILITY_SECRET),
        FOCUS_SAVANTMODE(DEFAULT_ID, DEFAULT_NAME, NotificationManager.IMPORTANCE_DEFAULT, Notification.VISIBILITY_SECRET),
        READING(DEFAULT_ID, DEFAULT_NAME, NotificationManager.IMPORTANCE_DEFAULT, Notification.VISIBILITY_SECRET),
        ALARMCLOCK_SLEEP(DEFAULT_ID, DEFAULT_NAME, NotificationManager.IMPORTANCE_DEFAULT, Notification.VISIBILITY_SECRET),
        NOTIFICATION_BAR_SIGN(DEFAULT_ID, DEFAULT_NAME, NotificationManager.IMPORTANCE_DEFAULT, Notification.VISIBILITY_SECRET),
        /**
         * These channel names are resolved once, when the enum is first initialised.
         */
        SCHEDULE_FLOAT("sgx_schedule_float", BaseApplication.getStr(R.string.android_FloatingBall), NotificationManager.IMPORTANCE_MIN, Notification.VISIBILITY_PRIVATE),
        DONE("sgx_done_notification", BaseApplication.getStr(R.string.android_EndRingtone), NotificationManager.IMPORTANCE_HIGH, Notification.VISIBILITY_SECRET),
        ;

        public String id;
        public String channel;
        public int importance;
        public int lockscreenVisibility;

        Type(String id, String channel, int importance, int lockscreenVisibility) {
            this.id = id;
            this.channel = channel;
            this.importance = importance;
            this.lockscreenVisibility = lockscreenVisibility;
        }


    }
}
