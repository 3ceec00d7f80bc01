/*
 * Starts a WeChat app payment in two steps. First, pay asks the app's server to create an order
 * from the amount and product. When the server answers with client parameters, weixinPay copies
 * them into a WeChat PayReq and hands it to the WeChat app through the open SDK. A loading dialog
 * covers the server round trip and is hidden on both the success and the error path. A failed
 * server result shows a retry toast, while a network error is only printed.
 */
package com.calvovo.lib_qccommon.pay.wxpay;

import android.app.Activity;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.pay.WeixinPayServerBean;
import com.calvovo.lib_qccommon.model.pay.WeixinRequest;
import com.calvovo.lib_qccommon.pay.IPayController;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WxPayController implements IPayController {

    String appid = "YOUR_WECHAT_APP_ID";

    @Override
    public void pay(BaseActivity activity, int amount, String product, IPayStatusListener listener) {
        // With a null activity the call does nothing at all: no request, no dialog and no toast.
        if (activity != null) {
            activity.showLoadingDialog();
            // Amount and product come from the caller, while payType, productType and tradeType
            // are fixed, so every order is sent as an in-app WeChat reward payment.
            Map map = new HashMap<String, Object>();
            map.put("amount", amount);
            map.put("payType", "WXPAY");
            map.put("product", product);
            map.put("productType", "REWARD");
            map.put("tradeType", "APP");
            HttpUtils.createRetrofit(activity, BaseHttpService.API.class)
                    .createWeixinOrder(GsonUtils.createJsonRequestBody(map))
                    .subscribe(new BaseSubscriber<BaseResult<WeixinPayServerBean>>() {
                        @Override
                        public void onNext(BaseResult<WeixinPayServerBean> result) {
                            // The dialog is hidden before any branch, so it goes away whether the
                            // payment starts or a toast is shown.
                            activity.hideLoadingDialog();
                            // Only a successful result that carries data moves on to the WeChat
                            // step; anything else ends in the generic server error toast.
                            if (result.isSuccessful() && result.getData() != null) {
                                WeixinPayServerBean payServerBean = result.getData();
                                if (payServerBean != null) {
                                    weixinPay(activity, payServerBean, listener);
                                } else {
                                    ToastUtils.show(StringUtils.getString(R.string.common_server_error_please_try_again));
                                }
                            } else {
                                ToastUtils.show(StringUtils.getString(R.string.common_server_error_please_try_again));
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            activity.hideLoadingDialog();
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    private void weixinPay(Activity activity, WeixinPayServerBean payServerBean, IPayController.IPayStatusListener listener) {
        // Without clientParam nothing is sent to WeChat and no message is shown.
        if (payServerBean.getClientParam() != null) {
            WeixinRequest request = payServerBean.getClientParam();
            // The app id comes from the server response, and registerApp runs with it before
            // sendReq so the SDK is registered for the app that is paying.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
            msgApi.registerApp(request.appid);
            PayReq payReq = new PayReq();
            payReq.appId = request.appid;
            payReq.partnerId = request.partnerid;
            payReq.prepayId = request.prepayid;
            // This is the fixed package value the WeChat SDK expects for app payments; the other
            // fields are copied from the server response as given.
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = request.noncestr;
            payReq.timeStamp = request.timestamp;
            payReq.sign = request.sign;
            msgApi.sendReq(payReq);
        }
    }
}
