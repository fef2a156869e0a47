/*
 * Stand-in for the Bugly crash-report SDK, written for this project; no report is sent. It writes
 * what it gets to the Android log under the tag "CrashReport".
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "initCrashReport " + appId + " debug=" + isDebug);
    }
}
