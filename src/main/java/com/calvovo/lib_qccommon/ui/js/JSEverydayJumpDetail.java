/*
 * JavaScript bridge that lets a web page open a target by id and set the host's title text. Both
 * calls are posted through the title TextView so the work runs on the UI thread, and any exception
 * there is printed instead of thrown.
 */
package com.calvovo.lib_qccommon.ui.js;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.utils.JumpUtils;

public class JSEverydayJumpDetail {

    private Context mContext;
    private TextView mTitle;
    /**
     * This id routes to the collection screen instead of the generic app-id jump.
     */
    public static final String DAILYSENTENCE ="dailySentence";
    public JSEverydayJumpDetail(Context c, TextView titleTv) {
        mContext = c;
        mTitle = titleTv;
    }

    @JavascriptInterface
    public void notifyJumpDetail(final String appId) {
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Comparing from the constant keeps a null appId on the else branch instead of
                    // throwing here.
                    if(DAILYSENTENCE.equals(appId)){
                        ARouter.getInstance().build("/dailynews/collection").navigation();
                    }else{
                        JumpUtils.jumpAppById(appId,"");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void notifyTitle(final String title) {
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mTitle.setText(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
