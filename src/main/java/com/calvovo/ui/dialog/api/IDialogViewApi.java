package com.calvovo.ui.dialog.api;

/**
 * A picker embedded in a page: it is filled with T and reads back its current choice R.
 */
public interface IDialogViewApi<T, R> {
    void setViewDate(T t);

    R getCurResult();
}
