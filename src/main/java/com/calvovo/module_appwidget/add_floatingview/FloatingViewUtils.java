/*
 * Shows and hides a floating view by starting or stopping FloatViewAddService, asking for overlay
 * permission first on Android M and later. The Context methods of the provider interface cast to
 * Activity and hand off to the static methods. When permission is missing and a dialog is allowed,
 * the settings screen opens and the shared static observer reruns the show path with the dialog
 * turned off, so a refusal does not reopen settings again and again.
 */
package com.calvovo.module_appwidget.add_floatingview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.impl.FloatingViewCtrlImpl;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.ContextImplUtils;

/**
 * <p>Description: 悬浮窗工具类</p>
 * Also the "/appwidget/floatview" provider: callers pass their activity.
 */
@Route(path = "/appwidget/floatview")
public class FloatingViewUtils implements FloatingViewCtrlImpl {

    @Override
    public void init(Context context) {
    }

    @Override
    public void showFloatingView(Context context, boolean isShowDialog) {
        // Callers must pass an Activity; any other Context makes this cast throw
        // ClassCastException.
        showFloatingView((Activity) context, isShowDialog);
    }

    @Override
    public void dismissFloatingView(Context context) {
        dismissFloatingView((Activity) context);
    }

    public final static int OVERLAY_PERMISSION_REQUEST_CODE = 1221;

    public static void showFloatingView(Activity activity, boolean isShowDialog) {
        // Settings.canDrawOverlays only exists from API 23, so older versions start the service
        // without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startFloatingViewService(activity);
            return;
        }
        if (!Settings.canDrawOverlays(activity)) {
            // Without the dialog flag, a missing permission ends here with nothing shown.
            if (isShowDialog) {
                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), OVERLAY_PERMISSION_REQUEST_CODE);
                // Only BaseActivity subclasses get the automatic retry.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).registerActivityResultObserver(OVERLAY_PERMISSION_REQUEST_CODE, observer);
                }
            }
        } else {
            startFloatingViewService(activity);
        }
    }

    // Retries showing the floating view once the user returns from the overlay permission screen
    public static BaseActivity.ActivityResultObserver observer = new BaseActivity.ActivityResultObserver() {
        @Override
        public void onActivityObserverResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE) {
                // Rechecks canDrawOverlays on the current activity rather than trusting
                // resultCode; passing false means a second refusal stops here.
                showFloatingView(BaseApplication.getInstance().getCurActivity(), false);
            }
        }
    };

    private static void startFloatingViewService(Activity activity) {
        Intent serviceIntent = new Intent(activity, FloatViewAddService.class);
        serviceIntent.putExtra("cutout_safe_area", FloatingViewManager.findCutoutSafeArea(activity));
        ContextImplUtils.startForegroundServiceSafe(activity, serviceIntent);
    }

    public static void dismissFloatingView(Activity context) {
        Intent serviceIntent = new Intent(context, FloatViewAddService.class);
        // Stopping a service that is not running just returns false, so this works when nothing is
        // shown.
        context.stopService(serviceIntent);
    }
}
