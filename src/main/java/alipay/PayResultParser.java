/*
 * Turns a payment result map into a status, a result text and a memo, and pulls result_code out of
 * the result text. All the work happens in the constructor. A null map or an absent key leaves its
 * field null, and the getters only return what was stored.
 */
package alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Reads the map the Alipay SDK answers with: resultStatus, result and memo; from the
 * &-joined result also result_code. With removeBrackets the quotes around that value go.
 */
public class PayResultParser {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    public PayResultParser(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        if (!TextUtils.isEmpty(result)) {
            for (String pair : result.split("&")) {
                // Every &-separated pair is checked, so a later result_code overrides an earlier
                // one. For example, a=1&result_code="42" gives "42" with its quotes, or 42 when
                // removeBrackets is true.
                if (pair.startsWith("result_code=")) {
                    resultCode = pair.substring("result_code=".length());
                    if (removeBrackets) {
                        resultCode = resultCode.replace("\"", "");
                    }
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
