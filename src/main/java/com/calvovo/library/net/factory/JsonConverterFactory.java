/*
 * Converter factory that reads every response body with the app's shared Gson through
 * GsonResponseBodyConverter. It writes every request body as a JSON string with a JSON content
 * type.
 */
package com.calvovo.library.net.factory;

import com.calvovo.lib_qccommon.http.converter.GsonResponseBodyConverter;
import com.calvovo.library.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * JSON converters of the API: replies are read with the app's Gson (GsonResponseBodyConverter),
 * bodies that are not RequestBody already are written as JSON.
 */
public final class JsonConverterFactory extends Converter.Factory {

    /**
     * Sent as the Content-Type of each body this factory writes.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory(GsonUtils.getInstance().getGson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for any type, so factories registered after this one are never asked
        // for response bodies.
        return new GsonResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serializing with the declared type keeps generic element types; for example, a
        // List<Item> parameter is written through Gson's adapter for List<Item> rather than
        // through its runtime class.
        return value -> RequestBody.create(gson.toJson(value, type), JSON);
    }
}
