package com.calvovo.lib_qccommon.contactselector.cn;

import java.io.Serializable;

/**
 * The data with the pinyin of each character of its text (lower case, the character itself when
 * it has none). Sorted by first letter A-Z, '#' last, then by pinyin.
 */
public class CNPinyin<T extends CN> implements Comparable<CNPinyin<T>>, Serializable {

    public final T data;

    final String[] pinyins;

    private final char firstChar;

    CNPinyin(T data, String[] pinyins) {
        this.data = data;
        this.pinyins = pinyins;
        char c = pinyins.length > 0 && pinyins[0].length() > 0 ? Character.toUpperCase(pinyins[0].charAt(0)) : '#';
        this.firstChar = c >= 'A' && c <= 'Z' ? c : '#';
    }

    /**
     * The index letter: A-Z, or '#'.
     */
    public char getFirstChar() {
        return firstChar;
    }

    String getPinyin() {
        StringBuilder builder = new StringBuilder();
        for (String pinyin : pinyins) {
            builder.append(pinyin);
        }
        return builder.toString();
    }

    @Override
    public int compareTo(CNPinyin<T> o) {
        if (firstChar != o.firstChar) {
            if (firstChar == '#') {
                return 1;
            }
            if (o.firstChar == '#') {
                return -1;
            }
            return firstChar - o.firstChar;
        }
        return getPinyin().compareTo(o.getPinyin());
    }
}
