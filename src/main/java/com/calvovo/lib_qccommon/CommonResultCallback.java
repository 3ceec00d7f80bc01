package com.calvovo.lib_qccommon;

/**
 * Hands back a result made of two values (e.g. the name and url of a chosen file).
 */
public interface CommonResultCallback<A, B> {

    void onCallBack(A first, B second);
}
