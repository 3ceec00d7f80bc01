package com.calvovo.dros.nativepackage.callback;

/**
 * Progress of a repeat rule: finished occurrences out of all.
 */
public interface ProgressCallBack {
    void onSuccess(int finishCount, int allcount);

    void onFail(String msg);
}
