package com.calvovo.lib_qccommon.utils;

import android.view.View;

/**
 * Hit tests of raw (screen) touch coordinates against views, for the drag and hold-to-talk buttons.
 */
public final class TouchUtils {

    private TouchUtils() {
    }

    public static int[] getViewLocationInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    public static boolean isTouchInView(View view, float rawX, float rawY) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return rawX >= location[0] && rawX <= location[0] + view.getWidth()
                && rawY >= location[1] && rawY <= location[1] + view.getHeight();
    }

    /**
     * True when the touch is above the view's top edge, as when a finger slides up off a
     * hold-to-talk button to cancel.
     */
    public static boolean isTouchOnViewTop(View view, float rawX, float rawY) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return rawY < location[1];
    }
}
