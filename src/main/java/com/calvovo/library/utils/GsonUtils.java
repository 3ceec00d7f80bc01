package com.calvovo.library.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One shared Gson for the app, plus the JSON request body that every API call posts.
 */
public class GsonUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static volatile GsonUtils instance;

    private Gson gson;

    private GsonUtils() {
    }

    public static GsonUtils getInstance() {
        if (instance == null) {
            synchronized (GsonUtils.class) {
                if (instance == null) {
                    instance = new GsonUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Built on first use (the application warms it up off the main thread).
     */
    public synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public String toJson(Object src) {
        return getGson().toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return getGson().fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return getGson().fromJson(json, typeOfT);
    }

    /**
     * The object as a JSON request body (application/json; charset=utf-8).
     */
    public static RequestBody createJsonRequestBody(Object src) {
        return RequestBody.create(getInstance().toJson(src), JSON);
    }

    /**
     * Converts untyped values (for example maps that Gson read without a model) into the given
     * type by a round trip through JSON.
     */
    public static <T> T getActualTypeList(List<?> src, Type type) {
        return getInstance().fromJson(getInstance().toJson(src), type);
    }
}
