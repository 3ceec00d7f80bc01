/*
 * Builds the Retrofit services and the OkHttp client they use. The first createRetrofit or
 * createProjectClient call builds a single shared client. Every later call reuses that client,
 * whatever timeout or URL it passes, until clearCache clears it. The client's interceptors run in
 * this order: headers, then login and response handling, then adding the key for the loopback
 * server. Each createRetrofit call makes a new Retrofit for its base URL on top of the shared
 * client.
 */
package com.calvovo.lib_qccommon.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.ssl.AndroidAllowlistedTrustManager;
import com.calvovo.lib_qccommon.http.ssl.AndroidAllowlistedTrustManagerKt;
import com.calvovo.lib_qccommon.http.ssl.HostNameVerifier;
import com.calvovo.lib_qccommon.http.ssl.HttpSSLContext;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.calladapter.RxJavaCallAdapterFactory;
import com.calvovo.library.net.factory.JsonConverterFactory;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Description http工具类
 */

public class HttpUtils {

    /**
     * This is the shared client. It is built once and then reused, and only clearCache makes the
     * next call build a new one.
     */
    private static OkHttpClient client;
    private static String TAG = HttpUtils.class.getSimpleName();
    /**
     * Holds only the Retrofit built most recently, whatever base URL it used.
     */
    public static Retrofit retrofit;

    public static String BASE_URL = HttpConfig.IP;

    /**
     * getNativeUrl adds the port from the native helper to this prefix, with no path after it.
     */
    public static String NATIVE_BASE_URL = "http://127.0.0.1:";

    public static void setClient(OkHttpClient client) {
        HttpUtils.client = client;
    }

    public static String getNativeUrl(){
        return NATIVE_BASE_URL + CXXOperateHelper.getHttpPort();
    }

    public static void setBaseUrl(String baseUrl) {
        HttpUtils.BASE_URL = baseUrl;
    }

    public static <T> T createRetrofit(Context context, Class<T> clazz) {

        return createRetrofit(context, BASE_URL, clazz);
    }

    public static <T> T createRetrofit(Context context, String baseUrl, Class<T> clazz) {
        return createRetrofit(context, baseUrl, HttpConfig.HTTP_TIMEOUT, clazz);
    }

    public static <T> T createRetrofit(Context context, int timeout, Class<T> clazz) {

        return createRetrofit(context, BASE_URL, timeout, clazz);
    }

    /**
     * After this call, the next client picks up the current header values that were fixed when the
     * old client was built, such as the API language.
     */
    public static void clearCache() {

        client = null;
        retrofit = null;
    }

    public static <T> T createRetrofit(Context context, String baseUrl, int timeout, Class<T> clazz) {
        // A null or empty base URL falls back to BASE_URL, so the two-argument overloads and an
        // empty string give the same result.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = BASE_URL;
        }
        TraceTimeUtil.startTime("createRetrofit:" + clazz.getName());

        // The service is made from this call's own Retrofit: the shared field may already hold
        // another thread's, built for another base URL.
        Retrofit built = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createProjectClient(context, timeout, baseUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .build();
        retrofit = built;
        T bean = built.create(clazz);
        TraceTimeUtil.stopTime("createRetrofit:" + clazz.getName());

        return bean;
    }

    public static OkHttpClient.Builder createProjectClientBuilder(Context context) {

        return createProjectClientBuilder(context, BASE_URL);
    }

    /**
     * This public overload passes BASE_URL, not its url argument, to the builder below.
     */
    public static OkHttpClient.Builder createProjectClientBuilder(String url) {

        return createProjectClientBuilder(BaseApplication.getInstance(), BASE_URL);
    }

    private static OkHttpClient.Builder createProjectClientBuilder(Context context, String url) {

        return createProjectClientBuilder(context, HttpConfig.HTTP_TIMEOUT, url);
    }

