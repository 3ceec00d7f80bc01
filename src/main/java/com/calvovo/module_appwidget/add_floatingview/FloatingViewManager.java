/*
 * Moves the view by editing the shared floatingParams and calling updateViewLayout from the touch
 * listener that addViewToWindow sets, starting it at the right edge half way down. The trash
 * window is added at the first drag move and has its icon swapped while the finger is over it.
 * Release removes it, then either reports the finish or snaps the view sideways with moveToSide.
 * Icons and safe insets are read when used, so set them before showing the view.
 */
package com.calvovo.module_appwidget.add_floatingview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calvovo.module_appwidget.add_floatingview.listener.FloatingViewListener;

/**
 * Shows a view floating over other apps (a window of the overlay type). The user drags it; let
 * go, it moves to the nearer side of the screen, inside the safe area. While it is dragged a trash
 * icon shows at the bottom: dropped there, the view is finished (FloatingViewListener). A tap
 * without dragging is the view's click.
 */
public class FloatingViewManager {

    /** Where and how the floating view is placed. */
    public static class Options {
        /** Distance kept from the screen side the view rests on, in pixels. */
        public int overMargin;
    }

    private final Context context;
    private final FloatingViewListener listener;
    private final WindowManager windowManager;
    private final ImageView trashView;
    private int fixedTrashIconId;
    private int actionTrashIconId;
    /**
     * Never null: the setter replaces null with an empty Rect, so the position sums can read it
     * freely.
     */
    private Rect safeInsetRect = new Rect();
    private View floatingView;
    private WindowManager.LayoutParams floatingParams;
    /**
     * Tracks whether trashView is attached, so it is added once per drag and removed only when
     * present.
     */
    private boolean trashShown;

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.context = context;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.trashView = new ImageView(context);
    }

    public void setFixedTrashIconImage(int resId) {
        fixedTrashIconId = resId;
    }

    public void setActionTrashIconImage(int resId) {
        actionTrashIconId = resId;
    }

    /** The screen area the view keeps out of (display cutouts); null for none. */
    public void setSafeInsetRect(Rect rect) {
        safeInsetRect = rect == null ? new Rect() : rect;
    }

    /**
     * The display cutout's insets of the activity's window (an empty Rect where there is none).
     */
    public static Rect findCutoutSafeArea(Activity activity) {
        Rect rect = new Rect();
        // Cutout insets exist only from Android P; earlier versions, and windows not yet attached
        // whose root insets are null, return the empty Rect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                rect.set(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
            }
        }
        return rect;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addViewToWindow(View view, Options options) {
        // Keeps at most one floating view: any earlier one and the trash are detached first.
        removeAllViewToWindow();
        DisplayMetrics metrics = screen();
        floatingView = view;
        floatingParams = params();
        // Measured with no size limit so its width is known before layout, for the starting x.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: a 1080 px screen, a 150 px view, overMargin 20 and no right inset give x = 910,
        // against the right edge.
        floatingParams.x = metrics.widthPixels - view.getMeasuredWidth() - options.overMargin - safeInsetRect.right;
        floatingParams.y = metrics.heightPixels / 2;
        view.setOnTouchListener(new View.OnTouchListener() {
            private final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
            private float downRawX;
            private float downRawY;
            private int downX;
            private int downY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates, since the view moves with the window and its own
                        // coordinates would shift under the finger.
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        downX = floatingParams.x;
                        downY = floatingParams.y;
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        // Movement within the touch slop is not yet a drag, so a slightly shaky
                        // tap still counts as a click; once past it, dragging stays on until
                        // release.
                        if (!dragging && Math.hypot(dx, dy) < slop) {
                            return true;
                        }
                        dragging = true;
                        // Start position plus the finger's total travel, so rounding does not
                        // build up across moves.
                        floatingParams.x = downX + (int) dx;
                        floatingParams.y = downY + (int) dy;
                        windowManager.updateViewLayout(v, floatingParams);
                        showTrash(overTrash(event));
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Only a release after a drag, over the trash, finishes; a cancel never
                        // finishes or clicks but still snaps a dragged view.
                        boolean finishing = dragging && event.getActionMasked() == MotionEvent.ACTION_UP && overTrash(event);
                        hideTrash();
                        if (finishing) {
                            listener.onTouchFinished(true, floatingParams.x, floatingParams.y);
                            listener.onFinishFloatingView();
                            return true;
                        }
                        if (dragging) {
                            moveToSide(v, options);
                        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            // A tap goes through performClick, so the view's click listener and
                            // accessibility see it.
                            v.performClick();
                        }
                        listener.onTouchFinished(false, floatingParams.x, floatingParams.y);
                        return true;
                    default:
                        return false;
                }
            }
        });
        windowManager.addView(view, floatingParams);
    }

    public void removeAllViewToWindow() {
        hideTrash();
        if (floatingView != null) {
            // Detaches synchronously; nulling the field makes a second call do nothing.
            windowManager.removeViewImmediate(floatingView);
            floatingView = null;
        }
    }

    private void moveToSide(View v, Options options) {
        DisplayMetrics metrics = screen();
        int width = v.getWidth();
        // The view's centre picks the side: at x 300 with a 150 px view the centre is 375, under
        // half of 1080, so it goes left to overMargin plus the left inset.
        boolean left = floatingParams.x + width / 2 < metrics.widthPixels / 2;
        floatingParams.x = left ? options.overMargin + safeInsetRect.left
                : metrics.widthPixels - width - options.overMargin - safeInsetRect.right;
        int maxY = metrics.heightPixels - v.getHeight() - safeInsetRect.bottom;
        // Clamps y between the top inset and the bottom edge less the view height and bottom
        // inset; if these cross, the top inset wins.
        floatingParams.y = Math.max(safeInsetRect.top, Math.min(floatingParams.y, maxY));
        windowManager.updateViewLayout(v, floatingParams);
    }

    /** The finger is over the trash: the bottom fifth of the screen, around its middle. */
    private boolean overTrash(MotionEvent event) {
        DisplayMetrics metrics = screen();
        // Example: on a 1080 by 2400 screen the finger must be below y 1920 and between x 324 and
        // 756.
        return event.getRawY() > metrics.heightPixels * 4 / 5f
                && Math.abs(event.getRawX() - metrics.widthPixels / 2f) < metrics.widthPixels / 5f;
    }

    private void showTrash(boolean active) {
        // The action icon shows over the trash only when one is set; otherwise the fixed icon
        // stays.
        trashView.setImageResource(active && actionTrashIconId != 0 ? actionTrashIconId : fixedTrashIconId);
        if (!trashShown) {
            WindowManager.LayoutParams params = params();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // With bottom gravity, y counts up from the bottom edge: the bottom inset plus a
            // twentieth of the height, 120 px on a 2400 px screen.
            params.y = safeInsetRect.bottom + screen().heightPixels / 20;
            windowManager.addView(trashView, params);
            trashShown = true;
        }
    }

    private void hideTrash() {
        if (trashShown) {
            windowManager.removeViewImmediate(trashView);
            trashShown = false;
        }
    }

    private DisplayMetrics screen() {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    private static WindowManager.LayoutParams params() {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // Top-start gravity makes x and y offsets from the top-left corner, which all the position
        // sums above assume.
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }
}
