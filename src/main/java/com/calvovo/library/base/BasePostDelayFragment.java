package com.calvovo.library.base;

/**
 * Fragment base whose work can be posted to the UI handler of BaseFragment
 * (sendUiMessageDelayed / sendEmptyUiMessageDelayed), and that loads lazily: a pager tells it when
 * it becomes the page shown (setUserVisibleHint), and onVisible then runs lazyLoad.
 */
public abstract class BasePostDelayFragment extends BaseFragment {

    /** Whether the fragment is the page the user sees. */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /** Loads the page's data; runs each time it becomes visible, so subclasses check their own state. */
    protected void lazyLoad() {
    }
}
