package com.calvovo.lib_qccommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider that opens the drink-water applet.
 */
public interface DrinkWaterIProvider extends IProvider {

    void jump(String from);
}
