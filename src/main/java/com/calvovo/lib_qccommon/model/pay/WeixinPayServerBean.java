/*
 * Pairs an order id with the WeChat Pay parameters as a nested WeixinRequest; both have only
 * getters, so other code can read but not change them.
 */
package com.calvovo.lib_qccommon.model.pay;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An order created for WeChat Pay.
 */
public class WeixinPayServerBean implements Serializable, NotProGuard {

    private String orderId;
    private WeixinRequest clientParam;

    public String getOrderId() {
        return orderId;
    }

    public WeixinRequest getClientParam() {
        return clientParam;
    }
}
