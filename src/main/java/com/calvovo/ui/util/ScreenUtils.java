package com.calvovo.ui.util;

import android.content.Context;

/**
 * Screen sizes.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
