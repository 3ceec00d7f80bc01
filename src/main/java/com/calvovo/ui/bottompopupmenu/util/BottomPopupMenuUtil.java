/*
 * Converts a dp length to pixels with the system display density, so 10 dp at density 2 gives 20
 * px.
 */
package com.calvovo.ui.bottompopupmenu.util;

import android.content.res.Resources;

/**
 * Sizes of the bottom menus.
 */
public class BottomPopupMenuUtil {

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
