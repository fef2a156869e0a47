/*
 * Stand-in for the Facebook SDK's FacebookSdk, written for this project (not the real SDK).
 * Initialising only writes the context it got to the Android log under the tag "FacebookSdk".
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private static final String TAG = "FacebookSdk";

    public static void sdkInitialize(Context context) {
        Log.d(TAG, "sdkInitialize " + context);
    }
}
