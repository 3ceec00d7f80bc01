package com.calvovo.library.base;

/**
 * A screen that can show and hide the blocking loading dialog.
 */
public interface ILoadingView {

    void showLoadingDialog();

    void hideLoadingDialog();
}
