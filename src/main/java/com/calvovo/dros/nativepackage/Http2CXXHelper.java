package com.calvovo.dros.nativepackage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Bridge between the data layer and the app (HttpNativeHelper extends it): the app tells it where
 * the databases live and which user entered; the layer calls back into it for HTTP requests to the
 * backend (doGetRequest/doPostRequest with a path and a body), for sync progress (syncCallBack) and
 * for local facts (the OnLocalRequestListener).
 */
public class Http2CXXHelper {
    private static final String TAG = "Http2CXXHelper";
    private static final String APP_HELPER = "com.calvovo.nativepackage.HttpNativeHelper";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static volatile Http2CXXHelper instance;

    private volatile OkHttpClient okHttpClient;
    private volatile OnLocalRequestListener localRequestListener;
    private volatile int weekStart = 1;
    private volatile String appKey;

    /**
     * Answers the layer's questions about the device: {"type":"location"} or {"type":"apiVersion"}.
     */
    public interface OnLocalRequestListener {
        String onLocalRequest(String requestJson);
    }

    protected Http2CXXHelper() {
        instance = this;
    }

    /**
     * The app's helper (HttpNativeHelper) once it is loaded, else a plain one.
     */
    public static Http2CXXHelper getInstance() {
        if (instance == null) {
            try {
                Class.forName(APP_HELPER);
            } catch (ClassNotFoundException ignored) {
            }
            synchronized (Http2CXXHelper.class) {
                if (instance == null) {
                    new Http2CXXHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The folder of the per-user database files ("&lt;userId&gt;.db"): the app's databases folder.
     */
    public static String getSqlPathPath(Context context) {
        CXXOperateHelper.setContext(context);
        File dir = context.getDatabasePath("native").getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public void initHttp4CXX(String sqlDir, String appKey) {
        this.appKey = appKey;
        CXXOperateHelper.setSqlDir(sqlDir);
        LocalHttpServer.get();
    }

    /**
     * Makes userId's data the current one ("" for nobody).
     */
    public static void enterApp(String userId) {
        CXXOperateHelper.enterApp(userId);
    }

    /**
     * First day of the week: 1 Monday, 6 Saturday, 7 Sunday.
     */
    public void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
        RepeatRule.setWeekStart(weekStart);
    }

    public int getWeekStart() {
        return weekStart;
    }

    public void setOnLocalRequestListener(OnLocalRequestListener listener) {
        this.localRequestListener = listener;
    }

    public void setOkHttpClient(OkHttpClient client) {
        this.okHttpClient = client;
    }

    /**
     * Uploads the local changes and pulls the backend's, reporting through syncCallBack.
     */
    public static void syncData() {
        SyncEngine.syncAll();
    }

    static void syncType(int type, CommonBooleanCallBack callBack) {
        SyncEngine.syncType(type, callBack);
    }

    static void uploadSoon() {
        SyncEngine.uploadSoon();
    }

    /**
     * Asks the app a local question; "" when it has no answer.
     */
    String localRequest(String type) {
        OnLocalRequestListener listener = localRequestListener;
        if (listener == null) {
            return "";
        }
        try {
            String answer = listener.onLocalRequest("{\"type\":\"" + type + "\"}");
            return answer == null ? "" : answer;
        } catch (RuntimeException e) {
            Log.w(TAG, "local request " + type, e);
            return "";
        }
    }

    String appKey() {
        return appKey;
    }

    // ------------------------------------------------------------------ calls into the app

    /**
     * Sync progress: "begin", a comma list or one of the module ids that changed ("49" records),
     * "businessend", "end", or "enderror".
     */
    public void syncCallBack(String syncData) {
    }

    /**
     * GET of a backend path with a query; the app supplies the backend's address.
     */
    public String doGetRequest(String url, String query) {
        return doGetRequest("", url, query);
    }

    /**
     * POST of a JSON body to a backend path; the app supplies the backend's address.
     */
    public String doPostRequest(String url, String body) {
        return doPostRequest("", url, body);
    }

    protected String doGetRequest(String baseUrl, String url, String query) {
        String full = baseUrl + url + (TextUtils.isEmpty(query) ? "" : (url.contains("?") ? "&" : "?") + query);
        return execute(new Request.Builder().url(full).get().build());
    }

    protected String doPostRequest(String baseUrl, String url, String content) {
        RequestBody body = RequestBody.create(content == null ? "" : content, JSON);
        return execute(new Request.Builder().url(baseUrl + url).post(body).build());
    }

    private String execute(Request request) {
        OkHttpClient client = okHttpClient;
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        }
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : "";
        } catch (Exception e) {
            Log.w(TAG, "request failed: " + request.url(), e);
            return "";
        }
    }

    /**
     * A module's data to back up (appletType names the module); the app uploads it and answers
     * with CXXOperateHelper.uploadAppDataFinish.
     */
    public void uploadAppData(String data, String appletType) {
    }
}
