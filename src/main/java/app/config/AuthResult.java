/*
 * Auth check result that combines the inherited verified flag and errorCode with a token test to
 * derive a numeric status. getStatusCode returns 1 only when the result is verified and
 * TokenChecks.isInvalid accepts the token. It returns 3 for an unverified APPKEY_ERROR and 2 in
 * every other case.
 */
package app.config;

import app.util.TokenChecks;

public class AuthResult extends BaseResult {
    public String sign;
    public String extras;
    public String timestamp;
    public String flag;
    public String payload;
    public String appKey;
    public String token;

    public boolean isFlagSet() {
        // Null-safe: a null flag gives false.
        return "1".equals(flag);
    }

    /**
     * A new instance has verified false and errorCode "" and so returns 2; a verified result with
     * an invalid token also returns 2.
     */
    public int getStatusCode() {
        if (verified) {
            return TokenChecks.isInvalid(this.token) ? 2 : 1;
        }
        if ("APPKEY_ERROR".equals(errorCode)) {
            return 3;
        }
        return 2;
    }

    public String getExtras() {
        // Null extras read as "0"; an empty string is returned unchanged.
        return extras == null ? "0" : extras;
    }

    public String nonce;
    /**
     * Starts as the empty string, unlike the other String fields here, which start null.
     */
    public String remark = "";
}
