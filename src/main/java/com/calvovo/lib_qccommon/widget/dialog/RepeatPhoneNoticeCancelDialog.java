/*
 * Bottom sheet asking whether to cancel only the current item, it and the later ones, or nothing
 * at all. All wiring happens in setUpView: each of the three buttons calls its listener method if
 * one is set and then dismisses, so the listener runs before the sheet closes.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.os.Bundle;
import android.view.View;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseBottomSheetFragment;

public class RepeatPhoneNoticeCancelDialog extends BaseBottomSheetFragment {
    private IRepeatPhoneNoticeCancelDialogListener mIRepeatPhoneNoticeCancelDialogListener;
    @Override
    protected int generateLayout() {
        return R.layout.dialog_repeat_phone_notice_cancel;
    }

    /**
     * Left empty because the click handlers are attached in setUpView.
     */
    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @Override
    protected void setUpView(View root) {
        root.findViewById(R.id.btn_current).setOnClickListener(v -> {
            if (mIRepeatPhoneNoticeCancelDialogListener != null) {
                mIRepeatPhoneNoticeCancelDialogListener.onCancelOne();
            }
            this.dismiss();
        });
        root.findViewById(R.id.btn_curafterwards).setOnClickListener(v -> {
            if (mIRepeatPhoneNoticeCancelDialogListener != null) {
                mIRepeatPhoneNoticeCancelDialogListener.onCancelAll();
            }
            this.dismiss();
        });
        root.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (mIRepeatPhoneNoticeCancelDialogListener != null) {
                mIRepeatPhoneNoticeCancelDialogListener.onCancel();
            }
            this.dismiss();
        });
    }

    /**
     * May be set before or after the view exists, since the handlers read this field at click
     * time.
     */
    public void setIRepeatPhoneNoticeCancelDialogListener(IRepeatPhoneNoticeCancelDialogListener listener) {
        this.mIRepeatPhoneNoticeCancelDialogListener = listener;
    }

    public interface IRepeatPhoneNoticeCancelDialogListener {
        void onCancelOne();

        void onCancelAll();

        void onCancel();
    }
}
