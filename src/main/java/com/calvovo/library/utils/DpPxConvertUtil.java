package com.calvovo.library.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts between dp/sp and pixels with the display density.
 */
public class DpPxConvertUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dp to px without rounding, with the system display metrics (no context needed).
     */
    public static float dip2pxFloat(float dpValue) {
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
