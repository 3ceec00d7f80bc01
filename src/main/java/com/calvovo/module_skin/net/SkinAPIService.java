/*
 * Binds the skin-list endpoint to HttpConfig.IP through the two BaseAPIService hooks: getHost
 * supplies the server and getAPI the Retrofit interface.
 */
package com.calvovo.module_skin.net;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.SkinMainBean;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The skin list of the server.
 */
public class SkinAPIService extends BaseAPIService<SkinAPIService.API> {

    @Override
    public String getHost() {
        return HttpConfig.IP;
    }

    @Override
    public Class<API> getAPI() {
        return API.class;
    }

    public interface API {
        /**
         * Retrofit applies this Content-Type to the body, so the caller's RequestBody goes out
         * labelled as JSON whatever media type it was built with.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/sys/skin-info")
        NetObservable<BaseResult<SkinMainBean.SkinList>> getSkinInfo(@Body RequestBody requestBody);
    }
}
