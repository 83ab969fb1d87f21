package com.qualedex.utils;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

/**
 * Facebook for the activity that native code's static calls act on: initializes the SDK and
 * passes activity results on to its callback manager.
 */
public class NativeUtilsSocial {
    static UtilActivity _activity;
    static CallbackManager _callbackManager;

    public static void configure(final UtilActivity activity) {
        _activity = activity;
    }

    /**
     * Needs configure first, because it reads _activity's application context.
     */
    public static void initialize() {
        FacebookSdk.sdkInitialize(_activity.getApplicationContext());
        _callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Needs initialize first, because it uses _callbackManager.
     */
    public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        _callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
