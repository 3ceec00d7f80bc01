package com.calvovo.lib_qccommon.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider that runs the schedule sentence recognition script.
 */
public interface J2V8CtrlImpl extends IProvider {

    String runSemanticRecog(Context context, String editStr);
}
