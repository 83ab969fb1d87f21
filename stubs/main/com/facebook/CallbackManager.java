/*
 * Stand-in for the Facebook SDK's CallbackManager: keeps each activity result it is handed, so a
 * run can see it.
 */
package com.facebook;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Results();
        }
    }

    /** Each activity result handed on: request code, result code, intent. */
    final class Results implements CallbackManager {
        public final List<Object[]> received = new ArrayList<>();

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Always true; the SDK's needs a registered callback.
            return received.add(new Object[]{requestCode, resultCode, data});
        }
    }
}
