/*
 * Builds an alipay.PayResultParser from the raw result map, always passing false as the second
 * argument.
 */
package payresult;

import java.util.Map;

/**
 * alipay.PayResultParser under the name PayDemoActivity uses for the pay answer.
 */
public class PayResultStatusReader extends alipay.PayResultParser {

    public PayResultStatusReader(Map<String, String> rawResult) {
        super(rawResult, false);
    }
}
