// Stand-in for Alipay's PayTask, without network: payV2 answers resultStatus (unpaid, "6001", the user cancelled).
// Only tests may change resultStatus (e.g. to "9000", paid); nothing under src/main sets it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "6001".equals(resultStatus) ? "用户中途取消" : "");
        result.put("result", "");
        return result;
    }
}
