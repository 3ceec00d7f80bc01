package com.calvovo.dros.nativepackage.callback;

/**
 * Plain success or failure.
 */
public interface CommonCallBack {
    void onSuccess();

    void onFail(String msg);
}
