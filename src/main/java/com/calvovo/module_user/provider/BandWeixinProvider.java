/*
 * Registered under an ARouter path, so code in other modules can look it up by that path through
 * UserImpl.BandWeixinApi without depending on this module. It keeps no state; the request is built
 * and returned, and running it is left to the caller.
 */
package com.calvovo.module_user.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.UserImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.net.UserAPIService;

import java.util.Map;

/**
 * Binds the WeChat account of a WeChat sign-in to the current user, for screens outside this
 * module (PushAndPermisionNoticeUtils).
 */
@Route(path = "/mine/bandweixin")
public class BandWeixinProvider implements UserImpl.BandWeixinApi {

    @Override
    public void init(Context context) {
    }

    @Override
    public NetObservable<BaseResult<LoginMessage>> loadBandWeiixn(Context context, Map<String, Object> params) {
        // The whole params map goes out as a JSON body, with its keys unchanged.
        return HttpUtils.createRetrofit(context, UserAPIService.API.class).bindWeChat(GsonUtils.createJsonRequestBody(params));
    }
}
