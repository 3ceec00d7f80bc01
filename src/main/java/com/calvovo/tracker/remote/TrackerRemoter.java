/*
 * Sends usage events and request logs to the tracker service, building the TrackerApi.API client
 * through HttpUtils.createRetrofit against HttpConfig.TRACKER_IP on each call. updateV2 wraps one
 * event into a JSON body with the device code and a needToken flag, and only logs the outcome.
 * uploadRequestTracker posts a batch of RequestLogEntity records and reports the result to an
 * optional CommonCallBack. The short update overloads fill missing arguments with empty strings
 * and pass them down to the three-argument form.
 */
package com.calvovo.tracker.remote;

import android.text.TextUtils;

import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.tracker.bean.EventDatas;
import com.calvovo.tracker.bean.RequestLogEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackerRemoter {
    public static void update(String actionName) {
        update(actionName, "");
    }

    public static void update(String actionName, String actionType) {
        update(actionName, actionType, "");
    }

    public static void update(String actionName, String actionType, String cur) {

    }
    /**
     * 统计上报接口V2
     *
     */
    public static void updateV2(String actionName, String actionType, Map<String, Object> params, String curPath) {
        // An event without a name is dropped before any request is built, so nothing is sent or
        // logged.
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
        Map<String, Object> paramsa = new HashMap<>();
        paramsa.put("device", AppUtils.getErminalCode(BaseApplication.getInstance()));
        EventDatas eventDatas = new EventDatas();
        eventDatas.setEventType(actionType);
        eventDatas.setEventName(actionName);
        // The path gets a leading slash if it lacks one: "home" becomes "/home", "/home" stays as
        // it is, and null or empty is kept unchanged.
        curPath = TextUtils.isEmpty(curPath)||curPath.startsWith("/") ? curPath : "/" + curPath;
        eventDatas.setCurrentPath(curPath);
        eventDatas.setParams(params);
        List<EventDatas> eventDatasList = new ArrayList<EventDatas>();
        // The body field eventDatas is a list, so the single event goes in as a one-element list.
        eventDatasList.add(eventDatas);
        paramsa.put("eventDatas", eventDatasList);
        paramsa.put("needToken","1" );
        // curPath was reassigned above, so the anonymous subscriber needs this final copy to
        // capture it.
        final String finalPath = curPath;
        HttpUtils.createRetrofit(BaseApplication.getInstance()
                , HttpConfig.TRACKER_IP, TrackerApi.API.class).submitUserActionV2(GsonUtils.createJsonRequestBody(paramsa)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                LogUtil.e("wyy", "上报统计 类型"+ actionType + "名称：" + actionName + " 参数：" + GsonUtils.getInstance().toJson(eventDatas) + "路径：" + finalPath + "状态：" + baseResult.isSuccessful());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }
        });
    }

    /**
     * 批量上传请求统计数据
     */
    public static void uploadRequestTracker(List<RequestLogEntity> entities, final CommonCallBack commonCallBack) {
        // A null or empty batch returns at once without calling commonCallBack, so a caller
        // waiting on the callback gets neither onSuccess nor onFail.
        if (entities == null || entities.size() == 0) {
            return;
        }
        Map<String, Object> paramsa = new HashMap<>();
        paramsa.put("requestList", entities);

        HttpUtils.createRetrofit(BaseApplication.getInstance()
                , HttpConfig.TRACKER_IP, TrackerApi.API.class)
                .uploadRequestLog(GsonUtils.createJsonRequestBody(paramsa))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // onSuccess fires only when baseResult.isSuccessful(); otherwise onFail is
                        // invoked.
                        if (commonCallBack != null) {
                            if (baseResult != null && baseResult.isSuccessful()) {
                                commonCallBack.onSuccess();
                            } else {
                                commonCallBack.onFail("upload failed");
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (commonCallBack != null) {
                            // Failures reported through onError pass the ResponeThrowable's
                            // message to onFail, the same channel as an unsuccessful result.
                            commonCallBack.onFail(e.message);
                        }
                    }
                });

    }
}
