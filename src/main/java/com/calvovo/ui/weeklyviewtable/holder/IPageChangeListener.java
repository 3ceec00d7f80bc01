package com.calvovo.ui.weeklyviewtable.holder;

import com.calvovo.ui.common.BaseViewHolder;

/** Told of the week page that came to rest (onChange) and of the page turned to (onPageSelect). */
public interface IPageChangeListener<T extends BaseViewHolder> {
    void onChange(T holder);

    void onPageSelect(T holder);
}
