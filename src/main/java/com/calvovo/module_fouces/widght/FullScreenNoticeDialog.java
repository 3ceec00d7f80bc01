/*
 * Shows a confirm-only notice dialog that back presses and outside taps cannot close; the caller
 * attaches the confirm action.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvovo.module_fouces.R;

public class FullScreenNoticeDialog extends Dialog {

    private TextView tvConfirm;

    private Context context;
    public FullScreenNoticeDialog(Context context){
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fullscreen_notice);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        setCancelable(false);

    }

    /**
     * tvConfirm is bound in onCreate, so this must be called after show() has created the dialog.
     */
    public void setUpConfirmCLick(View.OnClickListener clickListener) {
        tvConfirm.setOnClickListener(clickListener);
    }
}
