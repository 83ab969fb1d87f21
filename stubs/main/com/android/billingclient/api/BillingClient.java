/*
 * Stand-in for Google Play's billing library and store, which can't run here: the library's names
 * for only what MyBillingImpl calls. It answers from a catalogue that a caller fills, unpaid (the
 * purchase flow ends as cancelled by the user) unless a test's own setPaying(true) makes it pay;
 * then it records the purchase, which consume removes and acknowledge marks.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private static final Map<String, ProductDetails> catalogue = new HashMap<>();
    /** The store's purchases by purchase token: each one's JSON fields. */
    private static final Map<String, Map<String, Object>> purchases = new LinkedHashMap<>();
    private static boolean paying;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public static void addProduct(String productId, String title, String formattedPrice) {
        catalogue.put(productId, new ProductDetails(productId, title, formattedPrice));
    }

    /** For a test's own call only: the store then pays for what a purchase flow buys. */
    public static void setPaying(boolean pays) {
        paying = pays;
    }

    public static void clearStore() {
        catalogue.clear();
        purchases.clear();
        paying = false;
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Always succeeds on the next main-looper pass and never calls onBillingServiceDisconnected,
     * unlike the library, whose setup can fail and whose connection can drop.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (ready && catalogue.containsKey(product.productId)) {
                found.add(catalogue.get(product.productId));
            }
        }
        BillingResult result = new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        handler.post(() -> responseListener.onProductDetailsResponse(result, found));
    }

    /**
     * Ignores ready and shows no purchase screen, unlike the library, which answers
     * SERVICE_DISCONNECTED before setup. It returns OK for any catalogue product and posts the
     * outcome to the listener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        if (!catalogue.containsKey(productId)) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        List<Purchase> bought = new ArrayList<>();
        int responseCode = BillingResponseCode.USER_CANCELED;
        if (purchases.values().stream().anyMatch(fields -> productId.equals(fields.get("productId")))) {
            responseCode = BillingResponseCode.ITEM_ALREADY_OWNED;
        } else if (paying) {
            String purchaseToken = UUID.randomUUID().toString();
            Map<String, Object> fields = new HashMap<>(Map.of("productId", productId, "purchaseToken", purchaseToken,
                    "purchaseTime", System.currentTimeMillis(), "purchaseState", Purchase.PurchaseState.PURCHASED, "acknowledged", false));
            purchases.put(purchaseToken, fields);
            bought.add(new Purchase(fields));
            responseCode = BillingResponseCode.OK;
        }
        BillingResult result = new BillingResult(responseCode);
        handler.post(() -> listener.onPurchasesUpdated(result, bought));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean consumed = purchases.remove(params.purchaseToken) != null;
        BillingResult result = new BillingResult(consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        handler.post(() -> responseListener.onConsumeResponse(result, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Map<String, Object> fields = purchases.get(params.purchaseToken);
        if (fields != null) {
            fields.put("acknowledged", true);
        }
        BillingResult result = new BillingResult(fields != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    /**
     * Ignores the product type and lists only purchases still held, so consumed ones are gone,
     * unlike the library's history, which keeps each product's latest purchase even after
     * consumption.
     */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Map<String, Object> fields : purchases.values()) {
            records.add(new PurchaseHistoryRecord((String) fields.get("productId")));
        }
        handler.post(() -> responseListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), records));
    }
}
