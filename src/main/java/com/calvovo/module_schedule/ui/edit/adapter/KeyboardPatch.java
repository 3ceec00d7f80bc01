/*
 * Keeps a bottom spacer view sized to the strip of screen that the soft keyboard covers, by
 * listening to global layout changes of the activity's decor view. enable registers the listener.
 * disable removes it and switches the window to pan mode with the keyboard hidden. While the
 * listener is registered, each layout pass sets viewBottom's height to the gap between screen
 * height and the bottom of the visible frame, or back to 85 dp when there is no gap.
 */
package com.calvovo.module_schedule.ui.edit.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;

public class KeyboardPatch {

    private int mWindowHeight;
    private Activity activity;
    private View contentView;
    private View viewBottom;

    private View decorView;


    public KeyboardPatch(Activity act, View contentView, View viewBottow) {
        activity = act;
        decorView = act.getWindow().getDecorView();
        this.contentView = contentView;
        this.viewBottom = viewBottow;
    }

    /**
     * Registration is skipped below KitKat, so on those versions the spacer is never resized.
     */
    public void enable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    public void disable() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int h = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // Screen height minus the visible bottom is the covered strip: with a 2000 px screen
            // and a visible frame ending at 1200, diff is 800 and the spacer becomes 800 px tall.
            int diff = (h - r.bottom);
            LogUtils.d("height:" + h + ", r.bottom:" + r.bottom + ",diff = " + diff);
            ViewGroup.LayoutParams params = viewBottom.getLayoutParams();
            if (diff > 0) {
                // The height is changed only when it differs, because requestLayout starts another
                // layout pass; a pass that finds the height already correct requests no further
                // layout.
                if (params.height != diff) {
                    params.height = diff;
                    viewBottom.requestLayout();
                }
            } else {
                // With no covered strip the spacer returns to 85 dp, converted to pixels for the
                // current screen density.
                if (params.height != ScreenUtils.dip2px(decorView.getContext(), 85.0F)) {
                    params.height = ScreenUtils.dip2px(decorView.getContext(), 85.0F);
                    viewBottom.requestLayout();
                }
            }
        }

        private void getSoftKeyboardHeight() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            if (mWindowHeight == 0) {
                mWindowHeight = height;
            } else {
                if (mWindowHeight != height) {
                    LogUtils.d("SoftKeyboard height = " + (mWindowHeight - height));
                }
            }
        }
    };
}
