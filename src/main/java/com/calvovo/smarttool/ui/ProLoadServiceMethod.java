package com.calvovo.smarttool.ui;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import retrofit2.Retrofit;

/**
 * Parses the Retrofit annotations of a few service methods ahead of their first call, on the start-up
 * pool, so the first request of the launch screen doesn't pay for it. It loads them into the
 * Retrofit that HttpUtils built last (createRetrofit runs just before).
 */
public class ProLoadServiceMethod {

    public static void preLoadService(Class<?> service, String[] methodNames) {
        Retrofit retrofit = HttpUtils.retrofit;
        if (retrofit == null || methodNames == null) {
            return;
        }
        List<String> names = Arrays.asList(methodNames);
        try {
            // Retrofit keeps its parsed methods behind the package-private loadServiceMethod.
            Method load = Retrofit.class.getDeclaredMethod("loadServiceMethod", Method.class);
            load.setAccessible(true);
            for (Method method : service.getDeclaredMethods()) {
                if (names.contains(method.getName())) {
                    load.invoke(retrofit, method);
                }
            }
        } catch (Exception e) {
            LogUtils.e("preLoadService " + service.getName() + ": " + e);
        }
    }
}
