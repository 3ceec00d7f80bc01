package com.calvovo.lib_qccommon.contactselector.cn;

/**
 * Data with a (Chinese) text to sort and search by pinyin.
 */
public interface CN {
    String chinese();
}
