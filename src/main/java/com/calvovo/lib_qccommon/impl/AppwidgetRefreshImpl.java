package com.calvovo.lib_qccommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of an app widget ("/appwidget/..."): redraws it, or stops its refreshing.
 */
public interface AppwidgetRefreshImpl extends IProvider {

    void refresh();

    void exit();
}
