/*
 * Plain data holder whose public String fields and raw Map are set and read directly, with no
 * validation or defaults, so any field may be null.
 */
package app.config;

import java.util.Map;

public class ApiResponse {
    public String nonce;
    public String success;
    public String sign;
    public String token;
    public String extras;
    public String errorCode;
    public Map extras2;
    public String timestamp;
    public String flag;
    public String appKey;
}
