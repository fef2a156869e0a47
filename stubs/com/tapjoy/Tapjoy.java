/*
 * Stand-in for the Tapjoy ad SDK, written for this project. No Tapjoy server is here, so connect
 * fails; the other calls write what they get to the Android log under the tag "Tapjoy".
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public class Tapjoy {
    public static final String TAG = "Tapjoy";

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags,
                               TJConnectListener listener) {
        Log.i(TAG, "connect " + sdkKey + " " + flags + ": no server");
        // This is reported before connect returns; the Tapjoy SDK answers later, after contacting
        // its server.
        listener.onConnectFailure();
    }

    public static void setDebugEnabled(boolean enabled) {
        Log.i(TAG, "setDebugEnabled " + enabled);
    }

    public static void actionComplete(String actionId) {
        Log.i(TAG, "actionComplete " + actionId);
    }

    public static void onActivityStart(Activity activity) {
        Log.i(TAG, "onActivityStart " + activity.getClass().getSimpleName());
    }

    public static void onActivityStop(Activity activity) {
        Log.i(TAG, "onActivityStop " + activity.getClass().getSimpleName());
    }
}
