// Stand-in for Huawei HMS' HmsInstanceId (com.huawei.hms:push). Plain: HMS Core is not on this
// host, so there is no push token.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException("No HMS push token for " + appId + ": HMS Core is not available");
    }
}
