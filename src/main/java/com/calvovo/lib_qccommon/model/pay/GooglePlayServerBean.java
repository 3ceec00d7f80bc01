/*
 * Plain holder of two public strings, clientParam and orderId, without behavior.
 */
package com.calvovo.lib_qccommon.model.pay;

public class GooglePlayServerBean {
    public String clientParam;
    public String orderId;
}
