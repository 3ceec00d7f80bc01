package com.calvovo.lib_qccommon.model.pay;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * An order created for Alipay: the signed order string for the SDK.
 */
public class AliPayServerBean implements Serializable, NotProGuard {

    public String orderId;
    public String clientParam;
}
