package com.calvovo.lib_qccommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter providers of the food applet.
 */
public interface FoodImpl {

    /**
     * ARouter provider ("/food/jump_action") that opens the food applet.
     */
    interface FoodDisposeImpl extends IProvider {
        void jump(String from);
    }
}
