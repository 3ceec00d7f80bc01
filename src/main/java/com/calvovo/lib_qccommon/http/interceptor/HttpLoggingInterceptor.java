/*
 * Logs each request and response passing through an OkHttp chain, reports failures to a tracker
 * service looked up through ARouter, and hands the parsed response body and the headers to
 * subclass hooks. intercept stamps the request with a time tag and optionally logs it, then
 * proceeds. It reports a thrown exception or a non-2xx response and optionally logs the response
 * with its duration. It then parses the body into clz for isIntercept and passes the headers to
 * parseHeaders. Body readers buffer the full source and read a clone, so the body stays readable
 * afterwards, and level chooses whether headers and bodies are logged.
 */
package com.calvovo.lib_qccommon.http.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 网络请求日志拦截器
 */
public abstract class HttpLoggingInterceptor<T> implements Interceptor {

    /**
     * BASIC logs only the summary lines of a request or response; FULL also logs headers and
     * plain-text bodies.
     */
    public enum Level {
        BASIC,
        FULL,
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Shared by all calls through date2String, which locks on it because SimpleDateFormat is not
     * thread-safe.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * volatile so a change made by setLevel on one thread is seen by requests running on other
     * threads.
     */
    private volatile Level level = Level.FULL;
    private boolean enableLog = true;
    private Class<T> clz; //用于解析target对象

    public HttpLoggingInterceptor(Level paramLevel) {
        if (null == paramLevel) {
            throw new NullPointerException(StringUtils.getString(R.string.common_parameter_level_cannot_be_empty));
        }
        this.level = paramLevel;
    }

    public HttpLoggingInterceptor(Level paramLevel, String paramTag) {
        if (null == paramLevel) {
            throw new NullPointerException(StringUtils.getString(R.string.common_parameter_level_cannot_be_empty));
        }
        if (null == paramTag) {
            throw new NullPointerException(StringUtils.getString(R.string.common_parameter_tag_cannot_be_empty));
        }
        this.level = paramLevel;
    }

    /**
     * Sets the class that parseTargetObject decodes response bodies into.
     */
    public HttpLoggingInterceptor(Class<T> clz) {
        this.clz = clz;
    }

    public HttpLoggingInterceptor(String paramTag) {
        if (null == paramTag) {
            throw new NullPointerException(StringUtils.getString(R.string.common_parameter_tag_cannot_be_empty));
        }
    }

    /**
     * Rejects null so level is never null when the log methods compare it with FULL; returns this
     * for chaining.
     */
    public HttpLoggingInterceptor setLevel(Level paramLevel) {
        if (null == paramLevel) {
            throw new NullPointerException(StringUtils.getString(R.string.common_parameter_level_cannot_be_empty));
        }
        this.level = paramLevel;
        return this;
    }

    public HttpLoggingInterceptor setEnableLog(boolean enable) {
        this.enableLog = enable;
        return this;
    }

    public boolean isEnableLog() {
        return false;
    }

    public HttpLoggingInterceptor setTag(String paramTag) {
        if (null == paramTag) {
            throw new NullPointerException(StringUtils.getString(R.string.common_parameter_tag_cannot_be_empty));
        }
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Rebuilds the request with the current time in milliseconds as its tag; this copy is the
        // one that is sent, logged and reported.
        Request request = chain.request().newBuilder()
                .tag(System.currentTimeMillis())
                .build();
        Connection connection = chain.connection();
        if (isEnableLog()){
            logRequest(request, connection);
        }
        // Timing starts after request logging, so tookMs covers only the rest of the chain and the
        // network.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            if (isEnableLog()){
                LogUtils.e("HTTP请求出错 \n" + e.toString() + "\n" + request.url().toString());
            }
            e.printStackTrace();
            // The tracker is looked up by route on each failure; if the lookup yields null,
            // reporting is skipped.
            TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (null != provider) {
                provider.updateTracherThrowable(e, request);
            }
            // Rethrown unchanged so the caller still sees the original failure after it has been
            // logged and reported.
            throw e;
        }
        // Only a response whose code is outside 200–299 is reported; its body is not read here.
        if (null != response && !response.isSuccessful()) {
            TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (null != provider) {
                provider.updateTracherRespone(response);
            }
        }
        // Example: a start at 1,000,000,000 ns and an end at 1,250,000,000 ns give tookMs 250.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        String url = request.url().toString();
        if (isEnableLog()){
            logResponse(url, response, tookMs);
        }

