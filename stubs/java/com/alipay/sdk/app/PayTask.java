// Stand-in for the Alipay SDK payment task (com.alipay.sdk.app.PayTask). There is no payment
// service here: every payment ends unpaid, as if the user cancelled ("6001"). Only tests may make
// it answer otherwise, through testResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * Settable from tests only: when not null, payV2 answers with this resultStatus (for example
     * "9000" = paid) instead of "6001". The app never writes it.
     */
    public static volatile String testResultStatus = null;

    public PayTask(Activity activity) {
    }

    /** Answers at once (the real call blocks while the user pays): resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = testResultStatus != null ? testResultStatus : "6001";
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status);
        answer.put("result", "");
        answer.put("memo", "6001".equals(status) ? "用户中途取消" : "");
        return answer;
    }
}
