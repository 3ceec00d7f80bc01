package com.calvovo.lib_qccommon.pay;

import com.calvovo.library.base.BaseActivity;

/**
 * One payment channel: creates the order on the server and opens the channel's payment.
 */
public interface IPayController {

    void pay(BaseActivity activity, int amount, String product, IPayStatusListener listener);

    /**
     * Result of the channel's payment; status is the channel's result code.
     */
    interface IPayStatusListener {
        void onSuccess(String status, String result);

        void onFailure(String status, String msg);
    }
}
