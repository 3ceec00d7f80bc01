package com.calvovo.ui.dialog.base.holder;

import android.content.Context;
import android.view.View;

/**
 * A part of a dialog (header, picker, list, footer) with its view. The constructor runs
 * {@link #initData()}, then {@link #initView()} to build the root view, then {@link #resetView()}
 * to look up its children; {@link #reset()} shows the delegate's current state.
 */
public abstract class BaseDialogViewHolder<D> {
    protected Context mContext;
    protected D mDelegate;
    protected View mRoot;

    public BaseDialogViewHolder(Context context) {
        this(context, null);
    }

    public BaseDialogViewHolder(Context context, D delegate) {
        this.mContext = context;
        this.mDelegate = delegate;
        initData();
        mRoot = initView();
        resetView();
    }

    protected abstract View initView();

    protected abstract void resetView();

    protected abstract void initData();

    public abstract void updateView();

    public abstract void reset();

    public View getView() {
        return mRoot;
    }

    public Context getContext() {
        return mContext;
    }

    protected int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
