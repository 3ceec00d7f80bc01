package com.calvovo.ui.reminddialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A confirmation dialog: the constructor builds it (initView: the content goes into a frame by
 * addContentView, then the window is set up by onLayoutDialog).
 */
public abstract class BaseRemindDialog extends Dialog {

    public BaseRemindDialog(Context context) {
        super(context);
        initView();
    }

    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(getContext());
        addContentView(root);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        onLayoutDialog(getWindow());
    }

    /** Puts the dialog's content into root. */
    protected abstract void addContentView(ViewGroup root);

    /** Places and sizes the dialog window. */
    protected abstract void onLayoutDialog(Window dialogWindow);
}
