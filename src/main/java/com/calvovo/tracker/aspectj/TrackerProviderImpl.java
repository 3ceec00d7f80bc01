/*
 * Routes analytics events and failed-HTTP records from the shared TrackerProvider interface into
 * the tracker module. Event methods build a data map, attach a fixed event name such as
 * "ViewPageEvent", and pass it to TrackerManager, which forwards it to TrackerRemoter. Network
 * failures and non-successful responses become RequestLogEntity rows stored through mSource.
 * uploadRequestTracher later reads those rows, sends them as one batch, and deletes them only
 * after the upload reports success. init must run before any request-log method, because mSource
 * is assigned only there. The static helpers classify the current connection and read the operator
 * name for each stored record.
 */
package com.calvovo.tracker.aspectj;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.tracker.UserActionType;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.tracker.TrackerExecutor;
import com.calvovo.tracker.TrackerManager;
import com.calvovo.tracker.bean.RequestLogEntity;
import com.calvovo.tracker.db.IRequestLogSource;
import com.calvovo.tracker.db.RequestLogBase;
import com.calvovo.tracker.db.RequestLogSourceImp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Registered with ARouter under this path, so callers obtain the provider by path lookup through
 * the TrackerProvider interface.
 */
@Route(path = "/tracker/update")
public class TrackerProviderImpl implements TrackerProvider {

    /**
     * Request-log store shared by the record, upload and delete paths; it stays null until init is
     * called.
     */
    private RequestLogSourceImp mSource;

    @Override
    public void updateTracherInfo(String actionType, String key, String value) {
        TrackerManager.updateUserActionForTypeValue(actionType, key, value);
    }

    @Override
    public void updateTracherInfo(String actionType, String data) {
        TrackerManager.updateUserActionForTypeValue(actionType, data);
    }

    @Override
    public void updateTracherInfo(String actionType) {
        TrackerManager.updateUserActionForType(actionType);
    }

    /**
     * The argument order differs from this method's signature: eventName goes into the eventType
     * slot of the V2 call, and actionType is passed first.
     */
    @Override
    public void updateTracherInfoV2(String eventName, String actionType, Map<String, Object> data, String fromPath) {
        TrackerManager.updateUserActionForType(actionType, eventName, data, fromPath);
    }

    @Override
    public void updateTracherExitAppInfo(String clsName) {
        Map<String, Object> data = new HashMap<>();
        long currentTime = System.currentTimeMillis();
        // The start time comes from the user preference store, and the duration is in whole
        // seconds; for example, a start of 1,000 ms and a current time of 66,500 ms give 65.
        long enterTime = UserInfoPref.getInstance().getUserStartAppTime();
        data.put("duration", (currentTime - enterTime) / 1000);
        data.put("pageName", UserActionType.ExitAppPath.getPahtFromClassName(clsName));
        // Only classes that ExitAppPath maps to a non-empty path send the app_end event; for any
        // other class the map is built and then dropped.
        if (!TextUtils.isEmpty(UserActionType.ExitAppPath.getPahtFromClassName(clsName))) {
            TrackerManager.updateUserActionForType("app_end", "ApplicationStopEvent", data, "/end/app_end");
        }
    }

    @Override
    public void updateTracherOperationEvent(String actionType, int stepStatus, String actionName, String tabType, String fromPath) {
        Map<String, Object> data = new HashMap<>();
        data.put("operateType", actionName);
        data.put("operateStep", stepStatus);
        // sourceName is left out only when tabType is null; an empty tabType is still sent.
        if (tabType != null) {
            data.put("sourceName", tabType);
        }
        // A null or empty fromPath drops the whole event.
        if (!TextUtils.isEmpty(fromPath)) {
            TrackerManager.updateUserActionForType(actionType, "OperationStepEvent", data, fromPath);
        }
    }

