package com.calvovo.ui.dialog.api;

import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;

/**
 * The notice dialogs: a title, a text (or an edit field) and one or two buttons.
 */
public interface LitPgNoticeApi extends IDialogObjectApi<String, LitPgNoticeListener> {
    void setTitleText(String text);

    void setTitleTextColor(int color);

    void setContentText(String text);

    void setContentTextColor(int color);

    void setContentTextSize(float size);

    void setContentGravity(int gravity);

    void setLeftBtnText(String text);

    void setLeftBtnTextColor(int color);

    void setLeftBtnBackground(android.graphics.drawable.Drawable drawable);

    void setLeftVisibility(int visibility);

    void setRightBtnText(String text);

    void setRightBtnTextColor(int color);

    /** One button only: the right one. */
    void setSingleBtn();

    /** The buttons one above the other. */
    void setBtnVertical();

    void setCanceledOnTouch(boolean cancel);

    /** Most characters the edit field of the edit notice takes. */
    void setEditLimit(int length);
}
