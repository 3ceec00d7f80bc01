package com.calvovo.lib_qccommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter providers of the period applet.
 */
public interface MenstruationImpl {

    /**
     * ARouter provider ("/mensese/jump_action") that opens the period applet.
     */
    interface BigAuntImpl extends IProvider {
        void jump(String from);
    }
}
