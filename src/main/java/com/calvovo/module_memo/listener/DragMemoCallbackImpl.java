/*
 * Declares the callback that receives a memo drag request.
 */
package com.calvovo.module_memo.listener;

import com.calvovo.module_memo.bean.DragMemoBean;

public interface DragMemoCallbackImpl {
    void callback(DragMemoBean dragMemoBean);
}
