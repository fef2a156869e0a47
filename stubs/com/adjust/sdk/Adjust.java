/*
 * Stand-in for the Adjust tracking SDK, written for this project; no tracking server is reached.
 * It keeps the configuration and writes what would be sent to the Android log under the tag
 * "Adjust": "onCreate <config>", "trackEvent <token>[ revenue <amount> <currency>]".
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static final String TAG = "Adjust";
    private static AdjustConfig config = null;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(TAG, "onCreate " + adjustConfig);
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.w(TAG, "not configured, dropped " + event);
            return;
        }
        Log.i(TAG, "trackEvent " + event);
    }
}
