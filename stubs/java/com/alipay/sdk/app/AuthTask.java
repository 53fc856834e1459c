package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's AuthTask (sign-in): no Alipay app is present, so authV2 answers
 * not authorised (resultStatus 6001, no user id or auth code).
 */
public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * authInfo and isShowLoading are ignored; no sign-in screen opens.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
