// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). Plain: there is no
// Alipay here, so every payment answers unpaid: resultStatus "4000" (payment failed), never the
// "9000" that callers take as paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay is not available on this device");
        result.put("result", "");
        return result;
    }
}
