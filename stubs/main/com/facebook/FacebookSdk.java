/*
 * Stand-in for the Facebook SDK (a sign-in service that can't run here): keeps the context it is
 * initialized with, so a run can see it.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
