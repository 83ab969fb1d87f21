package com.qualedex.utils;

/**
 * Keeps the activity that native code's static calls act on.
 */
public class NativeUtilsBilling {
    /**
     * Static, so it outlives the activity until a later configure replaces it.
     */
    private static UtilActivity _activity;

    public static void configure(final UtilActivity activity) {
        _activity = activity;
    }
}
