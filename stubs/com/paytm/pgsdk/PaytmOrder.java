// Stand-in for the Paytm PG SDK's PaytmOrder (com.paytm.pgsdk). The SDK is not served from any
// registry reachable here, so this small class replaces it. It holds the order's request
// parameters (MID, ORDER_ID, TXN_AMOUNT, CHECKSUMHASH, ...) for PaytmPGService.
package com.paytm.pgsdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {
    private final Map<String, String> params;

    public PaytmOrder(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public Map<String, String> getRequestParamMap() {
        return Collections.unmodifiableMap(params);
    }
}