    /**
     * Interceptors end up in this order: the header interceptor at index 0, then the
     * LoginInterceptor added by createClientBuilder, then the loopback-key lambda added at the
     * end.
     */
    private static OkHttpClient.Builder createProjectClientBuilder(Context context, int timeout, String url) {
        OkHttpClient.Builder builder = createClientBuilder(context, timeout, true, "");

        /*
         * 自定义网络拦截器
         */
        HttpRequestInterceptor httpRequestInterceptor = new HttpRequestInterceptor();
        // The token and credential are only starting values, because the interceptor refreshes
        // them on each request. The channel, version and language stay fixed until a new client is
        // built.
        httpRequestInterceptor.addHeader(Constant.TOKEN_KEY, UserInfoPref.getInstance().getToken());
        httpRequestInterceptor.addHeader(Constant.TOKEN_KEY_ACCESS_CREDENTIAL, UserInfoPref.getInstance().getTokenAccessCredebtial());
        httpRequestInterceptor.addHeader(Constant.CHANNEL_TYPE, "SGX");
        httpRequestInterceptor.addHeader(Constant.APP_VERSION, "1.0.1");
        httpRequestInterceptor.addHeader(Constant.ACCEPT_LANGUAGE, LanguageUtils.getApiLanguage());
        builder.interceptors().add(0, httpRequestInterceptor);
        // The loopback server answers only requests with the key it issued; it goes to no other host.
        builder.interceptors().add(chain -> "127.0.0.1".equals(chain.request().url().host())
                && chain.request().url().port() == CXXOperateHelper.getHttpPort()
                ? chain.proceed(chain.request().newBuilder().header(CXXOperateHelper.HTTP_KEY_HEADER, CXXOperateHelper.getHttpKey()).build())
                : chain.proceed(chain.request()));
        return builder;
    }

    /**
     * The result is the current time in milliseconds, an underscore, then a random UUID, so two
     * calls in the same millisecond still differ.
     */
    public static String getRandomStr() {

        return String.valueOf(System.currentTimeMillis()) + "_" + UUID.randomUUID().toString();
    }

    /**
     * Returns the shared client, building it with the default timeout only if none exists yet.
     */
    public static OkHttpClient createProjectClient(String url) {

        if (client == null) {
            OkHttpClient.Builder builder = createProjectClientBuilder(BaseApplication.getInstance(), HttpConfig.HTTP_TIMEOUT, url);
            client = builder.build();
        }
        return client;
    }

    private static OkHttpClient createProjectClient(Context context, int timeout, String url) {

        if (client == null) {
            TraceTimeUtil.startTime("builder OkHttpClient");
            OkHttpClient.Builder builder = createProjectClientBuilder(context, timeout, url);
            client = builder.build();
            TraceTimeUtil.stopTime("builder OkHttpClient");
        }
        return client;
    }

    /**
     * Builds the shared client ahead of time, so the first createRetrofit call does not pay for
     * it.
     */
    public static void initOkHttpClient(Context context) {

        createProjectClient(context, HttpConfig.HTTP_TIMEOUT, BASE_URL);
    }

    public static OkHttpClient.Builder createClientBuilder(Context context) {

        return createClientBuilder(context, HttpConfig.HTTP_TIMEOUT, true, "");
    }

    /**
     * okHttpClient.Builder
     *
     * @param defaultTimeout 超时时间（秒）
     * @param isHttps        是否使用https
     * @param certFileName   证书文件名
     */
    public static OkHttpClient.Builder createClientBuilder(Context context, int defaultTimeout, boolean isHttps, String certFileName) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three timeouts get the same value. Zero or a negative value skips them, leaving
        // OkHttp's defaults.
        if (defaultTimeout > 0) {

            builder.connectTimeout(defaultTimeout, TimeUnit.SECONDS);//连接超时
            builder.readTimeout(defaultTimeout, TimeUnit.SECONDS);//读取超时
            builder.writeTimeout(defaultTimeout, TimeUnit.SECONDS);//写入超时
        }
        if (isHttps) {
            // On API 24 and above, TLS uses a socket factory built on
            // AndroidAllowlistedTrustManager, which wraps the platform trust manager together with
            // the API host. On older versions only the hostname verifier below is set.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                X509TrustManager platformTrustManager = AndroidAllowlistedTrustManagerKt.platformTrustManager();
                AndroidAllowlistedTrustManager androidAllowlistedTrustManager = new AndroidAllowlistedTrustManager(platformTrustManager, "https://api.planner.example");
                SSLSocketFactory sslSocketFactory = AndroidAllowlistedTrustManagerKt.getSSLSocketFactory(androidAllowlistedTrustManager);
                builder.sslSocketFactory(sslSocketFactory, androidAllowlistedTrustManager);
            }
            builder.hostnameVerifier(new HostNameVerifier());
        }
        // Every caller in this file passes an empty name, so this branch runs only when an outside
        // caller names a certificate asset. When it does, its socket factory replaces the one set
        // above.
        if (!TextUtils.isEmpty(certFileName)) {
            //单向验证
            SSLSocketFactory socketFactory = HttpSSLContext.getSingleSocketFactoryByAssets(context, certFileName);
            builder.sslSocketFactory(socketFactory);
            builder.hostnameVerifier(new HostNameVerifier());
        }

        // Logging is turned off, but the interceptor still reads response codes and headers
        // through isIntercept and parseHeaders.
        LoginInterceptor logInterceptor = new LoginInterceptor(BaseResult.class);
        logInterceptor.setEnableLog(false);
        builder.addInterceptor(logInterceptor);
        return builder;
    }

}
