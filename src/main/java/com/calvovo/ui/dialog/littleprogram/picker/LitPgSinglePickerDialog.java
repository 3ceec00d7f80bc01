/*
 * Wraps a LitPgSinglePickerHolder in the base dialog. addContentView creates the holder and places
 * its view, and onShow shows the dialog and then loads the bean into the holder. The text setters
 * drive the holder's optional line above the wheel.
 */
package com.calvovo.ui.dialog.littleprogram.picker;

import android.content.Context;
import android.view.ViewGroup;

import com.calvovo.ui.dialog.api.LitPgWithTextApi;
import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;

/**
 * Picks one entry of a list on a wheel; confirm hands the entry (IDialogBaseBean) to the listener.
 */
public class LitPgSinglePickerDialog extends DefaultLitPgTypeDialog<DialogListDelegate<IDialogBaseBean>, IListBean, IDefaultListener>
        implements LitPgWithTextApi<IDefaultListener> {

    public LitPgSinglePickerDialog(Context context, DialogListDelegate<IDialogBaseBean> delegate) {
        super(context, delegate);
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        mContentHolder = new LitPgSinglePickerHolder(mContext, mDelegate);
        contentGroup.addView(mContentHolder.getView());
    }

    @Override
    public void onShow(IListBean bean) {
        // The dialog is shown first; with a null bean it opens on whatever the holder already
        // holds.
        show();
        if (bean != null) {
            ((LitPgSinglePickerHolder) mContentHolder).setViewDate(bean);
        }
    }

    /**
     * Each cast relies on mContentHolder being the LitPgSinglePickerHolder made in addContentView.
     */
    @Override
    public void setText(String text) {
        ((LitPgSinglePickerHolder) mContentHolder).setTopText(text);
    }

    /**
     * Changes only the top line's visibility; a later setText sets it again from whether the text
     * is empty.
     */
    @Override
    public void setVisibility(int visibility) {
        ((LitPgSinglePickerHolder) mContentHolder).setTopVisibility(visibility);
    }
}
