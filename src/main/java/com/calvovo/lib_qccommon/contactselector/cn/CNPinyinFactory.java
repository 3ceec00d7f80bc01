package com.calvovo.lib_qccommon.contactselector.cn;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns texts into pinyin with the platform's Han-Latin transliterator.
 */
public class CNPinyinFactory {

    private static Transliterator transliterator;

    public static <T extends CN> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> list) {
        ArrayList<CNPinyin<T>> result = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                result.add(createCNPinyin(t));
            }
        }
        return result;
    }

    public static <T extends CN> CNPinyin<T> createCNPinyin(T t) {
        String text = t.chinese();
        if (text == null) {
            text = "";
        }
        String[] pinyins = new String[text.length()];
        for (int i = 0; i < text.length(); i++) {
            pinyins[i] = toPinyin(text.charAt(i));
        }
        return new CNPinyin<>(t, pinyins);
    }

    /**
     * The pinyin of a Chinese character without tone marks ("张" gives "zhang"); any other
     * character is returned as it is, in lower case.
     */
    static synchronized String toPinyin(char c) {
        String s = String.valueOf(c);
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return s.toLowerCase(Locale.ROOT);
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(s).trim();
    }
}
