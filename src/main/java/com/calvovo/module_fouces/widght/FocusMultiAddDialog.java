/*
 * Bottom sheet that offers four ways to add a multi-focus item. Tapping one sends a fixed type
 * code (1 to 4) to the listener and closes the sheet. Codes 1 to 3 are the same numbers that the
 * detail dialog's type switch handles.
 */
package com.calvovo.module_fouces.widght;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.module_fouces.R;

public class FocusMultiAddDialog extends BaseBottomSheetFragment {

    private TextView tvCountDown,tvTiming,tvTomato,tvLock;
    private OnSelectListener listener;
    public static FocusMultiAddDialog newInstance() {

        return new FocusMultiAddDialog();
    }


    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int generateLayout() {
        return R.layout.dialog_focusmulti_add;
    }

    @Override
    protected void setUpView(View view) {
        tvCountDown=(TextView)view.findViewById(R.id.tv_add_countdown);
        tvTiming=(TextView)view.findViewById(R.id.tv_add_timing);
        tvTomato=(TextView)view.findViewById(R.id.tv_add_tomato);
        tvLock=(TextView)view.findViewById(R.id.tv_add_lock);
    }

    @Override
    protected void setListenner() {
        // The listener runs before dismiss(), while the sheet is still attached; with no listener
        // set, the tap only closes the sheet.
        tvCountDown.setOnClickListener(view -> {
            if(listener!=null)
                listener.onSelect(1);
            dismiss();
        });

        tvTiming.setOnClickListener(view -> {
            if(listener!=null)
                listener.onSelect(2);
            dismiss();
        });

        tvTomato.setOnClickListener(view -> {
            if(listener!=null)
                listener.onSelect(3);
            dismiss();
        });

        // The fourth option sends code 4, which the detail dialog's type switch does not handle.
        tvLock.setOnClickListener(view -> {
            if(listener!=null)
                listener.onSelect(4);
            dismiss();
        });
    }

    @Override
    protected void setUpData(Bundle arguments) {

    }
    public interface OnSelectListener {
        void onSelect(int type);
    }

    /**
     * Returns this so it can be chained after newInstance().
     */
    public FocusMultiAddDialog setOnSelectLiatener(OnSelectListener listener){
        this.listener=listener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
