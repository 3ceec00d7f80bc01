/*
 * Maps a pay-type string to a new controller for that provider. A null or unknown value returns
 * null, so callers must check the result before calling pay.
 */
package com.calvovo.lib_qccommon.pay;

import com.calvovo.lib_qccommon.pay.alipay.AliPayController;
import com.calvovo.lib_qccommon.pay.wxpay.WxPayController;

public class PayController {

    public static final String ALI_PAY = "ali_pay";
    public static final String WX_PAY = "wx_pay";

    public static IPayController getController(String payType){
        if(ALI_PAY.equals(payType)){
            return new AliPayController();
        }else if(WX_PAY.equals(payType)){
            return new WxPayController();
        }
        return null;
    }

}
