package com.calvovo.lib_qccommon.impl;

import android.os.Bundle;

/**
 * An applet page hosted in a tab: takes new arguments when it is opened again.
 */
public interface AppletsFragmentInterface {

    void refreshBundleData(Bundle bundle);
}
