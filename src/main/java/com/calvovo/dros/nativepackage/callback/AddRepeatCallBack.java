package com.calvovo.dros.nativepackage.callback;

/**
 * Answer of adding a repeat rule: the BaseResult JSON and the new rule's id.
 */
public interface AddRepeatCallBack {
    void onSuccess(String entityJson, long repeatId);

    void onFail(String msg);
}
