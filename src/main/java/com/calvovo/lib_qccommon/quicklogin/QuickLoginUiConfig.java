/*
 * Static helpers that read the default display's size in pixels and convert it to
 * density-independent pixels, used for sizing the quick login screen.
 */
package com.calvovo.lib_qccommon.quicklogin;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 快速登录页面配置
 */

public class QuickLoginUiConfig {

    /**
     * 获取屏幕宽(DP单位)
     */
    public static int getScreenDpWidth(final Context context) {
        // The pixel width is divided by density and then rounded; for example, 1080 px at density
        // 3.0 gives 360.5, which the cast truncates to 360.
        return (int) (px2dip(context, getScreenPxWidth(context)));
    }

    /**
     * 获取屏幕高(DP单位)
     */
    public static int getScreenDpHeight(Context context) {
        return (int) (px2dip(context, getScreenPxHeight(context)));
    }

    /**
     * 获取屏幕高(PX单位)
     */
    public static int getScreenPxHeight(Context context) {
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills the metrics of the default display obtained through WindowManager.
        manager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    /**
     * 获取当屏幕宽(PX单位)
     */
    public static int getScreenPxWidth(Context context) {
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    public static float px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the callers' int cast rounds to the nearest whole dp: 1080 / 2.75 =
        // 392.7, plus 0.5 gives 393.2, which is cast to 393.
        return pxValue / scale + 0.5F;
    }
}
