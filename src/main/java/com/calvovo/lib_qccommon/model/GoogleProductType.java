/*
 * Names two purchase kinds: one-time buys and renewing subscriptions.
 */
package com.calvovo.lib_qccommon.model;

public enum GoogleProductType {
    ONCE,//一次性购买的商品（内购）
    SUBSCRIBE//订阅型商品（续费）
}
