/*
 * Detects the soft keyboard showing and hiding by listening to global layout passes on a view and
 * comparing its height with the window's visible display frame. A register method builds a layout
 * listener, attaches it to the view's tree observer and stores it so the matching unregister
 * method can detach it. The listener keeps the last known state in keyboardVisible and calls the
 * visibility listener only when that state flips. Registering and setting the listener can happen
 * in either order, because the field is read on each layout pass.
 */
package com.calvovo.lib_qccommon.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.utils.DpPxConvertUtil;

import java.lang.reflect.Field;

public class SoftKeyboardListener {
    /**
     * Converted from 70dp to pixels when the class loads; being static, it is shared by every
     * instance, and registerViewV2 can raise it for all of them.
     */
    private static int SOFT_KEY_BOARD_MIN_HEIGHT = (int) DpPxConvertUtil.dip2pxFloat(70); //最小键盘高度

    /**
     * Holds only the most recently registered listener, so the unregister methods can remove only
     * that one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    public interface KeyboardVisibilityListener {
        /**
         * 软键盘状态改变回调
         *
         * @param isShown        键盘是否可见
         * @param keyBoardHeight 键盘高度，在onGlobalLayout过程中计算
         */
        void onVisibilityChanged(boolean isShown, int keyBoardHeight);
    }

    public interface InterceptKeyboardListener {
        boolean onInterceptKeyboard();
    }

    /**
     * Edge state that turns repeated layout passes into single show or hide events; height changes
     * while the keyboard stays open are not reported.
     */
    private boolean keyboardVisible = false;

    //fragment中的键盘管理
    public SoftKeyboardListener registerFragment(Fragment fragment) {
        // fragment.getView() is null before the view is created, so call this after onCreateView.
        return registerView(fragment.getView());
    }

    public void unregisterFragment(Fragment fragment) {
        if (onGlobalLayoutListener != null) {
            // The fragment's view must still exist here, or getView() returns null.
            fragment.getView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    //activity中的键盘管理
    public SoftKeyboardListener registerActivity(Activity activity) {
        // Listens on the android.R.id.content frame rather than the whole decor view.
        return registerView(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }
    public SoftKeyboardListener registerActivityV2(Activity activity) {
        return registerViewV2(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }
    public void unregisterActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removing a listener that was never added, or a null listener field, goes to the
        // framework's removeOnGlobalLayoutListener unchecked.
        activity.getWindow().getDecorView().findViewById(android.R.id.content)
                .getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public SoftKeyboardListener registerView(final View parentLayout) {
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                parentLayout.getWindowVisibleDisplayFrame(rect);
                //获得键盘高度
                int keyboardHeight = parentLayout.getHeight() - rect.bottom;

                boolean isShown = false;

                // Strictly greater, so a difference exactly equal to the threshold counts as
                // hidden.
                if (keyboardHeight > SOFT_KEY_BOARD_MIN_HEIGHT) {
                    isShown = true;
                }
                if (isShown) {
                    if (!keyboardVisible) {

                        recordKeyboardHeight(keyboardHeight, parentLayout);

                        keyboardVisible = true;
                        if (mVisibilityListener != null) {
                            mVisibilityListener.onVisibilityChanged(true, keyboardHeight);
                        }
                    }
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        if (mVisibilityListener != null) {
                            // On hide, the reported height is the leftover difference below the
                            // threshold, not zero.
                            mVisibilityListener.onVisibilityChanged(false, keyboardHeight);
                        }
                    }
                }
            }
        };
        // Each call adds a new listener and overwrites the stored reference.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        return this;
    }

    //Android 9(SDK 28)及以上使用更大的最小键盘高度
    public SoftKeyboardListener registerViewV2(final View parentLayout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Because the field is static, this larger threshold also applies to later
            // registerView calls on any instance.
            SOFT_KEY_BOARD_MIN_HEIGHT=(int) DpPxConvertUtil.dip2pxFloat(110);
        }
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                parentLayout.getWindowVisibleDisplayFrame(rect);
                //获得键盘高度：根视图高度减去可见区域高度
                int mTinyHeight;
                // Example: root height 2340 px and visible frame 80 to 1500 px give 2340 - 1420 =
                // 920 px; while hidden, the result still includes any area outside the visible
                // frame, which the threshold must exceed.
                mTinyHeight = parentLayout.getRootView().getHeight() - (rect.bottom - rect.top); //键盘高度

                boolean isShown = false;

                if (mTinyHeight > SOFT_KEY_BOARD_MIN_HEIGHT) {
                    isShown = true;
                }
                if (isShown) {
                    if (!keyboardVisible) {

                        recordKeyboardHeight(mTinyHeight, parentLayout);

                        keyboardVisible = true;
                        if (mVisibilityListener != null) {
                            mVisibilityListener.onVisibilityChanged(true, mTinyHeight);
                        }
                    }
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        if (mVisibilityListener != null) {
                            mVisibilityListener.onVisibilityChanged(false, mTinyHeight);
                        }
                    }
                }
            }
        };
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        return this;
    }



    /**
     * Reads the status bar height through reflection on the platform's internal dimen class; any
     * failure is printed and leaves the height at 0.
     */
    private void recordKeyboardHeight(int keyboardHeight, View decorView){
        //获取状态栏高度
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The reflected field holds a resource id, which is then resolved to pixels for this
            // context.
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = decorView.getContext().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        float mSoftKeyBoardHeight = UserInfoPref.getInstance().getSoftKeyBoardHeight();
    }

    private KeyboardVisibilityListener mVisibilityListener;

    /**
     * Returns this so calls can be chained after a register call.
     */
    public SoftKeyboardListener setmVisibilityListener(KeyboardVisibilityListener keyboardVisibilityListener) {
        mVisibilityListener = keyboardVisibilityListener;
        return this;
    }

}
