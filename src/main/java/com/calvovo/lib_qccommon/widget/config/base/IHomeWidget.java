package com.calvovo.lib_qccommon.widget.config.base;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/** A card of the home widget list, found by its route: its holder and view. */
public interface IHomeWidget extends IProvider {

    BaseHomeWidgetViewHolder getViewHolder();

    View getView();
}
