package com.calvovo.module_user.ui.remembership.google;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.GoogleProductType;

import java.io.Serializable;

/**
 * A product of the membership offer on Google Play: its product id and whether it is bought once
 * (ONCE) or renews (SUBSCRIBE).
 */
public class GoogleProductInfo implements Serializable, NotProGuard {

    public String productId;
    public GoogleProductType consumeType;

    @Override
    public String toString() {
        return "GoogleProductInfo{productId='" + productId + "', consumeType=" + consumeType + '}';
    }
}
