/*
 * Keeps a foreground notification showing the focus plan's countdown. When the focus mode status
 * is 2, it also polls recent usage events and starts SavantModeService's full-screen overlay when
 * another app resumes. EventBus posts replace the notification text with progress or rest times,
 * and a progress of "00:00" stops the service. A rest event sets isRest and the app-at-front
 * preference is read on each poll, and either one suppresses the overlay. The static started flag
 * is shared with stop(), whose IO loops keep polling until each service is no longer reported
 * running.
 */
package com.calvovo.module_fouces.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.NotificationUtils;
import com.calvovo.lib_qccommon.utils.ThreadUtils;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.ContextImplUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.util.FocusUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 创建前台服务显示专注计划番茄钟的倒计时
 * */
public class FoucesBackService extends Service {
    /**
     * Last built notification; start() reuses it, and each progress event replaces it so a later
     * startForeground shows the latest text.
     */
    private Notification notification;
    private ScheduledExecutorService executorService;
    private boolean isRest;
    /**
     * Set by start() and cleared by onDestroy or stop(); stop() sends stopService only while this
     * is true.
     */
    private static boolean started = false;
    private static final int NOTIFICATION_ID = 9083100;

    public FoucesBackService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Promotes to foreground right after creation; onStartCommand calls start() again, which
        // reuses the same notification.
        start();
        isRest=false;
        // Paired with unregister in onDestroy; the three @Subscribe methods receive posts only
        // between the two calls.
        EventBus.getDefault().register(this);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            start();//发送前台服务
            //专注计划开启力气计时模式时开始检测高亮应用
            if (UserInfoPref.getInstance().getZuanzhuModeStatus() == 2) {
                startSaventTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so onStartCommand runs again and re-checks the mode.
        return START_REDELIVER_INTENT;
    }
    private void start() {
        if (null == notification) {
            notification = createNotification(this, getString(R.string.focus_notification_title_focusing), getString(R.string.focus_notification_title_focusing));
        }
        startForeground(NOTIFICATION_ID, notification);
        started = true;
    }

