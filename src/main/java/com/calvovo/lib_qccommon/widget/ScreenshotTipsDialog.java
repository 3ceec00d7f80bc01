package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;

import com.calvovo.lib_qccommon.R;

/**
 * The tip shown after a screenshot. The Application keeps a field of this type; nothing in the
 * tree opens it.
 */
public class ScreenshotTipsDialog extends Dialog {

    public ScreenshotTipsDialog(Context context) {
        super(context, R.style.loadDialog);
    }
}
