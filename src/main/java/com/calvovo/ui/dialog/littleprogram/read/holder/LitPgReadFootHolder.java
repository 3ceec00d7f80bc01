/*
 * Provides an empty space of fixed minimum height at the bottom of the reading-note dialog. It
 * holds no data, so every hook is empty and its result is null.
 */
package com.calvovo.ui.dialog.littleprogram.read.holder;

import android.content.Context;
import android.view.View;
import android.widget.Space;

import com.calvovo.ui.dialog.base.delegate.DialogSimpleDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;

/**
 * Bottom margin of the reading-note dialog.
 */
public class LitPgReadFootHolder extends DefaultLitPgViewHolder<DialogSimpleDelegate<String>, IDialogBaseBean<String>> {

    public LitPgReadFootHolder(Context context, DialogSimpleDelegate<String> delegate) {
        super(context, delegate);
    }

    @Override
    protected View initView() {
        Space space = new Space(mContext);
        // Only the minimum height is set; the Space itself is invisible.
        space.setMinimumHeight(dp(16));
        return space;
    }

    @Override
    protected void resetView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void updateView() {
    }

    @Override
    public void reset() {
    }

    @Override
    public IDialogBaseBean<String> getCurResult() {
        // No input lives here, so there is no result to report.
        return null;
    }
}
