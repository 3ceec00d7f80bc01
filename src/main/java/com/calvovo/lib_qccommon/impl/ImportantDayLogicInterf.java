package com.calvovo.lib_qccommon.impl;

/**
 * The important-day main page, which child pages ask to switch back to a list type.
 */
public interface ImportantDayLogicInterf {

    void revert(String type);
}
