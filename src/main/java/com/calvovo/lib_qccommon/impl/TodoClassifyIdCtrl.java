package com.calvovo.lib_qccommon.impl;

/**
 * Anything that stands for a schedule classify and can name its id.
 */
public interface TodoClassifyIdCtrl {

    long getDataTodoClassifyId();
}
