package com.calvovo.lib_qccommon.impl;

/**
 * The activity with the bottom tab bar, which pages may slide out and back in.
 */
public interface BottomNavigationController {

    void showNavigationWithAnimation();

    void hideNavigationWithAnimation();
}
