package com.calvovo.library.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvovo.library.base.BaseTitleFragment;

/**
 * Fragment with a title bar and a presenter that loads lazily (BasePostDelayFragment):
 * initPresenter() runs in onCreate, before the views are set up, and the presenter is detached in
 * onDestroy.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseTitleFragment implements IBaseView {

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

    /** A view of this fragment's layout by id (null before the layout is made). */
    protected View findView(int id) {
        return findViewById(id);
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
