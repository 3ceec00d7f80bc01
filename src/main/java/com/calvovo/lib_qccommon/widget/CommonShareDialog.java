package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;

import com.calvovo.lib_qccommon.R;

/**
 * The share sheet of a page. The year view keeps a field of this type; nothing in the tree
 * opens it (pictures are shared through ShareUtils).
 */
public class CommonShareDialog extends Dialog {

    public CommonShareDialog(Context context) {
        super(context, R.style.loadDialog);
    }
}
