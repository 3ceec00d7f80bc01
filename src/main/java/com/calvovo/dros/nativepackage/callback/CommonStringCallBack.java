package com.calvovo.dros.nativepackage.callback;

/**
 * Plain text answer.
 */
public interface CommonStringCallBack {
    void callBack(String data);
}
