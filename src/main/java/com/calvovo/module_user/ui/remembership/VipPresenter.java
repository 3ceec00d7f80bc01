/*
 * Runs the membership screen's network calls and reports the results to IVipView. Each method
 * builds a request and subscribes; on success it calls the matching view callback, and most
 * failures end in a toast. memberCenter starts a getUserVip request after every response, success
 * or error. The three order-creation methods call memberCenter(context, false) on code 5009045, so
 * that response refreshes the centre data and then the VIP status. Callbacks check mView for null
 * before using it.
 */
package com.calvovo.module_user.ui.remembership;

import android.content.Context;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.UserVipInfo;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.model.pay.AliPayServerBean;
import com.calvovo.lib_qccommon.model.pay.GooglePlayServerBean;
import com.calvovo.lib_qccommon.model.pay.WeixinPayServerBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class VipPresenter extends BasePresenter<VipContract.IVipView> implements VipContract.IVipPresenter {

    public VipPresenter(VipContract.IVipView mView) {
        super(mView);
    }

    @Override
    public void getUserinfo(Context context) {
        // Without a stored token no request is made and the loading indicator is never shown.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        mView.showLoading();
        HttpUtils.createRetrofit(context, UserAPIService.API.class).getUserinfo()
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> userInfoResult) {
                        // Loading is hidden before the branch, so both the success path and the
                        // server-failure path clear it.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        if (userInfoResult.isSuccessful()) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.getUserinfoSuucess(userInfoResult);
                            }
                        } else {
                            // On a server failure the view gets no callback, only the message.
                            ToastUtils.show(userInfoResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        ToastUtils.show(e.getMessage());
                    }
                });

    }

    @Override
    public void memberCenter(Context context, boolean showDialog) {
        // The raw map is turned into a JSON body by GsonUtils; device carries the terminal code
        // from AppUtils.
        Map map = new HashMap();
        map.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .memberCenter(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<VipCenter>>() {
                    @Override
                    public void onNext(BaseResult<VipCenter> responeMessage) {
                        if (responeMessage.isSuccessful()) {
                            if (mView != null) {
                                mView.memberCenterSuucess(responeMessage, showDialog);
                            }
                        } else {
                            ToastUtils.show(responeMessage.getMsg());
                        }
                        // VIP status is refreshed after every centre response, successful or not,
                        // so getUserVipSuucess can follow memberCenterSuucess.
                        getUserVip(context);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The error path starts the same refresh, so a failed centre call still
                        // updates the VIP status.
                        getUserVip(context);
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void memberSign(Context context) {

        // No loading indicator is shown for sign-in; the result goes straight to memberSignSuucess
        // or to a toast.
        HttpUtils.createRetrofit(context, UserAPIService.API.class).memberSign()
                .subscribe(new BaseSubscriber<BaseResult<VipCenter.AcquisitionListBean>>() {
                    @Override
                    public void onNext(BaseResult<VipCenter.AcquisitionListBean> responeMessage) {
                        if (responeMessage.isSuccessful()) {
                            if (mView != null) {
                                mView.memberSignSuucess(responeMessage);
                            }
                        } else {
                            ToastUtils.show(responeMessage.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void createPayOrderWeixin(Context context, String amount, String product) {
        // mView is used here without a null check, so the view must be set when an order is
        // created.
        mView.showLoading();
        Map map = new HashMap();
        // amount and product come from the caller; payType picks the channel (WXPAY here), while
        // productType VIP and tradeType APP are fixed values.
        map.put("amount", amount);
        map.put("payType", "WXPAY");
        map.put("product", product);
        map.put("productType", "VIP");
        map.put("tradeType", "APP");
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .createPayOrder(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<WeixinPayServerBean>>() {
                    @Override
                    public void onNext(BaseResult<WeixinPayServerBean> responeMessage) {
                        // All three conditions are needed for the success callback. A successful
                        // response whose data is null, or one that arrives when mView is null,
                        // falls to the code comparison, and unless the code is 5009045 it ends in
                        // the plain toast branch.
                        if (responeMessage.isSuccessful() && responeMessage.getData() != null && mView != null) {
                            mView.hideLoading();
                            mView.createPayOrderWeixinSuccess(responeMessage);
                        } else if ("5009045".equals(responeMessage.getCode())) {  //已是会员
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            ToastUtils.show(responeMessage.getMsg());
                            // Refreshes the centre without a dialog; memberCenter then also
                            // triggers getUserVip.
                            memberCenter(context, false);
                        } else {
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            ToastUtils.show(responeMessage.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void createPayOrderAli(Context context, String amount, String product) {
        // Same flow as createPayOrderWeixin, but with payType ALIPAY and the Ali endpoint and
        // callback.
        mView.showLoading();
        Map map = new HashMap();
        map.put("amount", amount);
        map.put("payType", "ALIPAY");
        map.put("product", product);
        map.put("productType", "VIP");
        map.put("tradeType", "APP");
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .createPayOrderAli(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<AliPayServerBean>>() {
                    @Override
                    public void onNext(BaseResult<AliPayServerBean> responeMessage) {
                        // Same checks as the WeChat branch: a response with no data, or with no
                        // view set, falls through to the code check.
                        if (responeMessage.isSuccessful() && responeMessage.getData() != null && mView != null) {
                            mView.hideLoading();
                            mView.createPayOrderAliSuccess(responeMessage);
                        } else if ("5009045".equals(responeMessage.getCode())) {  //已是会员
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            memberCenter(context, false);
                            ToastUtils.show(responeMessage.getMsg());
                        } else {
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            ToastUtils.show(responeMessage.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void createPayOrderGoogle(Context context, String amount, String product, String currencyAmount, String currencyCode) {
        // Same flow as the other order methods, plus a nested currencyInfo object.
        mView.showLoading();
        Map map = new HashMap();
        map.put("amount", amount);
        map.put("payType", "GOOGLEPAY");
        map.put("product", product);
        map.put("productType", "VIP");
        map.put("tradeType", "APP");
        // The nested map is serialised as a currencyInfo JSON object inside the body, holding both
        // the currencyCode and the currencyAmount given by the caller.
        Map googleMap = new HashMap();
        googleMap.put("currencyCode", currencyCode);
        googleMap.put("currencyAmount", currencyAmount);
        map.put("currencyInfo", googleMap);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .createPayOrderGoogle(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<GooglePlayServerBean>>() {
                    @Override
                    public void onNext(BaseResult<GooglePlayServerBean> responeMessage) {
                        if (responeMessage.isSuccessful() && responeMessage.getData() != null && mView != null) {
                            mView.hideLoading();
                            mView.createPayOrderGooglePlaySuccess(responeMessage);
                        } else if ("5009045".equals(responeMessage.getCode())) {  //已是会员
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            memberCenter(context, false);
                            ToastUtils.show(responeMessage.getMsg());
                        } else {
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            ToastUtils.show(responeMessage.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void searchStatusByOrderId(Context context, String id, String purchaseToken) {
        // As with the order methods, mView must be set when this is called.
        mView.showLoading();
        Map map = new HashMap();
        map.put("id", id);
        // A null or empty token is left out, so the body may hold only the order id.
        if (!TextUtils.isEmpty(purchaseToken)) {
            map.put("purchaseToken", purchaseToken);
        }
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .updateOrderState(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult responeMessage) {
                        // The raw result is passed on whether or not isSuccessful is true; the
                        // view decides what the status means.
                        if (mView != null) {
                            mView.hideLoading();
                            mView.searchStatusByOrderIdSuccess(responeMessage);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            // Null tells the view the request failed; no toast is shown here.
                            mView.searchStatusByOrderIdSuccess(null);
                        }
                    }
                });
    }

    @Override
    public void getUserVip(Context context) {
        // Shows no loading indicator; it is called directly and also from memberCenter after each
        // centre response.
        HttpUtils.createRetrofit(context, BaseHttpService.API.class).getUserVip()
                .subscribe(new BaseSubscriber<BaseResult<UserVipInfo>>() {
                    @Override
                    public void onNext(BaseResult<UserVipInfo> userInfoResult) {
                        if (userInfoResult.isSuccessful()) {
                            if (mView != null) {
                                mView.getUserVipSuucess(userInfoResult);
                            }
                        } else {
                            ToastUtils.show(userInfoResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Failures only produce a toast; the view keeps whatever VIP state it
                        // already shows.
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage());
                    }
                });

    }
}
