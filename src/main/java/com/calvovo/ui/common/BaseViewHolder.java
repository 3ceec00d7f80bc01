package com.calvovo.ui.common;

import android.content.Context;
import android.view.View;

/**
 * A piece of a page that builds its view in initView, run by the constructor (before the
 * subclass's own constructor body and field initialisers).
 */
public abstract class BaseViewHolder {

    protected Context mContext;
    private View mView;

    public BaseViewHolder(Context context) {
        mContext = context;
        mView = initView();
    }

    protected abstract View initView();

    public View getView() {
        return mView;
    }

    public Context getContext() {
        return mContext;
    }
}
