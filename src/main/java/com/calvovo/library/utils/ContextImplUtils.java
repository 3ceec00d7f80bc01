package com.calvovo.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Calls that fail on a finished activity, a missing component or a zero size, made safe: they
 * are skipped (and logged) instead of crashing.
 */
public class ContextImplUtils {

    private static final String TAG = "ContextImplUtils";

    /**
     * A bitmap of at least 1x1 px; if ARGB_8888 runs out of memory, RGB_565 is tried.
     */
    public static Bitmap createBitmapSafe(int width, int height) {
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        try {
            return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            LogUtil.Log.e(TAG, "createBitmapSafe " + w + "x" + h + ": " + e);
            return Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    public static void showDialogSafe(Context context, Dialog dialog) {
        if (dialog == null || dialog.isShowing() || !isAlive(context) || !isAlive(dialog.getContext())) {
            return;
        }
        try {
            dialog.show();
        } catch (RuntimeException e) {
            LogUtil.Log.e(TAG, "showDialogSafe: " + e);
        }
    }

    public static void dismissDialogSafe(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (RuntimeException e) {
            LogUtil.Log.e(TAG, "dismissDialogSafe: " + e);
        }
    }

    public static void startActivitySafe(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            if (findActivity(context) == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (RuntimeException e) {
            LogUtil.Log.e(TAG, "startActivitySafe: " + e);
        }
    }

    public static void startForegroundServiceSafe(Context context, Class<?> serviceClass) {
        if (context == null) {
            return;
        }
        startForegroundServiceSafe(context, new Intent(context, serviceClass));
    }

    /**
     * Starts the service as a foreground service on API 26+ (it must then call startForeground).
     */
    public static void startForegroundServiceSafe(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (RuntimeException e) {
            LogUtil.Log.e(TAG, "startForegroundServiceSafe: " + e);
        }
    }
}
