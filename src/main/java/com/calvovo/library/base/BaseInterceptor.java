/*
 * OkHttp interceptor that sets a fixed referer header on each request, proceeds down the chain,
 * parses the response body into an instance of clz with the shared Gson instance and passes the
 * result to isIntercept before returning the response unchanged. Parsing reads a clone of the
 * buffered body, so later consumers can still read it. A parse failure gives isIntercept a null
 * argument.
 */
package com.calvovo.library.base;

import com.calvovo.library.utils.GsonUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public abstract class BaseInterceptor<T> implements Interceptor {
    private Class<T> clz;

    public BaseInterceptor(final Class<T> clz) {
        this.clz = clz;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // header() replaces any existing referer value; method and body are copied from the
        // original request.
        Request newRequest = request.newBuilder()
                .header("referer", "prod.example")
                .method(request.method(), request.body())
                .build();

        Response response = chain.proceed(newRequest);
        T data = parseTargetObject(response);

        isIntercept(data);
        return response;
    }

    /**
     * 解析返回的JSON字符串，转化成对应的Bean对象
     *
     * @return 返回指定的Bean对象，
     */
    public T parseTargetObject(Response response) {
        try {
            String responseBody = readBody(response.body());
            // Any exception, including malformed JSON, turns into a null result instead of failing
            // the call.
            return GsonUtils.getInstance().getGson().fromJson(responseBody, clz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 读取body的内容
     *
     * @param body
     * @return
     */
    private String readBody(ResponseBody body) {
        Charset UTF8 = Charset.forName("UTF-8");
        long contentLength = body.contentLength();
        BufferedSource source = body.source();
        // Buffer the entire body.
        try {
            // Requesting Long.MAX_VALUE bytes buffers the whole body; on IOException the trace is
            // printed and whatever was buffered is used.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();

        MediaType contentType = body.contentType();
        Charset charset = UTF8;
        if (contentType != null) {
            try {
                // Uses the charset from the content type and falls back to UTF-8; an unsupported
                // charset yields an empty string, which Gson parses to null.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                return "";
            }
        }

        // Only a length of exactly 0 is skipped, so an unknown length (-1) is still read; the
        // clone keeps the source buffer intact.
        if (contentLength != 0) {
            return contentLength != 0 ? buffer.clone().readString(charset) : "";
        }
        return "";
    }

    public abstract void isIntercept(T data);


}
