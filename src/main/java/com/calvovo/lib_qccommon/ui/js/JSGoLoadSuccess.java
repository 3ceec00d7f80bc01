/*
 * JavaScript bridge that lets a page report its content as loaded: notifyNewsContent posts to the
 * constructing thread and fires the load-success listener there. The boolean from the page is not
 * passed on, so the listener only learns that the call happened.
 */
package com.calvovo.lib_qccommon.ui.js;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.calvovo.lib_qccommon.widget.CommonWebView;

/**
 * 文件说明：js通知load成功
 */
public class JSGoLoadSuccess {

    public JSGoLoadSuccess() {
    }

    private Context c;

    /**
     * Holds the load-success listener given to the constructor.
     */
    private CommonWebView.OnWebViewLoadSuccessListenner onWebViewCloseListenner;
    private Handler handler;

    public JSGoLoadSuccess(Context c, CommonWebView.OnWebViewLoadSuccessListenner onWebViewCloseListenner) {
        this.c = c;
        this.onWebViewCloseListenner = onWebViewCloseListenner;
        handler = new Handler();
    }


    @JavascriptInterface
    public void notifyNewsContent(boolean yincangQuanbu) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With a null listener the call does nothing.
                if(onWebViewCloseListenner!=null){
                    onWebViewCloseListenner.onWebViewLoadCalllBack();
                }
            }
        });

    }

}
