package com.calvovo.library.net.utils;

import android.content.Context;

import com.calvovo.library.utils.NetworkUtil;

/**
 * Network check for request code that has a context at hand.
 */
public class NetWorkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable();
    }
}
