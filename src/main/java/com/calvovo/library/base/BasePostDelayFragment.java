package com.calvovo.library.base;

/**
 * Fragment base whose work can be posted to the UI handler of BaseFragment
 * (sendUiMessageDelayed / sendEmptyUiMessageDelayed).
 */
public abstract class BasePostDelayFragment extends BaseFragment {
}
