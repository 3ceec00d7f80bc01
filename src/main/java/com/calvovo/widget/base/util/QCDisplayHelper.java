package com.calvovo.widget.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Screen heights and the navigation bar.
 */
public class QCDisplayHelper {

    /** Height of the screen without the navigation bar. */
    public static int getUsefulScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /** Whether the device has an on-screen navigation bar. */
    public static boolean isNavMenuExist(Context context) {
        return !ViewConfiguration.get(context).hasPermanentMenuKey() && getNavMenuHeight(context) > 0;
    }

    public static int getNavMenuHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether the navigation bar is on screen now (the screen is taller than the usable part). */
    public static boolean isNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        Point size = new Point();
        display.getSize(size);
        View decor = activity.getWindow().getDecorView();
        boolean hidden = (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
        return !hidden && real.heightPixels > size.y;
    }
}
