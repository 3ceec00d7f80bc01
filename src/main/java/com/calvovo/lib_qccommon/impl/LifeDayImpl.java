package com.calvovo.lib_qccommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider that loads the life-day data of the important-day module.
 */
public interface LifeDayImpl extends IProvider {

    void getLifeDay();
}
