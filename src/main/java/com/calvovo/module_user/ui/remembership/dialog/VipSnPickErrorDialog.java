package com.calvovo.module_user.ui.remembership.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_user.R;
import com.calvovo.ui.util.ViewUtil;

/**
 * Shows a centered guide dialog, 280dp wide, for a serial number pick error, with a single OK
 * button. The button notifies the listener first and then always dismisses the dialog, whether or
 * not a listener is set.
 */
public class VipSnPickErrorDialog extends Dialog {

    private OnConfirmListener onConfirmListener;

    public VipSnPickErrorDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_sn_pick_error_guide);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The window is fixed at 280dp wide instead of matching the parent, and its height
            // wraps the content.
            window.setLayout(DpPxConvertUtil.dip2px(getContext(),280), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Uses the same enter and exit animation style as the confirm dialog.
            window.setWindowAnimations(com.calvovo.lib_qccommon.R.style.dialog_anim_style);
        }
        // Only the OK button closes the dialog on touch, because touches outside it are ignored.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.qc_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    // The listener runs before the dismissal, so it still receives an open dialog.
                    onConfirmListener.onConfirm(VipSnPickErrorDialog.this);
                }
                dismiss();
            }
        });
        // Sizes the background image from the same 280dp width as the window.
        ViewUtil.widthFixed((ImageView)findViewById(R.id.qc_img_bg), DpPxConvertUtil.dip2px(getContext(),280), 560, 300);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(DialogInterface dialog);
    }
}
