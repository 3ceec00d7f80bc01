/*
 * Declares the Retrofit endpoint interface for the reminder module and pairs it with a host
 * through this BaseAPIService subclass. Every endpoint is a POST that declares a JSON content type
 * and returns a NetObservable of BaseResult. Most take a prebuilt okhttp RequestBody, two take a
 * UserDevice for the converter to serialize, and only checkDeviceHeatbeat and addFinishHabit give
 * the result a typed payload.
 */
package com.calvovo.module_remind.api;

import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.UserDevice;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;
import com.calvovo.module_remind.bean.HeatbeatBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RemindAPIService extends BaseAPIService<RemindAPIService.API> {

    public interface API {
        /**
         * An interface field is implicitly static final, but this one is not a compile-time
         * constant, so getHttpPort() runs once when API is first initialized and a later port
         * change is not picked up.
         */
        public static final String baseUrl = ("http://127.0.0.1:" + CXXOperateHelper.getHttpPort());

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/service/user/checkDeviceHeartbeat")
        NetObservable<BaseResult<HeatbeatBean>> checkDeviceHeatbeat();

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/localServer/startPush")
        NetObservable<BaseResult> startPush(@Body RequestBody requestBody);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/plan/iKnow")
        NetObservable<BaseResult> planiKnow(@Body RequestBody requestBody);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/plan/recordPostponed")
        NetObservable<BaseResult> recordPostponed(@Body RequestBody requestBody);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/user/deviceActivity")
        NetObservable<BaseResult> deviceActivity(@Body UserDevice userDevice);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/thirdparty/activitePushDirectRemind")
        NetObservable<BaseResult> activitePushDirectRemind(@Body UserDevice userDevice);

        @POST("/base/thirdparty/insert/jg/register")
        @Headers({"content-type:application/json;charset=UTF-8"})
        NetObservable<BaseResult> jpushRegisterStatics(@Body RequestBody requestBody);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/future/record/habit/v1/addNormalAndGoalFinish")
        NetObservable<BaseResult<FinishRemarkBean>> addFinishHabit(@Body RequestBody requestBody);
    }

    /**
     * Returns HttpConfig.IP, not the loopback baseUrl declared inside API.
     */
    public String getHost() {
        return HttpConfig.IP;
    }

    public Class<API> getAPI() {
        return API.class;
    }
}
