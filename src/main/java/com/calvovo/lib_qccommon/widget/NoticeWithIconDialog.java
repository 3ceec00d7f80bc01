package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calvovo.lib_qccommon.R;

/**
 * A notice with a picture on top, a confirm button and a close icon; the caller decides what
 * each does (a plan can be checked off more than once a day).
 */
public class NoticeWithIconDialog extends Dialog {

    public NoticeWithIconDialog(Context context) {
        super(context, R.style.loadDialog);
        setContentView(R.layout.dialog_notice_with_icon);
    }

    public void setConfirmClickListener(View.OnClickListener clickListener) {
        findViewById(R.id.tv_confirm).setOnClickListener(clickListener);
    }

    public void setCloseClickListener(View.OnClickListener clickListener) {
        findViewById(R.id.im_closedialog).setOnClickListener(clickListener);
    }
}
