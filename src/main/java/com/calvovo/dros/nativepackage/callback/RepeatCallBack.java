package com.calvovo.dros.nativepackage.callback;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;

/**
 * Answer carrying one repeat rule.
 */
public interface RepeatCallBack {
    void onSuccess(RepeatEntity entity);

    void onFail(String msg);
}
