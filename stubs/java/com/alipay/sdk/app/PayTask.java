package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing): no payment is ever made, so payV2 answers
 * that the user left the payment (resultStatus 6001).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and isShowPayLoading are ignored; no payment screen opens.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
