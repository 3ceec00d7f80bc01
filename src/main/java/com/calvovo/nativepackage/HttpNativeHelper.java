/*
 * Connects a native sync engine to the Android app. It sets up the native helper with a database
 * directory, a week-start value and a handler for local requests. It sends the engine's GET and
 * POST calls over OkHttp using a configurable base URL, uploads app data to OSS and then reports
 * the result to the server, and turns the engine's sync callbacks into EventBus events. One static
 * instance is shared. firstLoadNative sets it up while sqlPath is empty, and enterAppWrapper
 * clears a user's old database once per user before calling enterApp.
 */
package com.calvovo.nativepackage;

import android.text.TextUtils;

import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.dataupload.UploadDataApi;
import com.calvovo.lib_qccommon.dataupload.uploadSuccessEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.oss.AppUploadCallBack;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.EventBusHelper;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.SPUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NumberUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class HttpNativeHelper extends Http2CXXHelper {

    /**
     * Created eagerly when the class loads, but native setup only happens when initHttp4CXX runs
     * and fills sqlPath.
     */
    private static HttpNativeHelper helper = new HttpNativeHelper();
    /**
     * Set only after the superclass setup returns, so firstLoadNative reads an empty value as "not
     * yet set up".
     */
    private String sqlPath;
    /**
     * Prefix for relative request paths; setBaseUrl replaces it for all later requests.
     */
    private String baseUrl = HttpUtils.BASE_URL + File.separator;
    private static final String SP_NAME = "native_helper";
    /**
     * Appended to the user id to form the database file name, e.g. user "42" gives "42b.db".
     */
    private static final String SUFFIX = "b.db";
    /**
     * Joined with the user id to form a per-user preference key, e.g. "clear_db42".
     */
    private static final String KEY_CLEAR_DB = "clear_db";

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static HttpNativeHelper getInstance() {
        return helper;
    }

    /**
     * Once sqlPath is set, later calls do nothing, so the native engine is set up and entered at
     * most once per process unless sqlPath is cleared.
     */
    public static void firstLoadNative() {
        if (helper == null) {
            helper = new HttpNativeHelper();
            helper.initHttp4CXX(getSqlPathPath(BaseApplication.getInstance()));
            enterAppWrapper(UserInfoPref.getInstance().getuserId());
        } else if (TextUtils.isEmpty(helper.sqlPath)) {
            helper.initHttp4CXX(getSqlPathPath(BaseApplication.getInstance()));
            enterAppWrapper(UserInfoPref.getInstance().getuserId());
        }
    }

    public static String getNativeUrl() {
        // Loopback URL on the port the native layer reports.
        return "http://127.0.0.1:" + CXXOperateHelper.getHttpPort();
    }

    /**
     * entranceApp
     * @param userId
     */
    public static void enterAppWrapper(String userId) {
        // The old database file is deleted before enterApp is called for the user.
        checkData(userId);
        enterApp(userId);
    }

    /**
     * Deletes the user's old database once, the first time this user enters
     * @param userId
     */
    private static void checkData(String userId) {
        if (TextUtils.isEmpty(userId)) {
            LogUtils.w("userId isEmpty");
            return;
        }
        // The flag is stored before the delete, so a failed delete is only logged and never
        // retried.
        boolean hasClear = UserInfoPref.getInstance(SP_NAME).getBoolean(KEY_CLEAR_DB + userId, false);
        if (!hasClear) {
            UserInfoPref.getInstance(SP_NAME).putBoolean(KEY_CLEAR_DB + userId, true);
            String fileName = userId + SUFFIX;
            // delete() returns false when the file does not exist; the result is only logged.
            boolean isDelete = BaseApplication.getInstance().getDatabasePath(fileName).delete();
            LogUtils.d("delete " + fileName + ",isDelete:" + isDelete);
        } else {
            LogUtils.d("has clear " + userId);
        }
    }

    /**
     * The C layer calls back this method
     *
     * @param syncData
     */
    @Override
    public void syncCallBack(String syncData) {
        // The superclass handler runs first. Exact keywords are then tested before the generic
        // numeric cases, so a keyword never reaches number parsing. "weather_change" is matched
        // case-sensitively, unlike the other keywords.
        super.syncCallBack(syncData);
        LogUtils.d(syncData);
        if ("begin".equalsIgnoreCase(syncData)) {
            //startSync
            EventBus.getDefault().postSticky("event_key_show_syncdialog");
        } else if ("enderror".equalsIgnoreCase(syncData)) {
            //syncFailed
            EventActionBean eventBackgroundUpdate = new EventActionBean("event_key_sync_progress");
            // A progress value of -1 tells listeners that the sync failed.
            eventBackgroundUpdate.setAction_data("event_key_sync_progress", -1 + "");
            EventBus.getDefault().post(eventBackgroundUpdate);
        } else if ("end".equalsIgnoreCase(syncData)) {
            //synchronousEnd,No synchronous task,Notify UI
            checkScheduleRefresh();
            EventBus.getDefault().postSticky("event_key_close_syncdialog");
        } else if ("businessend".equalsIgnoreCase(syncData)) {
            EventBus.getDefault().post("event_key_sync_finish");
        } else if ("syncTransferFail".equalsIgnoreCase(syncData)) {
            EventBus.getDefault().post("event_key_sync_transfer_fail");
        } else if ("weather_change".equals(syncData)) {
            //WeatherSyncCompletion
            EventBus.getDefault().post("event_key_weather_sync_finish");
        } else if (!TextUtils.isEmpty(syncData) && syncData.startsWith("apptab#")) {
            // The whole "apptab#..." string is passed on unchanged as the event data.
            EventActionBean eventBackgroundUpdate = new EventActionBean("event_key_sync_tab");
            eventBackgroundUpdate.setAction_data("event_key_sync_tab", syncData);
            EventBus.getDefault().post(eventBackgroundUpdate);
        } else if (syncData.contains(",")) {
            String[] list = syncData.split(",");
            for (String itemType : list) {
                if ("49".equals(itemType)) {
                    SPUtils.getInstance().put("SCHEDULE_REFRESH", System.currentTimeMillis());
                }
                EventBusHelper.postOnMain(new NativeSynEvent(itemType));
            }
        } else if (NumberUtils.parseInt(syncData) > 0) {
            if ("49".equals(syncData)) {
                SPUtils.getInstance().put("SCHEDULE_REFRESH", System.currentTimeMillis());
            }
            EventBusHelper.postOnMain(new NativeSynEvent(syncData));
        } else if (StringUtils.parseDouble(syncData) > 0) {
            EventActionBean eventBackgroundUpdate = new EventActionBean("event_key_sync_progress");
            eventBackgroundUpdate.setAction_data("event_key_sync_progress", syncData);
            EventBus.getDefault().post(eventBackgroundUpdate);
        }
    }

    /**
     * Fires a schedule refresh at most once per calendar day. A missing timestamp defaults to 0,
     * which falls on an earlier day, so the first call always refreshes. The new time is stored
     * before the events are posted.
     */
    private void checkScheduleRefresh() {
        long scheduleRefresh = SPUtils.getInstance().getLong("SCHEDULE_REFRESH", 0);
        DateTime today = new DateTime(System.currentTimeMillis());
        if (!DateUtils.isSameDay(today, new DateTime(scheduleRefresh))) {
            SPUtils.getInstance().put("SCHEDULE_REFRESH", System.currentTimeMillis());
            EventBusHelper.postOnMain(new NativeSynEvent("49"));
            EventBus.getDefault().post("EVENT_KEY_SCHEDULE_REFRESH_CHANGE_DATE");
        }
    }

    @Override
    public String doGetRequest(String baseUrl, String relativeUrl) {
        // The parameter named baseUrl holds the path part; the configured base URL is put in front
        // of it.
        return doGetRequest(this.baseUrl, baseUrl, relativeUrl);
    }

    @Override
    public String doPostRequest(String baseUrl, String relativeUrl) {
        // A value containing "http" is taken as a full URL and sent with an empty base.
        if (baseUrl != null && baseUrl.contains("http")) {
            return doPostRequest("", baseUrl, relativeUrl);
        } else {
            return doPostRequest(this.baseUrl, baseUrl, relativeUrl);
        }
    }

    @Override
    protected String doPostRequest(String baseUrl, String url, String content) {
        // A client is built for each call from the base URL.
        OkHttpClient projectClient = HttpUtils.createProjectClient(baseUrl);
        // The content is sent as a JSON body.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), content);
        Call call = projectClient.newCall(new Request.Builder().url(baseUrl + url).post(requestBody).build());
        try {
            Response response = call.execute();
            // Only a successful response returns its body. Other responses, and any exception, end
            // with the call cancelled and an empty string returned.
            if (response.isSuccessful()) {
                return response.body().string();
            }
            response.close();
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        return "";
    }

    /**
     * UploadAppData
     *
     * @param data
     * @param appletType
     */
    @Override
    public void uploadAppData(String data, final String appletType) {
        // Works in two steps: the data goes to OSS first, then the OSS path and applet type are
        // posted to the server. The native layer is told only when both succeed and the result is
        // non-empty. Failures at either step are dropped silently.
        OssUploadUtil.uploadAppSQLInfo(BaseApplication.getInstance(), appletType, data, new AppUploadCallBack() {
            @Override
            public void uploadFinish(boolean isSuccess, final String specialType, String ossPath) {
                if (!isSuccess) {
                    return;
                }
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("appletType", specialType);
                paramsMap.put("ossUrl", ossPath);
                HttpUtils.createRetrofit(BaseApplication.getInstance(), UploadDataApi.class)
                        .upload(GsonUtils.createJsonRequestBody(paramsMap))
                        .subscribe(new BaseSubscriber<BaseResult<uploadSuccessEntity>>() {
                            @Override
                            public void onNext(BaseResult<uploadSuccessEntity> result) {
                                if (result != null && result.isResultNoEmpty()) {
                                    // Sends the version returned by the server back to the native
                                    // layer.
                                    CXXOperateHelper.uploadAppDataFinish(specialType, true, result.getData().getVersion());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {

                            }
                        });
            }
        });
    }

    /**
     * Must run before the native layer is used. The stored week-start choice is mapped to a value:
     * 0 becomes 7, 2 becomes 6, and anything else becomes 1.
     */
    public void initHttp4CXX(String sqlDir) {
        int timeSelectState = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        setWeekStart(timeSelectState == 0 ? 7 : timeSelectState == 2 ? 6 : 1);
        // Answers the native layer's local requests by reading the "type" field of the request
        // JSON.
        setOnLocalRequestListener(requestJson -> {
            Map<String, Object> requestMap = GsonUtils.getInstance().fromJson(requestJson, Map.class);
            if (requestMap != null && requestMap.containsKey("type") && requestMap.get("type") != null) {
                String type = requestMap.get("type").toString();
                switch (type) {
                    //Locally obtained location data
                    case "location":
                        Map<String, String> locationMap = BaseApplication.getInstance().getLocationCache();
                        // If the cached location has no adcode, an empty JSON object is returned.
                        if(TextUtils.isEmpty(locationMap.get("adcode"))) {
                           return "{}";
                        }
                        return GsonUtils.getInstance().toJson(locationMap);
                    //Get local apiVersion
                    case "apiVersion":
                        Map<String, String> versionMap = new HashMap<>();
                        versionMap.put("version", "SGX_V19");
                        return GsonUtils.getInstance().toJson(versionMap);
                }
            }
            // A missing or unknown type gets an empty string.
            return "";
        });
        super.initHttp4CXX(sqlDir, "shiguangxu");
        // Stored last, so firstLoadNative sees setup as done only after the superclass call has
        // returned.
        this.sqlPath = sqlDir;
    }
}
