/*
 * Wraps a LitPgSinglePickerNumHolder in the base dialog; onShow shows the dialog and then hands
 * the bean to the holder, which stores it in the delegate and redraws the wheel.
 */
package com.calvovo.ui.dialog.littleprogram.picker;

import android.content.Context;
import android.view.ViewGroup;

import com.calvovo.ui.dialog.base.delegate.DialogSimpleDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.INumListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;

/**
 * Picks a number; confirm hands IDialogBaseBean(number, unit) to the listener.
 */
public class LitPgSinglePickerNumDialog extends DefaultLitPgTypeDialog<DialogSimpleDelegate<INumListBean>, INumListBean, IDefaultListener<IDialogBaseBean<String>>> {

    public LitPgSinglePickerNumDialog(Context context, DialogSimpleDelegate<INumListBean> delegate) {
        super(context, delegate);
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        // The cast in onShow depends on this holder type.
        mContentHolder = new LitPgSinglePickerNumHolder(mContext, mDelegate);
        contentGroup.addView(mContentHolder.getView());
    }

    @Override
    public void onShow(INumListBean bean) {
        // Shown before loading; a null bean leaves the holder on its previous bean.
        show();
        if (bean != null) {
            ((LitPgSinglePickerNumHolder) mContentHolder).setViewDate(bean);
        }
    }
}
