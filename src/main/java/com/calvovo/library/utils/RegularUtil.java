package com.calvovo.library.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Patterns for numbers, web links and phone numbers in text.
 */
public class RegularUtil {

    public static final Pattern WEB_URL_PATTERN = Patterns.WEB_URL;

    public static final Pattern PHONE_NUM_PATTERN = Pattern.compile("(\\+?\\d{1,3}[- ]?)?1[3-9]\\d{9}|(0\\d{2,3}-?)?\\d{7,8}");

    private static final Pattern NUMERIC = Pattern.compile("-?[0-9]+(\\.[0-9]*)?");

    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * Hides characters 4 to 7 behind "****" ("13812345678" gives "138****5678"); shorter text
     * stays as it is.
     */
    public static String replaceStr4to7(String str) {
        if (str == null || str.length() < 7) {
            return str;
        }
        return str.substring(0, 3) + "****" + str.substring(7);
    }
}
