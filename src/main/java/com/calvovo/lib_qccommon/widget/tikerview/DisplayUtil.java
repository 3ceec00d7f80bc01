/*
 * Converts dp to whole pixels using the display density, or a fixed 1.5 scale when the context is
 * null.
 */
package com.calvovo.lib_qccommon.widget.tikerview;

import android.content.Context;

public class DisplayUtil {
    /**
     * 将dp转换为与之相等的px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context == null ? 1.5f: context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
