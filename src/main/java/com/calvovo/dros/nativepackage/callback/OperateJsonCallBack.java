package com.calvovo.dros.nativepackage.callback;

/**
 * Answer of a write: a BaseResult JSON ({"code","msg","data"}); code "200" is success.
 */
public interface OperateJsonCallBack {
    void onSuccess(String entityJson);

    void onFail(String msg);
}
