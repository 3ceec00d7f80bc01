/*
 * Turns a Retrofit response body into the object produced by a Gson TypeAdapter, reading the whole
 * body as text in the charset named by its content type, or UTF-8 if it names none. An empty body,
 * a null pointer or a socket failure while reading becomes a RuntimeException carrying a localized
 * message, and the body is closed whatever happens.
 */
package com.calvovo.lib_qccommon.http.converter;

import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.net.SocketException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Converter;

/**
 * 使用 Gson 的适配器将 ResponseBody 解析为目标对象
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {


    private static final Charset UTF8 = Charset.forName("UTF-8");   //默认编码为 UTF-8
    private final TypeAdapter<T> adapter;                           //Gson 的适配器

    public GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    //将 ResponseBody 类型的对象转换成我们需要的数据类型。
    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            BufferedSource source = value.source();     //获取原始数据源
            // Buffers the whole body in memory so the buffer holds every byte before it is
            // decoded.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();      //缓存区
            Charset charset = UTF8;

            //获取内容编码格式
            MediaType contentType = value.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            // Only a declared length of zero is rejected; an unknown length is reported as -1 and
            // is still parsed.
            if (value.contentLength() == 0) {
                throw new RuntimeException(BaseApplication.getStr(R.string.common_parse_err));
            }
            String bodyString = buffer.clone().readString(charset);
            //使用 Gson 的 fromJson 以泛型 T 的形式生成
            return adapter.fromJson(bodyString);
        } catch (NullPointerException e) {
            throw new RuntimeException(BaseApplication.getStr(R.string.common_parse_err));
        } catch (java.net.SocketException e) {
            throw new RuntimeException(BaseApplication.getStr(R.string.common_network_err));
        } finally {
            value.close();
        }
    }
}
