/*
 * No-op ISkinLogic base; subclasses override getDate to start work and setListener to receive
 * callbacks.
 */
package com.calvovo.module_skin.logic.base;

import com.calvovo.module_skin.listener.ISkin;
import com.calvovo.module_skin.listener.ISkinLogic;

/**
 * BaseLogic
 * 主题基类管理类
 */

public class BaseLogic implements ISkinLogic {

    @Override
    public void getDate(String... params) {

    }

    @Override
    public void setListener(ISkin listener) {

    }
}
