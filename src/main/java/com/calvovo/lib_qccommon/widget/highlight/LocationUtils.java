package com.calvovo.lib_qccommon.widget.highlight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.RectF;
import android.view.View;

/**
 * Where a view lies in the content area of its activity or dialog, which the highlight overlay
 * fills.
 */
class LocationUtils {

    static RectF getViewLocation(Activity activity, View view) {
        return view == null ? null : locationIn(activity.findViewById(android.R.id.content), view);
    }

    static RectF getViewLocation(Dialog dialog, View view) {
        return view == null ? null : locationIn(dialog.findViewById(android.R.id.content), view);
    }

    /** The view's bounds relative to the content view; null when there is no content view. */
    private static RectF locationIn(View content, View view) {
        if (content == null) {
            return null;
        }
        int[] contentLocation = new int[2];
        int[] viewLocation = new int[2];
        content.getLocationOnScreen(contentLocation);
        view.getLocationOnScreen(viewLocation);
        float left = viewLocation[0] - contentLocation[0];
        float top = viewLocation[1] - contentLocation[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
