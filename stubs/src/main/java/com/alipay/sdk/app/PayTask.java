// Stand-in for Alipay's PayTask (com.alipay.sdk.app), written from the SDK's calls. No payment can be made
// here, so payV2 answers "6001" (not paid) unless a test has called setNextResult for the next payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;
    private static String nextMemo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the next payV2 call (just that one) answers with this status and memo. */
    public static synchronized void setNextResult(String status, String memo) {
        nextStatus = status;
        nextMemo = memo;
    }

    /** Answers with "resultStatus", "memo" and "result"; the order itself is not read. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status;
        String memo;
        synchronized (PayTask.class) {
            status = nextStatus;
            memo = nextMemo;
            nextStatus = null;
            nextMemo = null;
        }
        if (status == null) {
            if (orderInfo == null || orderInfo.isEmpty() || activity == null) {
                status = "4000";
                memo = "订单支付失败";
            } else {
                status = "6001";
                memo = "用户中途取消";
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", memo == null ? "" : memo);
        result.put("result", "");
        return result;
    }
}
