package com.calvovo.module_user.ui.suggeust.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * A segment of a rich-text reply. function is none (plain text), quick_ask (tapping sends the
 * text as a question) or redirect (tapping opens functionValue, a URL).
 */
public class SuggestionConversionRichTextBean implements Serializable, NotProGuard {

    public String content;
    public String function;
    public String functionValue;
}
