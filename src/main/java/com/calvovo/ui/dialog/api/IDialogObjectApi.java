package com.calvovo.ui.dialog.api;

/**
 * A dialog opened with a bean of type T, answering through a listener of type L.
 */
public interface IDialogObjectApi<T, L> {
    void onSetListener(L listener);

    void onShow(T t);

    void onDismiss();

    boolean isShow();

    void setTitle(String title);

    void setTitleColor(int color);

    void setTitleLeftText(String text);

    void setRightVisibility(int visibility);

    void setCanScrollLoop(boolean canScrollLoop);

    void onDestroy();
}
