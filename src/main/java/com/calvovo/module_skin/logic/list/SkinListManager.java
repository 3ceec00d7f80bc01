/*
 * Requests the skin list from the server and passes the result to a SkinDataListener. getDate
 * ignores its parameters and posts a JSON body with a fixed skinVersion and the device's terminal
 * code through a Retrofit service. The response arrives in the BaseSubscriber, which calls
 * onSuccess with the list data or onError with a message.
 */
package com.calvovo.module_skin.logic.list;

import android.content.Context;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.SkinMainBean;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_skin.listener.ISkin;
import com.calvovo.module_skin.logic.base.BaseLogic;
import com.calvovo.module_skin.net.SkinAPIService;

import java.util.HashMap;

/**
 * SkinListManager
 * 主题列表, 由服务器获取
 */

public class SkinListManager extends BaseLogic {
    private Context mContext;
    private SkinDataListener mListener;

    public SkinListManager(Context context) {
        mContext = context;
    }

    @Override
    public void setListener(ISkin listener) {
        if (listener != null) {
            // Any non-null listener is cast, so a listener that is not a SkinDataListener throws
            // ClassCastException here; null leaves the current one unchanged.
            mListener = (SkinDataListener) listener;
        }
    }

    @Override
    public void getDate(String... params) {
        // GsonUtils turns this map into the JSON request body.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("skinVersion",  "8");
        paramsMap.put("device",  AppUtils.getErminalCode(mContext));
        HttpUtils.createRetrofit(mContext, SkinAPIService.API.class)
                .getSkinInfo(GsonUtils.createJsonRequestBody(paramsMap))
                .subscribe(new BaseSubscriber<BaseResult<SkinMainBean.SkinList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if ( mListener != null) {
                            mListener.onError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResult<SkinMainBean.SkinList> o) {
                        // A successful result with null data or null rows fires neither callback.
                        if (o.isSuccessful()) {
                            if (o.getData() != null && o.getData().getRows() != null &&  mListener != null) {
                                mListener.onSuccess(o.getData());
                            }
                        } else if ( mListener != null) {
                            // An unsuccessful result reports the server's message instead of the
                            // data.
                            mListener.onError(o.getMsg());
                        }
                    }
                });
    }
}
