package com.calvovo.lib_qccommon.impl;

/**
 * An applet page locked by a password: asks for it.
 */
public interface AppletsShowPassInterface {

    void showPassWord();
}
