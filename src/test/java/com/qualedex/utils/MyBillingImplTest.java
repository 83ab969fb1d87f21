/*
 * Drives MyBillingImpl through MainActivity's billing calls against the stub store, which each
 * test empties and refills with one consumable and one non-consumable product. Native answers are
 * read from ShadowUtilActivity.calls as {method, callback type, value, payload}. The stub posts
 * every answer, and its connection, to the main looper, so a test idles before reading.
 */
package com.qualedex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.qualedex.utils.ConfigUtils.enResponseCallbackValue;
import com.ralvavan.oceanoii.MainActivity;

import host.ShadowUtilActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyBillingImplTest {
    private MainActivity activity;

    @Before
    public void startWithCatalogue() {
        // The stub store is static and outlives a test; clearing it also turns paying off.
        BillingClient.clearStore();
        BillingClient.addProduct("coins", "Coins", "0,99 €");
        BillingClient.addProduct("noads", "No ads", "1,99 €");
        ShadowUtilActivity.calls.clear();
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity._consumableInAppList.add("coins");
        activity._notConsumableInAppList.add("noads");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so that pending answers are recorded before the last one is read.
     */
    private static Object[] lastNativeCall() {
        idle();
        return ShadowUtilActivity.calls.get(ShadowUtilActivity.calls.size() - 1);
    }

    @Test
    public void productDetailsOfKnownProductsReachNativeCodeAndTheCache() throws Exception {
        idle();
        // unknown is not in the catalogue, so two triples come back, in the order asked.
        activity.checkInAppItems(new ArrayList<>(Arrays.asList("coins", "noads", "unknown")));
        assertArrayEquals(new Object[]{"nativeSetResponseRequestData", 2, enResponseCallbackValue.enOK,
                new Object[]{new String[]{"coins", "Coins", "0,99 €"}, new String[]{"noads", "No ads", "1,99 €"}}}, lastNativeCall());
        assertTrue(activity.checkProductInCache("coins"));
        assertFalse(activity.checkProductInCache("unknown"));
    }

    @Test
    public void unpaidStoreCancelsAndUnknownProductIsUnavailable() {
        idle();
        // Unpaid, the stub ends the flow as cancelled. An empty id is missing from the catalogue,
        // and with nothing owned the restore sends only its closing enOK.
        activity.purchaseItem("coins");
        assertArrayEquals(new Object[]{"nativeSetResponseBilling", 0, enResponseCallbackValue.enPurchase_CANCELLED, ""}, lastNativeCall());
        activity.purchaseItem("");
        assertArrayEquals(new Object[]{"nativeSetResponseBilling", 0, enResponseCallbackValue.enPurchase_ITEM_UNAVAILABLE, ""}, lastNativeCall());
        activity.restorePurchases();
        assertArrayEquals(new Object[]{"nativeSetResponseBilling", 1, enResponseCallbackValue.enOK, ""}, lastNativeCall());
    }

    @Test
    public void beforeTheClientConnectsEveryRequestFails() throws Exception {
        // No idle has run, so the stub client is not ready and each request fails; the product
        // query's failure reaches native code as enERROR with an empty array.
        activity.purchaseItem("coins");
        activity.restorePurchases();
        activity.checkInAppItems(new ArrayList<>(Arrays.asList("coins")));
        idle();
        assertArrayEquals(new Object[]{"nativeSetResponseBilling", 0, 1, ""}, ShadowUtilActivity.calls.get(0));
        assertArrayEquals(new Object[]{"nativeSetResponseBilling", 1, 1, ""}, ShadowUtilActivity.calls.get(1));
        assertArrayEquals(new Object[]{"nativeSetResponseRequestData", 2, enResponseCallbackValue.enERROR, new Object[0]}, ShadowUtilActivity.calls.get(2));
    }

    @Test
    public void paidPurchasesAreConsumedOrAcknowledgedAndOnlyNonConsumablesRestored() throws Exception {
        idle();
        BillingClient.setPaying(true);
        // coins is bought twice because consuming it after the first purchase removes it from the
        // store. noads is only acknowledged and stays owned, so buying it again gives
        // ITEM_ALREADY_OWNED.
        for (String productId : new String[]{"coins", "noads", "coins"}) {
            activity.purchaseItem(productId);
            Object[] bought = lastNativeCall();
            assertEquals(enResponseCallbackValue.enOK, bought[2]);
            assertEquals(productId, new JSONObject((String) bought[3]).getString("productId"));
        }
        activity.purchaseItem("noads");
        assertEquals(enResponseCallbackValue.enPurchase_ALREADY_OWNED, lastNativeCall()[2]);

        ShadowUtilActivity.calls.clear();
        activity.restorePurchases();
        idle();
        // Only noads is still held, so the restore sends one item and then the closing enOK.
        assertEquals(2, ShadowUtilActivity.calls.size());
        assertArrayEquals(new Object[]{"nativeSetResponseBilling", 1, enResponseCallbackValue.enRestorePurchase_ITEM_OK, "noads"}, ShadowUtilActivity.calls.get(0));
        assertArrayEquals(new Object[]{"nativeSetResponseBilling", 1, enResponseCallbackValue.enOK, ""}, ShadowUtilActivity.calls.get(1));
    }
}
