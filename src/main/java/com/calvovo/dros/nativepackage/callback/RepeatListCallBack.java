/*
 * Delivers a list of repeat rules on success, or a failure message otherwise.
 */
package com.calvovo.dros.nativepackage.callback;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;

import java.util.ArrayList;

/**
 * Answer carrying repeat rules.
 */
public interface RepeatListCallBack {
    void onSuccess(ArrayList<RepeatEntity> entitys);

    void onFail(String msg);
}
