package com.qualedex.utils;

import android.util.Log;

/**
 * Base of the game's main activity: UtilActivity with the debug log that the main activity uses.
 */
public abstract class BaseMainActivity extends UtilActivity {

    /**
     * Logs only while ConfigUtils.UTILACTIVITY_LOG_DEBUG is set; otherwise the message is dropped.
     */
    public static void logDebug(final String tag, final String message) {
        if (ConfigUtils.UTILACTIVITY_LOG_DEBUG) {
            Log.d(tag, message);
        }
    }
}
