/*
 * Shows a centered, full-width confirmation dialog with a VIP serial number text and two buttons.
 * Cancel dismisses the dialog, while confirm only passes the dialog to the listener, so the
 * listener decides whether it closes.
 */
package com.calvovo.module_user.ui.remembership.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calvovo.module_user.R;

public class VipConfirmDialog extends Dialog {

    private TextView mQcTvVipSn;
    private OnConfirmListener onConfirmListener;

    public VipConfirmDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_confirm);
        // The text view exists only after onCreate, which runs when the dialog is first shown;
        // calling setVipSn before that does nothing.
        mQcTvVipSn = (TextView) findViewById(R.id.qc_tv_vip_sn);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(com.calvovo.lib_qccommon.R.style.dialog_anim_style);
        }
        // A touch outside does not close the dialog; the back key is not changed here.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.qc_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; the listener must call dismiss on the
                // DialogInterface it receives, and with no listener the button does nothing.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(VipConfirmDialog.this);
                }
            }
        });
    }

    /**
     * Has an effect only after the dialog is created, for example right after show().
     */
    public void setVipSn(String vipSn) {
        if (mQcTvVipSn != null) {
            mQcTvVipSn.setText(vipSn);
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(DialogInterface dialog);
    }
}
