package com.calvovo.lib_qccommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;

/**
 * ARouter provider of a module that acts on a sentence the assistant decoded for its applet.
 */
public interface IAIDecodeProvider extends IProvider {

    void decodeByApplet(BaseDecodeResult.DecodeAppletBean decodeAppletBean);
}
