package com.calvovo.ui.common;

import android.content.Context;
import android.view.View;

import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;

/**
 * A piece of a page that builds its view in initView, run by the constructor (before the
 * subclass's own constructor body and field initialisers).
 */
public abstract class BaseViewHolder implements SkinCompatSupportable {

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

    /** Recolours the view after a skin change (nothing to do unless the holder overrides it). */
    @Override
    public void applySkin() {
    }
}
