package com.calvovo.module_login.net;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.SystemConfig;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;
import com.calvovo.module_login.UserNewOrOld;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The account endpoints of the login screens (e-mail check, log in, register, e-mail code, reset
 * password, app config, third-party sign-in), resolved against HttpConfig.IP like the other
 * services.
 */
public class LoginAPISGService extends BaseAPIService<LoginAPISGService.API> {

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
         * 验证用户新老: {email} → type "new", "old" or "password_not_set"
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/validateUserNewOrOld")
        NetObservable<BaseResult<UserNewOrOld>> loadvalidateUserNewOrOldSGX(@Body RequestBody requestBody);

        /**
         * 邮箱密码登录: {email, password, type, appType, device}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/login")
        NetObservable<BaseResult<LoginMessage>> loadloginSGX(@Body RequestBody requestBody);

        /**
         * 邮箱注册: {email, code, password, type, appType, timeZoneCode, device, shareCode}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/register")
        NetObservable<BaseResult<LoginMessage>> loadRegisterSGX(@Body RequestBody requestBody);

        /**
         * 发送邮箱验证码: {email, type, productName, device}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/sendEmailCode")
        NetObservable<BaseResult> sendEmailCode(@Body RequestBody requestBody);

        /**
         * 重置密码: {email, code, password, device, shareCode}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/resetPassword")
        NetObservable<BaseResult<LoginMessage>> loadresetpasswordSGX(@Body RequestBody requestBody);

        /**
         * 获取 app-config: {channelKey, versionKey}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/sys/app-config")
        NetObservable<BaseResult<SystemConfig>> loadAppconfig(@Body RequestBody requestBody);

        /**
         * Firebase 登录: the Firebase ID token and the device
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/firebaseLogin")
        NetObservable<BaseResult<LoginMessage>> firebaseLogin(@Body FirebaseLoginRequest request);

        /**
         * Firebase 账号绑定邮箱并设置密码
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/firebaseLoginBind")
        NetObservable<BaseResult<LoginMessage>> firebaseLoginBind(@Body FirebaseBindRequest request);

        /**
         * 微信登录
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/wxLogin")
        NetObservable<BaseResult<LoginMessage>> loadwxLoginSG(@Body RequestBody requestBody);
    }
}
