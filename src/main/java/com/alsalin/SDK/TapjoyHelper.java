/*
 * Ad helper that connects to Tapjoy when it is constructed and reports one named event. Only the
 * constructor, trackEvent, onStart and onStop do any work. The remaining IADFunc hooks are empty.
 */
package com.alsalin.SDK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyHelper implements IADFunc {
    private static final String sdkKey =
            "YOUR_TAPJOY_SDK_KEY";
    private static final String tutorialComplete = "5b6d30dc-fbdf-4f45-ac1a-4ea6f4921000";
    private static final String TAG = "TapjoyHelper";
    private Activity activity;

    public TapjoyHelper(Activity activity) {
        this.activity = activity;
        // Turns on SDK logging through the connect flags; setDebugEnabled below enables debug
        // output as well.
        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        // Passing the application context means the connection is not tied to this activity. Its
        // outcome is only logged, and trackEvent does not wait for it.
        Tapjoy.connect(activity.getApplicationContext(), sdkKey, connectFlags,
                new TJConnectListener() {
                    @Override
                    public void onConnectSuccess() {
                        Log.d(TAG, "tapjoy onConnectSucess");
                    }

                    @Override
                    public void onConnectFailure() {
                        Log.d(TAG, "tapjoy onConnectFailure");
                    }
                });
        Tapjoy.setDebugEnabled(true);
    }

    @Override
    public void trackEvent(String event) {
        // Only "tutorial_complete" maps to a Tapjoy action id, and any other event is ignored. A
        // null event throws NullPointerException.
        if (event.equals("tutorial_complete")) {
            Tapjoy.actionComplete(tutorialComplete);
        }
    }

    @Override
    public void setOnEventListener(IEventListener listener) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * onStart and onStop forward the activity's visibility to Tapjoy's session tracking.
     */
    @Override
    public void onStart() {
        Tapjoy.onActivityStart(activity);
    }

    @Override
    public void onStop() {
        Tapjoy.onActivityStop(activity);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }
}
