package com.calvovo.widget.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Stands in for a toast's own handler: passes every message on, and drops the BadTokenException
 * a toast throws when its window token is gone (the page closed before the toast showed).
 */
public class ProxyTNHandler extends Handler {

    private final Handler origin;

    public ProxyTNHandler(Handler origin) {
        super(origin.getLooper());
        this.origin = origin;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            origin.handleMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
