/*
 * JavaScript bridge that starts a payment for a page's reward request and reports back through
 * OnPayResultListener. notifyReward picks a pay controller from payType and tells the listener the
 * reward id before paying. It then maps the controller's success or failure to status 1 or 0. An
 * exception while starting the payment, such as a non-numeric fee, also reports status 0.
 */
package com.calvovo.lib_qccommon.ui.js;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.calvovo.lib_qccommon.pay.IPayController;
import com.calvovo.lib_qccommon.pay.PayController;
import com.calvovo.library.base.BaseActivity;

public class JSPayCallback {

    private Activity activity;
    private Handler handler;
    private OnPayResultListener onPayResultListener;

    public JSPayCallback(Activity activity, OnPayResultListener onPayResultListener) {
        this.activity = activity;
        handler = new Handler();
        this.onPayResultListener = onPayResultListener;
    }

    @JavascriptInterface
    public void notifyReward(final String id, final String totalFee, final String payType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IPayController payController = null;
                // Pay type "1" selects the ali_pay controller and "0" selects wx_pay. Any other
                // value, or null, skips payment and calls neither listener method.
                if ("1".equals(payType)) {
                    payController = PayController.getController("ali_pay");
                } else if ("0".equals(payType)) {
                    payController = PayController.getController("wx_pay");
                }
                if (payController != null) {
                    try {
                        if (onPayResultListener != null) {
                            onPayResultListener.onPayCallback(id);
                        }
                        // totalFee is parsed as an int, so "990" passes 990. A non-numeric fee, or
                        // an activity that is not a BaseActivity, throws into the catch below,
                        // after onPayCallback has already fired.
                        payController.pay((BaseActivity) activity, Integer.parseInt(totalFee), id, new IPayController.IPayStatusListener() {
                            @Override
                            public void onSuccess(String resultNum, String paySessionId) {
                                if (onPayResultListener != null) {
                                    onPayResultListener.onPayResult(id, 1);
                                }
                            }

                            @Override
                            public void onFailure(String resultNum, String paySessionId) {
                                if (onPayResultListener != null) {
                                    onPayResultListener.onPayResult(id, 0);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (onPayResultListener != null) {
                            onPayResultListener.onPayResult(id, 0);
                        }
                    }

                }
            }
        });

    }

    /**
     * onPayCallback fires before payment starts; onPayResult carries 1 for success and 0 for a
     * failure or an exception.
     */
    public interface OnPayResultListener {

        void onPayCallback(String rewardId);

        void onPayResult(String rewardId, int status);
    }
}
