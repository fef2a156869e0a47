/*
 * Stand-in for the Facebook SDK's AppEventsLogger, written for this project (not the real SDK).
 * Each call only writes the context it got to the Android log under the tag "FacebookSdk".
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "FacebookSdk";

    public static void activateApp(Context context) {
        Log.d(TAG, "activateApp " + context);
    }

    public static void deactivateApp(Context context) {
        Log.d(TAG, "deactivateApp " + context);
    }
}
