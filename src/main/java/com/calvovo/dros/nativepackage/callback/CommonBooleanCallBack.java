package com.calvovo.dros.nativepackage.callback;

/**
 * Plain yes or no.
 */
public interface CommonBooleanCallBack {
    void callBack(boolean b);
}
