/*
 * Exposes the API language string to JavaScript in a WebView page through a bridge method.
 */
package com.calvovo.lib_qccommon.ui.js

import android.webkit.JavascriptInterface

import com.calvovo.lib_qccommon.utils.LanguageUtils

class JSLanguage {
    @JavascriptInterface
    fun getLanguage(): String {
        return LanguageUtils.getApiLanguage()
    }
}
