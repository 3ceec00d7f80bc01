/*
 * Declares the two POST endpoints of the tracking server. getHost and getAPI hand BaseAPIService
 * the host and the interface to build requests from.
 */
package com.calvovo.tracker.remote;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Endpoints of the tracking server (HttpConfig.TRACKER_IP).
 */
public class TrackerApi extends BaseAPIService<TrackerApi.API> {

    @Override
    public String getHost() {
        return HttpConfig.TRACKER_IP;
    }

    @Override
    public Class<API> getAPI() {
        return API.class;
    }

    /**
     * Both endpoints take a ready-made JSON RequestBody, so callers build the JSON themselves. The
     * header declares it as UTF-8 JSON.
     */
    public interface API {
        /**
         * 上报用户行为事件：{"device":{...},"eventDatas":[{eventType,eventName,currentPath,params}],"needToken":"1"}
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/log/add-behavior-log")
        NetObservable<BaseResult> submitUserActionV2(@Body RequestBody body);

        /**
         * 批量上传网络请求日志：{"requestList":[RequestLogEntity...]}
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/log/add-request-log")
        NetObservable<BaseResult> uploadRequestLog(@Body RequestBody body);
    }
}
