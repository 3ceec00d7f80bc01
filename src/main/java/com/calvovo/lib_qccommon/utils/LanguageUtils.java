package com.calvovo.lib_qccommon.utils;

import java.util.Locale;

/**
 * The language the app shows, as the text rules and the backend's Accept-Language need it.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    public static boolean isChina() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * The language tag sent to the backend, e.g. "zh-CN" or "en-US".
     */
    public static String getApiLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
