package com.calvovo.library.base.mvp;

import android.content.Context;
import android.os.Bundle;

import com.calvovo.library.base.BaseTitleActivity;

/**
 * Activity with a title bar and a presenter: initPresenter() runs before the activity sets up its
 * views, and the presenter is detached when the activity is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseTitleActivity implements IBaseView {

    /** Public: the screens' listener classes of the same package read it. */
    public P presenter;

    protected abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = initPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dettach();
        }
        super.onDestroy();
    }

    public Context getContext() {
        return this;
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
