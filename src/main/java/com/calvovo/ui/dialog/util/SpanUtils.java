/*
 * Builds SpannableStrings over a whole content string. Each search text marks its first occurrence
 * either as clickable or with a foreground colour, and is paired by array index with a listener or
 * a colour.
 */
package com.calvovo.ui.dialog.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class SpanUtils {

    /**
     * Each texts[i] found by indexOf gets a ClickableSpan over its first occurrence only. A text
     * that is not found gets no span, but the index pairing with clickListeners is kept. Example:
     * content "Read the Terms" and texts {"Terms"} give a span from 9 to 14.
     */
    public static SpannableString getSpan(String content, String[] texts, final View.OnClickListener[] clickListeners) {
        SpannableString spannableString = new SpannableString(content);
        String temp;
        int indexOfTemp;
        for (int i = 0; i < texts.length; i++) {
            temp = texts[i];
            indexOfTemp = content.indexOf(temp);
            if(indexOfTemp >= 0) {
                // Copy of the loop index, because the anonymous span can only capture an
                // effectively final value.
                final int tempI = i;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // A text with no matching listener still gets a span, but a click on it
                        // does nothing.
                        if(tempI < clickListeners.length) {
                            clickListeners[tempI].onClick(view);
                        }
                    }

                    // Left empty, so the span skips ClickableSpan's default link colour and
                    // underline and the text keeps its normal paint.
                    @Override
                    public void updateDrawState(TextPaint ds) {

                    }
                }, indexOfTemp, indexOfTemp + temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Colours the first occurrence of texts[i] with color[i]. Texts past the end of the colour
     * array, and texts not found in content, get no span.
     */
    public static SpannableString getSpannableString(String content, String[] texts, int[] color) {
        SpannableString spannableString = new SpannableString(content);
        for (int i = 0; i < texts.length; i++) {
            if(color.length > i) {
                int start = content.indexOf(texts[i]);
                if(start != -1) {
                    int end = start + texts[i].length();
                    spannableString.setSpan(new ForegroundColorSpan(color[i]), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }
}
