/*
 * Builds the dialog's view tree in code and then pins the window to the bottom of the screen at
 * full width. The tree is a white vertical root holding three full-width groups, which subclasses
 * fill through overridable hooks. Every hook is empty by default, so a subclass overrides only the
 * ones it needs, and the group getters return null until initDialog has run.
 */
package com.calvovo.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Bottom dialog made of three stacked groups: head, content and foot. Subclass constructors set
 * their state and then call {@link #initDialog()}, which builds the groups and runs, in this order,
 * {@link #addHeadView}, {@link #addContentView}, {@link #addFootView}, {@link #initView()},
 * {@link #initData()} and {@link #setListener()}.
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;
    private LinearLayout mRootView;
    private LinearLayout mHeadGroup;
    private LinearLayout mContentGroup;
    private LinearLayout mFootGroup;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    protected void initDialog() {
        // This must come before setContentView below, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = new LinearLayout(mContext);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackgroundColor(Color.WHITE);
        // newGroup appends to the root, so the creation order fixes the order on screen: head on
        // top, foot at the bottom.
        mHeadGroup = newGroup();
        mContentGroup = newGroup();
        mFootGroup = newGroup();
        setContentView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeadView(mHeadGroup);
        addContentView(mContentGroup);
        addFootView(mFootGroup);
        initView();
        initData();
        setListener();
        // This runs last, after the content is set, so the gravity and width apply to the finished
        // window.
        onLayoutDialog(getWindow());
    }

    private LinearLayout newGroup() {
        LinearLayout group = new LinearLayout(mContext);
        group.setOrientation(LinearLayout.VERTICAL);
        mRootView.addView(group, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return group;
    }

    protected void addHeadView(ViewGroup headGroup) {
    }

    protected void addContentView(ViewGroup contentGroup) {
    }

    protected void addFootView(ViewGroup footGroup) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    /** Places the dialog at the bottom, as wide as the screen. */
    protected void onLayoutDialog(Window window) {
        // A null window leaves the layout untouched instead of failing.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        // This replaces the window's default background, so the white root is the surface that
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    public ViewGroup getHeadGroup() {
        return mHeadGroup;
    }

    public ViewGroup getContentGroup() {
        return mContentGroup;
    }

    public ViewGroup getFootGroup() {
        return mFootGroup;
    }

    public boolean isShow() {
        return isShowing();
    }

    public void onDismiss() {
        // It only dismisses a dialog that is showing, so repeated calls, or a call before show, do
        // nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    public void onDestroy() {
        onDismiss();
    }

    protected int dp(float dp) {
        // It rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
