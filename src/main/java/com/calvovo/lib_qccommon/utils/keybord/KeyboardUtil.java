package com.calvovo.lib_qccommon.utils.keybord;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard, and tells a panel when it shows or hides and how high it is.
 * The keyboard counts as showing when the window's visible part is cut by more than a sixth of the
 * screen from below.
 */
public final class KeyboardUtil {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    private KeyboardUtil() {
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Watches the activity's layout for the keyboard; the target takes its height and both hear
     * each change of showing. The returned listener can be removed from the content view's tree.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, IPanelHeightTarget target,
                                                                 OnKeyboardShowingListener listener) {
        View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int screenHeight = content.getRootView().getHeight();
                int keyboardHeight = screenHeight - visible.bottom;
                boolean nowShowing = screenHeight > 0 && keyboardHeight > screenHeight / 6;
                if (nowShowing) {
                    target.refreshHeight(keyboardHeight);
                }
                if (nowShowing != showing) {
                    showing = nowShowing;
                    target.onKeyboardShowing(nowShowing);
                    if (listener != null) {
                        listener.onKeyboardShowing(nowShowing);
                    }
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    /**
     * attach for a layout made in code; the context must be the activity.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attachV2(Context context, KeybordFrameLayout target,
                                                                   OnKeyboardShowingListener listener) {
        return attach((Activity) context, target, listener);
    }
}
