package com.calvovo.ui.dialog.base.holder;

import android.content.Context;

import com.calvovo.ui.dialog.bean.IDialogBaseBean;

/**
 * View holder of the small-program dialogs: it shows the delegate's state and hands back the
 * current choice (an IDialogBaseBean or one of its kinds).
 */
public abstract class DefaultLitPgViewHolder<D, T extends IDialogBaseBean> extends BaseDialogViewHolder<D> {

    public DefaultLitPgViewHolder(Context context) {
        super(context);
    }

    public DefaultLitPgViewHolder(Context context, D delegate) {
        super(context, delegate);
    }

    public abstract T getCurResult();

    /** Shows the delegate's state; holders that only collect input keep it as it is. */
    @Override
    public void reset() {
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
    }
}
