/*
 * Declares the record module's batch endpoints for the network layer. getHost gives HttpConfig.IP
 * as the base address, and getAPI hands the API interface class to BaseAPIService, which builds
 * the calls. Each method posts a JSON RequestBody built by the caller and yields a NetObservable
 * of BaseResult.
 */
package com.calvovo.module_record.api;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RecordAPIService extends BaseAPIService<RecordAPIService.API> {
    @Override
    public String getHost() {
        return HttpConfig.IP;
    }

    @Override
    public Class<API> getAPI() {
        return API.class;
    }


    public interface API {
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/checklist/batchSchedule2Checklist")
        NetObservable<BaseResult> batchClearTime(@Body RequestBody info);

        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/batchRecordCheckin")
        NetObservable<BaseResult> batchEditCheckin(@Body RequestBody info);

        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/classify/transfer")
        NetObservable<BaseResult> batchEditClassify(@Body RequestBody info);

        /**
         * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against
         * the base URL's path instead of the host root. The two only give the same address when
         * the base URL has no path part.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("base/plan/record/delete")
        NetObservable<BaseResult> batchEditDelete(@Body RequestBody info);

        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/importance/transfer")
        NetObservable<BaseResult> batchEditImportance(@Body RequestBody info);

        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/schedule/batchModTime2Schedule")
        NetObservable<BaseResult> batchEditTime(@Body RequestBody info);

    }
}
