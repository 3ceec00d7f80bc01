/*
 * A dosage dialog whose content is the medicine dosage holder, sharing one delegate with it.
 * onShow shows the dialog and copies the bean's key (the amount) and data (the unit) into the
 * delegate. It then calls the holder's reset, which reads the delegate to scroll both pickers.
 */
package com.calvovo.ui.dialog.littleprogram.medicine;

import android.content.Context;
import android.view.ViewGroup;

import com.calvovo.ui.dialog.base.delegate.DialogSimpleDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.littleprogram.medicine.holder.LitPgMedicineDosageHolder;

/**
 * @Description: (单位设置dialog)
 */

public class LitPgMedicineDosageDialog extends DefaultLitPgTypeDialog<DialogSimpleDelegate<String>,
        IDialogBaseBean<String>, IDefaultListener<IDialogBaseBean<String>>> {
    public LitPgMedicineDosageDialog(Context context, DialogSimpleDelegate<String> dialogSimpleDelegate) {
        super(context, dialogSimpleDelegate);
    }

    @Override
    protected void addContentView(ViewGroup container) {
        mContentHolder = new LitPgMedicineDosageHolder(mContext, mDelegate);
        container.addView(mContentHolder.getView());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onShow(IDialogBaseBean<String> data) {
        show();
        mDelegate.setKey(data.getKey());
        mDelegate.setValue(data.getData());
        // The delegate must be updated before reset, because reset reads the key and value from
        // it.
        mContentHolder.reset();
    }

    @Override
    public void setTitleColor(int titleDeterminaColor) {
        // The header holder may be absent, so the color is applied only when it exists.
        if (mHeaderHolder != null) {
            mHeaderHolder.setTitleColor(titleDeterminaColor);
        }
    }
}
