package com.calvovo.lib_qccommon.widget.config.net;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;

/**
 * 描    述：将返回数据写入首页卡片缓存
 */
public class CacheSubscriber<T> extends BaseSubscriber<T> {

    private String appId;

    public CacheSubscriber(String appId) {
        this.appId = appId;
    }

    @Override
    public void onNext(T response) {
        // Without a token the response is the demo list, which is not the user's to cache.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            UserInfoPref.getInstance().putHomeWidgetCache(appId, GsonUtils.getInstance().toJson(response));
        }
    }

    @Override
    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

    }
}
