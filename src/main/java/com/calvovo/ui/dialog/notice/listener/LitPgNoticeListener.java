package com.calvovo.ui.dialog.notice.listener;

/**
 * Buttons of the notice dialogs: left, right, and confirm with the entered value (edit notice).
 */
public interface LitPgNoticeListener {
    void onConfirmClick(Object data);

    void onLeftClick();

    void onRightClick();

    void onCancelClick();
}
