/* Stand-in for the Play billing library: see BillingClient. */
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final JSONObject json;

    Purchase(Map<String, Object> fields) {
        json = new JSONObject(fields);
    }

    public List<String> getProducts() {
        return Collections.singletonList(json.optString("productId"));
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getPurchaseState() {
        // Gives the stored number unchanged, 0 if absent, while the Play library maps the raw
        // state.
        return json.optInt("purchaseState");
    }

    public String getOriginalJson() {
        return json.toString();
    }
}
