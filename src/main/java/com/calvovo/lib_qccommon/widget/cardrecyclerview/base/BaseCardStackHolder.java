package com.calvovo.lib_qccommon.widget.cardrecyclerview.base;

import android.content.Context;

import com.calvovo.ui.common.BaseViewHolder;
import com.calvovo.ui.common.IBaseViewApi;

/**
 * A card stack kind that a CardStackFactory holds: it builds its view in initView and is handed
 * out to the page through its API.
 */
public abstract class BaseCardStackHolder extends BaseViewHolder implements IBaseViewApi {

    public BaseCardStackHolder(Context context) {
        super(context);
    }
}
