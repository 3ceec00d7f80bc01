package com.calvovo.module_schedule.ui.edit.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Dimension helpers of the schedule edit page.
 */
public class DimenUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The screen's width and height in pixels, as {width, height}.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
