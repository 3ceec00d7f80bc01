/*
 * Reports a batch edit's outcome: onSuccess with no data, or onFail with a reason string.
 */
package com.calvovo.module_record.impl;

public interface IBatchEditCallback {

    void onSuccess();

    void onFail(String failReson);
}
