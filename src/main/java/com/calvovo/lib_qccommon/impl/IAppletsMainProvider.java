package com.calvovo.lib_qccommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider that names the activity showing an applet.
 */
public interface IAppletsMainProvider extends IProvider {

    String getAppletsMainActivityClassName(String type);
}
