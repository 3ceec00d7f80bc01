/*
 * Base for a request that posts a body to postUrl through HttpNativeHelper and keeps the response
 * text, status code and message. Subclasses supply postUrl, postParam and parseData; the base
 * versions return empty strings or do nothing.
 */
package com.calvovo.lib_qccommon.native_java;

import com.calvovo.nativepackage.HttpNativeHelper;

public class DRLRequest {

    int m_statusCode = 0;
    String m_msg;
    String m_responseString;

    public String getMsg() {
        return m_msg;
    }

    public int getStatusCode() {
        return m_statusCode;
    }

    public String responseString() {
        return m_responseString;
    }

    public void setResponseString(String s) {
        m_responseString = s;
    }

    public void setStatusCode(int statusCode) {
        m_statusCode = statusCode;
    }

    public String post() {
        return "";
    }

    public String post(String param) {
        return "";
    }

    public String realPost(String param) {
        // The raw response is stored before parseData runs, so parseData can read it from
        // m_responseString.
        m_responseString = HttpNativeHelper.getInstance().doPostRequest(postUrl(), param);
        parseData();
        return m_responseString;
    }

    public String postParam() {
        return "";
    }

    public String postUrl() {
        return "";
    }

    public String baseUrl() {
        return "";
    }

    public void parseData() {

    }

}
