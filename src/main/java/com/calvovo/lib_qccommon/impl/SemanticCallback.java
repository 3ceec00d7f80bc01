package com.calvovo.lib_qccommon.impl;

/**
 * Receives the JSON result of the sentence recognition.
 */
public interface SemanticCallback {

    void callback(String result);
}
