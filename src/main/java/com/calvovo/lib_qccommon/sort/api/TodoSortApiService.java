/*
 * Supplies BaseAPIService with the host and the Retrofit interface to build; both endpoints are
 * JSON POSTs whose replies come back wrapped in BaseResult through NetObservable.
 */
package com.calvovo.lib_qccommon.sort.api;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.sort.bean.TodoSortData;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The server side of the todo order: read the order, and send the queued moves.
 */
public class TodoSortApiService extends BaseAPIService<TodoSortApiService.API> {

    @Override
    public String getHost() {
        // Both endpoints share the base host in HttpConfig.IP; only the paths below tell them
        // apart.
        return HttpConfig.IP;
    }

    @Override
    public Class<API> getAPI() {
        return API.class;
    }

    public interface API {
        /**
         * 获取待办排序：{"sort":[id,...]}
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/plan/todo/v1/sort/get")
        NetObservable<BaseResult<TodoSortData>> getSort();

        /**
         * 提交待办排序变动：{"sorts":[{"addNode","afterNode","deleteNode"},...]}
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/plan/todo/v1/sort/update")
        NetObservable<BaseResult> requestSort(@Body RequestBody body);
    }
}
