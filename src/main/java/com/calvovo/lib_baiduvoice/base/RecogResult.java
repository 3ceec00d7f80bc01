package com.calvovo.lib_baiduvoice.base;

/** A recognition result: the texts heard (best first) and the error it ended with, if any. */
public class RecogResult {
    private String[] resultsRecognition;
    private int error;
    private int subError;
    private String desc;

    public RecogResult(String[] resultsRecognition, int error, int subError, String desc) {
        this.resultsRecognition = resultsRecognition;
        this.error = error;
        this.subError = subError;
        this.desc = desc;
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public int getError() {
        return error;
    }

    public int getSubError() {
        return subError;
    }

    public String getDesc() {
        return desc;
    }

    public boolean hasError() {
        return error != 0;
    }
}
