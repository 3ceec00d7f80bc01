/*
 * JavaScript bridge that opens the feedback screen through ARouter when the page calls gofeedback,
 * running the navigation on the thread that built the bridge.
 */
package com.calvovo.lib_qccommon.ui.js;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;

/*
 * 文件说明：js跳转反馈
 * 
 */
public class JSGoFeedBack {

    public JSGoFeedBack() {
    }

    private Context c;

    private Handler handler;

    public JSGoFeedBack(Context c) {
        this.c = c;
        this.c = c;
        // Captures the constructing thread's looper, where gofeedback's navigation runs.
        handler = new Handler();
    }


    @JavascriptInterface
    public void gofeedback() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/mine/suggestion").navigation();
            }
        });
    }

}
