package com.calvovo.lib_qccommon.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * Shows and hides the soft keyboard, and tells when it opens or closes.
 */
public class KeyboardUtils {

    /** Hears the keyboard's height change: 0 when it closes. */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        showSoftInput(view, activity);
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        showSoftInput(editText, activity);
    }

    /**
     * Focuses the view and opens the keyboard for it.
     */
    public static void showSoftInput(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view, activity);
    }

    public static void hideSoftInput(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when the visible part of the window is more than 200 px shorter than its root, which
     * is what an open keyboard does.
     */
    public static boolean isSoftInputVisible(Activity activity) {
        return softInputHeight(activity) > 0;
    }

    /** The height the keyboard covers, 0 when it is closed (less than 200 px: the system bars). */
    private static int softInputHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int height = decor.getRootView().getHeight() - rect.bottom;
        return height > 200 ? height : 0;
    }

    /**
     * Calls listener each time the keyboard of the activity's window opens, closes or changes
     * height, for as long as the window lives.
     */
    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        final int[] last = {softInputHeight(activity)};
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int height = softInputHeight(activity);
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        });
    }

    public static void hideInputWhenTouchOtherViews(Activity activity, MotionEvent ev) {
        hideInputWhenTouchOtherView(activity, ev, null);
    }

    /**
     * On a touch down outside the focused EditText (and outside the given views), hides the
     * keyboard.
     */
    public static void hideInputWhenTouchOtherView(Activity activity, MotionEvent ev, List<View> excludeViews) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        if (excludeViews != null) {
            for (View view : excludeViews) {
                if (isTouchInView(view, ev)) {
                    return;
                }
            }
        }
        View focus = activity.getCurrentFocus();
        if (focus instanceof EditText && !isTouchInView(focus, ev)) {
            hideSoftInput(focus, activity);
        }
    }

    private static boolean isTouchInView(View view, MotionEvent ev) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
