package com.calvovo.lib_qccommon.dataupload;

import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.net.NetObservable;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Reports a module's data file, already put on OSS, to the server: {appletType, ossUrl}; the
 * server answers with the version it stored it as.
 */
public interface UploadDataApi {

    @Headers("content-type:application/json;charset=UTF-8")
    @POST("/base/user/appdata/upload")
    NetObservable<BaseResult<uploadSuccessEntity>> upload(@Body RequestBody body);
}
