/*
 * Puts a LitPgDoublePickerHolder, built on the dialog's own delegate, into the dialog body. onShow
 * passes the caller's entries to that holder after the dialog is shown.
 */
package com.calvovo.ui.dialog.littleprogram.everydaytips;

import android.content.Context;
import android.view.ViewGroup;

import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IDialogDoubleBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.littleprogram.everydaytips.holder.LitPgDoublePickerHolder;

/**
 * Two linked wheels (e.g. province and city, school year and term); confirm hands
 * IDialogBaseBean(first key, second entry) to the listener.
 */
public class LitPgDoublePickerDialog extends DefaultLitPgTypeDialog<DialogListDelegate<IDialogDoubleBean>, IListBean<IDialogDoubleBean>, IDefaultListener> {

    public LitPgDoublePickerDialog(Context context, DialogListDelegate<IDialogDoubleBean> delegate) {
        super(context, delegate);
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        // The holder gets the same delegate object as the dialog, so both work on one shared
        // state.
        mContentHolder = new LitPgDoublePickerHolder(mContext, mDelegate);
        contentGroup.addView(mContentHolder.getView());
    }

    @Override
    public void onShow(IListBean<IDialogDoubleBean> bean) {
        // The dialog is shown first and the data loaded afterwards. With a null bean the holder
        // keeps whatever it already shows.
        show();
        if (bean != null) {
            ((LitPgDoublePickerHolder) mContentHolder).setViewDate(bean);
        }
    }
}
