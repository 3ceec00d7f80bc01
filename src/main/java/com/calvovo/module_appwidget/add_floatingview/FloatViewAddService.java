/*
 * Keeps a draggable floating add button on screen as a foreground service. The first start command
 * inflates the button and hands it to a FloatingViewManager, configured with trash icons, the
 * cutout safe area from the intent and a 16dp over-margin. It then promotes the service to
 * foreground with a status notification; later starts return early while the manager exists.
 * Tapping the button opens the add-schedule screen for a logged-in user. Finishing the floating
 * view clears the stored show flag and stops the service, and onDestroy then removes the views.
 */
package com.calvovo.module_appwidget.add_floatingview;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.NotificationUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_appwidget.add_floatingview.listener.FloatingViewListener;
import com.calvovo.module_schedule.R;

public class FloatViewAddService extends Service implements FloatingViewListener {
    private static final String TAG = FloatViewAddService.class.getSimpleName();
    public static final String EXTRA_CUTOUT_SAFE_AREA = "cutout_safe_area";
    private FloatingViewManager mFloatingViewManager;
    private static final String NOTIFICATION_CHANNEL_ID = "sgx_floatingview";
    /**
     * Read from the application instance when the class loads, so that instance must already
     * exist.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = BaseApplication.getInstance().getString(R.string.app_name);

    /**
     * Status notification ID.
     */
    private static final int NOTIFICATION_ID = 9083150;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A non-null manager means the button is already shown, so a repeated start adds no second
        // view.
        if (mFloatingViewManager != null) {
            return START_STICKY;
        }
        final DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        final LayoutInflater inflater = LayoutInflater.from(this);
        final ImageView imageView = (ImageView) inflater.inflate(R.layout.appwidget_addschedule_floatingview, null, false);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!LoginUtils.isLogin(getBaseContext())){
                    return;
                }
                // When the app is in front, the screen opens within the existing task; otherwise
                // it starts a new task and clears any old one.
                if (UserInfoPref.getInstance().getIsAtFront()) {
                    ARouter.getInstance().build("/schedule/add_schedule").navigation(getBaseContext());
                } else {
                    ARouter.getInstance().build("/schedule/add_schedule").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation(getBaseContext());
                }
            }
        });

        mFloatingViewManager = new FloatingViewManager(this, this);
        mFloatingViewManager.setFixedTrashIconImage(R.drawable.tab_icon_delete_nor);
        mFloatingViewManager.setActionTrashIconImage(R.drawable.shape_white_alpha_fill_70);
        // Reads the cutout safe area from the start intent, so that intent must be non-null on
        // this path.
        mFloatingViewManager.setSafeInsetRect((Rect) intent.getParcelableExtra(EXTRA_CUTOUT_SAFE_AREA));

        final FloatingViewManager.Options options = new FloatingViewManager.Options();
        // Converts 16dp to pixels: at density 2.0 this is 32.
        options.overMargin = (int) (16 * metrics.density);
        mFloatingViewManager.addViewToWindow(imageView, options);
        startForeground(NOTIFICATION_ID, createNotification(this));
        // If the process is killed, the system restarts the service with the same intent, so the
        // safe-area extra is available again.
        return START_REDELIVER_INTENT;


    }

    @Override
    public void onDestroy() {
        destroyFloatingView();
        super.onDestroy();
    }

    @Override
    public void onFinishFloatingView() {
        // Persists that the button should no longer be shown; stopSelf then leads to onDestroy,
        // which removes the views.
        UserInfoPref.getInstance().putAddFloatviewShow(false);
        stopSelf();
    }

    @Override
    public void onTouchFinished(boolean isFinishing, int x, int y) {

    }

    private void destroyFloatingView() {
        if (mFloatingViewManager != null) {
            mFloatingViewManager.removeAllViewToWindow();
            // Setting the manager to null lets a later start command build the button again.
            mFloatingViewManager = null;
        }
    }


    private static Notification createNotification(final Context context) {
        return NotificationUtils.createNotification(context
                , context.getString(R.string.app_name) + context.getString(R.string.android_floatingBallRunning)
                , context.getString(R.string.android_floatingBallRunning)
                , null,
                NotificationUtils.Type.SCHEDULE_FLOAT);
    }

}
