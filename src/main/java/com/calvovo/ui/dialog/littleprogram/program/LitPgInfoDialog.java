/*
 * Shows an applet information card built by LitPgInfoHolder, with no head row. onShow stores the
 * bean in the delegate and resets the holder so that it draws from it. The holder's two buttons
 * are routed to the dialog's callback.
 */
package com.calvovo.ui.dialog.littleprogram.program;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvovo.ui.dialog.base.delegate.DialogSimpleDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IProgramInfoBean;
import com.calvovo.ui.dialog.listener.IDoubleDataListener;
import com.calvovo.ui.dialog.littleprogram.program.holder.LitPgInfoHolder;

/**
 * Information card of an applet with its subscribe button: the button hands the applet and the
 * button to onConfirmClick(bean, button); the close button calls onCancelClick and closes.
 */
public class LitPgInfoDialog extends DefaultLitPgTypeDialog<DialogSimpleDelegate<IProgramInfoBean>, IProgramInfoBean, IDoubleDataListener<IProgramInfoBean, TextView>> {

    public LitPgInfoDialog(Context context, DialogSimpleDelegate<IProgramInfoBean> delegate) {
        super(context, delegate);
    }

    /**
     * Adds nothing, so this card has no header row.
     */
    @Override
    protected void addHeadView(ViewGroup headGroup) {
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        LitPgInfoHolder holder = new LitPgInfoHolder(mContext, mDelegate);
        holder.setOnDialogClickListener(new LitPgInfoHolder.OnDialogClickListener() {
            @Override
            public void onCancel() {
                if (mCallBack != null) {
                    mCallBack.onCancelClick();
                }
                // Dismissed whether or not a callback is set.
                dismiss();
            }

            @Override
            public void onSubmint(IProgramInfoBean bean, TextView contentTv) {
                // Unlike cancel, the dialog stays open; the listener gets both the applet and the
                // button's TextView.
                if (mCallBack != null) {
                    mCallBack.onConfirmClick(bean, contentTv);
                }
            }
        });
        mContentHolder = holder;
        contentGroup.addView(holder.getView());
    }

    @Override
    public void onShow(IProgramInfoBean bean) {
        show();
        // The bean is stored before reset so that the holder reads the new applet.
        mDelegate.setValue(bean);
        mContentHolder.reset();
    }
}
