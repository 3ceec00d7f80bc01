/*
 * JavaScript bridge exposing success(String) to a web page, which hands control over to the thread
 * that built the bridge through a Handler.
 */
package com.calvovo.lib_qccommon.ui.js;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.calvovo.library.base.BasePermissionsActivity;

public class JSGoInsertPlanList {

    public JSGoInsertPlanList() {
    }

    private BasePermissionsActivity basePermissionsActivity;
    private Handler handler;

    public JSGoInsertPlanList(BasePermissionsActivity basePermissionsActivity) {
        this.basePermissionsActivity = basePermissionsActivity;
        // Handler binds to the constructing thread's looper, where posted tasks run.
        handler = new Handler();
    }

    @JavascriptInterface
    public void success(String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

}
