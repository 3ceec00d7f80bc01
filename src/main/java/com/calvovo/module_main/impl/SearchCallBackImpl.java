/*
 * Declares a one-method callback plus three int tags for its argument: SCUCCESS, FAIL and END.
 */
package com.calvovo.module_main.impl;

public interface SearchCallBackImpl {
    int SCUCCESS = 0;
    int FAIL = 1;
    int END = 2;

    void callback(int tag);
}
