package com.calvovo.lib_qccommon.utils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Static JSON helpers over the app's shared Gson (com.calvovo.library.utils.GsonUtils).
 */
public class GsonUtils {

    public static String toJson(Object src) {
        return com.calvovo.library.utils.GsonUtils.getInstance().toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return com.calvovo.library.utils.GsonUtils.getInstance().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return com.calvovo.library.utils.GsonUtils.getInstance().fromJson(json, typeOfT);
    }

    /** src as the JSON body of a request. */
    public static okhttp3.RequestBody createJsonRequestBody(Object src) {
        return com.calvovo.library.utils.GsonUtils.createJsonRequestBody(src);
    }

    /**
     * The type List&lt;type&gt;.
     */
    public static Type getListType(Type type) {
        return TypeToken.getParameterized(List.class, type).getType();
    }

    /**
     * The parameterized type rawType&lt;typeArguments...&gt;.
     */
    public static Type getType(Type rawType, Type... typeArguments) {
        return TypeToken.getParameterized(rawType, typeArguments).getType();
    }
}
