/*
 * Base activity for a Cocos2d-x game. On creation it records the application context and a static
 * self-reference, keeps the screen on, copies a ProjectConfig's switches into ConfigUtils, and
 * then configures the NativeUtils helpers, starting billing and social support only when their
 * switches are on. Every result for the native engine travels the same way: a static native method
 * is wrapped in a Runnable and queued on the Cocos2dx GL surface view, so it runs on the renderer
 * thread, with a ConfigUtils callback type as request code. Purchase, restore and product-detail
 * requests go to a MyBillingImpl, and a failure to start one is sent back as an error through that
 * queue.
 */
package com.qualedex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.WindowManager;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;

public abstract class UtilActivity extends Cocos2dxActivity {
    private static final String ID_TF300 = "E2AD4D98B8742761F77D2615FE3EA35C";
    private static final String ID_NEXUS7 = "C6EAA4283F27A58A94364F87EB6A73D0";

    private static final String TAG_ACTIVITY = "UtilActivity";
    private static final String TAG_ADMOB = "UtilActivity_AdMob";
    private static final String TAG_BILLING = "UtilActivity_SIAPv3";

    /**
     * Written in each onCreate, so when there are several instances they refer to the one created
     * last.
     */
    private static Context myAppContext;
    private static UtilActivity thisStaticPointer;

