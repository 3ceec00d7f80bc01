/*
 * Reached through its ARouter path as UserImpl.LoadPersonMessageApi, so other modules can ask for
 * the profile without depending on this module. Nothing here subscribes: the returned request is
 * left for the caller to run.
 */
package com.calvovo.module_user.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.UserImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.library.net.NetObservable;
import com.calvovo.module_user.net.UserAPIService;

/**
 * Loads the current user's profile, for screens outside this module (PushAndPermisionNoticeUtils).
 */
@Route(path = "/mine/loadpersonmssage")
public class LoadPersonMessageProvider implements UserImpl.LoadPersonMessageApi {

    @Override
    public void init(Context context) {
    }

    @Override
    public NetObservable<BaseResult<LoginMessage>> loadPersonMessage(Context context) {
        // Each call builds a fresh service from the given context; the request takes no
        // parameters.
        return HttpUtils.createRetrofit(context, UserAPIService.API.class).getUserinfo();
    }
}