    @Override
    public void updateTracherViewPageEvent(String actionType, Map<String, Object> data, String fromPath) {
        // Normalizes the path fields in data before sending. Any exception here, such as a
        // ClassCastException when fromPath or toPath holds a non-String, is printed, and the event
        // is still sent with whatever changes were already made.
        try {
            if (data != null) {
                // The four my_* tabs all report one fixed fromPath. It already starts with "/" and
                // has more than one segment, so the next two steps leave it unchanged.
                if ("my_day".equals(data.get("sourceName"))
                        || "my_week".equals(data.get("sourceName"))
                        || "my_month".equals(data.get("sourceName"))
                        || "my_year".equals(data.get("sourceName"))) {
                    data.put("fromPath", "/my_day_tab/view_my_day_tab");
                }

                // fromPathStr keeps the value from before the slash is added, so the segment test
                // below looks at the unprefixed text.
                String fromPathStr = (String) data.get("fromPath");
                if (fromPathStr != null && !TextUtils.isEmpty(fromPathStr)) {
                    if (!fromPathStr.startsWith("/")) {
                        data.put("fromPath", "/" + data.get("fromPath"));
                    }
                }

                if (fromPathStr != null && !TextUtils.isEmpty(fromPathStr)) {
                    // A bare name with no slash becomes a page path: "home" is first stored as
                    // "/home", then split("/") on "home" gives one part, so the stored value
                    // becomes "/home/view_home". A value that already had a leading slash splits
                    // into at least two parts and stays as it is.
                    if (fromPathStr.split("/").length == 1) {
                        data.put("fromPath", data.get("fromPath") + "/view_" + fromPathStr.split("/")[0]);
                    }
                }

                String toPathStr = (String) data.get("toPath");
                if (toPathStr != null && !TextUtils.isEmpty(toPathStr)) {
                    if (!toPathStr.startsWith("/")) {
                        data.put("toPath", "/" + data.get("toPath"));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The fromPath argument, not the fromPath entry in data, is what this call receives; data
        // may be null at this point.
        TrackerManager.updateUserActionForType(actionType, "ViewPageEvent", data, fromPath);
    }

    @Override
    public void updateTracherEditRecordEvent(String actionType, Map<String, Object> data, String fromPath) {
        TrackerManager.updateUserActionForType(actionType, "EditRecordEvent", data, fromPath);
    }

    @Override
    public void updateTracherSetSwitchEvent(String actionType, Map<String, Object> data, String fromPath) {
        TrackerManager.updateUserActionForType(actionType, "SetSwitchEvent", data, fromPath);
    }

    @Override
    public void updateTracherClickFunctionEvent(String actionType, String actionName, String fromPath) {
        Map<String, Object> data = new HashMap<>();
        data.put("function", actionName);
        TrackerManager.updateUserActionForType(actionType, "ClickFunctionEvent", data, fromPath);
    }

    /**
     * Stores a request that failed without a response; the stored logs are sent by
     * uploadRequestTracher.
     */
    @Override
    public void updateTracherThrowable(Throwable t, Request request) {
        if (isTrackerRequest(request)) {
            return;
        }
        RequestLogEntity entity = createRequestLog(request);
        // With no response, the exception's simple class name fills innerStatusCode, and
        // httpStatusCode stays at its default of 0.
        entity.setInnerStatusCode(t.getClass().getSimpleName());
        mSource.addRequestLog(entity);
    }

    /**
     * Stores a request whose response was not successful (not 2xx).
     */
    @Override
    public void updateTracherRespone(Response response) {
        if (isTrackerRequest(response.request())) {
            return;
        }
        RequestLogEntity entity = createRequestLog(response.request());
        // Records the numeric status and the reason phrase the server returned.
        entity.setHttpStatusCode(response.code());
        entity.setInnerStatusCode(response.message());
        mSource.addRequestLog(entity);
    }

    /**
     * The tracker's own uploads (TrackerApi's /base/log/ endpoints on the tracker host) are not
     * logged, or a failed upload would be sent again inside the next one.
     */
    private static boolean isTrackerRequest(Request request) {
        // Both the host prefix and the path prefix must match, so other paths on the tracker host
        // are still logged.
        return request.url().toString().startsWith(HttpConfig.TRACKER_IP)
                && request.url().encodedPath().startsWith("/base/log/");
    }

    private RequestLogEntity createRequestLog(Request request) {
        RequestLogEntity entity = new RequestLogEntity();
        // The logging interceptor tags each request with its start time in milliseconds.
        Object tag = request.tag();
        // Without a Long tag the start time falls back to now, so start and end are equal and the
        // recorded duration is 0.
        entity.setStartDateTime(tag instanceof Long ? (Long) tag : System.currentTimeMillis());
        entity.setEndDateTime(System.currentTimeMillis());
        entity.setUrl(request.url().toString());
        entity.setIp(request.url().host());
        // reqId is null when the request carries no Constant.LOG_ID header.
        entity.setReqId(request.header(Constant.LOG_ID));
        entity.setRequestBody(readBody(request.body()));
        // Stores the enum constant's name, such as NETWORK_WIFI, not its numeric value.
        entity.setNetInfo(getNetworkType().name());
        entity.setTelecom(getNetworkOperatorName());
        entity.setDevice(GsonUtils.getInstance().toJson(AppUtils.getErminalCode(BaseApplication.getInstance())));
        return entity;
    }

    /**
     * Copies the body into an okio Buffer and decodes it as UTF-8. A missing body or any write
     * error yields null, so the log is still stored, just without a body.
     */
    private static String readBody(RequestBody body) {
        if (body == null) {
            return null;
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getTrackerUrl() {
        // This relative path shares the /base/log/ prefix that isTrackerRequest excludes from
        // logging.
        return "/base/log/add-behavior-log";
    }

    /**
     * Sends the stored request logs; they are deleted once the server has taken them.
     */
    @Override
    public void uploadRequestTracher() {
        mSource.getRequestLogList(new IRequestLogSource.LoadRequestLogsCallBack() {
            @Override
            public void onLoadSuccess(final List<RequestLogEntity> list) {
                TrackerManager.updateUserActionForType(list, new CommonCallBack() {
                    @Override
                    public void onSuccess() {
                        // Deletion happens only on success and only for the entities in this
                        // batch, so rows added while the upload was running remain for the next
                        // call.
                        for (RequestLogEntity entity : list) {
                            mSource.deleteRequestLog(entity);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
            }

            @Override
            public void onDataNoAvailable() {
            }
        });
    }

    @Override
    public void init(Context context) {
        // Builds the store over the DAO of the app-wide RequestLogBase instance, handing
        // TrackerExecutor two single-thread executors and a main-thread executor.
        mSource = new RequestLogSourceImp(
                RequestLogBase.getInstance(BaseApplication.getInstance()).getRequestLogDao(),
                new TrackerExecutor(
                        Executors.newSingleThreadExecutor(),
                        Executors.newSingleThreadExecutor(),
                        new TrackerExecutor.MainThreadExecutor()));

    }


    public static NetworkType getNetworkType() {

        // Ethernet is checked first, so a connected or connecting Ethernet link reports
        // NETWORK_ETHERNET even when Wi-Fi or mobile is also active.
        if (isEthernet()) {
            return NetworkType.NETWORK_ETHERNET;
        }

        NetworkInfo info = getActiveNetworkInfo();
        // No active network, or one that is not available, gives NETWORK_NO; an available type
        // other than Wi-Fi or mobile gives NETWORK_UNKNOWN.
        if (info != null && info.isAvailable()) {

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.NETWORK_WIFI;
            }

            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {

                    case TelephonyManager.NETWORK_TYPE_CDMA: // 2G
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NetworkType.NETWORK_2G;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSPAP: // 3~3.5G
                    case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSUPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return NetworkType.NETWORK_3G;

                    case TelephonyManager.NETWORK_TYPE_NR: // 5G
                        return NetworkType.NETWORK_5G;

                    case TelephonyManager.NETWORK_TYPE_LTE: // 4G
                    // IWLAN is grouped with LTE under 4G.
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return NetworkType.NETWORK_4G;

                    default:

                        // Subtypes not listed above are matched by name: the three named standards
                        // map to NETWORK_3G, and anything else maps to NETWORK_UNKNOWN.
                        String subtypeName = info.getSubtypeName();
                        if ("TD-SCDMA".equalsIgnoreCase(subtypeName)
                                || "WCDMA".equalsIgnoreCase(subtypeName)
                                || "CDMA2000".equalsIgnoreCase(subtypeName)
                        ) {
                            return NetworkType.NETWORK_3G;
                        }
                        return NetworkType.NETWORK_UNKNOWN;
                }
            } else {
                return NetworkType.NETWORK_UNKNOWN;
            }
        } else {
            return NetworkType.NETWORK_NO;
        }
    }

    private static boolean isEthernet() {
        ConnectivityManager cm = (ConnectivityManager)
                BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, network info or state gives false; only CONNECTED or CONNECTING
        // counts as Ethernet.
        if (cm == null) return false;
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (info == null) return false;
        NetworkInfo.State state = info.getState();
        if (state == null) return false;
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    private static android.net.NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        return cm.getActiveNetworkInfo();
    }

    public static String getNetworkOperatorName() {
        //获取系统的TelephonyManager管理类
        TelephonyManager manager = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string when the telephony service is unavailable.
        if (manager == null) return "";
        return manager.getNetworkOperatorName();
    }

    /**
     * Connection kinds ranked by value, from 7 for Ethernet down to 0 for no network.
     * createRequestLog records name(), so value is not read in this file.
     */
    public enum NetworkType {
        NETWORK_ETHERNET(7),
        NETWORK_WIFI(6),
        NETWORK_5G(5),
        NETWORK_4G(4),
        NETWORK_3G(3),
        NETWORK_2G(2),
        NETWORK_UNKNOWN(1),
        NETWORK_NO(0);

        NetworkType(int value) {
            this.value = value;
        }

        public int value;
    }
}