    /**
     * Stays null unless USE_BILLING was on during _init; purchaseItem and restorePurchases then
     * skip the request and send nothing to native code.
     */
    private MyBillingImpl _myBillingImpl;
    /**
     * Product ids searched by isConsumable and isNotConsumable; both start empty, and one id may
     * appear in both lists or in neither.
     */
    protected ArrayList<String> _consumableInAppList = new ArrayList<String>();
    protected ArrayList<String> _notConsumableInAppList = new ArrayList<String>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Delegates with a default ProjectConfig; a subclass that needs other switches calls the
        // two-argument overload instead.
        onCreate(savedInstanceState, new ConfigUtils.ProjectConfig());
    }

    protected void onCreate(final Bundle savedInstanceState, ConfigUtils.ProjectConfig config) {
        super.onCreate(savedInstanceState);

        // Whatever launched this activity gets a canceled result unless the result is set again
        // later.
        setResult(RESULT_CANCELED);

        myAppContext = getApplicationContext();

        thisStaticPointer = this;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        _init(config);
    }

    private void _init(ConfigUtils.ProjectConfig config) {
        // These setters must run before the flag checks below, because those checks read the
        // static ConfigUtils fields rather than config.
        ConfigUtils.setUSE_GOOGLE_PLAY_GAME_SERVICES(config.USE_GOOGLE_PLAY_GAME_SERVICES);
        ConfigUtils.setGOOGLE_PLAY_IN_CLOUD_SAVE(config.GOOGLE_PLAY_IN_CLOUD_SAVE);
        ConfigUtils.setUSE_AD_MOB(config.USE_AD_MOB);
        ConfigUtils.setUSE_BILLING(config.USE_BILLING);
        ConfigUtils.setUSE_FACEBOOK(config.USE_FACEBOOK);
        ConfigUtils.setFOLDER_PROJECT_PATH(config.FOLDER_PROJECT_PATH);

        // The billing and AdMob helpers are configured even when their feature is off; their flags
        // gate only the extra setup.
        NativeUtilsBilling.configure(this);
        if (ConfigUtils.USE_BILLING)  {
            _initBilling();
        }

        NativeUtilsAdMob.configure(this);
        if (ConfigUtils.USE_AD_MOB)  {
            _initAdMob();
            _initAdMobInterstitial();
        }

        NativeUtilsPlayGames.configure(this);
        NativeUtilsUserDefault.configure(this);

        if (ConfigUtils.USE_FACEBOOK)
        {
            NativeUtilsSocial.configure(this);
            // Both calls happen only with USE_FACEBOOK on, and onActivityResult checks the same
            // flag before forwarding anything to this helper.
            NativeUtilsSocial.initialize();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logDebugActivity(TAG_ACTIVITY, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The superclass sees every result first; the social helper is only handed results in the
        // one case where _init set it up.
        super.onActivityResult(requestCode, resultCode, data);
        if (ConfigUtils.USE_FACEBOOK) {
            NativeUtilsSocial.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Implemented in the native library; in this code they are called only from the Runnables
     * queued below.
     */
    private static native void nativeSetResponse(final int requestCode, final int result);
    private static native void nativeSetResponseOnDemand(final int requestCode, final int result, final String data);
    private static native void nativeSetResponseSubscriptionPurchase(int requestCode, int result, String skuType, String purchaseTime);
    private static native void nativeSetResponseBilling(final int requestCode, final int result, final String purchaseData);
    private static native void nativeSetResponseRequestData(int requestCode, int result, Object[] inAppDetails);

    /**
     * Queues the call rather than making it, so native code receives it later on the GL thread.
     * requestCode carries an enResponseCallbackType value and result an enResponseCallbackValue,
     * as purchaseItem shows.
     */
    protected static void sendNativeResponseOnOpenGLThread(final int requestCode, final int result)
    {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() { @Override public void run() {
            nativeSetResponse(requestCode, result);
        }});
    }

    protected static void sendNativeResponseOnDemandOnOpenGLThread(final int requestCode, final int result, final String data)
    {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() { @Override public void run() {
            nativeSetResponseOnDemand(requestCode, result, data);
        }});
    }

    protected static void sendNativeResponseBillingOnOpenGLThread(final int requestCode, final int result, final String data)
    {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() { @Override public void run() {
            nativeSetResponseBilling(requestCode, result, data);
        }});
    }

    protected static void sendNativeResponseSubscriptionPurchaseOnOpenGLThread(int requestCode, int result, String skuType, String purchaseTime) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() { @Override public void run() {
            nativeSetResponseSubscriptionPurchase(requestCode, result, skuType, purchaseTime);
        }});
    }

    protected static void sendNativeResponseRequestDataOnOpenGLThread(int requestCode, int result, Object[]queryResult) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() { @Override public void run() {
            nativeSetResponseRequestData(requestCode, result, queryResult);
        }});
    }

    private void _initBilling() {
        _myBillingImpl = new MyBillingImpl(this, ConfigUtils.composeDeveloperKey());
    }

    @SuppressWarnings("EmptyMethod")
    private void _initAdMob() {}
    @SuppressWarnings("EmptyMethod")
    private void _initAdMobInterstitial() {}

    @SuppressWarnings("EmptyMethod")
    private void _disposeAdMob() {}

    protected void purchaseItem(String sku) {
        logDebugBilling(TAG_BILLING, "Start Purchase for " + sku);
        if (_myBillingImpl != null) {
            try {
                // IllegalStateException is the only failure handled here; any other exception
                // propagates to the caller.
                _myBillingImpl.launchPurchaseFlow(sku);
            } catch (IllegalStateException e) {
                // A purchase that cannot start is reported to native code as an error with empty
                // data.
                sendNativeResponseBillingOnOpenGLThread(ConfigUtils.enResponseCallbackType.enPurchase, ConfigUtils.enResponseCallbackValue.enERROR, "");
            }
        }

    }

    protected void restorePurchases() {

        if (_myBillingImpl != null) {
            try {
                _myBillingImpl.queryPurchaseHistoryAsync();
            } catch (IllegalStateException e) {
                // A restore that cannot start is reported the same way.
                sendNativeResponseBillingOnOpenGLThread(ConfigUtils.enResponseCallbackType.enRestorePurchase, ConfigUtils.enResponseCallbackValue.enERROR, "");
            }
        }

    }

    /**
     * With billing off, _myBillingImpl is null; the resulting exception is caught, and native code
     * gets a failed product query: an error with no products.
     */
    public void checkInAppItems(ArrayList<String> productsIds) throws RemoteException, JSONException {
        logDebugBilling(TAG_BILLING, "GETTING PRODUCT DETAILS FOR " + productsIds.size() + " SKUS.");
        try {
            _myBillingImpl.getProductDetails(productsIds);
        }
        catch (Exception e) {
            logDebugBilling(TAG_BILLING, "ERROR GETTING PRODUCT DETAILS FOR " + productsIds.size() + " SKUS.");
            // A zero-length array is passed so native code gets an empty product list rather than
            // null.
            sendNativeResponseRequestDataOnOpenGLThread(ConfigUtils.enResponseCallbackType.enRequestDataPurchase, ConfigUtils.enResponseCallbackValue.enERROR, new Object[0]);
        }
    }

    /**
     * Needs billing to have been initialized, because _myBillingImpl is used here without a null
     * check.
     */
    protected boolean checkProductInCache(String itemSKU) {
        return _myBillingImpl.checkProductInCache(itemSKU);
    }

    /**
     * Returns -1 in this class; subclasses can override it, as they can showAd and hideAd.
     */
    public Integer showInterstitial() {

        return -1;
    }

    public void showAd() {
    }

    public void hideAd() {
    }

    /**
     * The log and toast helpers have empty bodies, so the messages callers build produce no
     * output.
     */
    private static void logInfo(final String tag, final String message) {
    }

    private static void logDebugActivity(final String tag, final String message) {
    }

    private static void logDebugAdMob(final String tag, final String message) {
    }

    private static void logDebugBilling(final String tag, final String message) {
    }

    private static void logWarn(final String tag, final String message, final Throwable throwable) {
    }

    private static void logDebugSocial(final String tag, final String message) {
    }

    private static void makeToast(final Context context,
                                  final CharSequence text, final int duration) {
    }

    /**
     * Linear search with equals. With a list holding "coins" and "gems", isConsumable("gems") is
     * true after two comparisons, while a null or unknown id returns false.
     */
    boolean isConsumable(String itemId) {
        for (String itemConsumableStr : _consumableInAppList)
        {
            if (itemConsumableStr.equals(itemId))
                return true;
        }
        return false;
    }

    boolean isNotConsumable(String itemId) {
        for (String itemNoConsumableStr : _notConsumableInAppList)
        {
            if (itemNoConsumableStr.equals(itemId))
                return true;
        }
        return false;
    }

    /**
     * Keeps only the size class of screenLayout and counts large or bigger as a tablet.
     * SCREENLAYOUT_SIZE_NORMAL (2) gives false, LARGE (3) and XLARGE (4) give true, and an
     * undefined size (0) gives false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The cloud-save hooks have empty bodies here; they are public, so subclasses can override
     * them.
     */
    public void requestGameAndCloudSave() {
    }
    public void inCloudSaveOrUpdate(final int slot, byte[] data) {
    }
    public void inCloudLoad(final int slot) {
    }

}
