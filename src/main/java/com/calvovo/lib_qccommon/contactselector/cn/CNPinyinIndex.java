package com.calvovo.lib_qccommon.contactselector.cn;

import java.io.Serializable;

/**
 * A search hit: the characters start (inclusive) to end (exclusive) of the data's text matched;
 * 0 and 0 mean no highlight.
 */
public class CNPinyinIndex<T extends CN> implements Serializable {

    public final CNPinyin<T> cnPinyin;

    public final int start;

    public final int end;

    public CNPinyinIndex(CNPinyin<T> cnPinyin, int start, int end) {
        this.cnPinyin = cnPinyin;
        this.start = start;
        this.end = end;
    }
}
