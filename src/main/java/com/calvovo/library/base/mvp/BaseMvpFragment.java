package com.calvovo.library.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvovo.library.base.BaseFragment;

/**
 * Fragment with a presenter: initPresenter() runs in onCreate, before the views are set up, and
 * the presenter is detached in onDestroy.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements IBaseView {

    protected P presenter;

    protected abstract P initPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = initPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.dettach();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
