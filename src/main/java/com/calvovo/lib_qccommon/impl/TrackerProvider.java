package com.calvovo.lib_qccommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * ARouter provider ("/tracker/update") that records user actions and request failures for the
 * tracking backend.
 */
public interface TrackerProvider extends IProvider {

    void updateTracherInfo(String actionType, String key, String value);

    void updateTracherInfo(String actionType, String data);

    void updateTracherInfo(String actionType);

    void updateTracherInfoV2(String eventName, String actionType, Map<String, Object> data, String fromPath);

    /**
     * Records how long the app was used, when the given screen closes it.
     */
    void updateTracherExitAppInfo(String clsName);

    void updateTracherOperationEvent(String actionType, int stepStatus, String actionName, String tabType, String fromPath);

    void updateTracherViewPageEvent(String actionType, Map<String, Object> data, String fromPath);

    void updateTracherEditRecordEvent(String actionType, Map<String, Object> data, String fromPath);

    void updateTracherSetSwitchEvent(String actionType, Map<String, Object> data, String fromPath);

    void updateTracherClickFunctionEvent(String actionType, String actionName, String fromPath);

    void updateTracherThrowable(Throwable t, Request request);

    void updateTracherRespone(Response response);

    /**
     * Path of the tracking endpoint.
     */
    String getTrackerUrl();

    void uploadRequestTracher();
}
