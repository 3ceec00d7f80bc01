/*
 * Shows a full-screen overlay window with the focus title, a tip and a back button while running
 * as a foreground service. FoucesBackService starts it when another app resumes during mode 2.
 * onStartCommand adds the view only once per instance, because a non-null windowManager returns
 * early. The public started flag is set by start() and cleared in destroy_2(). It is read by
 * FoucesBackService and ends this service's IO loop that stops it when the app comes to the front.
 */
package com.calvovo.module_fouces.ui.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.NotificationUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.ThreadUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.util.FocusUtils;

/**
 * 前台服务显示高亮弹窗
 * */
public class SavantModeService extends Service {
    private View layoutView;
    private WindowManager windowManager;
    private static final int NOTIFICATION_ID = 9083161;
    /**
     * Window type chosen once per class load from the SDK level, split at N_MR1.
     */
    private static int OVERLAY_TYPE;
    public SavantModeService() {
    }
    /**
     * Volatile because IO threads in both services read and write it in their loops.
     */
    public static volatile boolean started = false;
    private Notification notification;

    static {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            OVERLAY_TYPE = 2002;
        } else {
            OVERLAY_TYPE = 2038;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Promotes to foreground before the overlay is built in onStartCommand.
        start();
    }
    private void start() {
        if (null == notification) {
            notification = createNotification(this);
        }
        startForeground(NOTIFICATION_ID, notification);
        started = true;
    }
    /**
     * 显示全屏高亮浮窗
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A set windowManager means the view was already added, so a repeat start returns without
        // adding a second overlay.
        if(windowManager!=null)
           return START_STICKY;
        layoutView = LayoutInflater.from(this).inflate(R.layout.view_focus_savant_mode, null, false);
        TextView titleTv=layoutView.findViewById(R.id.focus_savant_mode_title_tv);
        titleTv.setText(UserInfoPref.getInstance().getFoucsTitle());
        String format = getString(R.string.focus_focusing_deepFocus_blockPage_content_4);
        TextView tipTv=layoutView.findViewById(R.id.focus_savant_mode_tips);
        tipTv.setText(format);
        TextView backTv=layoutView.findViewById(R.id.focus_savant_mode_back_tv);
        backTv.setText(BaseApplication.getStr(R.string.focus_savant_back_to_app));
        // The throttled click opens the focus screen, removes the overlay and stops the service;
        // destroy_2 then finds the view detached and skips its own removal.
        backTv.setOnClickListener((view)->{
            if (!PreventFastClickUtil.isNotFastClick()) return;
            startActivity(FocusUtils.getFocusNotificationIntent(getBaseContext()));
            if (windowManager != null && layoutView != null) {
                try {
                    windowManager.removeView(layoutView);
                } catch (Exception e) {
                   e.printStackTrace();
                }
            }
            try {
                stopSelf();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        ThreadUtils.executeByIo(() -> {
            // Keeps checking on an IO thread, while the overlay service lives, and calls stopSelf
            // whenever the app is reported at the front.
            while(started) {
                if (UserInfoPref.getInstance().getIsAtFront()){
                    stopSelf();
                }
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.type = OVERLAY_TYPE;
        // Up to N_MR1 the window is non-touch-modal, so touches outside it reach windows behind;
        // later versions dim what is behind instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        windowManager.addView(layoutView, layoutParams);
        // Posts the foreground notification again and keeps started true for the IO loop and
        // FoucesBackService.
        start();
        return  START_REDELIVER_INTENT;
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onDestroy() {
        destroy_2();
        super.onDestroy();
    }

    /**
     * Removes the view only if still attached and then drops both references; clearing started
     * ends the IO loop and lets getTopApp start the overlay again.
     */
    private void destroy_2() {
        if (windowManager != null && layoutView != null) {
            try {
                if (layoutView.isAttachedToWindow()) {
                    windowManager.removeView(layoutView);
                    windowManager = null;
                    layoutView = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        started = false;
    }
    private static Notification createNotification(Context context) {
        // Title joins the app name with the savant-processing string, which is also the body text.
        String title=context.getString(R.string.app_name)+context.getString(R.string.focus_processing_savant);
        return NotificationUtils.createNotification(context, title,context.getString(R.string.focus_processing_savant), FocusUtils.getFocusNotificationPendingIntent(context), NotificationUtils.Type.FOCUS_SAVANTMODE);
    }
}
