package com.calvovo.widget.uitils;

import java.util.Locale;

/** The language the app is shown in. */
public class LanguageUtils {

    /** Whether the app runs in Chinese (lunar dates and Chinese-only content are shown then). */
    public static boolean isChina() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
