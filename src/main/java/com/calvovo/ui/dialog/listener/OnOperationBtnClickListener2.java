package com.calvovo.ui.dialog.listener;

/**
 * {@link OnOperationBtnClickListener} of filter dialogs with a "manage" footer button.
 */
public interface OnOperationBtnClickListener2 extends OnOperationBtnClickListener {
    void onManageClick();
}
