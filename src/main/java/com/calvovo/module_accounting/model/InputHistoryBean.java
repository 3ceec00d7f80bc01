package com.calvovo.module_accounting.model;

/**
 * A bill title typed before, with the time it was used (for the input suggestions).
 */
public class InputHistoryBean {
    private String text;
    private long createtime;

    public InputHistoryBean(String text, long createtime) {
        this.text = text;
        this.createtime = createtime;
    }

    public String getText() {
        return text;
    }

    public long getCreatetime() {
        return createtime;
    }
}