    /**
     * 开始检测高亮任务
     */
    private void startSaventTask() {
        // Single-thread executor created lazily; onDestroy and a mode change away from 2 shut it
        // down and null it, so the next call builds a new one.
        if (executorService == null) {
            executorService = Executors.newScheduledThreadPool(1);
        }
        // First run after 1000 ms, then every 500 ms; each run looks back 2000 ms, so one resume
        // event is seen by several runs.
        executorService.scheduleAtFixedRate(() -> getTopApp(), 1000, 500, TimeUnit.MILLISECONDS);
    }
    /**
     * 接受通知处理
     * 1、根据专注计划的进度更新前台服务的通知内容
     * 2、专注计划休息时的文字显示
     * @param actionBean
     */
    @Subscribe
    public void recieveCallback(EventActionBean actionBean) {
        // A progress string such as "12:30" becomes the notification text under the focusing
        // title.
        if (actionBean.getAction_key().equals("EVENT_KEY_FOUCES_REFRESH_PROGRESS")) {
            String time = (String) actionBean.getAction_data().get("plan_progress");
            if (!TextUtils.isEmpty(time)) {
                // Zero remaining time ends the service; onDestroy then cancels the notification.
                if ("00:00".equals(time)) {
                    stopSelf();
                }else
                    ((NotificationManager) getBaseContext().getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification = createNotification(this, getString(R.string.focus_notification_title_focusing),  time));
            }
        }else if("EVENT_KEY_FOUCES_REST_REFRESH_PROGRESS".equals(actionBean.getAction_key())){
            // The rest countdown uses the rest title instead of the focusing title.
            String time = (String) actionBean.getAction_data().get("plan_progress");
            if (!TextUtils.isEmpty(time)) {
                ((NotificationManager) getBaseContext().getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification = createNotification(this, getString(R.string.focus_notification_title_rest),  time));
            }
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onDestroy() {
        if (executorService!=null){
            // shutdown stops further scheduled runs of getTopApp.
            executorService.shutdown();
            executorService=null;
        }
        EventBus.getDefault().unregister(this);
        ((NotificationManager) getBaseContext().getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        isRest=false;
        // Lets stop()'s loop skip resending stopService while the service is still winding down.
        started = false;
        super.onDestroy();
    }
    /**
     * Both services' notifications open the same pending intent from FocusUtils.
     */
    private static Notification createNotification(Context context, String title, String text) {
        return NotificationUtils.createNotification(context, title, text, FocusUtils.getFocusNotificationPendingIntent(context), NotificationUtils.Type.FOCUS_PROCESSING);
    }

    /**
     * 检测高亮模式
     */
    private void getTopApp() {
        // Scans resumed events in order; the first one that hits any filter returns and ends this
        // run, and the first that passes all of them starts the overlay. Example: A resumes
        // (whitelisted), then B; the run returns at A and B is never checked.
        UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        UsageEvents lastRunAppEvents = mUsageStatsManager.queryEvents(time - 1000 * 2, time);
        // A single Event instance is refilled by each getNextEvent call.
        UsageEvents.Event currentEvent = new UsageEvents.Event();
        while (lastRunAppEvents.hasNextEvent()) {
            lastRunAppEvents.getNextEvent(currentEvent);
            if (currentEvent.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                String packageName = currentEvent.getPackageName();
                //本应用在前台时不显示悬浮窗
                if(!TextUtils.isEmpty(packageName) && packageName.contains("com.calvovo") &&  UserInfoPref.getInstance().getIsAtFront())
                    return;
                if(!TextUtils.isEmpty(packageName) && UserInfoPref.getInstance().getFocusWhiteList().contains(packageName)){//在专注白名单内。不显示专注浮窗
                  return;
                }
                if("com.huawei.android.internal.app".equalsIgnoreCase(packageName))
                    return;
                if ("android".equalsIgnoreCase(packageName))
                    return;
                if(isRest)
                    return;
                if( UserInfoPref.getInstance().getIsAtFront())
                    return;
                // The running-service check and the static flag both keep a second overlay from
                // being started while one exists.
                if (AppUtil.isServiceRunning(this,"com.calvovo.module_fouces.ui.service.SavantModeService")){
                    return;
                }
                if(SavantModeService.started){
                  return;
                }
                // Starts the overlay service, whose onStartCommand adds the full-screen window.
                ContextImplUtils.startForegroundServiceSafe(this, SavantModeService.class);
            }
        }
    }

    @Subscribe
    public void eventBusCallBack(String key) {
        // Mode left 2: polling stops; mode is 2: polling starts on a fresh or existing executor.
        if(key.equals("EVENT_KEY_FOUCES_CHANGE_ZHUANHZU_MODE")){
            if(UserInfoPref.getInstance().getZuanzhuModeStatus()!=2){
                if (executorService!=null){
                    executorService.shutdown();
                    executorService=null;
                }
            }else {
                startSaventTask();
            }


        }
    }

    /**
     * 当进入休息状态时不检测高亮模式
     */
    @Subscribe
    public void eventCallBack(EventActionBean actionBean) {
        // Only rest-key events pass; a missing flag leaves isRest as it was, and true stops
        // getTopApp from launching the overlay.
        if (actionBean==null || !"event_key_focus_rest".equalsIgnoreCase(actionBean.getAction_key()))return;
        if (actionBean!=null && actionBean.getAction_data()!=null){
            Object flag=actionBean.getAction_data().get("event_key_focus_rest");
            if (flag!=null) isRest=(boolean)flag;
        }
    }
    /**
     * Starts two IO tasks, one per service, each spinning while its service is reported running;
     * stopService is sent when the flag is true, then the flag is cleared so it is sent once
     * unless start() sets it again.
     */
    public static void stop(final Context context){
        ThreadUtils.executeByIo(() -> {
            while (AppUtil.isServiceRunning(context,
                    SavantModeService.class.getName())) {
                if (SavantModeService.started) {
                    Intent intent = new Intent(context, SavantModeService.class);
                    context.stopService(intent);
                    SavantModeService.started = false;
                }
            }
        });
        ThreadUtils.executeByIo(() -> {
            while (AppUtil.isServiceRunning(context,
                    FoucesBackService.class.getName())) {
                if (started) {
                    Intent intent = new Intent(context, FoucesBackService.class);
                    context.stopService(intent);
                    started = false;
                }

            }
        });
    }
}
