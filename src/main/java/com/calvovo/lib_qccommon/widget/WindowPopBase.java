package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * A dialog drawn as a window over other apps (the lock-phone focus shows its dialogs from a
 * service): the subclass builds mView in initView (it may set mLayoutParams too) and its
 * listeners in bindAllListeners, run by the constructor with init between them; show and
 * dismiss add and remove the window.
 */
public abstract class WindowPopBase {

    protected Context mContext;
    protected View mView;
    protected WindowManager mWindowManager;
    protected WindowManager.LayoutParams mLayoutParams;
    /** The window type the subclass asks for (init applies it). */
    protected int mCurWindowType;
    private boolean showing;

    public WindowPopBase(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mCurWindowType = mLayoutParams.type;
        initView();
        init(context);
        bindAllListeners();
    }

    /** Runs after initView: a subclass may adjust the window (its type, its manager) here. */
    protected void init(Context context) {
    }

    /** A view of the window's content by id (null before initView made it). */
    public View findViewById(int id) {
        return mView == null ? null : mView.findViewById(id);
    }

    public abstract void initView();

    public abstract void bindAllListeners();

    public void show() {
        if (showing || mView == null) {
            return;
        }
        mWindowManager.addView(mView, mLayoutParams);
        showing = true;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        mWindowManager.removeView(mView);
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
