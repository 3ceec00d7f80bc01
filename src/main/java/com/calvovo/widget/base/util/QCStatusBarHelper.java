/*
 * Works on the activity window and the decor view's system UI flags. translucent lays the page out
 * under a transparent bar. The light and dark pair toggles one flag and returns false when there
 * is no window. getStatusbarHeight reads the system dimension.
 */
package com.calvovo.widget.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar: its height, see-through status bars and dark or light icons on it.
 */
public class QCStatusBarHelper {

    /** Whether the status bar can be made see-through (API 19 and up). */
    public static boolean supportTranslucent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Draws the page under a transparent status bar. */
    public static void translucent(Activity activity) {
        if (!supportTranslucent()) {
            return;
        }
        Window window = activity.getWindow();
        // Drops the translucent flag and lets the window draw the bar background itself, which
        // setStatusBarColor needs before it takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Keeps the existing flags and adds the layout ones, so the content extends under the bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark icons, for light pages. */
    public static boolean setStatusBarLightMode(Activity activity) {
        return setLightStatusBar(activity, true);
    }

    /** Light icons, for dark pages. */
    public static boolean setStatusBarDarkMode(Activity activity) {
        return setLightStatusBar(activity, false);
    }

    private static boolean setLightStatusBar(Activity activity, boolean light) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, so flags set by translucent stay.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static int getStatusbarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        // Falls back to 24 dp rounded to pixels; for example, at density 2.75, 66 + 0.5 truncates
        // to 66.
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
