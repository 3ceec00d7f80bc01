/*
 * Adds a shared set of headers to every outgoing request. Before each header is sent, the stored
 * token and access credential are compared with the values in UserInfoPref and replaced if they
 * differ. This lets a token refreshed elsewhere reach later requests without rebuilding the
 * client. Each pass also stores a fresh LOG_ID for the next request.
 */
package com.calvovo.lib_qccommon.http;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.perf.UserInfoPref;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description 自定义网络拦截器
 */

public class HttpRequestInterceptor implements Interceptor {

    /**
     * 用于支持多线程
     */
    private Map<String, String> headers = Collections.synchronizedMap(new HashMap<>());

    /**
     * 添加请求头
     *
     * @param headerKey   约定好的key key
     * @param headerValue key 对应的数据
     */
    public void addHeader(String headerKey, String headerValue) {
        // Adding an existing key replaces its value, so calling this again changes a header rather
        // than duplicating it. A null value is kept in the map but is never sent.
        headers.put(headerKey, headerValue);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The URL string is read here and set again at the end, so the request keeps the same URL
        // it came in with.
        Request request = chain.request();
        String clientCookie = request.url().toString();
        Request.Builder builder = request.newBuilder();
        if (headers != null) {
            // Iterated under the map's own lock, as a synchronized map asks: another request's
            // first put of LOG_ID (a new key) would otherwise end this loop in a
            // ConcurrentModificationException.
            synchronized (headers) {
                for (Map.Entry<String, String> entry : headers.entrySet()) { //添加请求头
                    // Header names are matched without regard to case. If the saved token has
                    // changed, for example through LoginInterceptor.parseHeaders, both the map and
                    // this entry are updated, so the new value is sent now and kept for later
                    // requests.
                    if (Constant.TOKEN_KEY.equalsIgnoreCase(entry.getKey())) {
                        if (UserInfoPref.getInstance().getToken() != null && !UserInfoPref.getInstance().getToken().equalsIgnoreCase(entry.getValue())) {
                            // Writing to a key that already exists does not change the map's
                            // structure, so the loop can go on. setValue then makes
                            // entry.getValue() below return the new token.
                            headers.put(Constant.TOKEN_KEY, UserInfoPref.getInstance().getToken());
                            entry.setValue(UserInfoPref.getInstance().getToken());
                        }
                    }
                    if (Constant.TOKEN_KEY_ACCESS_CREDENTIAL.equalsIgnoreCase(entry.getKey())) {
                        if (UserInfoPref.getInstance().getTokenAccessCredebtial() != null && !UserInfoPref.getInstance().getTokenAccessCredebtial().equalsIgnoreCase(entry.getValue())) {
                            headers.put(Constant.TOKEN_KEY_ACCESS_CREDENTIAL, UserInfoPref.getInstance().getTokenAccessCredebtial());
                            entry.setValue(UserInfoPref.getInstance().getTokenAccessCredebtial());
                        }
                    }
                    // Headers with a null or empty value are skipped, for example the token before
                    // the user has logged in.
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
                // LOG_ID is stored after the loop. The first request through a new interceptor
                // therefore carries no LOG_ID, and each later request carries the value made
                // during the one before it.
                headers.put(Constant.LOG_ID, HttpUtils.getRandomStr());
            }
        }
        builder.url(clientCookie);
        return chain.proceed(builder.build());
    }
}
