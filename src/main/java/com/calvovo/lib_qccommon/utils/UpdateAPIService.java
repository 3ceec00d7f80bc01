package com.calvovo.lib_qccommon.utils;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.UpdateBean;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The app-update check of UpdateUtils.
 */
public class UpdateAPIService extends BaseAPIService<UpdateAPIService.API> {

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
         * {appType, deviceType, versionCode} → whether a newer version is out, its notes and APK URL.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/sys/version/checkUpdate")
        NetObservable<BaseResult<UpdateBean>> checkUpdate(@Body RequestBody body);
    }
}
