/*
 * JavaScript bridge whose notifyUpdateDate posts a refresh event on EventBus through the title
 * view, so it runs on the UI thread. The date argument is not forwarded.
 */
package com.calvovo.lib_qccommon.ui.js;

import android.webkit.JavascriptInterface;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

public class JSNotifyMenseUpdate {

    private TextView mTitle;

    public JSNotifyMenseUpdate(TextView titleTv) {
        mTitle = titleTv;
    }

    @JavascriptInterface
    public void notifyUpdateDate(String updataDate) {
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                // EventBus routes the event by its type, so it reaches subscribers that take a
                // String.
                EventBus.getDefault().post("EVENT_KEY_REFRESH_MENSES");
            }
        });
    }

}
