package com.calvovo.library.base.mvp;

/**
 * The view side of a presenter: at least it shows and hides loading.
 */
public interface IBaseView {

    void showLoading();

    void hideLoading();
}
