/*
 * Fetches the signed-in user's life-day record from the server and caches it as JSON in
 * UserInfoPref. ImportantAIDecodeProvider reads that cache to choose between the life-day init and
 * main screens. The call is fire-and-forget: nothing is returned and errors are ignored.
 */
package com.calvovo.module_importantday.impl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.LifeDayImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.net.ImportantDayAPIService;

@Route(path = "/importantday/GET_LIFE_DAY_DATA")
public class LifeDayJumpImpl implements LifeDayImpl {
    @Override
    public void getLifeDay() {//获取人生日
        // Without a token no request is made, and the cache is left as it was.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        // Uses the application instance as the context, since init stores nothing.
        ImportantDayAPIService.API api = HttpUtils.createRetrofit(BaseApplication.getInstance(), ImportantDayAPIService.API.class);
        api.getLifeDay().subscribe(new BaseSubscriber<BaseResult<LifeDayBean>>() {
            // Network errors are ignored, and the previously cached record stays in place.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }

            @Override
            public void onNext(BaseResult<LifeDayBean> result) {
                // Only a successful result with data overwrites the cache; any other result leaves
                // it unchanged.
                if (result.isSuccessful() && result.getData() != null) {
                    LifeDayBean lifeDayBean = result.getData();
                    UserInfoPref.getInstance().putLifeDayData(GsonUtils.getInstance().toJson(lifeDayBean));
                }
            }
        });
    }

    @Override
    public void init(Context context) {

    }
}
