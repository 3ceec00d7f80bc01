package com.calvovo.lib_qccommon.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Strikes finished items through, when the user keeps that setting on.
 */
public final class TextViewAppearanceUtil {

    private TextViewAppearanceUtil() {
    }

    public static void textViewDeleteLine(TextView textView, boolean deleteLine) {
        int flags = textView.getPaintFlags();
        textView.setPaintFlags(deleteLine ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
