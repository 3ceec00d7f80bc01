package com.calvovo.lib_qccommon.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps a web page's input above the keyboard in pages that draw under the status bar (where the
 * window does not resize for the keyboard): the content shrinks to the visible height.
 */
public class InputWebViewUtil {

    private final View content;
    private final FrameLayout.LayoutParams params;
    private int lastVisibleHeight;

    private InputWebViewUtil(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = (FrameLayout.LayoutParams) content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    public static void assistActivity(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        if (frame != null && frame.getChildCount() > 0) {
            new InputWebViewUtil(activity);
        }
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.bottom;
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        int hidden = fullHeight - visibleHeight;
        // More than a quarter of the screen hidden: the keyboard is up.
        params.height = hidden > fullHeight / 4 ? visibleHeight : FrameLayout.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        lastVisibleHeight = visibleHeight;
    }
}
