package com.calvovo.ui.dialog.api;

import java.util.List;

/**
 * A dialog opened with a text value (a TimeSelectUtils string or an AccessUtil value) or with a
 * list (picked values from AccessUtil, or wheel entries), answering through its listener.
 */
public interface IDialogDataApi<L> {
    void onSetListener(L listener);

    void onShow(String value);

    void onShow(List list);

    void onDismiss();
}
