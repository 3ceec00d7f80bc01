/*
 * Shared base for the single-layout list adapters. getSpecificAdapter returns this, cast without a
 * check to whatever adapter type the caller assigns it to.
 */
package com.calvovo.module_baike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseSpecificListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseSpecificListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public <Z extends BaseQuickAdapter> Z getSpecificAdapter() {
        return (Z) this;
    }
}
