/*
 * Registered with ARouter at /schedule/run_recog as the J2V8CtrlImpl implementation. init does
 * nothing, and runSemanticRecog hands the context and text to V8Util and returns its result
 * unchanged.
 */
package com.calvovo.module_schedule.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.impl.J2V8CtrlImpl;
import com.calvovo.module_schedule.ui.addschedule.utils.V8Util;

@Route(path = "/schedule/run_recog")
public class J2V8Recgnation implements J2V8CtrlImpl {

    @Override
    public void init(Context context) {

    }

    @Override
    public String runSemanticRecog(Context context, String editStr) {
        return V8Util.runSemanticRecog(context,editStr);
    }
}
