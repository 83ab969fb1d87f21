/*
 * Checks that a UtilActivity built with a Facebook-enabled project config registers itself with
 * NativeUtilsSocial and initializes the Facebook SDK on its application context. It also checks
 * that activity results are forwarded to the callback manager. A MainActivity created later, with
 * its own config, must change none of this.
 */
package com.qualedex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.ralvavan.oceanoii.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilsSocialTest {
    public static class FacebookActivity extends UtilActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            onCreate(savedInstanceState, new ConfigUtils.ProjectConfig("BibiPet", true, true, false, false, false));
        }
    }

    @Test
    public void facebookConfigInitializesTheSdkAndHandsItActivityResults() {
        FacebookActivity activity = Robolectric.setupActivity(FacebookActivity.class);
        assertSame(activity, NativeUtilsSocial._activity);
        assertSame(activity.getApplicationContext(), FacebookSdk.getApplicationContext());
        Intent data = new Intent();
        activity.onActivityResult(64206, Activity.RESULT_OK, data);
        // The cast relies on the callback manager being the test library's Results, which keeps
        // each forwarded call in received.
        CallbackManager.Results results = (CallbackManager.Results) NativeUtilsSocial._callbackManager;
        assertArrayEquals(new Object[]{64206, Activity.RESULT_OK, data}, results.received.get(0));

        // The second activity leaves NativeUtilsSocial's activity as it was and forwards nothing
        // more, so received keeps one entry.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onActivityResult(64206, Activity.RESULT_OK, data);
        assertSame(activity, NativeUtilsSocial._activity);
        assertEquals(1, results.received.size());
    }
}
