package com.calvovo.ui.dialog.textadd;

import android.content.Context;

import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultAllTypeDialog;

/**
 * Time editor of the quick-add pages: any kind of time (point, section, all-day), or cleared.
 */
public class TextAddDialog extends DefaultAllTypeDialog {

    public TextAddDialog(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }
}
