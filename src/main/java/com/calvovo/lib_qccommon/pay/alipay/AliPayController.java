/*
 * Runs an Alipay payment in two stages. First, pay asks the server to create an order; if the
 * server returns a non-empty clientParam, aliPay passes that string to the SDK's PayTask.payV2.
 * The SDK call runs on the BaseApplication.io() scheduler and its result map is delivered on the
 * main thread. There, resultStatus decides whether the listener's onSuccess or onFailure is
 * called. The loading dialog covers only the server request, not the SDK step.
 */
package com.calvovo.lib_qccommon.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.pay.AliPayServerBean;
import com.calvovo.lib_qccommon.pay.IPayController;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AliPayController implements IPayController {

    @Override
    public void pay(final BaseActivity activity, int amount, String product, final IPayStatusListener listener) {
        // A null activity ends the call silently: no dialog, no request and no listener callback.
        if(activity==null) return;
        activity.showLoadingDialog();
        // The body is sent as JSON. Only amount and product vary; the other three fields are fixed
        // for this provider.
        Map<String,Object> params=new HashMap<>();
        params.put("amount",amount);
        params.put("payType","ALIPAY");
        params.put("product",product);
        params.put("productType","REWARD");
        params.put("tradeType","APP");
        HttpUtils.createRetrofit(activity, BaseHttpService.API.class)
                .createAliOrder(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<AliPayServerBean>>() {
                    @Override
                    public void onNext(BaseResult<AliPayServerBean> aliPayServerBeanBaseResult) {
                        // Hiding the dialog first means every branch below, including the toast
                        // paths, leaves it closed.
                        activity.hideLoadingDialog();
                        if(aliPayServerBeanBaseResult.isSuccessful()
                                &&aliPayServerBeanBaseResult.getData()!=null){
                            AliPayServerBean aliPayServerBean=aliPayServerBeanBaseResult.getData();
                            // A null or empty clientParam shows the retry toast and never reaches
                            // the listener. An unsuccessful result or missing data does the same.
                            if(!TextUtils.isEmpty(aliPayServerBean.clientParam)){
                                aliPay(activity,aliPayServerBean.clientParam,listener);
                            }else{
                                ToastUtils.show(StringUtils.getString(R.string.common_server_error_please_try_again));
                            }
                        }else{
                            ToastUtils.show(StringUtils.getString(R.string.common_server_error_please_try_again));
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // Request errors also close the dialog but only print the trace; the
                        // listener is not told.
                        activity.hideLoadingDialog();
                        ex.printStackTrace();
                    }
                });
    }

    /**
     * 调起支付宝支付
     * @param orderInfo
     */
    private void aliPay(final Activity activity, final String orderInfo, final IPayStatusListener listener){
        // The SDK call is wrapped in an Observable so it runs on the io scheduler, off the main
        // thread. The subscriber's onNext runs on the main thread, where the listener is called.
        Observable.create(new Observable.OnSubscribe<Map<String,String>>() {
            @Override
            public void call(Subscriber<? super Map<String, String>> subscriber) {
                PayTask payTask=new PayTask(activity);
                Map<String,String> result= payTask.payV2(orderInfo,true);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(BaseApplication.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        LogUtil.Log.e("alipay","result = "+ stringStringMap);
                        // Keys absent from the map read as null. A null resultStatus fails the
                        // 9000 check and goes to onFailure.
                        String resultStatus=stringStringMap.get("resultStatus");
                        String memo=stringStringMap.get("memo");
                        String result=stringStringMap.get("result");
                        if(listener!=null){
                            // Only the exact string 9000 counts as success. onSuccess gets the
                            // result field, while onFailure gets memo instead.
                            if("9000".equals(resultStatus)){
                                listener.onSuccess(resultStatus,result);
                            }else{
                                listener.onFailure(resultStatus,memo);
                            }
                        }
                    }
                });
    }

}
