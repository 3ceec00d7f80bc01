/*
 * setLimit stores the text, line limit and width, then calls show. show measures the text with
 * StaticLayout using this view's paint and spacing. It then shows plain text, a folded head plus
 * the expand action, or the full text plus the collapse action. The click listener flips expanded
 * and reruns show, which always rebuilds from fullText. withAction colours only the appended
 * action word.
 */
package com.calvovo.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most a number of lines; longer text ends in "…展开" and a tap shows it
 * whole (ending in "收起", which folds it again).
 */
public class CollapsibleTextView extends AppCompatTextView {

    private static final String EXPAND = "展开";
    private static final String COLLAPSE = "收起";
    private static final int ACTION_COLOR = Color.parseColor("#4E8BFF");
    private CharSequence fullText;
    private int maxLines;
    private int textWidth;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        super(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows text folded to maxLines lines when laid out in width pixels. */
    public void setLimit(int maxLines, int width, String text) {
        this.maxLines = maxLines;
        this.textWidth = width;
        // A null text is kept as empty, so the layouts below always have a sequence to measure.
        this.fullText = text == null ? "" : text;
        this.expanded = false;
        show();
    }

    private void show() {
        // The fold is measured against the width passed to setLimit minus the horizontal padding,
        // not against the laid-out view width.
        int width = textWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(fullText);
            setOnClickListener(null);
            return;
        }
        StaticLayout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Text within the limit needs no action, so the listener is removed and the view stops
        // taking taps.
        if (layout.getLineCount() <= maxLines) {
            setText(fullText);
            setOnClickListener(null);
            setClickable(false);
            return;
        }
        if (expanded) {
            // Expanded text shows in full, with the collapse action on a line of its own.
            setText(withAction(fullText, "\n" + COLLAPSE));
        } else {
            // This is the offset just past the last character of line maxLines; with maxLines 3 it
            // is the end of the third line.
            int end = layout.getLineEnd(maxLines - 1);
            float actionWidth = getPaint().measureText("…" + EXPAND);
            CharSequence head = fullText.subSequence(0, end);
            // Drop characters from the end of the last shown line until the action fits.
            while (head.length() > 0) {
                StaticLayout test = new StaticLayout(head + "…" + EXPAND, getPaint(), width,
                        Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
                // If the action alone is not narrower than the width, this never holds and the
                // head shrinks to empty.
                if (test.getLineCount() <= maxLines && actionWidth < width) {
                    break;
                }
                head = head.subSequence(0, head.length() - 1);
            }
            // Trailing newlines are cut so the ellipsis sits right after the last visible text
            // rather than on an empty line.
            head = TextUtils.concat(trimTrailingNewline(head), "…");
            setText(withAction(head, EXPAND));
        }
        setOnClickListener(v -> {
            expanded = !expanded;
            show();
        });
    }

    private static CharSequence trimTrailingNewline(CharSequence s) {
        int len = s.length();
        while (len > 0 && s.charAt(len - 1) == '\n') {
            len--;
        }
        return s.subSequence(0, len);
    }

    private static CharSequence withAction(CharSequence text, String action) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        int start = sb.length();
        sb.append(action);
        sb.setSpan(new ForegroundColorSpan(ACTION_COLOR), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
