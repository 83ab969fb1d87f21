/*
 * Wraps one BillingClient, connected in the constructor, and hands each store answer to native
 * code through UtilActivity's static senders, turning billing codes into ConfigUtils values with
 * purchaseResult. Product queries go through queryProductDetails and fill _productCache. A
 * purchase starts in launchPurchaseFlow but ends in onPurchasesUpdated, which consumes or
 * acknowledges each bought item according to the activity's consumable lists; restores walk the
 * purchase history. launchPurchaseFlow and queryPurchaseHistoryAsync throw unless the client is
 * ready, while getProductDetails leaves that to the client's error code.
 */
package com.qualedex.utils;

import static com.android.billingclient.api.BillingClient.BillingResponseCode.*;
import static com.qualedex.utils.ConfigUtils.enResponseCallbackType.*;
import static com.qualedex.utils.ConfigUtils.enResponseCallbackValue.*;

import com.android.billingclient.api.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Google Play in-app billing for UtilActivity: product details, purchases and restores, each
 * outcome handed to native code with ConfigUtils's codes.
 */
class MyBillingImpl implements PurchasesUpdatedListener {
    private final UtilActivity _activity;
    // Kept as given: nothing here decodes or checks it.
    private final String _base64EncodedPublicKey;
    private final BillingClient _billingClient;
    /**
     * Written only by getProductDetails on success and never cleared in this class, so an id stays
     * once it has been listed.
     */
    private final Map<String, ProductDetails> _productCache = new HashMap<String, ProductDetails>();

    /**
     * Both connection listeners are empty, so nothing here reacts to setup or reconnects;
     * readiness is seen only through isReady.
     */
    MyBillingImpl(UtilActivity activity, String base64EncodedPublicKey) {
        _activity = activity;
        _base64EncodedPublicKey = base64EncodedPublicKey;
        _billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        _billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Sends one enRequestDataPurchase answer for the whole list: enERROR with an empty array on a
     * failure code, else one {id, title, formatted price} triple per product found. Ids the store
     * lacks are simply absent, so asking for coins, noads and unknown gives two triples.
     */
    void getProductDetails(List<String> productIds) {
        queryProductDetails(productIds, (billingResult, productDetailsList) -> {
            if (billingResult.getResponseCode() != OK) {
                UtilActivity.sendNativeResponseRequestDataOnOpenGLThread(enRequestDataPurchase, enERROR, new Object[0]);
                return;
            }
            Object[] inAppDetails = new Object[productDetailsList.size()];
            for (int i = 0; i < inAppDetails.length; i++) {
                ProductDetails details = productDetailsList.get(i);
                _productCache.put(details.getProductId(), details);
                inAppDetails[i] = new String[]{details.getProductId(), details.getTitle(), details.getOneTimePurchaseOfferDetails().getFormattedPrice()};
            }
            UtilActivity.sendNativeResponseRequestDataOnOpenGLThread(enRequestDataPurchase, enOK, inAppDetails);
        });
    }

    boolean checkProductInCache(String productId) {
        return _productCache.containsKey(productId);
    }

    /**
     * A started flow sends nothing here, because its outcome comes later through
     * onPurchasesUpdated. Only a failure to find the product or to start the flow is reported now.
     */
    void launchPurchaseFlow(String productId) {
        checkConnected();
        queryProductDetails(Collections.singletonList(productId), (billingResult, productDetailsList) -> {
            int responseCode = billingResult.getResponseCode();
            // An OK answer with no details means the store lacks the id, for example an empty one.
            if (responseCode == OK && productDetailsList.isEmpty()) {
                responseCode = ITEM_UNAVAILABLE;
            } else if (responseCode == OK) {
                BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList.get(0)).build();
                responseCode = _billingClient.launchBillingFlow(_activity, BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(productDetailsParams)).build()).getResponseCode();
            }
            if (responseCode != OK) {
                UtilActivity.sendNativeResponseBillingOnOpenGLThread(enPurchase, purchaseResult(responseCode), "");
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A failure covers the whole update. USER_CANCELED, for example, becomes
        // enPurchase_CANCELLED with no purchase data.
        if (billingResult.getResponseCode() != OK) {
            UtilActivity.sendNativeResponseBillingOnOpenGLThread(enPurchase, purchaseResult(billingResult.getResponseCode()), "");
            return;
        }
        for (Purchase purchase : purchases) {
            final String purchaseData = purchase.getOriginalJson();
            // Pending purchases are reported at once and are neither consumed nor acknowledged;
            // other states send nothing.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                UtilActivity.sendNativeResponseBillingOnOpenGLThread(enPurchase, enPurchase_PENDING, purchaseData);
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Only the first product of a purchase picks consume or acknowledge. Native code
                // hears only after the store answers, with the JSON captured above, and a consumed
                // item can be bought again.
                if (_activity.isConsumable(purchase.getProducts().get(0))) {
                    _billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (result, purchaseToken) ->
                            UtilActivity.sendNativeResponseBillingOnOpenGLThread(enPurchase, purchaseResult(result.getResponseCode()), purchaseData));
                } else {
                    _billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), result ->
                            UtilActivity.sendNativeResponseBillingOnOpenGLThread(enPurchase, purchaseResult(result.getResponseCode()), purchaseData));
                }
            }
        }
    }

    /**
     * Sends one enRestorePurchase_ITEM_OK per non-consumable product id in the history, then a
     * closing enOK; a failed query sends only enERROR.
     */
    void queryPurchaseHistoryAsync() {
        checkConnected();
        QueryPurchaseHistoryParams params = QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        _billingClient.queryPurchaseHistoryAsync(params, (billingResult, purchaseHistoryRecords) -> {
            if (billingResult.getResponseCode() != OK) {
                UtilActivity.sendNativeResponseBillingOnOpenGLThread(enRestorePurchase, enERROR, "");
                return;
            }
            for (PurchaseHistoryRecord record : purchaseHistoryRecords) {
                for (String productId : record.getProducts()) {
                    // Consumables are never restored.
                    if (_activity.isNotConsumable(productId)) {
                        UtilActivity.sendNativeResponseBillingOnOpenGLThread(enRestorePurchase, enRestorePurchase_ITEM_OK, productId);
                    }
                }
            }
            UtilActivity.sendNativeResponseBillingOnOpenGLThread(enRestorePurchase, enOK, "");
        });
    }

    /**
     * Adds one INAPP entry per id, in the given order; the listener is called by the client, not
     * here.
     */
    private void queryProductDetails(List<String> productIds, ProductDetailsResponseListener listener) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<QueryProductDetailsParams.Product>();
        for (String productId : productIds) {
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build());
        }
        _billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(productList).build(), listener);
    }

    private void checkConnected() {
        if (!_billingClient.isReady()) {
            throw new IllegalStateException("Billing client is not connected");
        }
    }

    /**
     * Any code not listed, such as SERVICE_DISCONNECTED or ITEM_NOT_OWNED, becomes enERROR.
     */
    private static int purchaseResult(int responseCode) {
        switch (responseCode) {
            case OK: return enOK;
            case USER_CANCELED: return enPurchase_CANCELLED;
            case ITEM_ALREADY_OWNED: return enPurchase_ALREADY_OWNED;
            case SERVICE_UNAVAILABLE: return enPurchase_SERVICE_UNAVAILABLE;
            case BILLING_UNAVAILABLE: return enPurchase_BILLING_UNAVAILABLE;
            case ITEM_UNAVAILABLE: return enPurchase_ITEM_UNAVAILABLE;
            case DEVELOPER_ERROR: return enPurchase_DEVELOPER_ERROR;
            default: return enERROR;
        }
    }
}
