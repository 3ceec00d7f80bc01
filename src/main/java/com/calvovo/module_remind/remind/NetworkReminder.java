/*
 * Repeats a notification refresh on its own HandlerThread. Each heartbeat asks the
 * "/appwidget/notification" controller to show its notification, then reschedules itself roughly
 * two hours later. A login event starts the chain and an app-exit event stops it; removeCallbacks
 * before each post keeps at most one heartbeat pending.
 */
package com.calvovo.module_remind.remind;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.NotificationCtrlImpl;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NetworkReminder {
  private static final String TAG = NetworkReminder.class.getSimpleName();
  private static NetworkReminder reminder;


  private HandlerThread remindThread = new HandlerThread(TAG);
  private Handler reminderHandler;
  private long lastTime;

  public static synchronized NetworkReminder getInstance() {
    if(reminder == null) {
      reminder = new NetworkReminder();
    }
    return reminder;
  }

  private NetworkReminder() {
    remindThread.start();
    reminderHandler = new Handler(remindThread.getLooper());
    // The runnable field is already set here, because instance initializers run before the
    // constructor body even when declared below it.
    cancelHeatBeat();
    EventBus.getDefault().register(this);
  }

  public void sendHeatBeat() {

    if(TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
      return;
    }
    reminderHandler.removeCallbacks(runnable);
    // With the notification preference off, or with no token above, nothing is reposted, so the
    // chain stops until the next login event.
    if(UserInfoPref.getInstance().getNotificationShow()) {
      NotificationCtrlImpl controller = (NotificationCtrlImpl) ARouter.getInstance().build("/appwidget/notification").navigation();
      controller.showNotification(BaseApplication.getInstance());

      // Random offset of up to ten minutes before the next two-hour heartbeat
      int diffTime =
          (int) (Math.random() * 10 * 60 * 1000);

      // Math.random() is below 1, so diffTime is 0 to 599,999 ms and the delay falls between
      // 6,600,001 and 7,200,000 ms, about 1h50m to 2h.
      reminderHandler.postDelayed(runnable,2 * 60 * 60 * 1000 - diffTime);
    }

  }

  private Runnable runnable = new Runnable() {
    @Override
    public void run() {
      // Runs on remindThread, so later heartbeats call showNotification off the main thread; the
      // first one runs on whichever thread posted the login event.
      sendHeatBeat();
    }
  };

  public void cancelHeatBeat() {
    if(reminderHandler != null && runnable != null){
      reminderHandler.removeCallbacks(runnable);
    }
  }

  @Subscribe
  public void onEvent(String actionKey) {
    if(actionKey != null && (actionKey.equals("event_key_login_success"))) {
      sendHeatBeat();
    }
  }

  @Subscribe
  public void onEvent(EventActionBean eventActionBean) {
    if(eventActionBean != null && "com.calvovo.smarttool.exitapp".equals(eventActionBean.getAction_key())) {
      cancelHeatBeat();
    }
  }

}
