/*
 * Non-cancelable notice dialog with a close icon that only dismisses it, and a confirm text whose
 * click action the caller supplies.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;

public class SystemNoticeNoticeDialog extends Dialog{

    private TextView clockTime;

    private Context context;

    private TextView noticeGo;

    private ImageView noticeNotGo;

    public SystemNoticeNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_system_notice);
        noticeNotGo=(ImageView)findViewById(R.id.im_closedialog);
        noticeGo=(TextView)findViewById(R.id.tv_confirm);
        setCancelable(false);
        noticeNotGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Call this after show, because noticeGo is found in onCreate. The supplied listener does not
     * dismiss the dialog on its own.
     */
    public void setGoSettingListenner(View.OnClickListener clickListener){
        noticeGo.setOnClickListener(clickListener);
    }
}
