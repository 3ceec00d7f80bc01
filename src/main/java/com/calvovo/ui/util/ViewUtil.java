/*
 * Converts dp to pixels, reads the display width, sizes a view to a width and aspect ratio, and
 * widens a view's touch area through its parent.
 */
package com.calvovo.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

/**
 * View sizes.
 */
public class ViewUtil {

    public static int dp2px(float dp) {
        // Uses the system resources, so no context is needed.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Gives the view the width and the height that keeps the ratio w:h. */
    public static void widthFixed(View view, int width, int w, int h) {
        // A null view or non-positive w returns early, which keeps the division below from
        // dividing by zero.
        if (view == null || w <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, width * h / w);
        } else {
            lp.width = width;
            // The long product keeps width * h from overflowing int, e.g. width 1080 at 16:9 gives
            // 9720 / 16 = 607.
            lp.height = (int) ((long) width * h / w);
        }
        view.setLayoutParams(lp);
    }

    /** Lets the view take touches up to extra pixels outside its bounds. */
    public static void expandTouchArea(final View view, final int extra) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posted so the hit rectangle is read after pending layout; a parent holds one touch
        // delegate, so a later call for another child replaces this one.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // A negative inset grows the rectangle by extra pixels on every side.
                rect.inset(-extra, -extra);
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
