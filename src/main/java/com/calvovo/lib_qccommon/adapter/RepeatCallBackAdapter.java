/*
 * No-op RepeatCallBack whose success and failure handlers do nothing, so subclasses override only
 * the callback they need.
 */
package com.calvovo.lib_qccommon.adapter;

import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;

public class RepeatCallBackAdapter implements RepeatCallBack {

    @Override
    public void onSuccess(RepeatEntity repeatEntity) {

    }

    @Override
    public void onFail(String error) {

    }
}