        /** 解析返回值是否需要重新请求，根据业务情况决定 **/
        isIntercept(parseTargetObject(response));
        // By now isIntercept has received the body parsed into clz, or null if parsing failed.
        if (null != response) {
            parseHeaders(response.headers());
        }
        // Logging and parsing read only clones of the fully buffered source, so the body returned
        // here is still unread for whoever reads it next.
        return response;
    }

    /**
     * Builds one debug message with the URL, time, method, connection protocol and body length and
     * type; at FULL it adds the headers and, when there is a body, its text.
     */
    private void logRequest(Request request, Connection connection) throws IOException {
        RequestBody requestBody = request.body();
        boolean hasRequestBody = null != requestBody;

        // Content-Length shows the body's own contentLength, which is -1 when unknown, or 0 when
        // there is no body.
        String requestStartMessage = "Request URL:" + request.url() + "\n"
                + "Request Time:" + date2String(new Date()) + "\n"
                + "Request Method:" + request.method() + "\n"
                + "Protocol:" + (null != connection ? " " + connection.protocol() : "") + "\n"
                + "Content-Length:" + (hasRequestBody ? " " + requestBody.contentLength() : "0") + "\n"
                + "Content-Type:" + (hasRequestBody ? requestBody.contentType() : "") + "\n";
        LogUtils.d(requestStartMessage);
        if (Level.FULL == level) {
            String headers = request.headers().toString();
            LogUtils.i("  Request Headers: \n" + headers);
            if (hasRequestBody) {
                logRequestBody(requestBody);
            }
        }
    }

    /**
     * Writes the body into a separate Buffer, so reading it to a string consumes only that copy.
     */
    private void logRequestBody(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        Charset charset = UTF8;
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        // Binary bodies are skipped; isPlaintext checks only the first bytes.
        if (isPlaintext(buffer)) {
            String requestOrigBody = buffer.readString(charset);
            LogUtils.i(requestOrigBody);
        }
    }

    /**
     * Logs each summary line as its own info entry; at FULL it adds the headers and the body
     * through the single-argument logResponseBody.
     */
    private void logResponse(Response response, long tookMs) throws IOException {
        response = response.newBuilder().build();
        ResponseBody responseBody = response.body();
        LogUtils.i("Response");
        String responseStartMessage = "Response Status:" + response.code() + " " + (response.message().isEmpty() ? "" : response.message());
        LogUtils.i(responseStartMessage);
        LogUtils.i("Response Time:" + date2String(new Date()));
        LogUtils.i("请求所发时间:" + tookMs + "ms");
        if (Level.FULL == level) {
            logResposneHeaders(response);
            logResponseBody(responseBody);
        }
    }

    /**
     * Collects the summary into one info entry and, at FULL, logs the headers and the body tagged
     * with url; a null response logs nothing.
     */
    private void logResponse(String url, Response response, long tookMs) throws IOException {
        if (null == response) {
            return;
        }
        // newBuilder().build() gives a Response copy carrying the same body, so the reads below
        // work on the same source.
        response = response.newBuilder().build();
        ResponseBody responseBody = response.body();
        StringBuilder builder = new StringBuilder();
        builder.append("Response").append("\n");
        String responseStartMessage = "Response Status:" + response.code() + " " + (response.message().isEmpty() ? "" : response.message());
        builder.append(responseStartMessage).append("\n");
        builder.append("Response Time:" + date2String(new Date())).append("\n");
        builder.append("请求所发时间:" + tookMs + "ms").append("\n");

        LogUtils.i(builder.toString());
        if (Level.FULL == level) {
            logResposneHeaders(response);
            logResponseBody(url, responseBody);
        }
    }

    private void logResposneHeaders(Response response) throws IOException {
        String headers = response.headers().toString();
        LogUtils.i("Response Headers \n " + headers);
    }

    private void logResponseBody(ResponseBody responseBody) throws IOException {
        if (null == responseBody) {
            return;
        }
        BufferedSource source = responseBody.source();
        // Pulls the whole body into the source's buffer; the clone below reads it without
        // consuming it, so later readers see the same bytes.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        long contentLength = responseBody.contentLength();
        // A declared length of 0 logs nothing, while an unknown length of -1 is still logged.
        if (isPlaintext(buffer) && contentLength != 0) {
            String bodyString = buffer.clone().readString(charset);
            LogUtils.i(bodyString);
        }
    }

    private void logResponseBody(String url, ResponseBody responseBody) throws IOException {
        if (null == responseBody) {
            return;
        }
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        long contentLength = responseBody.contentLength();
        if (isPlaintext(buffer) && contentLength != 0) {
            String bodyString = buffer.clone().readString(charset);
            // 返回码为 200 时按普通日志输出，否则按错误日志输出
            BaseResult result = GsonUtils.getInstance().fromJson(bodyString, BaseResult.class);
            if (result != null && "200".equals(result.getCode())) {
                LogUtils.i(bodyString + " from url:( " + url + ")");
            } else {
                LogUtils.e(bodyString + " from url:( " + url + ")");
            }
        }
    }

    /**
     * 获取活动网络信息
     *
     * @return NetworkInfo
     */
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm =
                (ConnectivityManager) BaseApplication.getInstance()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the connectivity service is unavailable, which isConnected treats as
        // not connected.
        if (cm == null) return null;
        return cm.getActiveNetworkInfo();
    }

    /**
     * 判断是否连接网络
     *
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Guesses whether a buffer is readable text by decoding at most 16 code points from a copy of
     * its first bytes.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Example: a 10-byte buffer copies 10 bytes and a 500-byte buffer copies 64; the
            // original buffer is only copied, never read from.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                // Stops early when the copied prefix runs out before 16 code points, so an empty
                // buffer counts as text.
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Control characters other than whitespace, such as a tab or newline, mark the
                // data as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * 拦截器是否进行网络重新请求
     *
     * @param data
     */
    public abstract void isIntercept(T data);

    /**
     * 解析下Headers
     *
     * @param headers
     */
    public abstract void parseHeaders(Headers headers);

    /**
     * 格式化时间
     *
     * @param date
     * @return
     */
    public String date2String(Date date) {
        synchronized (simpleDateFormat) {
            return simpleDateFormat.format(date);
        }
    }

    /**
     * 解析返回数据对象
     *
     * @param response
     * @return
     */
    public T parseTargetObject(Response response) {
        // Any failure, including a missing body, unreadable content or JSON that does not match
        // clz, is swallowed and yields null, which isIntercept then receives.
        T entity = null;
        try {
            String content = readBody(response.body());
            entity = GsonUtils.getInstance().getGson()
                    .fromJson(content, clz);
        } catch (Exception e) {
        }
        return entity;
    }

    /**
     * 读取返回值
     *
     * @param value
     * @return
     */
    private String readBody(ResponseBody value) {
        // Reads the body as text without consuming it, for parseTargetObject.
        Charset UTF8 = Charset.forName("UTF-8");   //默认编码为 UTF-8
        long contentLength = value.contentLength();
        BufferedSource source = value.source();     //获取原始数据源
        try {
            // If buffering fails, the error is only printed and whatever already sits in the
            // buffer is still decoded.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();      //缓存区
        Charset charset = UTF8;

        //获取内容编码格式
        MediaType contentType = value.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                return "";
            }
        }
        // A declared length of 0 gives an empty string, while an unknown length of -1 still
        // decodes the buffered bytes; clone leaves the buffer intact for later readers.
        return contentLength != 0 ? buffer.clone().readString(charset) : "";
    }

}
