/*
 * Lets page JavaScript run a caller-supplied action; WebView calls bridge methods off the UI
 * thread, so block is posted to it.
 */
package com.calvovo.lib_qccommon.ui.js

import android.webkit.JavascriptInterface

import com.calvovo.lib_qccommon.utils.ThreadUtils

class JSShowNewUserGuideDialog(val block:()-> Unit) {
    @JavascriptInterface
    fun showNewUserGuideDialog() {
        ThreadUtils.runOnUiThread {
            block()
        }
    }
}
