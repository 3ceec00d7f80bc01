package com.calvovo.dros.nativepackage.callback;

import com.calvovo.dros.nativepackage.entity.PushEntity;

import java.util.ArrayList;

/**
 * Answer of a reminder (push) query.
 */
public interface QueryPushEntityCallBack {
    void onSuccess(ArrayList<PushEntity> entitys);

    void onFail(String msg);
}
