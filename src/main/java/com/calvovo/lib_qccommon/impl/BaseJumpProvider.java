/*
 * Abstract base for ARouter providers: init keeps the context it is given, and subclasses wrap
 * work between showLoadingDialog and hideLoadingDialog, which share the dialog field.
 */
package com.calvovo.lib_qccommon.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.widght.LoadingDialog;

public abstract class BaseJumpProvider implements IProvider {
    protected Context mContext;
    protected LoadingDialog dialog;

    @Override
    public void init(Context context) {
        mContext = context;
    }


    protected void showLoadingDialog(){
        try {
            // The dialog is attached to the application's current activity, and any failure
            // creating or showing it is printed and swallowed.
            dialog = new LoadingDialog(BaseApplication.getInstance().getCurActivity());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideLoadingDialog(){
        // Only the most recently created dialog is dismissed, since each show call overwrites the
        // field.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }


}
