package com.calvovo.lib_qccommon.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider ("/appwidget/floatview") of the floating quick-add view over other screens.
 */
public interface FloatingViewCtrlImpl extends IProvider {

    void showFloatingView(Context context, boolean show);

    void dismissFloatingView(Context context);
}
