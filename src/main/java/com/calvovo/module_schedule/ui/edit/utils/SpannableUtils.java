/*
 * Marks up text shown in an EditText: it strikes through a range, turns matched web URLs and phone
 * numbers into clickable spans, colors given name or label text, and clears spans. Link detection
 * runs once on setup and again after every edit, each time rebuilding all spans from the current
 * text and restoring the caret. Clicks on a link span go to a LinkifyClickListener, which is
 * picked by testing the span's text against the platform Patterns in a fixed order.
 */
package com.calvovo.module_schedule.ui.edit.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.calvovo.library.utils.RegularUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class SpannableUtils {

    /**
     * start and end must satisfy 0 <= start <= end <= sourceText.length(), or setSpan throws; the
     * span does not grow when text is inserted at either edge.
     */
    public static SpannableString getStrikethroughSpanStr(String sourceText, int start, int end) {
        SpannableString spannableString = new SpannableString(sourceText);
        spannableString.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 类似Linkify
     * 给EditText设置Span，以及点击监听
     *
     * @param targetView           spannable 展示的view
     * @param linkifyClickListener 被Linkify后，点击的回调监听
     */
    public static void setLinkifySpanToView(final EditText targetView, LinkifyClickListener linkifyClickListener) {

        // Only afterTextChanged does work, so spans are rebuilt once per edit, after the Editable
        // is in its final state.
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The rebuild calls setText, which would fire this watcher again; detaching it
                // first stops that from recursing, and re-adding it keeps later edits covered.
                targetView.removeTextChangedListener(this);
                handlePatternLikifySpan(targetView, linkifyClickListener);
                targetView.addTextChangedListener(this);
            }
        };
        // Runs once right away so text already in the view gets its links before the user types
        // anything.
        handlePatternLikifySpan(targetView, linkifyClickListener);
        targetView.addTextChangedListener(mTextWatcher);
    }

    /**
     * Finds web URL matches first and phone matches second, then builds a copy of the text with
     * every old span cleared and one PatternLinkifySpan per match, placing each at its next
     * unclaimed position in the original text. It then sets that copy back into the view and puts
     * the caret back where it was.
     */
    public static void handlePatternLikifySpan(EditText targetView, LinkifyClickListener linkifyClickListener) {
        //old spannable
        Editable oldSpannable = targetView.getText();
        String sourceText = targetView.getText().toString();
        String replaceReg = targetView.getText().toString();
        // Editable extends Spannable, so this branch runs whenever getText() returns non-null.
        if (oldSpannable instanceof Spannable) {
            Spannable spannable = (Spannable) oldSpannable;
            //web
            Matcher matcher = RegularUtil.WEB_URL_PATTERN.matcher(replaceReg);
            ArrayList<String> webUrls = new ArrayList<>();
            while (matcher.find()) {
                String findUrl = matcher.group();
                webUrls.add(findUrl);
                // The matcher still walks the unchanged string it was created on, so every URL
                // match is listed; removing the URL text here keeps the phone pass below from
                // matching digits inside a URL.
                replaceReg = replaceReg.replace(findUrl, "");
            }
            //phone
            matcher = RegularUtil.PHONE_NUM_PATTERN.matcher(replaceReg);
            // Collected from the text with all URLs removed, so these match strings still have to
            // be located again in sourceText before they can be spanned.
            ArrayList<String> phoneStr = new ArrayList<>();
            while (matcher.find()) {
                String findUrl = matcher.group();
                phoneStr.add(findUrl);
                replaceReg = replaceReg.replace(findUrl, "");
            }
            // Spans are set on this copy rather than on the live Editable, so the view is only
            // updated once, by the setText below.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
            //clear
            spannableStringBuilder.clearSpans();
            // Each pass keeps its own search cursor: preOffset for URLs and preIn for phones. If
            // the same match text appears twice in a list, the second indexOf starts past the
            // first hit and so lands on the next occurrence.
            int preIn = 0;
            int preOffset = 0;

            for (String url : webUrls) {
                PatternLinkifySpan linkifySpan = new PatternLinkifySpan(url, linkifyClickListener);

                if (url != null && url.length() > 0) {
                    int start = sourceText.indexOf(url, preOffset);
                    int end = start + url.length();
                    try {
                        spannableStringBuilder.setSpan(linkifySpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        preOffset = end;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            for (String url : phoneStr) {
                PatternLinkifySpan linkifySpan = new PatternLinkifySpan(url, linkifyClickListener);

                // Phone matches longer than 15 characters are skipped and get no span.
                if (url != null && url.length() > 0 && url.length() <= 15) {
                    int start = sourceText.indexOf(url, preIn);
                    // Skips any occurrence already covered by a link span. For example, if the
                    // digits also appear inside a URL spanned above, the search moves on until it
                    // reaches a standalone copy.
                    while (start != -1 && spannableStringBuilder.getSpans(start, start + url.length(), PatternLinkifySpan.class).length > 0) {
                        start = sourceText.indexOf(url, start + 1);
                    }
                    int end = start + url.length();
                    try {
                        // If no free occurrence was found, start is -1 and setSpan throws; the
                        // exception is printed, that match gets no span, and preIn stays where it
                        // was.
                        spannableStringBuilder.setSpan(linkifySpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        preIn = end;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // Saved before setText because replacing the text resets the selection; -1 (no
            // selection) falls back to the end of the text.
            int selStart = targetView.getSelectionStart();
            targetView.setLinkTextColor(ColorStateList.valueOf(Color.BLUE));
            targetView.setHighlightColor(Color.parseColor("#AAAAAA"));
            targetView.setText(spannableStringBuilder);
            selStart = selStart == -1 ? targetView.getText().length() : selStart;
            targetView.setSelection(selStart);
        }


    }

    /**
     * Rebuilds the text from its plain string, which drops every existing span, and colors only
     * the first occurrence of atName in ARGB orange. atName must be non-null; if it is not found,
     * the text is set back with no spans. Returns atName unchanged.
     */
    public static String handlePatternLikifySpan(EditText targetView, String tag, String atName) {
        String oldStr = targetView.getText().toString();
        int start = oldStr.indexOf(atName);
        int end = start + atName.length();
        SpannableString spannableStringBuilder = new SpannableString(oldStr);
        if (start != -1) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF9600")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int selStart = targetView.getSelectionStart();
        targetView.setText(spannableStringBuilder);
        selStart = selStart == -1 ? targetView.getText().length() : selStart;
        targetView.setSelection(selStart);
        return atName;
    }

    /**
     * Same as the single-name overload but colors the first occurrence of labelText and of atName
     * separately. Both strings must be non-null.
     */
    public static String handlePatternLikifySpan(EditText targetView, String tag, String labelText, String atName) {
        String oldStr = targetView.getText().toString();
        int start1 = oldStr.indexOf(labelText);
        int end1 = start1 + labelText.length();
        SpannableString spannableStringBuilder = new SpannableString(oldStr);
        if (start1 != -1) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF9600")), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int start2 = oldStr.indexOf(atName);
        int end2 = start2 + atName.length();
        if (start2 != -1) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF9600")), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int selStart = targetView.getSelectionStart();
        targetView.setText(spannableStringBuilder);
        selStart = selStart == -1 ? targetView.getText().length() : selStart;
        targetView.setSelection(selStart);
        // Combined key, e.g. labelText "work" and atName "Tom" give "work#Tom".
        return labelText + "#" + atName;
    }


    /**
     * Removes all spans from the live Editable in place and sets it back so the view redraws
     * without them.
     */
    public static void clearSpan(EditText targetView) {
        int sel = targetView.getSelectionStart();
        //use ss clear span
        Editable ss = targetView.getText();
        ss.clearSpans();
        targetView.setText(ss);
        // Keeps the old caret only when it lies strictly inside the text; -1, or a value at or
        // past the end, moves the caret to the end.
        if (sel > -1 && sel < ss.length()) {
            targetView.setSelection(sel);
        } else {
            targetView.setSelection(targetView.getText().length());
        }
    }


    /**
     * Clickable span that carries the matched text and forwards a click to the listener; a null
     * listener makes clicks do nothing.
     */
    public static class PatternLinkifySpan extends ClickableSpan {
        private String content;
        private LinkifyClickListener linkifyClickListener;

        PatternLinkifySpan(String str, LinkifyClickListener linkifyClickListener) {
            this.content = str;
            this.linkifyClickListener = linkifyClickListener;
        }

        @Override
        public void onClick(View widget) {
            // The tests run in order email, web URL, phone, so text that several patterns find
            // goes to the first match. find() accepts a match anywhere in the text, not only a
            // whole-string match.
            if (Patterns.EMAIL_ADDRESS.matcher(content).find()) {
                if (linkifyClickListener != null) {
                    linkifyClickListener.onEmailClick(content);
                }
            } else if (Patterns.WEB_URL.matcher(content).find()) {
                if (linkifyClickListener != null) {
                    linkifyClickListener.onWebsiteClick(content);
                }
            } else if (Patterns.PHONE.matcher(content).find()) {
                if (linkifyClickListener != null) {
                    linkifyClickListener.onPhoneClick(content);
                }
            } else {
                if (linkifyClickListener != null) {
                    linkifyClickListener.onOtherClick(content);
                }
            }
        }
    }

    /**
     * Receives the span text of a clicked link, routed by the category its text matched.
     */
    public interface LinkifyClickListener {
        void onPhoneClick(String phone);

        void onEmailClick(String email);

        void onWebsiteClick(String website);

        void onOtherClick(String other);
    }
}
