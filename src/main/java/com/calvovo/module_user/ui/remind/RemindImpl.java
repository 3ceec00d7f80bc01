/*
 * Exposes, under the ARouter path "/user/get_remind_data", a provider that requests the applet
 * reminder list from the local service at the port given by CXXOperateHelper.getHttpPort(). It
 * uses the application instance as its context, so it needs no activity. Both the reply and any
 * error are dropped without effect.
 */
package com.calvovo.module_user.ui.remind;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IRemindImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.net.UserAPIService;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/user/get_remind_data")
public class RemindImpl  implements IRemindImpl {
    @Override
    public void init(Context context) {

    }

    @Override
    public void loadRemindList() {
        Map<String, String> params = new HashMap<>();
        params.put("dataVersion", "SGX_V19");
        // Sends the same dataVersion body as RemindActivity.loadRemindList.
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), UserAPIService.API.class)
                .queryMyAppReMindList(
                        GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<RemindBean>>() {
                    @Override
                    public void onNext(BaseResult<RemindBean> result) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

}
