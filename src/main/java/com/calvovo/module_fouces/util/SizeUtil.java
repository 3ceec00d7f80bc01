package com.calvovo.module_fouces.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion for the focus views.
 */
public class SizeUtil {

    /**
     * dp to pixels on this screen, e.g. 8 dp at density 3 gives 24 px.
     */
    public static float Dp2Px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
