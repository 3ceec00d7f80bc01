/*
 * Stand-in for princekin-f EasyFloat (not served here): one floating view added to the window
 * manager, over the app's activity or (ShowPattern.ALL_TIME) over every app as an overlay, which
 * needs the overlay permission; without it the float is not shown. It is placed by gravity and
 * offsets, can be dragged, may snap to the nearer side when let go, and reports drags and its
 * dismissal to the registered callbacks.
 */
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps at most one float, in the static current, where EasyFloat keeps several keyed by tag.
 * with() makes a Builder, and its show() adds a FloatWindow's root to the window manager and then
 * places it by gravity once it has a size. FloatRoot hands each touch to that window's drag
 * handling before its children see it.
 */
public final class EasyFloat {

    private static final String TAG = "EasyFloat";
    private static FloatWindow current;

    private EasyFloat() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Whether the float is on screen. */
    public static boolean isShow() {
        return current != null && current.root.isAttachedToWindow() && current.root.getVisibility() == View.VISIBLE;
    }

    /** Takes the float off the screen and tells the dismiss callback. */
    public static void dismiss() {
        FloatWindow window = current;
        if (window == null) {
            return;
        }
        current = null;
        if (window.root.isAttachedToWindow()) {
            window.windowManager.removeView(window.root);
        }
        window.callbacks.onDismiss();
    }

    public static final class Builder {
        private final Context context;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private boolean immersionStatusBar;
        private int gravity = Gravity.START | Gravity.TOP;
        private int offsetX;
        private int offsetY;
        private int layoutId;
        private OnInvokeView invokeView;
        private final FloatCallbacks callbacks = new FloatCallbacks();

        Builder(Context context) {
            this.context = context;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        /** true: the float may also cover the status bar. */
        public Builder setImmersionStatusBar(boolean immersionStatusBar) {
            this.immersionStatusBar = immersionStatusBar;
            return this;
        }

        /** Placement on the screen: a Gravity and px offsets from that edge. */
        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /** The float's layout, and a hook given its view once inflated. */
        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder registerCallback(Function1<FloatCallbacks.Builder, Unit> builder) {
            callbacks.registerListener(builder);
            return this;
        }

        /** Shows the float, unless one already shows or the window can't be had. */
        public void show() {
            if (isShow()) {
                Log.w(TAG, "a float is already showing");
                return;
            }
            boolean overlay = showPattern == ShowPattern.ALL_TIME || !(context instanceof Activity);
            // Unlike EasyFloat, which asks for the overlay permission when it is missing, this
            // only logs and returns without showing the float.
            if (overlay && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                Log.w(TAG, "no overlay permission, the float is not shown");
                return;
            }
            FloatWindow window = new FloatWindow(this, overlay);
            try {
                window.windowManager.addView(window.root, window.params);
            } catch (RuntimeException e) {
                Log.w(TAG, "the float could not be added", e);
                return;
            }
            current = window;
            if (invokeView != null) {
                invokeView.invoke(window.root);
            }
            window.root.post(window::placeByGravity);
        }
    }

    /** The floating view in its window, and its dragging. */
    private static final class FloatWindow {
        final WindowManager windowManager;
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        final FloatRoot root;
        final FloatCallbacks callbacks;
        private final Builder config;
        private final int touchSlop;
        private float downRawX;
        private float downRawY;
        private int downX;
        private int downY;
        private boolean dragging;

        FloatWindow(Builder config, boolean overlay) {
            this.config = config;
            this.callbacks = config.callbacks;
            Context context = config.context;
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            if (overlay) {
                params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                params.token = ((Activity) context).getWindow().getDecorView().getWindowToken();
            }
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | (config.immersionStatusBar ? WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS : 0);
            params.gravity = Gravity.START | Gravity.TOP;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            root = new FloatRoot(context, this);
            LayoutInflater.from(context).inflate(config.layoutId, root, true);
        }

        private DisplayMetrics screen() {
            return root.getContext().getResources().getDisplayMetrics();
        }

        /** x and y from the gravity and offsets, once the view's size is known. */
        void placeByGravity() {
            if (!root.isAttachedToWindow()) {
                return;
            }
            int freeX = screen().widthPixels - root.getWidth();
            int freeY = screen().heightPixels - root.getHeight();
            int horizontal = Gravity.getAbsoluteGravity(config.gravity, root.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = config.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int x = horizontal == Gravity.RIGHT ? freeX : horizontal == Gravity.CENTER_HORIZONTAL ? freeX / 2 : 0;
            int y = vertical == Gravity.BOTTOM ? freeY : vertical == Gravity.CENTER_VERTICAL ? freeY / 2 : 0;
            params.x = x + config.offsetX;
            params.y = y + config.offsetY;
            windowManager.updateViewLayout(root, params);
        }

        /** Moves the float with the finger once it went past the touch slop. */
        private boolean onTouch(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = params.x;
                    downY = params.y;
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        root.dispatchToChildren(cancel);
                        cancel.recycle();
                    }
                    if (dragging) {
                        params.x = clamp(downX + (int) dx, screen().widthPixels - root.getWidth());
                        params.y = clamp(downY + (int) dy, screen().heightPixels - root.getHeight());
                        windowManager.updateViewLayout(root, params);
                        callbacks.onDrag(root, event);
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!dragging) {
                        return false;
                    }
                    dragging = false;
                    // RESULT_SIDE snaps only to the left or right edge here, by comparing the
                    // float's centre with the screen's middle, where EasyFloat picks the nearest
                    // of all four sides. For example, on a screen 1080 px wide, a float 200 px
                    // wide let go at x 300 has its centre at 400, which is below 540, so x becomes
                    // 0.
                    if (config.sidePattern == SidePattern.RESULT_SIDE) {
                        int maxX = screen().widthPixels - root.getWidth();
                        params.x = params.x + root.getWidth() / 2 < screen().widthPixels / 2 ? 0 : maxX;
                        windowManager.updateViewLayout(root, params);
                    }
                    callbacks.onDragEnd(root);
                    return true;
                default:
                    return dragging;
            }
        }

        private static int clamp(int value, int max) {
            return Math.max(0, Math.min(value, Math.max(0, max)));
        }
    }

    /** The float's root: a drag takes the touch events before the views inside get them. */
    private static final class FloatRoot extends FrameLayout {
        private final FloatWindow window;

        FloatRoot(Context context, FloatWindow window) {
            super(context);
            this.window = window;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            return window.onTouch(event) || super.dispatchTouchEvent(event);
        }

        void dispatchToChildren(MotionEvent event) {
            super.dispatchTouchEvent(event);
        }
    }
}
