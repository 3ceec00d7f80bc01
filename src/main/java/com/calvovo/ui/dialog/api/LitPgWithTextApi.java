package com.calvovo.ui.dialog.api;

import com.calvovo.ui.dialog.bean.IListBean;

/**
 * List dialogs with a line of text above the list.
 */
public interface LitPgWithTextApi<L> extends IDialogObjectApi<IListBean, L> {
    void setText(String text);

    /** Shows or hides the line of text (and for bottom menus the title). */
    void setVisibility(int visibility);
}
