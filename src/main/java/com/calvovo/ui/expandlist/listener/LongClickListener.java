package com.calvovo.ui.expandlist.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;

/** A row was long-pressed (to start dragging it). */
public interface LongClickListener {
    void onLongClickListener(BaseViewHolder holder, int position, View view, ExpandBeanImpl data);
}
