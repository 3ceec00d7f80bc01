/*
 * Two helpers that change a view's layout params in place; KeybordFrameLayout sends each measured
 * keyboard height through refreshHeight, which skips unchanged heights so repeated layout passes
 * do not lay the view out again.
 */
package com.calvovo.lib_qccommon.utils.keybord;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout changes of the keyboard panels.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Gives the view this height; false when it already had it.
     */
    public static boolean refreshHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (view.isInEditMode() || height <= 0 || (lp != null && lp.height == height)) {
            return false;
        }
        if (lp == null) {
            // A view with no params yet gets a full-width one.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);
        return true;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Params without margins are left untouched and the call does nothing.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
