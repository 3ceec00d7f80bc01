/*
 * Operation callback that ignores success and, on failure, converts the native error text through
 * LanguagesManager and shows it as a centered toast.
 */
package com.calvovo.lib_qccommon.adapter;

import com.calvovo.lib_qccommon.manager.LanguagesManager;
import com.calvovo.widget.toast.ToastUtils;

public class OperateCallBackFailToast extends OperateCallBackAdapter {

    @Override
    public void onFail(String error) {
        super.onFail(error);
        ToastUtils.showCenter(LanguagesManager.transformStringFromNative(error));
    }
}
