package com.calvovo.lib_qccommon.contactselector.cn;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches a pinyin list by text: the keyword matches the characters themselves, their full
 * pinyin ("zhangsan", "zhangs") or their initials ("zs").
 */
public class CNPinyinIndexFactory {

    public static <T extends CN> ArrayList<CNPinyinIndex<T>> indexListFromPinyinIndex(List<CNPinyinIndex<T>> list, String keyword) {
        ArrayList<CNPinyinIndex<T>> result = new ArrayList<>();
        if (list == null || keyword == null) {
            return result;
        }
        String key = keyword.replace(" ", "").toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return result;
        }
        for (CNPinyinIndex<T> index : list) {
            CNPinyinIndex<T> hit = index(index.cnPinyin, key);
            if (hit != null) {
                result.add(hit);
            }
        }
        return result;
    }

    static <T extends CN> CNPinyinIndex<T> index(CNPinyin<T> cnPinyin, String key) {
        String text = cnPinyin.data.chinese();
        int found = text.toLowerCase(Locale.ROOT).indexOf(key);
        if (found >= 0) {
            return new CNPinyinIndex<>(cnPinyin, found, found + key.length());
        }
        String[] pinyins = cnPinyin.pinyins;
        for (int start = 0; start < pinyins.length; start++) {
            int end = matchFrom(pinyins, start, key);
            if (end > start) {
                return new CNPinyinIndex<>(cnPinyin, start, end);
            }
        }
        return null;
    }

    /**
     * Matches the key from character start on, each character by its whole pinyin, by a prefix of
     * it (only the last one) or by its initial. Returns the end character, or -1.
     */
    private static int matchFrom(String[] pinyins, int start, String key) {
        int p = 0;
        int i = start;
        while (p < key.length() && i < pinyins.length) {
            String pinyin = pinyins[i];
            if (pinyin.isEmpty()) {
                return -1;
            }
            if (key.startsWith(pinyin, p)) {
                p += pinyin.length();
            } else if (pinyin.startsWith(key.substring(p))) {
                p = key.length();
            } else if (key.charAt(p) == pinyin.charAt(0)) {
                p++;
            } else {
                return -1;
            }
            i++;
        }
        return p == key.length() ? i : -1;
    }
}
