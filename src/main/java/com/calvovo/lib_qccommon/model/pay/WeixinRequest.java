package com.calvovo.lib_qccommon.model.pay;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * The WeChat Pay parameters the backend signs for an order.
 */
public class WeixinRequest implements Serializable, NotProGuard {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
