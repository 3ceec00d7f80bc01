/*
 * JavaScript bridge that lets a web page ask its host to close, by relaying closeDialog to a close
 * listener on the thread that built the bridge.
 */
package com.calvovo.lib_qccommon.ui.js;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.calvovo.lib_qccommon.widget.CommonWebView;

/*
 * 文件说明：js跳转返回监听
 * 
 */
public class JSGoBack {

    public JSGoBack() {
    }

    private Context c;

    private CommonWebView.OnWebViewCloseListenner onWebViewCloseListenner;
    private Handler handler;

    public JSGoBack(Context c, CommonWebView.OnWebViewCloseListenner onWebViewCloseListenner) {
        this.c = c;
        this.onWebViewCloseListenner = onWebViewCloseListenner;
        // Handler binds to the constructing thread's looper, so this constructor must run on a
        // thread that has one, normally the UI thread.
        handler = new Handler();
    }


    @JavascriptInterface
    public void closeDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With a null listener the call does nothing.
                if (onWebViewCloseListenner != null) {
                    onWebViewCloseListenner.onWebViewCloseCalllBack();
                }
            }
        });
    }

}
