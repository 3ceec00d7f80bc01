/*
 * Predicts how many lines a TextView shows at a given width by laying out its text in a
 * StaticLayout configured like the view, then capping the count at the view's max lines. API 23
 * and later use StaticLayout.Builder, which also copies break strategy, hyphenation and, from API
 * 26, justification; older versions use the StaticLayout constructor.
 */
package com.calvovo.module_importantday.util;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextViewLinesUtil {
    public static int getTextViewLines(TextView textView, int width) {
        int maxLines;
        int paddingLeft = textView.getCompoundPaddingLeft();
        int paddingRight = textView.getCompoundPaddingRight();
        StaticLayout staticLayout;
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M){
             // The layout width excludes the compound paddings; for example, width 300 with
             // paddings of 16 and 16 lays the text out in 268 pixels.
             staticLayout = getStaticLayout23(textView, width - paddingLeft - paddingRight);
        }else {
             staticLayout = getStaticLayout(textView,  width - paddingLeft - paddingRight);
        }
        int lineCount = staticLayout.getLineCount();

           maxLines = textView.getMaxLines();
        // getMaxLines returns -1 when no line-count cap is set. For example, 5 laid-out lines with
        // maxLines 3 gives 3, and with -1 gives 5.
        if(maxLines == -1 || maxLines>lineCount){
            return lineCount;
        }else {
            return maxLines;
        }
    }

    private static StaticLayout getStaticLayout23(TextView textView, int width) {
        StaticLayout.Builder builder = StaticLayout.Builder
                .obtain(textView.getText(), 0, textView.getText().length(), textView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1?Integer.MAX_VALUE:textView.getMaxLines());
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.getJustificationMode());
        }
        // Ellipsizing is applied only when the view has no KeyListener, meaning it is not
        // editable.
        if(textView.getEllipsize()!= null && textView.getKeyListener()== null){
            builder.setEllipsize(textView.getEllipsize()).setEllipsizedWidth(width);
        }
        return  builder.build();
    }
    private static StaticLayout getStaticLayout(TextView textView, int width){
        // This path passes no line limit, so the cap in getTextViewLines is what bounds the
        // result. The spacing arguments here are multiplier then extra, the reverse of the
        // Builder's setLineSpacing order.
        StaticLayout staticLayout = new StaticLayout(textView.getText(),
                0, textView.getText().length(), textView.getPaint(),
                width,
                Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding(),textView.getEllipsize(),width);
        return staticLayout;
    }
}
