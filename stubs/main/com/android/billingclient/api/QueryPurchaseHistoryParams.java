/* Stand-in for the Play billing library: see BillingClient. */
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams {
    public static QueryPurchaseHistoryParams newBuilder() {
        return new QueryPurchaseHistoryParams();
    }

    /**
     * Ignores the type, unlike the Play library.
     */
    public QueryPurchaseHistoryParams setProductType(String productType) {
        return this;
    }

    public QueryPurchaseHistoryParams build() {
        return this;
    }
}
